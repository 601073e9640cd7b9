/*
 * Creates an in-memory table_status with three rows and loads them through TableStatusLoader over
 * TableStatusQuery, first by table id and then by a clock lower bound. The same ZallaDexImpl
 * filter is reused. Its setters return the filter, so the second query clears the table ids and
 * sets clockFrom in one chain. Only the columns the inserts name are filled, and the rest stay
 * null.
 */
package app.orders;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.database2.TableStatusQuery;

import com.torvifen.cassanova.bl.risto.entity.TableStatus;
import com.torvifen.cassanova.bl.risto.entity.impl.ZallaDexImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The statuses of the tables a room shows are loaded by table id (as TableService asks for them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableStatusLoaderTest {

    @Test
    public void theStatusesOfTheAskedTablesAreLoaded() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE table_status(id TEXT NOT NULL,amount TEXT,currentCourse INTEGER,lastServiceTime INTEGER,maxCourse INTEGER,"
                + "openingTime INTEGER,seatsBusy INTEGER,status TEXT NOT NULL,idCoverCharge TEXT,idOpenerUser TEXT,idTable TEXT NOT NULL,"
                + "idParentTable TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Rows s1, s2 and s3 sit on tables t1, t2 and t3, with clocks 5, 6 and 7 and statuses
        // BUSY, FREE and BUSY.
        db.execSQL("INSERT INTO table_status(id,status,idTable,live,clock,lastUpdate) VALUES('s1','BUSY','t1',1,5,0)");
        db.execSQL("INSERT INTO table_status(id,status,idTable,live,clock,lastUpdate) VALUES('s2','FREE','t2',1,6,0)");
        db.execSQL("INSERT INTO table_status(id,status,idTable,live,clock,lastUpdate) VALUES('s3','BUSY','t3',1,7,0)");

        ZallaDexImpl filter = new ZallaDexImpl();
        // Asking for t1 and t2 leaves out s3 on t3.
        filter.setIdTable(new String[] {"t1", "t2"});
        List<TableStatus> statuses = new TableStatusLoader(new TableStatusQuery(db)).load(null, filter).getRecords();

        assertEquals(2, statuses.size());
        for (TableStatus status : statuses) {
            // The expected status is chosen by table id, so row order is not assumed.
            assertEquals(status.getIdTable().equals("t1") ? "BUSY" : "FREE", status.getStatus());
        }

        // Statuses changed after clock 5 only.
        filter.setIdTable(null).setClockFrom(5L);
        // Trace: clockFrom 5 keeps clocks 6 and 7 (s2, s3) and drops s1 at 5, which gives 2.
        // Clearing the ids matters, because keeping t1 and t2 would leave only s2.
        assertEquals(2, new TableStatusLoader(new TableStatusQuery(db)).load(null, filter).getRecords().size());
        db.close();
    }
}
