/*
 * Checks that SalesModeRetriever finds live sales modes through a SessionFilter's active flag. It
 * also checks that SalesModeWriter updates the rows that same filter selects. Before each test, an
 * in-memory sales_mode table gets a live take-away mode s1 with department d10 and a non-live
 * delivery mode s2.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.SessionFilter;
import app.dao.AppException;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.items.entity.DAOSalesMode;
import com.torvifen.cassanova.dal.items.entity.impl.DAOSalesModeImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales modes read by SalesModeRetriever and changed by SalesModeWriter. */
@RunWith(RobolectricTestRunner.class)
public class SalesModeStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE sales_mode(id TEXT PRIMARY KEY,salesModeType TEXT NOT NULL,local INTEGER NOT NULL,"
                + "description TEXT NOT NULL,idDepartment TEXT,externalId TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        db.execSQL("INSERT INTO sales_mode VALUES ('s1','TAKE_AWAY',0,'Asporto','d10',NULL,1,1,1700000000)");
        db.execSQL("INSERT INTO sales_mode VALUES ('s2','DELIVERY',0,'Consegna',NULL,NULL,0,2,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void liveSalesModesReadBackAndChange() throws AppException {
        SessionFilter live = new SessionFilter();
        // active is expected to select on the live column: only s1 has live 1, so one record is
        // found and it carries s1's description, department and type.
        live.active = true;
        QueryResult found = new SalesModeRetriever(db).query(null, null, live);
        assertEquals(1, found.records.size());
        DAOSalesMode mode = (DAOSalesMode) found.records.get(0);
        assertEquals("Asporto", mode.getDescription());
        assertEquals("d10", mode.getIdDepartment());
        assertEquals("TAKE_AWAY", mode.getSalesModeType());

        // Besides the new description, the change fills salesModeType, which is NOT NULL in the
        // table, and local; only the description is checked afterwards.
        DAOSalesModeImpl change = new DAOSalesModeImpl(5L, new Date(1_800_000_000_000L), true);
        change.id = "s1";
        change.description = "Da asporto";
        change.salesModeType = "TAKE_AWAY";
        change.local = false;
        // Unlike the retriever, the writer gets its database and table name assigned as fields
        // rather than through a constructor.
        SalesModeWriter writer = new SalesModeWriter();
        writer.database = db;
        writer.table = "sales_mode";
        // The update goes through the same live filter, so it touches only s1 and returns 1.
        // Rereading with that filter still finds s1 with the new description, so the row stayed
        // live.
        assertEquals(Integer.valueOf(1), writer.update(live, change));
        assertEquals("Da asporto",
                ((DAOSalesMode) new SalesModeRetriever(db).query(null, null, live).records.get(0)).getDescription());
    }
}
