/*
 * Tests CostSqliteManager, CostReader, SkuSupplierCodeStore and SkuSupplierCodeRetriever on
 * in-memory copies of the cost and sku_supplier_code tables. Rows go in through each class's
 * static toContentValues. The manager and the store are wired by setting their database and table
 * fields and update the rows matched by a CostFilter or SkuSupplierCodeQueryParams; the readers
 * then check the result. The checks cover costs bound to an item with no SKU, the scale of costs
 * read back, a clock bound, and a code lookup after an update.
 */
package app.database.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.CostFilter;
import app.queryparams.SkuSupplierCodeQueryParams;
import app.result.QueryResult;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOCostImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSkuSupplierCodeImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cost and SKU supplier code DAOs on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class CostCodeDaoTest {

    private static final Date UPDATED = new Date(1_700_000_000_000L);

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE cost(id TEXT PRIMARY KEY,idItem TEXT,idSku TEXT,idSupplier TEXT NOT NULL,cost TEXT,"
                + "variation1 TEXT,variation2 TEXT,variation3 TEXT,variation4 TEXT,local TEXT NOT NULL,idDepartment TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE sku_supplier_code(id TEXT PRIMARY KEY,idSku TEXT NOT NULL,idSupplier TEXT NOT NULL,"
                + "code TEXT NOT NULL,local TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every cost is for supplier s1 with clock 3; idSku may be null for an item-level cost, and
     * the amount string sets both the BigDecimal value and its scale.
     */
    private static DAOCostImpl cost(String id, String idItem, String idSku, String amount) {
        DAOCostImpl cost = new DAOCostImpl(3L, UPDATED, true);
        cost.id = id;
        cost.idItem = idItem;
        cost.idSku = idSku;
        cost.idSupplier = "s1";
        cost.cost = new BigDecimal(amount);
        cost.local = false;
        return cost;
    }

    @Test
    public void costsWithoutSkuAreUpdatedAndReadBySupplier() throws AppException {
        db.insertOrThrow("cost", null, CostSqliteManager.toContentValues(cost("c1", "i1", null, "1.10")));
        // Both costs are for item i1, but only c1 has no SKU.
        db.insertOrThrow("cost", null, CostSqliteManager.toContentValues(cost("c2", "i1", "k1", "1.20")));
        CostSqliteManager manager = new CostSqliteManager();
        manager.database = db;
        manager.tableName = "cost";

        CostFilter itemLevel = new CostFilter();
        itemLevel.itemIds = new String[] {"i1"};
        itemLevel.skuIsNull = true;
        // itemIds with skuIsNull matches c1 and not c2, so exactly one row is rewritten with 1.50.
        assertEquals(Integer.valueOf(1), manager.update(itemLevel, cost("c1", "i1", null, "1.50")));

        CostFilter bySupplier = new CostFilter();
        bySupplier.supplierIds = new String[] {"s1"};
        bySupplier.skuIsNull = true;
        QueryResult result = new CostReader(db).query(null, null, bySupplier);
        // supplierIds matches both rows and skuIsNull drops c2 again. BigDecimal.equals also
        // compares scale, so the expected value has to be written as 1.50000.
        assertEquals(Integer.valueOf(1), result.count);
        // The reader gives costs five decimals.
        assertEquals(new BigDecimal("1.50000"), ((DAOCostImpl) result.records.get(0)).cost);

        CostFilter upToClock = new CostFilter();
        upToClock.clockAtMost = 2L;
        // Both rows were written with clock 3, the update included, so an upper bound of 2 matches
        // none.
        assertEquals(Integer.valueOf(0), new CostReader(db).query(null, null, upToClock).count);
    }

    @Test
    public void skuSupplierCodesAreUpdatedAndReadByCode() throws AppException {
        // The code starts as A-100; this same object, changed to A-200, is the update's
        // replacement.
        DAOSkuSupplierCodeImpl code = new DAOSkuSupplierCodeImpl(3L, UPDATED, true);
        code.id = "k1";
        code.idSku = "sku1";
        code.idSupplier = "s1";
        code.code = "A-100";
        code.local = false;
        db.insertOrThrow("sku_supplier_code", null, SkuSupplierCodeStore.toContentValues(code));
        SkuSupplierCodeStore store = new SkuSupplierCodeStore();
        store.database = db;
        store.table = "sku_supplier_code";

        SkuSupplierCodeQueryParams live = new SkuSupplierCodeQueryParams();
        live.live = true;
        code.code = "A-200";
        // The only row is live, so the live filter updates exactly that row.
        assertEquals(Integer.valueOf(1), store.update(live, code));

        SkuSupplierCodeQueryParams byCode = new SkuSupplierCodeQueryParams();
        byCode.codes = new String[] {"A-200"};
        // Finding sku1 under A-200 shows the update rewrote the code.
        QueryResult result = new SkuSupplierCodeRetriever(db).retrieve(null, null, byCode);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("sku1", ((DAOSkuSupplierCodeImpl) result.records.get(0)).idSku);
    }
}
