/*
 * Tests SupplierRecordWriter and SqliteSupplierRetriever on an in-memory supplier table. Rows go
 * in through the static SupplierRecordWriter.toContentValues. Queries use SupplierQueryParams with
 * a name or VAT text filter, lists of VAT numbers and ids, and a live flag, plus an optional
 * SortOrder. The writer is wired by setting its database and table name fields and updates the
 * rows that an id filter matches.
 */
package app.database.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.queryparams.NameOrVatFilter;
import app.queryparams.SupplierQueryParams;
import app.result.QueryResult;
import app.selection.SortOrder;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSupplierImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The supplier writer and reader on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE supplier(id TEXT PRIMARY KEY,name TEXT NOT NULL,vatNumber TEXT,taxCode TEXT,street TEXT,"
                + "city TEXT,zipcode TEXT,district TEXT,country TEXT,phoneNumber TEXT,email TEXT,note TEXT,externalId TEXT,"
                + "local TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every supplier gets clock 1, the same lastUpdate and local false; name, VAT number and live
     * vary.
     */
    private static DAOSupplierImpl supplier(String id, String name, String vatNumber, boolean live) {
        DAOSupplierImpl supplier = new DAOSupplierImpl(1L, new Date(1_700_000_000_000L), live);
        supplier.id = id;
        supplier.name = name;
        supplier.vatNumber = vatNumber;
        supplier.local = false;
        return supplier;
    }

    private void insert(DAOSupplierImpl supplier) {
        db.insertOrThrow("supplier", null, SupplierRecordWriter.toContentValues(supplier));
    }

    @Test
    public void suppliersAreFoundByNameOrVatPatternAndSorted() throws AppException {
        insert(supplier("s1", "Caseificio Rossi", "IT001", true));
        insert(supplier("s2", "Forno Bianchi", "IT002", true));
        // s3 shares Rossi in its name with s1 but is not live.
        insert(supplier("s3", "Rossi Vini", "IT003", false));
        SqliteSupplierRetriever retriever = new SqliteSupplierRetriever(db);

        SupplierQueryParams byName = new SupplierQueryParams();
        byName.textFilter = new NameOrVatFilter();
        // The % wildcards let Rossi match at the start or the end of a name, so s1 and s3 match
        // and s2 does not; live is unset, so the retired s3 is included.
        byName.textFilter.name = "%Rossi%";
        SortOrder byNameDesc = new SortOrder();
        // -1 sorts names descending, so s3, whose name starts with R, comes before s1, whose name
        // starts with C.
        byNameDesc.put("name", -1);
        QueryResult result = retriever.retrieve(null, byNameDesc, byName);
        assertEquals(Integer.valueOf(2), result.count);
        assertEquals("s3", ((DAOSupplierImpl) result.records.get(0)).getId());

        SupplierQueryParams liveByVat = new SupplierQueryParams();
        liveByVat.vatNumbers = new String[] {"IT001", "IT003"};
        // Both VAT numbers are stored, but live drops s3, leaving s1.
        liveByVat.live = true;
        QueryResult live = retriever.retrieve(null, null, liveByVat);
        assertEquals(Integer.valueOf(1), live.count);
        assertEquals("Caseificio Rossi", ((DAOSupplierImpl) live.records.get(0)).getName());
    }

    @Test
    public void supplierUpdateRewritesOnlyTheMatchedRows() throws AppException {
        insert(supplier("s1", "Caseificio Rossi", "IT001", true));
        insert(supplier("s2", "Forno Bianchi", "IT002", true));
        SupplierRecordWriter writer = new SupplierRecordWriter();
        writer.database = db;
        writer.tableName = "supplier";
        SupplierQueryParams byId = new SupplierQueryParams();
        byId.ids = new String[] {"s2"};

        // The replacement renames s2; s1 is not in the id list and keeps its row.
        assertEquals(Integer.valueOf(1), writer.update(byId, supplier("s2", "Forno Bianchi srl", "IT002", true)));
        // An empty id list matches no row.
        SupplierQueryParams none = new SupplierQueryParams();
        none.ids = new String[0];
        assertEquals(Integer.valueOf(0), writer.update(none, supplier("s9", "x", null, true)));

        // Reading s2 back through the same id filter shows the new name was written.
        DAOSupplierImpl read = (DAOSupplierImpl) new SqliteSupplierRetriever(db).retrieve(null, null, byId).records.get(0);
        assertEquals("Forno Bianchi srl", read.getName());
    }
}
