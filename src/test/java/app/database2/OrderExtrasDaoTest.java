/*
 * Tests five DAOs from app.database2 against an in-memory SQLite database that createSchema builds
 * before every test and close discards after it. Each test inserts rows, either directly as
 * ContentValues or through a DAO's static toContentValues or insert. It then hands the database to
 * the DAO, through a public field or the constructor, and builds a filter object whose generic
 * fields stand for particular columns. It checks the count and records of the returned
 * QueryResult. The column each filter field selects on is given in the comment beside that test.
 */
package app.database2;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.Envelope2;
import app.filter.Lookup;
import app.filter.Projection;
import app.filter.Span;
import app.filter.Tuple;
import app.lock.LockState2;
import app.lock.LockType2;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemOptionValueImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderLockImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderTagImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAORoomMapImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOSharedBillReasonImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order lock, order tag, option value, shared bill reason and room map DAOs on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class OrderExtrasDaoTest {

    /**
     * A whole number of seconds, so it survives being stored at second precision; used as
     * lastUpdate for entities built here.
     */
    private static final Date UPDATED = new Date(1_700_000_000_000L);

    /**
     * Replaced before every test and closed after it, so no rows leak between tests.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null path gives a memory-backed database, so each test starts from empty tables.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them (without the foreign key to user).
        db.execSQL("CREATE TABLE IF NOT EXISTS table_order_locks(id TEXT PRIMARY KEY, idUser TEXT NOT NULL, idDevice TEXT NOT NULL, "
                + "deviceDesc TEXT, ownerIdDevice TEXT, type TEXT NOT NULL, operation TEXT NOT NULL, state TEXT NOT NULL, "
                + "lockTime INTEGER NOT NULL, idRoom TEXT)");
        db.execSQL("CREATE TABLE table_order_tag(id TEXT NOT NULL,description TEXT NOT NULL,position INTEGER NOT NULL,"
                + "idOrder TEXT NOT NULL,seatsNumber INTEGER)");
        // idOptionValue is INTEGER, yet the test inserts text such as "ov1"; SQLite's type
        // affinity keeps non-numeric text as TEXT, so the insert still succeeds.
        db.execSQL("CREATE TABLE table_order_item_option_value(id TEXT NOT NULL,idOrderItem TEXT,idOptionValue INTEGER,"
                + "price TEXT,percentagePrice TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE shared_bill_reason(id INTEGER NOT NULL,description TEXT NOT NULL,localizedDescription TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_map(id TEXT PRIMARY KEY, idRoom TEXT NOT NULL, name TEXT NOT NULL, "
                + "mapWidth INTEGER NOT NULL, mapHeight INTEGER NOT NULL, defaultTableWidth INTEGER NOT NULL, "
                + "defaultTableHeight INTEGER NOT NULL,position INTEGER NOT NULL, active INTEGER NOT NULL, live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Only id, device and type vary; user, operation, state and lockTime are fixed. insertOrThrow
     * throws on a constraint failure such as a repeated primary-key id, so a bad fixture fails the
     * test instead of returning -1.
     */
    private void lock(String id, String idDevice, String type) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("idUser", "u1");
        values.put("idDevice", idDevice);
        values.put("type", type);
        values.put("operation", "WRITE");
        values.put("state", "LOCKED");
        // 1_700_000_000 seconds times 1000 is the 1_700_000_000_000 ms the test expects to read
        // back.
        values.put("lockTime", 1_700_000_000L);
        db.insertOrThrow("table_order_locks", null, values);
    }

    @Test
    public void orderLocksAreReadByDeviceAndType() throws AppException {
        // Only l1 matches both filters: l2 has the right device but type ROOM, and l3 has type
        // ORDER but device d2.
        lock("l1", "d1", "ORDER");
        lock("l2", "d1", "ROOM");
        lock("l3", "d2", "ORDER");
        OrderLockReader reader = new OrderLockReader();
        // The reader takes its database from this field, so it must be set before query.
        reader.database = db;

        // payload selects by device, extra by the stored type.
        Envelope2 filter = new Envelope2();
        filter.payload = "d1";
        filter.extra = new String[] {"ORDER"};
        // The two nulls are the field selection and sort order; leaving them out reads every
        // column in default order.
        QueryResult result = reader.query(null, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOOrderLockImpl read = (DAOOrderLockImpl) result.records.get(0);
        assertEquals("l1", read.id);
        // The stored texts "ORDER" and "LOCKED" come back as enum constants, not strings.
        assertEquals(LockType2.ORDER, read.lockType);
        assertEquals(LockState2.LOCKED, read.state);
        // lockTime is stored in seconds.
        assertEquals(1_700_000_000_000L, read.lockTime.getTime());
    }

    @Test
    public void orderTagsAreFoundByOrder() throws AppException {
        // Writes g1 for order o1 and g2 for o2, each with position equal to the loop index.
        for (int position = 1; position <= 2; position++) {
            ContentValues values = new ContentValues();
            values.put("id", "g" + position);
            values.put("description", "Seat " + position);
            values.put("position", position);
            values.put("idOrder", position == 1 ? "o1" : "o2");
            db.insertOrThrow("table_order_tag", null, values);
        }
        OrderTagDao dao = new OrderTagDao();
        dao.database = db;
        Lookup byOrder = new Lookup();
        // For this DAO, tags holds the order ids.
        byOrder.tags = new String[] {"o2"};

        QueryResult result = dao.query(null, null, byOrder);

        assertEquals(Integer.valueOf(1), result.count);
        // Position 2 identifies g2, the one tag of order o2.
        assertEquals(Integer.valueOf(2), ((DAOOrderTagImpl) result.records.get(0)).position);
    }

    @Test
    public void optionValuesAreFoundByOrderItemAndClock() throws AppException {
        // v1 and v2 belong to item i1 with clocks 1 and 2; v3 belongs to i2 with clock 3.
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put("id", "v" + i);
            values.put("idOrderItem", i < 3 ? "i1" : "i2");
            values.put("idOptionValue", "ov" + i);
            values.put("price", "0.50");
            values.put("live", 1);
            values.put("clock", i);
            values.put("lastUpdate", 1_700_000_000L);
            db.insertOrThrow("table_order_item_option_value", null, values);
        }
        OrderItemOptionValueDao2 dao = new OrderItemOptionValueDao2();
        dao.database = db;

        // names holds the order item ids, minCount the third clock bound (clock <= value).
        Projection filter = new Projection();
        filter.names = new String[] {"i1"};
        // Of i1's rows, only v1 (clock 1) passes clock <= 1; v2 has clock 2, and v3 is excluded by
        // its item, giving a count of 1.
        filter.minCount = 1L;
        QueryResult result = dao.queryPage(null, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOOrderItemOptionValueImpl read = (DAOOrderItemOptionValueImpl) result.records.get(0);
        assertEquals("v1", read.id);
        // BigDecimal.equals compares scale, so the stored text "0.50" must come back with two
        // decimals; "0.5" would fail.
        assertEquals(new BigDecimal("0.50"), read.price);
    }

    @Test
    public void sharedBillReasonsAreRenamedAndFoundByDescription() throws AppException {
        // The fourth argument is the clock, 1 here; the update below writes 2 in the same place.
        DAOSharedBillReasonImpl reason = new DAOSharedBillReasonImpl("1", "Split", null, 1L, UPDATED, true);
        // The static toContentValues builds the row without an updater instance, so the fixture
        // needs no table name.
        db.insertOrThrow("shared_bill_reason", null, SharedBillReasonUpdater.toContentValues(reason));
        SharedBillReasonUpdater updater = new SharedBillReasonUpdater();
        updater.database = db;
        // update works on whatever table this field names, so it is set explicitly.
        updater.tableName = "shared_bill_reason";

        // names holds the descriptions, deleted the live flag.
        Span split = new Span();
        split.names = new String[] {"Split"};
        split.deleted = true;
        // Matches description "Split" among live rows and rewrites the row with the new
        // description and clock 2; the returned Integer is the number of rows changed.
        assertEquals(Integer.valueOf(1), updater.update(split, new DAOSharedBillReasonImpl("1", "Split by seat", null, 2L, UPDATED, true)));

        Span renamed = new Span();
        renamed.names = new String[] {"Split by seat"};
        // Finding the row under the new description shows the rename landed; the clock of 2 shows
        // the other columns were rewritten as well.
        QueryResult result = new SharedBillReasonReader(db).query(null, null, renamed);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals(Long.valueOf(2L), ((DAOSharedBillReasonImpl) result.records.get(0)).getClock());
    }

    /**
     * Maps built here differ only in id, room and active flag; clock is 1 and live is true.
     */
    private static DAORoomMapImpl roomMap(String id, String idRoom, boolean active) {
        DAORoomMapImpl map = new DAORoomMapImpl(1L, UPDATED, true);
        map.id = id;
        map.idRoom = idRoom;
        map.name = "Map " + id;
        map.mapWidth = 800;
        map.mapHeight = 600;
        map.defaultTableWidth = 80;
        map.defaultTableHeight = 80;
        map.position = 1;
        map.active = active;
        return map;
    }

    @Test
    public void roomMapsAreFoundByRoomAndActiveFlag() throws AppException {
        // The writer gets its database through the constructor, while the reader below gets it
        // through a field.
        RoomMapWriter writer = new RoomMapWriter(db);
        // Both maps belong to room r1, so only the active flag can tell them apart.
        writer.insert(roomMap("m1", "r1", true));
        writer.insert(roomMap("m2", "r1", false));
        RoomMapReader reader = new RoomMapReader();
        reader.database = db;

        // second holds the room ids, third the active flag.
        Tuple activeOfRoom = new Tuple();
        activeOfRoom.second = new String[] {"r1"};
        activeOfRoom.third = Boolean.TRUE;
        QueryResult result = reader.query(null, null, activeOfRoom);

        assertEquals(Integer.valueOf(1), result.count);
        // Only m1 is active, so it is the single match.
        assertEquals("m1", ((DAORoomMapImpl) result.records.get(0)).id);
    }
}
