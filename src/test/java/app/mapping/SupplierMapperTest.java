/*
 * Builds an in-memory SQLite supplier table with two rows, then checks that SupplierMapper,
 * reading through SqliteSupplierRetriever, turns a service-level filter into a query and the
 * matching rows into Supplier entities. The rows are written with
 * SupplierRecordWriter.toContentValues, so the test passes only if that writer and the retriever
 * agree on column names. Each test gets a fresh database from the @Before method, and the @After
 * method closes it.
 */
package app.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.database.sqlite.SqliteSupplierRetriever;
import app.database.sqlite.SupplierRecordWriter;
import app.service.ServiceException;

import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierFilterImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierQueryFilterImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSupplierImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;

/** Supplier search through the mapper, down to the supplier table. */
@RunWith(RobolectricTestRunner.class)
public class SupplierMapperTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // create(null) opens an in-memory database with the default cursor factory, and its data
        // is gone once close runs.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE supplier(id TEXT PRIMARY KEY,name TEXT NOT NULL,vatNumber TEXT,taxCode TEXT,street TEXT,"
                + "city TEXT,zipcode TEXT,district TEXT,country TEXT,phoneNumber TEXT,email TEXT,note TEXT,externalId TEXT,"
                + "local TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Both rows share the VAT prefix and the city and differ only in clock (5 and 9), so the
        // clock bound in the test is what separates them.
        insert("s1", "Caseificio Rossi", "IT001", 5L);
        insert("s2", "Forno Bianchi", "IT002", 9L);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Only id, name, VAT number, city and local are filled, so every other nullable column stays
     * null, which the assertNull on note relies on. insertOrThrow makes a constraint failure, such
     * as a duplicate id, fail the setup instead of being skipped.
     */
    private void insert(String id, String name, String vatNumber, long clock) {
        DAOSupplierImpl supplier = new DAOSupplierImpl(clock, new Date(1_700_000_000_000L), true);
        supplier.id = id;
        supplier.name = name;
        supplier.vatNumber = vatNumber;
        supplier.city = "Torino";
        supplier.local = false;
        db.insertOrThrow("supplier", null, SupplierRecordWriter.toContentValues(supplier));
    }

    @Test
    public void findSuppliersMapsTheServiceFilterAndTheRows() throws ServiceException {
        SupplierMapper mapper = new SupplierMapper(new SqliteSupplierRetriever(db));
        SupplierFilterImpl filter = new SupplierFilterImpl();
        SupplierQueryFilterImpl query = new SupplierQueryFilterImpl();
        // The value carries a SQL LIKE wildcard and matches both IT001 and IT002, so it does not
        // narrow the result by itself.
        query.vatNumber = "IT00%";
        filter.query = query;
        // clock is the first clock bound: clock > 5.
        filter.clock = 5L;

        PagedResult result = mapper.findSuppliers(null, filter);

        // Trace: s1 has clock 5, which is not greater than 5, so only s2 with clock 9 remains, and
        // the total count is 1.
        assertEquals(Integer.valueOf(1), result.getTotalCount());
        Supplier supplier = (Supplier) result.getRecords().get(0);
        assertEquals("s2", supplier.getId());
        assertEquals("Forno Bianchi", supplier.getName());
        assertEquals("Torino", supplier.getCity());
        assertEquals(Long.valueOf(9L), supplier.getClock());
        assertNull(supplier.getNote());
    }
}
