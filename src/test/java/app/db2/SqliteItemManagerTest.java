/*
 * Checks that SqliteItemManager.updateItem writes only the fields named in a FieldSelection, and
 * only on the items whose ids the filter lists. Before each test, three items i1 to i3 are
 * inserted with just their required columns, leaving inItemList at its default of 0.
 * inItemListCount counts flagged rows with its own SQL rather than through the manager, so the
 * assertions check what the table really holds.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;

import filters.ItemFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Item flags changed by SqliteItemManager, as the item-list sync does it. */
@RunWith(RobolectricTestRunner.class)
public class SqliteItemManagerTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE item(id TEXT PRIMARY KEY,externalId TEXT,description TEXT NOT NULL,"
                + "descriptionLabel TEXT NOT NULL,idDepartment TEXT NOT NULL,idCategory TEXT NOT NULL,starred INTEGER,"
                + "image INTEGER,soldByWeight INTEGER NOT NULL,position INTEGER,defaultTare INTEGER,"
                + "multivariant INTEGER NOT NULL,menu INTEGER NOT NULL,ristoEnabled INTEGER DEFAULT 1,color TEXT,"
                + "inItemList INTEGER NOT NULL DEFAULT 0,enableForSale INTEGER NOT NULL DEFAULT 1,descriptionExtended TEXT,"
                + "local INTEGER NOT NULL,visibleInItemList INTEGER NOT NULL DEFAULT 0,salable INTEGER NOT NULL DEFAULT 1,"
                + "enableForECommerce INTEGER NOT NULL DEFAULT 1,enableForMobileCommerce INTEGER NOT NULL DEFAULT 1,"
                + "enableForSelfOrderMenu INTEGER NOT NULL DEFAULT 1,enableForKiosk INTEGER NOT NULL DEFAULT 1,"
                + "composition INTEGER NOT NULL DEFAULT 0,soldOnlyInComposition INTEGER NOT NULL DEFAULT 0,"
                + "localizedDescription TEXT,localizedDescriptionLabel TEXT,localizedDescriptionExtended TEXT,"
                + "salesHidden INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // The id is bound as a parameter while every other column is a literal, so the three rows
        // differ only in id.
        for (String id : new String[] {"i1", "i2", "i3"}) {
            db.execSQL("INSERT INTO item (id,description,descriptionLabel,idDepartment,idCategory,soldByWeight,multivariant,"
                    + "menu,local,live,clock,lastUpdate) VALUES (?,'Caffè','Caffè','d1','c1',0,0,0,0,1,1,1700000000)",
                    new Object[] {id});
        }
    }

    @After
    public void close() {
        db.close();
    }

    private int inItemListCount() {
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds even when no item is
        // flagged, and try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM item WHERE inItemList = 1", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void onlyTheSelectedFlagOfTheGivenItemsChanges() throws AppException {
        DAOItemImpl flags = new DAOItemImpl();
        // Only inItemList is selected, so the other, unset fields of this otherwise empty
        // DAOItemImpl must not overwrite the NOT NULL columns such as description.
        flags.inItemList = true;
        FieldSelection inItemList = new FieldSelection();
        inItemList.put("inItemList", true);
        ItemFilter someItems = new ItemFilter();
        someItems.ids = new String[] {"i1", "i3"};

        // i1 and i3 match the filter, so 2 rows change and i2 keeps 0.
        assertEquals(Integer.valueOf(2), new SqliteItemManager(db).updateItem(someItems, flags, inItemList));
        assertEquals(2, inItemListCount());

        // An empty id list changes nothing rather than every row.
        ItemFilter none = new ItemFilter();
        none.ids = new String[0];
        // Flipping the flag to false means any row the empty filter wrongly matched would leave
        // the count, which must stay at 2.
        flags.inItemList = false;
        assertEquals(Integer.valueOf(0), new SqliteItemManager(db).updateItem(none, flags, inItemList));
        assertEquals(2, inItemListCount());
    }
}
