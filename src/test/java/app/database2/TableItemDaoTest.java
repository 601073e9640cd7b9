/*
 * Tests the table, table map, table status, cover charge and order item DAOs against in-memory
 * SQLite tables rebuilt for every test. Most fixtures go in as rows made by each DAO's static
 * toContentValues, or by a store's insert. They are read back through the matching reader with
 * filter objects whose generic fields stand for particular columns. The updates take a
 * FieldSelection, and those tests check that only the selected columns change while the others
 * keep their stored values. The final test moves one order item to another course and then deletes
 * all items of an order, checking the counts returned by update and delete.
 */
package app.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.Constraints2;
import app.filter.Criteria;
import app.filter.Filter;
import app.filter.Query;
import app.filter.TableStatusCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOCoverChargeImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableMapImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableStatusImpl;

import enums.TableShape;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The table, table map, table status, cover charge and order item DAOs on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class TableItemDaoTest {

    /**
     * A whole number of seconds, used as lastUpdate for every fixture.
     */
    private static final Date UPDATED = new Date(1_700_000_000_000L);

    /**
     * Replaced in createSchema and closed in close, so every test starts empty.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A memory-backed database; nothing is written to disk.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE risto_table(id TEXT NOT NULL,idOrder TEXT,name TEXT NOT NULL,seatsAvailable INTEGER NOT NULL,"
                + "idRoom TEXT NOT NULL,idParent TEXT,externalId TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        // Only table_map makes id a primary key; the other tables here accept repeated ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_map(id TEXT PRIMARY KEY, idTable TEXT NOT NULL, idRoomMap TEXT NOT NULL, "
                + "tableWidth INTEGER NOT NULL, tableHeight INTEGER NOT NULL, positionX INTEGER NOT NULL, positionY INTEGER NOT NULL, "
                + "tableShape TEXT NOT NULL, rotation INTEGER NOT NULL, seatsAvailable INTEGER, live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE table_status(id TEXT NOT NULL,amount TEXT,currentCourse INTEGER,lastServiceTime INTEGER,"
                + "maxCourse INTEGER,openingTime INTEGER,seatsBusy INTEGER,status TEXT NOT NULL,idCoverCharge TEXT,"
                + "idOpenerUser TEXT,idTable TEXT NOT NULL,idParentTable TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE cover_charge(id TEXT NOT NULL,descr TEXT NOT NULL,idDepartment TEXT NOT NULL,price TEXT,"
                + "localizedDescription TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // paidQuantity and composition default to 0 when a row leaves them out.
        db.execSQL("CREATE TABLE table_order_item(id TEXT NOT NULL,idOrder TEXT,updated INTEGER,quantity INTEGER,course INTEGER,"
                + "price TEXT,note TEXT,rowNumber INTEGER,idSku TEXT,idUser TEXT,idSalesMode TEXT,paidQuantity INTEGER NOT NULL DEFAULT 0,"
                + "menu INTEGER,idMenuOrderItem TEXT,idMenuCourse TEXT,multiplier INTEGER,menuNumber INTEGER,weight TEXT,"
                + "composition INTEGER NOT NULL DEFAULT 0,componentPrice TEXT,idOrderTag TEXT,variation TEXT,percentageVariation TEXT,"
                + "idPresetVariation TEXT,variationType TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Fixtures differ in id, room, order and live flag; each has 4 seats and clock 1.
     */
    private static DAOTableImpl table(String id, String idRoom, String idOrder, boolean live) {
        DAOTableImpl table = new DAOTableImpl(1L, UPDATED, live);
        table.id = id;
        table.name = "Table " + id;
        table.seatsAvailable = 4;
        table.idRoom = idRoom;
        table.idOrder = idOrder;
        return table;
    }

    @Test
    public void tablesAreFilteredByRoomAndRenamedThroughTheStore() throws AppException {
        // t1 and t2 are in room r1, and t3 is in r2; only t1 has an order.
        db.insertOrThrow("risto_table", null, RistoTableStore.toContentValues(table("t1", "r1", "o1", true)));
        db.insertOrThrow("risto_table", null, RistoTableStore.toContentValues(table("t2", "r1", null, true)));
        db.insertOrThrow("risto_table", null, RistoTableStore.toContentValues(table("t3", "r2", null, true)));
        TableDao dao = new TableDao(db);

        // names holds the room ids, tags the order ids.
        Filter byRoom = new Filter();
        byRoom.names = new String[] {"r1"};
        // r1 matches t1 and t2.
        assertEquals(Integer.valueOf(2), dao.query(null, null, byRoom).count);
        Filter byOrder = new Filter();
        byOrder.tags = new String[] {"o1"};
        assertEquals("t1", ((DAOTableImpl) dao.query(null, null, byOrder).records.get(0)).id);

        FieldSelection nameOnly = new FieldSelection();
        nameOnly.put("name", Boolean.TRUE);
        Filter t3 = new Filter().withIds(new String[] {"t3"});
        DAOTableImpl renamed = table("t3", "r2", null, true);
        renamed.name = "Terrace";
        // nameOnly limits the update to the name column, so t3 keeps room r2 and its other stored
        // values.
        assertEquals(Integer.valueOf(1), new RistoTableStore(db).update(t3, renamed, nameOnly));
        // Reading with the same selection fills only the selected fields, so idRoom is null here
        // even though r2 is still stored.
        DAOTableImpl read = (DAOTableImpl) dao.query(nameOnly, null, t3).records.get(0);
        assertEquals("Terrace", read.name);
        assertNull(read.idRoom);
    }

    @Test
    public void tableMapKeepsItsShapeAndIsFoundByTable() throws AppException {
        // Clock 2, fixed lastUpdate, live.
        DAOTableMapImpl map = new DAOTableMapImpl(2L, UPDATED, true);
        map.id = "m1";
        map.idTable = "t1";
        map.idRoomMap = "rm1";
        map.tableWidth = 80;
        map.tableHeight = 60;
        map.positionX = 10;
        map.positionY = 20;
        map.tableShape = TableShape.ROUND;
        // rotation is a float stored in an INTEGER column; 90 is whole, so it reads back
        // unchanged.
        map.rotation = 90f;
        new TableMapStore(db).insert(map);

        // names holds the table ids, extra the live flag.
        Query byTable = new Query();
        byTable.names = new String[] {"t1"};
        // Setting extra to TRUE keeps only live maps.
        byTable.extra = Boolean.TRUE;
        QueryResult result = new TableMapDao(db).query(null, null, byTable);

        assertEquals(Integer.valueOf(1), result.count);
        DAOTableMapImpl read = (DAOTableMapImpl) result.records.get(0);
        assertEquals(TableShape.ROUND, read.tableShape);
        assertEquals(Integer.valueOf(20), read.positionY);
        assertEquals(Float.valueOf(90f), read.rotation);
    }

    @Test
    public void tableStatusUpdateMatchesRowsByTheirLiveFlag() throws AppException {
        // s1 is live and s2 is not; both start FREE.
        for (String id : new String[] {"s1", "s2"}) {
            DAOTableStatusImpl status = new DAOTableStatusImpl(1L, UPDATED, id.equals("s1"));
            status.id = id;
            status.idTable = "t-" + id;
            status.status = "FREE";
            db.insertOrThrow("table_status", null, TableStatusSqliteStore.toContentValues(status));
        }
        // Built with no id, table or clock, so it depends on statusFields: only status and
        // seatsBusy are written, and s1 keeps idTable t-s1, which the lookup below uses.
        DAOTableStatusImpl busy = new DAOTableStatusImpl();
        busy.status = "BUSY";
        busy.seatsBusy = 3;
        FieldSelection statusFields = new FieldSelection();
        statusFields.put("status", Boolean.TRUE);
        statusFields.put("seatsBusy", Boolean.TRUE);
        TableStatusCriteria live = new TableStatusCriteria();
        live.live = true;

        // live = true matches s1 only, so one row changes.
        assertEquals(Integer.valueOf(1), new TableStatusSqliteStore(db).update(live, busy, statusFields));

        TableStatusCriteria byTable = new TableStatusCriteria();
        byTable.idTables = new String[] {"t-s1"};
        DAOTableStatusImpl read = (DAOTableStatusImpl) new TableStatusQuery(db).findAll(null, null, byTable).records.get(0);
        assertEquals("BUSY", read.status);
        assertEquals(Integer.valueOf(3), read.seatsBusy);
    }

    @Test
    public void tableStatusesAreFoundAndUpdatedByTheirSeats() throws AppException {
        for (String id : new String[] {"s1", "s2"}) {
            DAOTableStatusImpl status = new DAOTableStatusImpl(1L, UPDATED, true);
            status.id = id;
            status.idTable = "t-" + id;
            status.status = "BUSY";
            // s1 has 2 busy seats and s2 has 4.
            status.seatsBusy = id.equals("s1") ? 2 : 4;
            db.insertOrThrow("table_status", null, TableStatusSqliteStore.toContentValues(status));
        }
        TableStatusCriteria fourSeats = new TableStatusCriteria();
        // seatsAvailable is matched against the seatsBusy column, since table_status has no
        // seatsAvailable column; 4 finds s2 alone.
        fourSeats.seatsAvailable = new Integer[] {4};

        QueryResult found = new TableStatusQuery(db).findAll(null, null, fourSeats);
        assertEquals(Integer.valueOf(1), found.count);
        assertEquals("s2", ((DAOTableStatusImpl) found.records.get(0)).id);

        DAOTableStatusImpl free = new DAOTableStatusImpl();
        free.status = "FREE";
        FieldSelection statusOnly = new FieldSelection();
        statusOnly.put("status", Boolean.TRUE);
        // The same criteria that found s2 now update it alone, writing only its status.
        assertEquals(Integer.valueOf(1), new TableStatusSqliteStore(db).update(fourSeats, free, statusOnly));
        TableStatusCriteria s2 = new TableStatusCriteria();
        s2.ids = new String[] {"s2"};
        assertEquals("FREE", ((DAOTableStatusImpl) new TableStatusQuery(db).findAll(null, null, s2).records.get(0)).status);
    }

    @Test
    public void coverChargesReadTheirDescriptionAndAreFilteredByDepartment() throws AppException {
        // Clock 7 is the value the two bounds below are checked against.
        DAOCoverChargeImpl charge = new DAOCoverChargeImpl("c1", "Coperto", new BigDecimal("2.50"), "d1", null, 7L, UPDATED, true);
        db.insertOrThrow("cover_charge", null, CoverChargeSqliteManager.toContentValues(charge));

        // values holds the department ids, createdFrom the first clock bound (clock > value).
        Criteria byDepartment = new Criteria(0);
        byDepartment.values = new String[] {"d1"};
        byDepartment.createdFrom = 6L;
        // Clock 7 > 6 passes, and d1 is the department, so the charge is found.
        QueryResult result = new CoverChargeDao(db).select(null, null, byDepartment);

        assertEquals(Integer.valueOf(1), result.count);
        DAOCoverChargeImpl read = (DAOCoverChargeImpl) result.records.get(0);
        // description is read from the descr column.
        assertEquals("Coperto", read.description);
        assertEquals(new BigDecimal("2.50"), read.price);

        Criteria later = new Criteria(0);
        // 7 > 7 is false, so a bound equal to the clock excludes the row: the lower bound is
        // strict.
        later.createdFrom = 7L;
        assertEquals(Integer.valueOf(0), new CoverChargeDao(db).select(null, null, later).count);
    }

    /**
     * Quantity 2, price 3.20, course 1, clock 1, live; the id, order and SKU vary.
     */
    private static DAOOrderItemImpl orderItem(String id, String idOrder, String idSku) {
        DAOOrderItemImpl item = new DAOOrderItemImpl();
        item.id = id;
        item.idOrder = idOrder;
        item.idSku = idSku;
        item.quantity = new BigDecimal("2");
        item.price = new BigDecimal("3.20");
        item.course = 1;
        item.paidQuantity = 0;
        item.composition = false;
        item.clock = 1L;
        item.lastUpdate = UPDATED;
        item.live = true;
        return item;
    }

    @Test
    public void orderItemsAreReadByOrderAndMovedToAnotherCourse() throws AppException {
        // i1 and i2 belong to order o1; i3 belongs to o2.
        db.insertOrThrow("table_order_item", null, OrderItemWriter.toContentValues(orderItem("i1", "o1", "sku1")));
        db.insertOrThrow("table_order_item", null, OrderItemWriter.toContentValues(orderItem("i2", "o1", "sku2")));
        db.insertOrThrow("table_order_item", null, OrderItemWriter.toContentValues(orderItem("i3", "o2", "sku1")));

        // lower holds the order ids, upper the SKU ids.
        Constraints2 ofOrder = new Constraints2(0);
        ofOrder.lower = new String[] {"o1"};
        Constraints2 oneItem = new Constraints2(0);
        oneItem.lower = new String[] {"o1"};
        oneItem.upper = new String[] {"sku2"};
        DAOOrderItemImpl moved = orderItem("i2", "o1", "sku2");
        moved.course = 2;
        // Order o1 with SKU sku2 matches only i2, which moves from course 1 to 2.
        assertEquals(Integer.valueOf(1), new OrderItemWriter(db).update(oneItem, moved));

        QueryResult result = new OrderItemQuery(db).queryOrderItems(null, null, ofOrder);
        // Both o1 items are still there after the update.
        assertEquals(Integer.valueOf(2), result.count);
        DAOOrderItemImpl read = (DAOOrderItemImpl) new OrderItemQuery(db).queryOrderItems(null, null, oneItem).records.get(0);
        assertEquals(Integer.valueOf(2), read.course);
        // The update rewrites price too, but moved carries the same 3.20, so it is unchanged.
        assertEquals(new BigDecimal("3.20"), read.price);

        // Deleting by order o1 removes i1 and i2 and returns 2.
        assertEquals(Integer.valueOf(2), new OrderItemWriter(db).delete(ofOrder));
        // An empty Constraints2 matches every row, so the count shows only i3 remains.
        assertEquals(Integer.valueOf(1), new OrderItemQuery(db).queryOrderItems(null, null, new Constraints2(0)).count);
    }
}
