/*
 * Each test opens an in-memory database, fills it through AppDatabaseHelper.onCreate and closes it
 * afterwards. The test stores two tickets, one live and one not, through TicketManager, and three
 * options through TicketOptionManager, two of them on the live ticket. It reads them back through
 * TicketFilterTask and TicketOptionFilterTask wrapped in QueryRequest, whose blockingGet returns a
 * PagedResult. The filters are Impl objects with public fields, and the fields left unset are
 * expected not to narrow the search.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.AppDatabaseHelper;

import com.torvifen.cassanova.bl.payment.entity.Ticket;
import com.torvifen.cassanova.bl.payment.entity.TicketOption;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketOptionFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketOptionImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;
import query.QueryRequest;

/**
 * Meal tickets and their face values as the ticket managers store them, read back by the
 * ticket and ticket-option query tasks: live tickets, and the options of one ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null).onCreate(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void theTasksFindLiveTicketsAndTheOptionsOfOneTicket() throws Exception {
        // t1 is live and t2 is not; the live flag alone tells the two apart in the ticket search.
        TicketManager.INSTANCE.save(ticket("t1", "Buono pasto", true), db);
        TicketManager.INSTANCE.save(ticket("t2", "Ritirato", false), db);
        TicketOptionManager.INSTANCE.save(option("o1", "t1", "5.29"), db);
        TicketOptionManager.INSTANCE.save(option("o2", "t1", "7.00"), db);
        // Option o3 is live but belongs to t2, so the option search must exclude it by idTicket.
        TicketOptionManager.INSTANCE.save(option("o3", "t2", "8.00"), db);

        TicketFilterImpl live = new TicketFilterImpl();
        live.live = Boolean.TRUE;
        // Only live is set, to TRUE, so t2 is expected to be left out.
        PagedResult tickets = (PagedResult) new QueryRequest(new TicketFilterTask(db, live)).blockingGet();
        assertEquals(1, tickets.records.size());
        assertEquals("Buono pasto", ((Ticket) tickets.records.get(0)).getDescription());

        TicketOptionFilterImpl ofTicket = new TicketOptionFilterImpl();
        // A single-element id array; the options of t1 are o1 at 5.29 and o2 at 7.00.
        ofTicket.idTicket = new String[]{"t1"};
        PagedResult options = (PagedResult) new QueryRequest(new TicketOptionFilterTask(db, ofTicket)).blockingGet();
        // o1 and o2 are found and o3 is excluded.
        assertEquals(2, options.records.size());
        // The assertion relies on o1 coming first. compareTo compares values regardless of scale.
        assertEquals(0, new BigDecimal("5.29").compareTo(((TicketOption) options.records.get(0)).getAmount()));
    }

    private static Ticket ticket(String id, String description, boolean live) {
        // Clock 1 and a fixed lastUpdate are shared by every ticket, so only id, description and
        // live vary.
        Ticket ticket = new TicketImpl().setDescription(description).setLocal(false);
        ticket.setId(id);
        ticket.setClock(1L);
        ticket.setLastUpdate(new Date(1_700_000_000_000L));
        ticket.setLive(live);
        return ticket;
    }

    private static TicketOption option(String id, String ticket, String amount) {
        // An amount built from a string keeps its scale, for example "7.00" stays 7.00 and not 7.
        TicketOption option = new TicketOptionImpl().setAmount(new BigDecimal(amount)).setIdTicket(ticket).setLocal(false);
        option.setId(id);
        option.setClock(1L);
        option.setLastUpdate(new Date(1_700_000_000_000L));
        option.setLive(true);
        return option;
    }
}
