/*
 * Checks ItemDepartmentQuery.fetchItems over in-memory item, tax, department and category tables.
 * createSchema adds a fixed set of rows before each test: one live category, one department on a
 * live tax, one department on a dead tax, and three items spread across them. The ids helper runs
 * the query with a UserFilter and returns the matched ids sorted. The test first narrows by a
 * description pattern and then also sets enabled.
 */
package app.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.TextFilter;
import app.criteria.impl.UserFilter;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The item lookup of the order-ticket lines (OrderTicketLineMapper builds an ItemDepartmentQuery):
 * the text search on the description, and "enabled" keeping only items whose category and
 * department, and the department's tax, are live.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDepartmentQueryTest {

    /**
     * Rebuilt in createSchema before each test and closed in close after it.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // The item table as AppDatabaseHelper creates it (the columns ItemRetriever reads).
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
        // The tax, department and category tables keep only the columns the query's liveness
        // checks need here: the id, live, and the department's idTax.
        db.execSQL("CREATE TABLE tax(id TEXT PRIMARY KEY,live INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE department(id TEXT PRIMARY KEY,idTax TEXT,live INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE category(id TEXT PRIMARY KEY,live INTEGER NOT NULL)");
        // Both departments are live, but oldBar books on vatOld, whose live is 0, so the tax is
        // the only thing that separates the two departments.
        db.execSQL("INSERT INTO tax VALUES ('vat22',1),('vatOld',0)");
        db.execSQL("INSERT INTO department VALUES ('bar','vat22',1),('oldBar','vatOld',1)");
        db.execSQL("INSERT INTO category VALUES ('drinks',1)");
        // Espresso and decaf have descriptions that start with "Caff" and tea does not; decaf is
        // the only item in oldBar.
        item("espresso", "Caffè espresso", "bar");
        item("decaf", "Caffè deca", "oldBar");
        item("tea", "Tè verde", "bar");
    }

    private void item(String id, String description, String department) {
        // Fills only the NOT NULL columns that have no default, and puts every item in the live
        // drinks category, live and with clock 1.
        db.execSQL("INSERT INTO item (id,description,descriptionLabel,idDepartment,idCategory,soldByWeight,multivariant,"
                + "menu,local,live,clock,lastUpdate) VALUES (?,?,?,?,'drinks',0,0,0,0,1,1,1700000000)",
                new Object[] {id, description, description, department});
    }

    @After
    public void close() {
        db.close();
    }

    private List<String> ids(UserFilter filter) throws Exception {
        // The first four arguments are null, so the UserFilter alone decides which items come
        // back.
        QueryResult<DAOItemImpl> result = new ItemDepartmentQuery(db).fetchItems(null, null, null, null, filter);
        List<String> ids = new ArrayList<>();
        for (DAOItemImpl item : result.records) {
            ids.add(item.id);
        }
        // Sorting makes the comparison with the expected list independent of the order in which
        // the query returns rows.
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test
    public void textSearchAndLiveDepartmentTaxAndCategory() throws Exception {
        UserFilter filter = new UserFilter();
        // All three ids are listed, so only the text search and the enabled flag narrow the
        // result.
        filter.ids = new String[] {"espresso", "decaf", "tea"};
        TextFilter text = new TextFilter();
        // Used as a pattern with a trailing %, it matches the two "Caff…" descriptions and leaves
        // out "Tè verde".
        text.title = "Caff%";
        filter.profile = text;

        assertEquals(java.util.Arrays.asList("decaf", "espresso"), ids(filter));

        // The decaf's department books on a tax that is no longer live.
        filter.enabled = Boolean.TRUE;
        // Setting enabled drops decaf, which leaves espresso, whose department, category and tax
        // are all live.
        assertEquals(java.util.Collections.singletonList("espresso"), ids(filter));
        // The query hands the caller's criteria back as they were.
        assertSame(text, filter.profile);
        assertEquals(Boolean.TRUE, filter.enabled);
    }
}
