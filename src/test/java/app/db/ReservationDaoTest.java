/*
 * Runs the reservation retriever and manager against an in-memory SQLite database that the
 * migration builds, with four reservations inserted before each test. Each test fills a
 * BookingFilter and passes it to ReservationRetriever.query, ReservationSqliteManager.update or
 * ReservationSqliteManager.delete, then checks counts and records. Together the tests pin down
 * which bounds are inclusive, how an empty list behaves and how criteria combine. Start dates are
 * stored as epoch seconds, while filters and read records carry java.util.Date in milliseconds, so
 * every expected date is the seconds value times 1000.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.db.migration.ReservationMigration;
import app.model.ReservationStatus;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationImpl;

import filter.BookingFilter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reservations on ReservationMigration's schema: searched, updated and deleted by the same criteria. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReservationDaoTest {

    /**
     * One day in seconds, the unit of the startDate column, so T0 + DAY is the same time on the
     * following day.
     */
    private static final long DAY = 86400L;
    /**
     * Base start time in epoch seconds; row also writes it as every row's lastUpdate.
     */
    private static final long T0 = 1700000000L;

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null path gives a new in-memory database, so each test starts from exactly these four
        // rows.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE table_order(id TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE table_order_summary(id TEXT PRIMARY KEY)");
        ReservationMigration.migrate(db);
        // The source and status enums name no constant but COMPLETED, so rows come in as the sync stores them.
        row("r1", "Rossi", "c1", 4, "BOOKED", T0, 1, 3);
        // r2 and r4 start on the same day but r4 has live 0, so a live filter on that day
        // separates them; r1 and r3 share customer c1, with clocks 3 and 5.
        row("r2", "Bianchi", "c2", 2, "BOOKED", T0 + DAY, 1, 4);
        row("r3", "Verdi", "c1", 6, "COMPLETED", T0 + 2 * DAY, 1, 5);
        row("r4", "Neri", "c3", 3, "BOOKED", T0 + DAY, 0, 6);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Fixes referenceDate, source PHONE and walkIn 0 for every row; the varying values are bound
     * in column order, with startSeconds in epoch seconds.
     */
    private void row(String id, String name, String idCustomer, int guests, String status, long startSeconds, int live, long clock) {
        db.execSQL("INSERT INTO reservation(id,name,idCustomer,guests,status,referenceDate,startDate,source,walkIn,live,clock,lastUpdate)"
                + " VALUES(?,?,?,?,?,'2023-11-14T00:00:00.000',?,'PHONE',0,?,?,?)",
                new Object[] {id, name, idCustomer, guests, status, startSeconds, live, clock, T0});
    }

    private static FieldSelection fields(String... names) {
        FieldSelection f = new FieldSelection();
        for (String n : names) {
            f.put(n, Boolean.TRUE);
        }
        return f;
    }

    private QueryResult find(BookingFilter filter) throws Exception {
        // Selects only name, guests, startDate and idCustomer, so any other field of a returned
        // record stays null.
        return new ReservationRetriever(db).query(fields("name", "guests", "startDate", "idCustomer"), null, filter);
    }

    @Test
    public void liveBookingsOfADayAreFound() throws Exception {
        BookingFilter filter = new BookingFilter();
        filter.statuses = new String[] {"BOOKED"};
        filter.startDateFrom = new Date((T0 + DAY) * 1000);
        filter.startDateTo = new Date((T0 + 2 * DAY) * 1000);
        filter.live = true;

        // Of the BOOKED rows, r1 starts a day before the range and r4 has live 0, so only r2
        // matches; r2 starts exactly at startDateFrom, which shows the lower bound is inclusive.
        QueryResult result = find(filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOReservationImpl r2 = (DAOReservationImpl) result.records.get(0);
        assertEquals("Bianchi", r2.name);
        assertEquals(Integer.valueOf(2), r2.guests);
        assertEquals(new Date((T0 + DAY) * 1000), r2.startDate);
        assertNull(r2.email);
    }

    @Test
    public void criteriaCombineCustomersClockAndEmptyLists() throws Exception {
        BookingFilter filter = new BookingFilter();
        filter.idCustomers = new String[] {"c1"};
        // c1 matches r1 (clock 3) and r3 (clock 5); a count of 1 means clockFrom is exclusive and
        // keeps only r3.
        filter.clockFrom = 3L;
        assertEquals(Integer.valueOf(1), find(filter).count);
        filter.clockFrom = null;
        // With clockTo 5, both c1 rows stay, so the upper clock bound is inclusive.
        filter.clockTo = 5L;
        assertEquals(Integer.valueOf(2), find(filter).count);
        // An empty names array matches no row instead of being ignored.
        filter.names = new String[0];
        assertEquals(Integer.valueOf(0), find(filter).count);
        // A null filter applies no criterion and returns all four rows, including r4 with live 0.
        assertEquals(Integer.valueOf(4), find(null).count);
    }

    @Test
    public void referenceDateFromKeepsTheBookingsOfThatDayOn() throws Exception {
        db.execSQL("INSERT INTO reservation(id,name,idCustomer,guests,status,referenceDate,startDate,source,walkIn,live,clock,lastUpdate)"
                + " VALUES('r5','Gialli','c4',2,'BOOKED','2023-11-20T00:00:00.000',?,'PHONE',0,1,7,?)",
                new Object[] {T0 + 6 * DAY, T0});
        BookingFilter filter = new BookingFilter();
        // Parsed at local midnight; the setup rows, dated 2023-11-14, drop out and only r5, dated
        // 2023-11-20, remains.
        filter.referenceDateFrom = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse("2023-11-15");

        QueryResult result = find(filter);

        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("Gialli", ((DAOReservationImpl) result.records.get(0)).name);
    }

    @Test
    public void updateAndDeleteTakeTheSameCriteria() throws Exception {
        ReservationSqliteManager manager = new ReservationSqliteManager(db);
        DAOReservationImpl change = new DAOReservationImpl();
        change.status = ReservationStatus.COMPLETED;
        change.guests = 99;
        BookingFilter byCustomer = new BookingFilter();
        byCustomer.idCustomers = new String[] {"c1"};
        byCustomer.statuses = new String[] {"BOOKED"};
        // c1 has r1 BOOKED and r3 COMPLETED, so the status criterion narrows the update to r1
        // alone.
        assertEquals(Integer.valueOf(1), manager.update(byCustomer, change, fields("status")));

        BookingFilter byId = new BookingFilter();
        byId.ids = new String[] {"r1"};
        DAOReservationImpl r1 = (DAOReservationImpl) new ReservationRetriever(db).query(fields("status", "guests"), null, byId).records.get(0);
        assertEquals(ReservationStatus.COMPLETED, r1.status);
        // guests stays 4 although the change carries 99, because only status is in the field
        // selection given to update.
        assertEquals(Integer.valueOf(4), r1.guests);

        BookingFilter none = new BookingFilter();
        none.ids = new String[0];
        // An empty id list deletes nothing rather than every row.
        assertEquals(Integer.valueOf(0), manager.delete(none));
        BookingFilter completed = new BookingFilter();
        completed.statuses = new String[] {"COMPLETED"};
        // r1, now COMPLETED, and r3 are deleted, which leaves r2 and r4.
        assertEquals(Integer.valueOf(2), manager.delete(completed));
        assertEquals(Integer.valueOf(2), find(null).count);
    }

    @Test
    public void deleteByReferenceDateKeepsEarlierReservations() throws Exception {
        ReservationSqliteManager manager = new ReservationSqliteManager(db);
        BookingFilter later = new BookingFilter();
        later.referenceDateFrom = ReservationSqliteManager.dateFormat.parse("2023-11-15T00:00:00.000");
        // Every row's referenceDate is 2023-11-14, before this bound, so nothing is deleted.
        assertEquals(Integer.valueOf(0), manager.delete(later));
        assertEquals(Integer.valueOf(4), find(null).count);
        BookingFilter sameDay = new BookingFilter();
        sameDay.referenceDateFrom = ReservationSqliteManager.dateFormat.parse("2023-11-14T00:00:00.000");
        sameDay.ids = new String[] {"r4"};
        // A bound equal to the rows' referenceDate still matches, so referenceDateFrom is
        // inclusive; the ids criterion is ANDed with it, so only r4 of the four dated rows is
        // deleted.
        assertEquals(Integer.valueOf(1), manager.delete(sameDay));
    }
}
