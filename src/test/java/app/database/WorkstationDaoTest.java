/*
 * Tests WorkstationWriter and WorkstationReader on an in-memory work_station table. Rows are
 * inserted through the static WorkstationWriter.toContentValues and read through retrieve with an
 * optional FieldSelection, SortOrder and WorkstationFilter. Updates go through a writer wired by
 * setting its database and table fields. The checks cover filtering by printer, active flag, id
 * and clock, field selection on read, and a whole-row update.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import veldano.WorkstationFilter;

/** The workstation writer and reader on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class WorkstationDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE work_station(id TEXT PRIMARY KEY,name TEXT,idPrinter TEXT,kMonitorId TEXT,"
                + "active INTEGER NOT NULL DEFAULT 0,idRoom TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Name, monitor id and room are derived from the id, and every workstation is live with the
     * same lastUpdate, so the tests vary only printer, active flag and clock.
     */
    private static DAOWorkstationImpl workstation(String id, String idPrinter, boolean active, long clock) {
        return new DAOWorkstationImpl(id, "Bar " + id, idPrinter, "monitor-" + id, active, "room-1", clock,
                new Date(1_700_000_000_000L), true);
    }

    @Test
    public void workstationsAreFoundByPrinterAndActiveFlag() throws AppException {
        db.insertOrThrow("work_station", null, WorkstationWriter.toContentValues(workstation("w1", "p1", true, 1L)));
        db.insertOrThrow("work_station", null, WorkstationWriter.toContentValues(workstation("w2", "p1", false, 2L)));
        // w1 and w2 share printer p1 but differ in active flag, w3 is on p2, and their clocks are
        // 1, 2 and 3.
        db.insertOrThrow("work_station", null, WorkstationWriter.toContentValues(workstation("w3", "p2", true, 3L)));
        WorkstationReader reader = new WorkstationReader(db);

        WorkstationFilter filter = new WorkstationFilter();
        filter.printerIds = new String[] {"p1"};
        filter.active = true;
        FieldSelection fields = new FieldSelection();
        fields.put("name", Boolean.TRUE);
        // p1 with active true matches only w1, and the selection asks for name alone.
        QueryResult result = reader.retrieve(fields, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOWorkstationImpl read = (DAOWorkstationImpl) result.records.get(0);
        assertEquals("w1", read.getId());
        assertEquals("Bar w1", read.getName());
        // idPrinter was not selected, so it is null although w1 has p1, while the id is filled
        // without being selected.
        assertNull(read.getIdPrinter());

        WorkstationFilter upToClock = new WorkstationFilter();
        upToClock.clockUntil = 2L;
        // clockUntil 2 keeps w1 and w2, so the bound includes clock 2.
        assertEquals(Integer.valueOf(2), reader.retrieve(null, null, upToClock).count);
        // A null filter returns every row.
        assertEquals(Integer.valueOf(3), reader.retrieve(null, null, null).count);
    }

    @Test
    public void workstationUpdateRewritesTheMatchedRow() throws AppException {
        db.insertOrThrow("work_station", null, WorkstationWriter.toContentValues(workstation("w1", "p1", true, 1L)));
        WorkstationWriter writer = new WorkstationWriter();
        writer.database = db;
        writer.table = "work_station";
        WorkstationFilter byId = new WorkstationFilter();
        byId.ids = new String[] {"w1"};

        // The replacement changes printer, active flag and clock at once; the count of 1 is the
        // one row with id w1.
        assertEquals(Integer.valueOf(1), writer.update(byId, workstation("w1", "p7", false, 9L)));

        DAOWorkstationImpl read = (DAOWorkstationImpl) new WorkstationReader(db).retrieve(null, null, byId).records.get(0);
        assertEquals("p7", read.getIdPrinter());
        assertEquals(Boolean.FALSE, read.getActive());
        assertEquals(Long.valueOf(9L), read.getClock());
    }
}
