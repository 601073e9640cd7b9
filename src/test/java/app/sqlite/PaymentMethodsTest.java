/*
 * Writes tickets and custom payments into an in-memory copy of their tables and reads them back
 * through the readers' criteria. The ticket test checks the live flag, the clock given at
 * construction, and what a null criteria returns. The custom-payment test checks that boolean
 * flags are filtered as stored integers, that the collectable type comes back as its enum, and
 * that an update limited by a field selection writes only the chosen column.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter.criteria.RoleCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.bugsnag.android.q0_2;
import com.torvifen.cassanova.bl.payment.entity.CollectableType;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOCustomPaymentImpl;
import com.torvifen.cassanova.dal.payment.entity.impl.DAOTicketImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tickets and custom payments: their writers and readers on the app's schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaymentMethodsTest {

    /**
     * A new in-memory database is made for each test and closed after it.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE ticket(id TEXT PRIMARY KEY,description TEXT NOT NULL,local INTEGER NOT NULL,"
                + "live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE custom_payment(id TEXT PRIMARY KEY,description TEXT NOT NULL,changeEnabled INTEGER NOT NULL,"
                + "collectableType TEXT NOT NULL,local INTEGER NOT NULL,externalId TEXT, paymentSystem TEXT, "
                + "paymentGateway INTEGER NOT NULL DEFAULT 0,localizedDescription TEXT,live INTEGER NOT NULL DEFAULT 1,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private static DAOTicketImpl ticket(String id, boolean live) {
        // The constructor takes clock, lastUpdate and live in that order; clock 7 is read back
        // through getClock() below.
        DAOTicketImpl ticket = new DAOTicketImpl(7L, new Date(1_700_000_000_000L), live);
        ticket.id = id;
        ticket.description = "Voucher " + id;
        ticket.local = false;
        return ticket;
    }

    /**
     * The local flag is chosen per call, so the filter on the local column has one row to keep and
     * one to drop.
     */
    private static DAOCustomPaymentImpl customPayment(String id, boolean local, boolean live) {
        DAOCustomPaymentImpl payment = new DAOCustomPaymentImpl(3L, new Date(1_700_000_000_000L), live);
        payment.id = id;
        payment.description = "Pay " + id;
        payment.changeEnabled = true;
        payment.collectableType = CollectableType.COLLECTED;
        payment.local = local;
        payment.paymentSystem = "SYS-" + id;
        payment.paymentGateway = false;
        return payment;
    }

    @Test
    public void ticketsAreWrittenAndReadByIdAndLiveFlag() throws AppException {
        // The writer and the reader are separate objects over the same database, so the reader
        // sees what the writer inserted.
        TicketSqliteWriter writer = new TicketSqliteWriter(db);
        writer.insert(ticket("t1", true));
        writer.insert(ticket("t2", false));
        TicketReader reader = new TicketReader();
        // TicketReader gets its database through a field, which must be set before query is
        // called.
        reader.database = db;

        q0_2 liveOnly = new q0_2();
        liveOnly.b = true;
        QueryResult live = reader.query(null, null, liveOnly);
        assertEquals(Integer.valueOf(1), live.count);
        // The stored row comes back with its description and with the clock of 7 from the
        // constructor.
        DAOTicketImpl t1 = (DAOTicketImpl) live.records.get(0);
        assertEquals("Voucher t1", t1.description);
        assertEquals(Long.valueOf(7L), t1.getClock());

        q0_2 noIds = new q0_2();
        noIds.a = new String[0];
        assertEquals(Integer.valueOf(0), reader.query(null, null, noIds).count);
        // Null criteria apply no filter, so the non-live t2 is counted too.
        assertEquals(Integer.valueOf(2), reader.query(null, null, null).count);
    }

    @Test
    public void customPaymentFlagsFilterAsStoredIntegers() throws AppException {
        CustomPaymentWriter writer = new CustomPaymentWriter(db);
        // c1 is local and c2 isn't, and both are live, so only the local column can tell them
        // apart.
        writer.insert(customPayment("c1", true, true));
        writer.insert(customPayment("c2", false, true));
        CustomPaymentReader reader = new CustomPaymentReader(db);

        RoleCriteria local = new RoleCriteria();
        local.liveFilter = true; // read against the local column
        QueryResult result = reader.query(null, null, null, null, local);
        // Only c1 has local stored as 1, so one record comes back.
        assertEquals(Integer.valueOf(1), result.count);
        DAOCustomPaymentImpl c1 = (DAOCustomPaymentImpl) result.records.get(0);
        assertEquals("c1", c1.id);
        // The collectable type, stored in a TEXT column, comes back as the same enum constant.
        assertEquals(CollectableType.COLLECTED, c1.collectableType);

        RoleCriteria bySystem = new RoleCriteria();
        bySystem.clockIds = new String[]{"SYS-c2"}; // read against paymentSystem
        // The patch holds only a description, and the field selection limits the update to that
        // column. c2 keeps its other columns, which is why the lookup by paymentSystem still finds
        // it afterwards.
        DAOCustomPaymentImpl patch = new DAOCustomPaymentImpl();
        patch.description = "Renamed";
        FieldSelection onlyDescription = new FieldSelection();
        onlyDescription.put("description", true);
        // update returns the number of rows changed; only c2 has paymentSystem SYS-c2.
        assertEquals(Integer.valueOf(1), writer.update(bySystem, patch, onlyDescription));
        assertEquals("Renamed", ((DAOCustomPaymentImpl) reader.query(null, null, null, null, bySystem).records.get(0)).description);
    }
}
