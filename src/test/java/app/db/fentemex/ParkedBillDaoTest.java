/*
 * Updates a row of an in-memory parked_bill table through FenteMexItemWriter and reads it back
 * through FenteMexRetriever.queryBills. The writer gets its database and table name through direct
 * field assignment before update is called. A RecordData serves as the row key for the update and
 * as the clock criterion for the search.
 */
package app.db.fentemex;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.fentemex.entity.DAOFenteMex;
import com.torvifen.cassanova.dal.fentemex.entity.impl.DAOFenteMexImpl;

import java.util.Date;

import model3.RecordData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parked bills on the app's schema: renamed by the writer, found by the retriever. */
@RunWith(RobolectricTestRunner.class)
public class ParkedBillDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE parked_bill(id TEXT PRIMARY KEY,description TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // pb1 starts at clock 1 and pb2 at clock 5; lastUpdate is stored in epoch seconds.
        db.execSQL("INSERT INTO parked_bill VALUES('pb1','Table 4',1,1,1700000000)");
        db.execSQL("INSERT INTO parked_bill VALUES('pb2','Table 7',1,5,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void parkedBillIsRenamedAndFoundByClock() throws AppException {
        FenteMexItemWriter writer = new FenteMexItemWriter();
        writer.database = db;
        writer.tableName = "parked_bill";
        RecordData first = new RecordData();
        first.values = new String[] {"pb1"};
        // The clock of 6 passed here puts pb1 above pb2's clock of 5 after the update, which the
        // search below relies on.
        DAOFenteMexImpl renamed = new DAOFenteMexImpl(6L, new Date(1_700_000_600_000L), true);
        renamed.id = "pb1";
        renamed.description = "Table 4 - to go";

        assertEquals(Integer.valueOf(1), writer.update(first, renamed));

        RecordData newer = new RecordData();
        // limit 5 leaves out pb2, whose clock is exactly 5, and keeps pb1 at 6, so it acts as an
        // exclusive lower clock bound.
        newer.limit = 5L;
        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("lastUpdate", true);
        QueryResult result = new FenteMexRetriever(db).queryBills(fields, null, newer);
        assertEquals(Integer.valueOf(1), result.count);
        DAOFenteMex bill = (DAOFenteMex) result.records.get(0);
        assertEquals("Table 4 - to go", bill.getDescription());
        // The Date given to the update comes back unchanged, so lastUpdate survives the write and
        // read round trip.
        assertEquals(new Date(1_700_000_600_000L), bill.getLastUpdate());
    }
}
