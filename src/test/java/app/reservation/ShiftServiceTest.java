/*
 * Exercises shifts and shift periods on the schema ReservationMigration creates in an in-memory
 * database. Raw SQL puts in three shifts, s1 and s2 live at clocks 5 and 9 and s3 not live at
 * clock 12, and the tests add periods through ShiftPeriodDao. ShiftReader and ShiftPeriodReader do
 * the queries, ShiftService turns shift rows into Shift objects and attaches each shift's periods
 * through ShiftPeriodService, and ShiftDao does the writes. The tests cover clock windows, updates
 * limited to selected fields and matched rows, empty id lists that match nothing, and an insert
 * refused by a NOT NULL column.
 */
package app.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.db.ShiftDao;
import app.db.ShiftPeriodDao;
import app.db.ShiftPeriodReader;
import app.db.ShiftReader;
import app.db.migration.ReservationMigration;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.value.ShiftFilterImpl;

import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftPeriodFilterImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftPeriodImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;

/** Shifts and their periods on the schema that ReservationMigration creates: store, search, update, map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShiftServiceTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // The two order tables exist, with just an id each, before the migration is run on this
        // database.
        db.execSQL("CREATE TABLE table_order(id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE table_order_summary(id TEXT PRIMARY KEY)");
        ReservationMigration.migrate(db);
        // The repetition type enum names no constant, so shift rows come in as the sync stores them.
        shiftRow("s1", "Lunch", 5L, 1);
        shiftRow("s2", "Dinner", 9L, 1);
        // s3 is the only shift that is not live, and its clock 12 is above the update test's bound
        // of 6.
        shiftRow("s3", "Old", 12L, 0);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Inserts a shift with fixed values for its other columns, passing id, name, live and clock as
     * bound arguments.
     */
    private void shiftRow(String id, String name, long clock, int live) {
        db.execSQL("INSERT INTO shift(id,name,repetitionType,start,duration,timeslotDuration,capacity,live,clock,lastUpdate)"
                + " VALUES(?,?,'WEEKLY',720,180,30,40,?,?,1700000000)", new Object[] {id, name, live, clock});
    }

    /**
     * Stores a live period whose start date is the given clock in days after the base time; for
     * example, clock 1 gives 1,700,000,000,000 + 86,400,000 ms.
     */
    private void period(ShiftPeriodDao dao, String id, String idShift, long clock) throws AppException {
        DAOShiftPeriodImpl p = new DAOShiftPeriodImpl(clock, new Date(1700000000000L), true);
        p.id = id;
        p.idShift = idShift;
        p.startDate = new Date(1700000000000L + clock * 86400000L);
        dao.insert(p);
    }

    /**
     * Marks each named field as selected for the query.
     */
    private static FieldSelection fields(String... names) {
        FieldSelection f = new FieldSelection();
        for (String n : names) {
            f.put(n, Boolean.TRUE);
        }
        return f;
    }

    @Test
    public void shiftsComeBackWithTheirPeriods() throws Exception {
        ShiftPeriodDao periods = new ShiftPeriodDao(db);
        period(periods, "p1", "s1", 1);
        period(periods, "p2", "s1", 2);
        period(periods, "p3", "s2", 3);

        ShiftReader reader = new ShiftReader();
        // The reader takes its database through a field rather than through its constructor.
        reader.database = db;
        ShiftFilterImpl live = new ShiftFilterImpl();
        live.live = true;
        // The live filter leaves out s3, so the count is 2.
        QueryResult rows = reader.query(fields("name", "capacity", "clock", "live"), null, live);
        assertEquals(Integer.valueOf(2), rows.count);

        ShiftService service = new ShiftService();
        service.dao = reader;
        service.shiftPeriodService = new ShiftPeriodService(new ShiftPeriodReader(db));
        // Converts the rows and fetches each shift's periods from the period service.
        ArrayList<Shift> shifts = service.toShifts(new ArrayList<>(rows.records));

        assertEquals("s1", shifts.get(0).getId());
        assertEquals("Lunch", shifts.get(0).getName());
        assertEquals(Integer.valueOf(40), shifts.get(0).getCapacity());
        List<ShiftPeriod> lunch = shifts.get(0).getPeriods();
        assertEquals(2, lunch.size());
        // The first Lunch period is p1, whose clock of 1 put its start one day after the base
        // time.
        assertEquals(new Date(1700000000000L + 86400000L), lunch.get(0).getStartDate());
        // s2 has only p3.
        assertEquals(1, shifts.get(1).getPeriods().size());
    }

    @Test
    public void periodSearchKeepsTheClockWindowAndShift() throws Exception {
        ShiftPeriodDao periods = new ShiftPeriodDao(db);
        period(periods, "p1", "s1", 1);
        period(periods, "p2", "s1", 2);
        period(periods, "p3", "s1", 3);
        period(periods, "p4", "s2", 2);

        ShiftPeriodFilterImpl filter = new ShiftPeriodFilterImpl();
        filter.setIdShift(new String[] {"s1"});
        // With from 1 and to 2 on s1, p1 at clock 1 falls outside the exclusive lower end, p2 at 2
        // is inside, p3 at 3 is past the upper end, and p4 belongs to s2, which leaves only p2.
        filter.setClockFrom(1L);
        filter.setClockTo(2L);
        PagedResult result = new ShiftPeriodService(new ShiftPeriodReader(db)).findShiftPeriods(fields("idShift", "clock"), filter);
        assertEquals(Integer.valueOf(1), result.totalCount);
        assertEquals("p2", ((ShiftPeriod) result.records.get(0)).getId());

        filter = new ShiftPeriodFilterImpl();
        // An empty id array matches no period rather than dropping the id condition.
        filter.setId(new String[0]);
        assertEquals(Integer.valueOf(0), new ShiftPeriodService(new ShiftPeriodReader(db)).findShiftPeriods(null, filter).totalCount);
    }

    @Test
    public void shiftUpdateWritesSelectedFieldsOfMatchedRowsOnly() throws Exception {
        ShiftDao dao = new ShiftDao(db);
        // The first constructor argument, 20, is the clock the update writes.
        DAOShiftImpl change = new DAOShiftImpl(20L, null, null);
        change.name = "Brunch";
        change.capacity = 10;
        ShiftFilterImpl where = new ShiftFilterImpl();
        where.ids = new String[] {"s1", "s3"};
        where.clockSince = 6L;
        // Of s1 (clock 5) and s3 (clock 12), only s3 is past clockSince 6, so one row is updated,
        // and only name and clock are written.
        assertEquals(Integer.valueOf(1), dao.update(where, change, fields("name", "clock")));

        ShiftReader reader = new ShiftReader();
        reader.database = db;
        ShiftFilterImpl byId = new ShiftFilterImpl();
        byId.ids = new String[] {"s3"};
        DAOShiftImpl s3 = (DAOShiftImpl) reader.query(fields("name", "capacity", "clock"), null, byId).records.get(0);
        assertEquals("Brunch", s3.name);
        // capacity 10 was not in the selection, so s3 keeps its 40.
        assertEquals(Integer.valueOf(40), s3.capacity);
        assertEquals(Long.valueOf(20L), s3.getClock());
        byId.ids = new String[] {"s1"};
        // s1 failed the clock condition and keeps its name.
        assertEquals("Lunch", ((DAOShiftImpl) reader.query(fields("name"), null, byId).records.get(0)).name);
        // As with periods, an empty id list matches nothing.
        byId.ids = new String[0];
        assertEquals(Integer.valueOf(0), reader.query(fields("name"), null, byId).count);
    }

    @Test
    public void shiftWithoutItsRequiredColumnsIsRefused() throws Exception {
        // No repetitionType is set, and that column refuses NULL.
        DAOShiftImpl bare = new DAOShiftImpl(1L, new Date(), true);
        bare.id = "s9";
        bare.name = "No type";
        try {
            new ShiftDao(db).insert(bare);
            fail("insert without repetitionType must fail");
        } catch (AppException expected) {
            // CONFLICT_FAIL: the NOT NULL constraint reaches the caller as AppException
        }
        ShiftReader reader = new ShiftReader();
        reader.database = db;
        ShiftFilterImpl byId = new ShiftFilterImpl();
        byId.ids = new String[] {"s9"};
        // The refused insert left no row behind.
        assertEquals(Integer.valueOf(0), reader.query(fields("name"), null, byId).count);
    }
}
