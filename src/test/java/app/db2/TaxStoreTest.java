/*
 * Checks TaxWriter and TaxReader on an in-memory tax table. The tests cover insert and read-back
 * with a field selection, filtering and sorting through a SettingFilter, updates limited to chosen
 * columns, and rejection of a duplicate id. The tax helper builds a non-local tax with an external
 * id derived from its id. Its lastUpdate carries 123 extra milliseconds, which lets the first test
 * see that lastUpdate is kept only in whole seconds. Each test starts from an empty table.
 */
package app.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.SettingFilter;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.items.entity.DAOTax;
import com.torvifen.cassanova.dal.items.entity.impl.DAOTaxImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tax table's writer and reader on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class TaxStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE tax(id TEXT PRIMARY KEY,description TEXT NOT NULL,rate TEXT NOT NULL,"
                + "local INTEGER NOT NULL,externalId TEXT,nature TEXT,noFiscalPrint INTEGER NOT NULL DEFAULT 0,"
                + "noFiscalPrintOnMixedReceipt INTEGER NOT NULL DEFAULT 0,atecoCode TEXT,"
                + "ventilazione INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private static DAOTaxImpl tax(String id, String description, String rate, boolean live, long clock) {
        DAOTaxImpl tax = new DAOTaxImpl(clock, new Date(1_700_000_000_123L), live);
        tax.id = id;
        tax.description = description;
        tax.rate = new BigDecimal(rate);
        tax.local = false;
        // The ext- prefix gives b and c the external ids ext-b and ext-c that the names filter
        // matches below.
        tax.externalId = "ext-" + id;
        return tax;
    }

    @Test
    public void insertedTaxReadsBackWithItsSelectedFields() throws AppException {
        new TaxWriter(db).insert(tax("t1", "IVA 22", "22.00", true, 5));

        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("rate", true);
        fields.put("lastUpdate", true);
        // Only description, rate and lastUpdate are selected; the id is still expected back, and
        // the unselected columns are not.
        QueryResult result = new TaxReader(db).query(fields, null, null);

        assertEquals(Integer.valueOf(1), result.count);
        DAOTax read = (DAOTax) result.records.get(0);
        assertEquals("t1", read.getId());
        assertEquals("IVA 22", read.getDescription());
        assertEquals(new BigDecimal("22.00"), read.getRate());
        // Stored in whole seconds.
        assertEquals(new Date(1_700_000_000_000L), read.getLastUpdate());
        // externalId and live were written but not selected, so the reader must leave them null;
        // live comes back as a null Boolean rather than false.
        assertNull(read.getExternalId());
        assertNull(read.getLive());
    }

    @Test
    public void filterAndSortOrderSelectRows() throws AppException {
        TaxWriter writer = new TaxWriter(db);
        writer.insert(tax("a", "Zero", "0", true, 1));
        writer.insert(tax("b", "Ridotta", "10", true, 7));
        writer.insert(tax("c", "Vecchia", "4", false, 9));
        TaxReader reader = new TaxReader(db);
        SortOrder byDescriptionDown = new SortOrder();
        byDescriptionDown.put("description", -1);

        SettingFilter live = new SettingFilter(0);
        // active is expected to select live rows, which drops c.
        live.active = true;
        // Descending description puts Zero before Ridotta, so a comes first and b second.
        QueryResult liveRows = reader.query(null, byDescriptionDown, live);
        assertEquals(2, liveRows.records.size());
        assertEquals("a", ((DAOTax) liveRows.records.get(0)).getId());
        assertEquals("b", ((DAOTax) liveRows.records.get(1)).getId());

        SettingFilter newer = new SettingFilter(0);
        newer.since = 5L;
        // since 5 with names ext-b and ext-c is expected to return b (clock 7) and c (clock 9),
        // including the non-live c. a has clock 1 and ext-a, so it is left out.
        newer.names = new String[] {"ext-b", "ext-c"};
        assertEquals(2, reader.query(null, null, newer).records.size());

        // An empty id list matches nothing rather than everything.
        SettingFilter none = new SettingFilter(0);
        none.ids = new String[0];
        assertEquals(0, reader.query(null, null, none).records.size());

        SettingFilter described = new SettingFilter(0);
        // value is expected to act as a LIKE pattern on description: Rid% matches only Ridotta.
        described.value = "Rid%";
        assertEquals("b", ((DAOTax) reader.query(null, null, described).records.get(0)).getId());
    }

    @Test
    public void updateWritesOnlyTheSelectedColumnsAndDuplicatesFail() throws AppException {
        TaxWriter writer = new TaxWriter(db);
        writer.insert(tax("a", "Zero", "0", true, 1));
        // The change differs in description, live (false) and clock (2). Only description is
        // selected, so the stored row must keep live true and clock 1.
        DAOTaxImpl change = tax("a", "Esente", "0", false, 2);
        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        SettingFilter byId = new SettingFilter(0);
        byId.ids = new String[] {"a"};

        assertEquals(Integer.valueOf(1), writer.update(byId, change, fields));
        DAOTax read = (DAOTax) new TaxReader(db).query(null, null, byId).records.get(0);
        assertEquals("Esente", read.getDescription());
        assertEquals(Boolean.TRUE, read.getLive());
        assertEquals(Long.valueOf(1), read.getClock());

        // Inserting id a again violates the primary key, and the writer is expected to report that
        // as an AppException.
        assertThrows(AppException.class, () -> writer.insert(tax("a", "Again", "1", true, 3)));
    }
}
