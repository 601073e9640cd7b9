/*
 * Runs the payment-circuit and customer-authenticator binding managers against the tables that
 * AppDatabaseHelper creates. setUp puts a new helper, DatabaseManager and ClockManager into their
 * static fields and acquires the database. tearDown releases it before clearing those fields in
 * reverse order. Each test saves bindings, changes them with updateWithFilter using a filter that
 * selects the rows to change, and searches again to see which rows changed.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.AppDatabaseHelper;
import app.db.migration.DatabaseManager;
import app.db.salespoint.CustomerAuthenticatorBindingDao;
import app.talrotix.mapper.CustomerAuthenticatorBindingFinder;

import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingFilterImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingImpl;
import com.torvifen.cassanova.sync.bl.ClockManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;
import query.QueryRequest;

/**
 * The payment-circuit and customer-authenticator bindings written by their managers into the
 * app's tables, found again by their searches, and changed by an update that selects them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        DatabaseManager.helper = new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null);
        DatabaseManager.instance = new DatabaseManager();
        ClockManager.instance = new ClockManager();
        // Paired with the release in tearDown; both tests use this one handle.
        db = DatabaseManager.getInstance().acquire();
    }

    @After
    public void tearDown() {
        DatabaseManager.getInstance().release();
        ClockManager.instance = null;
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
    }

    @Test
    public void aSavedCircuitBindingIsStampedFoundBySalesPointAndUpdatedById() throws Exception {
        SalesPointCircuitBinding binding = new SalesPointCircuitBindingImpl().setIdSalesPoint(7L)
                .setIdCircuit("c1").setIdWallet("w1").setIdAuthenticator("a1");
        // Saving assigns the id, and, as the reads below show, leaves the row live and stamped
        // with the current clock.
        SalesPointCircuitBindingManager.INSTANCE.save(binding, db);
        assertNotNull(binding.getId());

        SalesPointCircuitBindingFilterImpl bySalesPoint = new SalesPointCircuitBindingFilterImpl();
        // Filter values are strings, even for a numeric sales-point id.
        bySalesPoint.idSalesPoint = new String[]{"7"};
        SalesPointCircuitBinding stored = only(bySalesPoint);
        assertEquals(binding.getId(), stored.getId());
        assertEquals(Boolean.TRUE, stored.getLive());
        assertEquals(ClockManager.getInstance().currentClock(), stored.getClock());

        stored.setIdWallet("w9");
        SalesPointCircuitBindingFilterImpl byId = new SalesPointCircuitBindingFilterImpl();
        byId.id = new String[]{binding.getId()};
        // The id filter limits the update to this row; the search by sales point then shows the
        // new wallet.
        SalesPointCircuitBindingManager.updateWithFilter(SalesPointCircuitBindingManager.INSTANCE, stored, byId, db);
        assertEquals("w9", only(bySalesPoint).getIdWallet());
    }

    @Test
    public void anAuthenticatorBindingRetiredByCustomerLeavesTheLiveSearch() throws Exception {
        CustomerAuthenticatorBinding kept = customerBinding("k1", "cust-1");
        CustomerAuthenticatorBinding retired = customerBinding("k2", "cust-2");
        CustomerAuthenticatorBindingManager.INSTANCE.save(kept, db);
        CustomerAuthenticatorBindingManager.INSTANCE.save(retired, db);

        // Only the object changes here; the stored row changes through the update below.
        retired.setLive(false);
        CustomerAuthenticatorBindingFilterImpl byCustomer = new CustomerAuthenticatorBindingFilterImpl();
        // field2 holds a customer id here, so only the row for cust-2 is expected to change.
        byCustomer.field2 = new String[]{"cust-2"};
        CustomerAuthenticatorBindingManager.updateWithFilter(CustomerAuthenticatorBindingManager.INSTANCE, retired, byCustomer, db);

        CustomerAuthenticatorBindingDao dao = new CustomerAuthenticatorBindingDao();
        // The DAO is wired by hand with this database and the table name the finder searches.
        dao.database = db;
        dao.table = "customer_authenticator_binding";
        CustomerAuthenticatorBindingFilterImpl live = new CustomerAuthenticatorBindingFilterImpl();
        // field8 set to TRUE keeps only live rows, so the retired binding drops out and only the
        // kept one remains.
        live.field8 = Boolean.TRUE;
        PagedResult found = new CustomerAuthenticatorBindingFinder(dao).find(null, live);
        assertEquals(1, found.records.size());
        assertEquals("cust-1", ((CustomerAuthenticatorBinding) found.records.get(0)).getIdCustomer());
    }

    /**
     * Runs the filter task through a blocking QueryRequest and fails unless exactly one record
     * matches.
     */
    private SalesPointCircuitBinding only(SalesPointCircuitBindingFilterImpl filter) {
        PagedResult found = (PagedResult) new QueryRequest(new SalesPointCircuitBindingFilterTask(db, filter)).blockingGet();
        assertEquals(1, found.records.size());
        return (SalesPointCircuitBinding) found.records.get(0);
    }

    private static CustomerAuthenticatorBinding customerBinding(String authenticator, String customer) {
        CustomerAuthenticatorBinding binding = new CustomerAuthenticatorBindingImpl().setIdCustomer(customer)
                .setIdAuthenticator(authenticator);
        // Each binding gets clock 3 before it is saved.
        binding.setClock(3L);
        return binding;
    }
}
