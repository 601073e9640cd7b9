/*
 * Tests the order, order summary and room DAOs against in-memory SQLite tables rebuilt for every
 * test. Orders are written with OrderSqliteStore.toContentValues and read back through
 * OrderSqliteRetriever. Those tests check type round-trips, the lock, table and id filters, field
 * selection combined with sorting, full-row updates, and wrapping of a failed update. The summary
 * and room tests check updates that touch only the rows matched by the live flag or bounds, and
 * confirm each change by querying again. The last test shows that a failure in RoomReader.query
 * reaches the caller as a plain SQLiteException, unlike OrderSqliteStore.update.
 */
package app.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.dao.AppException;
import app.filter.Bounds;
import app.filter.OrderSummaryCriteria;
import app.filter.Selection;
import app.model.VariationType;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderSummaryImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAORoomImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order, order summary and room DAOs of app/database2 on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class OrderTableDaoTest {

    /**
     * Created fresh in createSchema and closed in close for every test.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // In-memory, so every test begins with empty tables.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE table_order(id TEXT PRIMARY KEY,amount TEXT,currentCourse INTEGER,lastServiceTime INTEGER,"
                + "maxCourse INTEGER,openingTime INTEGER,status TEXT NOT NULL,idCoverCharge TEXT,seatsBusy INTEGER,idUser TEXT,"
                + "orderTicketStatus TEXT,note TEXT,waitCourse INTEGER,idTable TEXT,idSalesMode TEXT,tranches INTEGER,"
                + "paidCovers INTEGER NOT NULL DEFAULT 0,paidTranches INTEGER,idOrderSummary TEXT,paidAmount TEXT,"
                + "nextMenuNumber INTEGER NOT NULL DEFAULT 1,idOrderLock TEXT,idCollectorUser TEXT,code TEXT,paymentEmail TEXT,"
                + "paymentDocumentType TEXT,postponedProduction INTEGER NOT NULL DEFAULT 0,variation TEXT,percentageVariation TEXT,"
                + "idPresetVariation TEXT,variationType TEXT,idReservation TEXT,idCustomer TEXT,idOrganization TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE table_order_summary(id TEXT NOT NULL,openingTime TEXT,closingTime TEXT,covers INTEGER,"
                + "idTable TEXT,idOpenerUser TEXT,idCoverCharge TEXT,idCoverChargeBillItem TEXT,amount TEXT NOT NULL,"
                + "idDevice INTEGER,code TEXT, idReservation TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE room(id TEXT NOT NULL,idCoverCharge TEXT,idSalesMode TEXT,name TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * openingTime carries 999 ms past a whole second; reading back 1_700_000_000_000 proves the
     * fraction is dropped, because rounding would give 1_700_000_001_000.
     */
    private static DAOOrderImpl order(String id, String idTable, String idOrderLock, long clock) {
        DAOOrderImpl order = new DAOOrderImpl();
        order.id = id;
        order.status = "OPEN";
        order.idTable = idTable;
        order.idOrderLock = idOrderLock;
        order.amount = new BigDecimal("12.50");
        order.variationType = VariationType.DISCOUNT;
        order.paidCovers = 0;
        order.nextMenuNumber = 1;
        order.postponedProduction = false;
        order.openingTime = new Date(1_700_000_000_999L);
        order.clock = clock;
        order.lastUpdate = new Date(1_700_000_000_000L);
        order.live = true;
        return order;
    }

    private void insertOrder(DAOOrderImpl order) {
        // insertOrThrow turns a constraint violation into an exception, so a bad fixture fails at
        // once.
        db.insertOrThrow("table_order", null, OrderSqliteStore.toContentValues(order));
    }

    @Test
    public void storedOrderReadsBackThroughItsLockAndTableFilters() throws AppException {
        insertOrder(order("o1", "t1", "lock-1", 5L));
        // o2 has no table, which the archived filter below relies on.
        insertOrder(order("o2", null, "lock-2", 6L));
        OrderSqliteRetriever retriever = new OrderSqliteRetriever(db);

        // withValues holds the lock ids; lock-1 selects o1 alone.
        QueryResult byLock = retriever.queryOrders(null, null, new Selection().withValues(new String[] {"lock-1"}));
        assertEquals(Integer.valueOf(1), byLock.count);
        DAOOrderImpl read = (DAOOrderImpl) byLock.records.get(0);
        assertEquals("o1", read.id);
        assertEquals("t1", read.idTable);
        assertEquals(VariationType.DISCOUNT, read.variationType);
        assertEquals(new BigDecimal("12.50"), read.amount);
        // Dates are stored in whole seconds.
        assertEquals(1_700_000_000_000L, read.openingTime.getTime());
        // live is stored as the integer 1 and comes back as Boolean.TRUE.
        assertEquals(Boolean.TRUE, read.live);

        Selection withoutTable = new Selection();
        // With archived set, only o2, the order without a table, is returned.
        withoutTable.archived = true;
        QueryResult noTable = retriever.queryOrders(null, null, withoutTable);
        assertEquals(Integer.valueOf(1), noTable.count);
        assertEquals("o2", ((DAOOrderImpl) noTable.records.get(0)).id);

        // An empty id list matches nothing; an empty filter matches everything.
        assertEquals(Integer.valueOf(0), retriever.queryOrders(null, null, new Selection().withValues(new String[0])).count);
        assertEquals(Integer.valueOf(2), retriever.queryOrders(null, null, new Selection()).count);
    }

    @Test
    public void orderSelectionLeavesUnselectedFieldsNullAndSortsDescending() throws AppException {
        insertOrder(order("o1", "t1", "lock-1", 5L));
        insertOrder(order("o2", "t2", "lock-2", 6L));
        // Only idTable is selected; id is still filled in, as the assertion on first.id shows,
        // while amount and clock stay null.
        FieldSelection fields = new FieldSelection();
        fields.put("idTable", Boolean.TRUE);
        SortOrder byClockDesc = new SortOrder();
        // -1 sorts descending on clock, so o2 (clock 6) comes before o1 (clock 5).
        byClockDesc.put("clock", -1);

        QueryResult result = new OrderSqliteRetriever(db).queryOrders(fields, byClockDesc, new Selection());

        DAOOrderImpl first = (DAOOrderImpl) result.records.get(0);
        assertEquals("o2", first.id);
        assertEquals("t2", first.idTable);
        assertNull(first.amount);
        // clock drives the sort but is not selected, so the field stays null.
        assertNull(first.clock);
    }

    @Test
    public void orderUpdateRewritesEveryColumnOfTheMatchingRows() throws AppException {
        insertOrder(order("o1", "t1", "lock-1", 5L));
        insertOrder(order("o2", "t2", "lock-2", 6L));
        // The new values give table t9, no lock, clock 7 and a note, to show that every column is
        // written.
        DAOOrderImpl changed = order("o1", "t9", null, 7L);
        changed.note = "no onions";

        Selection byId = new Selection();
        byId.ids = new String[] {"o1"};
        // Only o1 matches the id list, so one row changes and o2 keeps its values.
        assertEquals(Integer.valueOf(1), new OrderSqliteStore(db).update(byId, changed));

        DAOOrderImpl read = (DAOOrderImpl) new OrderSqliteRetriever(db).queryOrders(null, null, byId).records.get(0);
        assertEquals("t9", read.idTable);
        assertEquals("no onions", read.note);
        // The update writes nulls too, so the lock is cleared.
        assertNull(read.idOrderLock);
    }

    @Test
    public void orderUpdateFailureIsWrappedInAppException() {
        // A copy of o1 with status null; the valid o1 is inserted first, so the update matches a
        // row and then hits the NOT NULL constraint.
        DAOOrderImpl invalid = order("o1", "t1", null, 1L);
        invalid.status = null;
        insertOrder(order("o1", "t1", null, 1L));
        Selection byId = new Selection();
        byId.ids = new String[] {"o1"};
        // status is NOT NULL.
        assertThrows(AppException.class, () -> new OrderSqliteStore(db).update(byId, invalid));
    }

    /**
     * Clock 3 and a fixed lastUpdate; the live flag and covers vary between fixtures.
     */
    private static DAOOrderSummaryImpl summary(String id, Integer covers, boolean live) {
        DAOOrderSummaryImpl summary = new DAOOrderSummaryImpl(3L, new Date(1_700_000_000_000L), live);
        summary.id = id;
        summary.covers = covers;
        summary.amount = new BigDecimal("20.00");
        summary.idTable = "t1";
        return summary;
    }

    @Test
    public void orderSummaryUpdateMatchesRowsByTheirLiveFlag() throws AppException {
        OrderSummaryStore store = new OrderSummaryStore();
        store.database = db;
        // The store writes to the table named here, so the name is set before insert.
        store.tableName = "table_order_summary";
        // s1 is live with 2 covers; s2 is not live and has 4.
        store.insert(summary("s1", 2, true));
        store.insert(summary("s2", 4, false));

        OrderSummaryCriteria liveOnly = new OrderSummaryCriteria();
        liveOnly.live = true;
        FieldSelection coversOnly = new FieldSelection();
        coversOnly.put("covers", Boolean.TRUE);
        // liveOnly matches s1 alone, and coversOnly limits the write to the covers column, so the
        // "ignored" id is never stored; the read below still finds s1 under its own id.
        assertEquals(Integer.valueOf(1), store.update(liveOnly, summary("ignored", 6, true), coversOnly));

        OrderSummaryCriteria byCovers = new OrderSummaryCriteria();
        byCovers.covers = new Integer[] {6};
        // Only s1 now has 6 covers; s2 keeps 4.
        QueryResult result = new OrderSummaryReader(db).query(null, null, byCovers);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("s1", ((DAOOrderSummaryImpl) result.records.get(0)).id);
    }

    /**
     * Rooms built here differ in id, cover charge, clock and live flag.
     */
    private static DAORoomImpl room(String id, String idCoverCharge, long clock, boolean live) {
        DAORoomImpl room = new DAORoomImpl(clock, new Date(1_700_000_000_000L), live);
        room.id = id;
        room.name = "Room " + id;
        room.idCoverCharge = idCoverCharge;
        return room;
    }

    @Test
    public void roomFilterAppliesCoverChargeClockAndLiveConditions() throws AppException {
        // r1: cc1, clock 10, live. r2: cc2, clock 20, live. r3: cc1, clock 30, not live.
        db.insertOrThrow("room", null, RoomWriter.toContentValues(room("r1", "cc1", 10L, true)));
        db.insertOrThrow("room", null, RoomWriter.toContentValues(room("r2", "cc2", 20L, true)));
        db.insertOrThrow("room", null, RoomWriter.toContentValues(room("r3", "cc1", 30L, false)));
        RoomReader reader = new RoomReader(db);

        Bounds byCoverCharge = new Bounds();
        byCoverCharge.names = new String[] {"cc1"};
        // names holds cover charge ids; cc1 matches r1 and r3.
        assertEquals(Integer.valueOf(2), reader.query(null, null, byCoverCharge).count);

        Bounds liveAfterClock = new Bounds();
        // Clock must be strictly above 10, so r1 (clock exactly 10) is excluded; deleted = true
        // keeps live rows, which drops r3 and leaves r2.
        liveAfterClock.minDate = 10L;
        liveAfterClock.deleted = true;
        QueryResult result = reader.query(null, null, liveAfterClock);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("r2", ((DAORoomImpl) result.records.get(0)).id);

        Bounds clockUpTo = new Bounds();
        // minId keeps clock <= 20, which admits r1 and r2 but not r3.
        clockUpTo.minId = 20L;
        assertEquals(Integer.valueOf(2), reader.query(null, null, clockUpTo).count);
        Bounds clockEquals = new Bounds();
        // maxId keeps clock = 30; r3 matches even though it is not live, because no live condition
        // is set here.
        clockEquals.maxId = 30L;
        assertEquals(Integer.valueOf(1), reader.query(null, null, clockEquals).count);
    }

    @Test
    public void roomUpdateChangesOnlyTheRowsTheBoundsMatch() throws AppException {
        db.insertOrThrow("room", null, RoomWriter.toContentValues(room("r1", "cc1", 10L, true)));
        db.insertOrThrow("room", null, RoomWriter.toContentValues(room("r2", "cc2", 20L, true)));
        RoomWriter writer = new RoomWriter();
        writer.database = db;
        // The writer updates the table named in this field.
        writer.table = "room";
        Bounds byId = new Bounds();
        byId.ids = new String[] {"r2"};

        // Only r2 matches the id list; it gets cover charge cc9 and clock 21, and r1 is left as it
        // was.
        assertEquals(Integer.valueOf(1), writer.update(byId, room("r2", "cc9", 21L, true)));

        Bounds byCoverCharge = new Bounds();
        byCoverCharge.names = new String[] {"cc9"};
        QueryResult result = new RoomReader(db).query(null, null, byCoverCharge);
        assertEquals("r2", ((DAORoomImpl) result.records.get(0)).id);
        assertEquals(Long.valueOf(21L), ((DAORoomImpl) result.records.get(0)).clock);
    }

    @Test
    public void roomQueryOnAMissingTableFailsUnwrapped() {
        db.execSQL("DROP TABLE room");
        // The null filter reaches a dropped table, and the SQLiteException comes through as is,
        // not wrapped in AppException.
        assertThrows(SQLiteException.class, () -> new RoomReader(db).query(null, null, null));
    }
}
