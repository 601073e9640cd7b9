/*
 * Exercises the sales-point circuit binding writer and dao, and the customer authenticator binding
 * store and dao, against an in-memory SQLite database. createSchema runs before every test and
 * close after it, so rows never carry over between tests. Each test inserts its own rows through
 * the writer or store under test. It then reads them back through a dao whose database field it
 * sets by hand. The assertions pin down filtering by id lists and the live flag, descending sort,
 * updates limited to a field selection, and rejection of a missing NOT NULL column.
 */
package app.db.salespoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import circuit.SalesPointCircuitBindingKeys;

import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding;
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding;
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOCustomerAuthenticatorBindingImpl;
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOSalesPointCircuitBindingImpl;

import filter.FullSqlFilter;
import filter.SqlFilter;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales-point circuit bindings and customer authenticator bindings on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class SalesPointDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // SQLiteDatabase.create(null) opens a private in-memory database, so each test starts
        // empty and nothing is written to disk.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE IF NOT EXISTS sales_point_circuit_binding(id TEXT PRIMARY KEY, idSalesPoint INTEGER NOT NULL,"
                + " idAuthenticator TEXT NOT NULL, idCircuit TEXT NOT NULL, idWallet TEXT NOT NULL, live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS customer_authenticator_binding(id TEXT PRIMARY KEY, idCustomer TEXT,"
                + " idAuthenticator TEXT NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds a live binding with the given clock and a fixed lastUpdate. It derives the wallet and
     * authenticator ids from the id (b1 gets w-b1 and a-b1) so those NOT NULL columns are filled,
     * then inserts through a new writer on the shared database.
     */
    private void insertCircuit(String id, long salesPoint, String circuit, long clock) throws AppException {
        DAOSalesPointCircuitBindingImpl binding = new DAOSalesPointCircuitBindingImpl(clock, new Date(1_700_000_000_000L), true);
        binding.id = id;
        binding.idSalesPoint = salesPoint;
        binding.idCircuit = circuit;
        binding.idWallet = "w-" + id;
        binding.idAuthenticator = "a-" + id;
        new SalesPointCircuitBindingWriter(db).insert(binding);
    }

    @Test
    public void circuitsOfASalesPointAreFoundAndSorted() throws AppException {
        // Two bindings sit on sales point 10 and one on 11; clocks 1 and 2 on the sales point 10
        // rows decide the descending sort below.
        insertCircuit("b1", 10, "SATISPAY", 1);
        insertCircuit("b2", 10, "BANCOMAT", 2);
        insertCircuit("b3", 11, "SATISPAY", 3);
        SalesPointCircuitBindingDao dao = new SalesPointCircuitBindingDao();
        dao.database = db;
        SalesPointCircuitBindingKeys keys = new SalesPointCircuitBindingKeys();
        // The sales point id is passed as a string although the column is INTEGER; the test
        // expects "10" to match both rows stored with idSalesPoint 10.
        keys.salesPointIds = new String[] {"10"};
        keys.live = true;
        SortOrder sort = new SortOrder();
        // -1 asks for descending order, so b2 with clock 2 must come before b1 with clock 1.
        sort.put("clock", -1);
        // Only idSalesPoint and idCircuit are selected, yet the id of the first record is
        // asserted, so the id is expected back whatever the selection.
        FieldSelection fields = new FieldSelection();
        fields.put("idSalesPoint", true);
        fields.put("idCircuit", true);

        QueryResult result = dao.query(fields, sort, keys);

        // b3 belongs to sales point 11, so only b1 and b2 count, giving 2.
        assertEquals(Integer.valueOf(2), result.count);
        DAOSalesPointCircuitBinding first = (DAOSalesPointCircuitBinding) result.records.get(0);
        assertEquals("b2", first.getId());
        assertEquals("BANCOMAT", first.getIdCircuit());
        assertEquals(Long.valueOf(10), first.getIdSalesPoint());
    }

    @Test
    public void circuitUpdateChangesOnlyTheSelectedFields() throws AppException {
        insertCircuit("b1", 10, "SATISPAY", 1);
        insertCircuit("b2", 11, "SATISPAY", 1);
        FullSqlFilter filter = new FullSqlFilter();
        filter.ids = new String[] {"b1"};
        DAOSalesPointCircuitBindingImpl change = new DAOSalesPointCircuitBindingImpl();
        change.idWallet = "w-new";
        // idCircuit is set on the change but left out of the field selection, so the update must
        // not write it; the later query for circuit "ignored" expects zero rows.
        change.idCircuit = "ignored";
        FieldSelection fields = new FieldSelection();
        fields.put("idWallet", true);

        // The writer returns the number of rows changed: 1, since only b1 matches the id filter
        // and b2 stays untouched.
        assertEquals(Integer.valueOf(1), new SalesPointCircuitBindingWriter(db).update(filter, change, fields));

        SalesPointCircuitBindingDao dao = new SalesPointCircuitBindingDao();
        dao.database = db;
        SalesPointCircuitBindingKeys keys = new SalesPointCircuitBindingKeys();
        keys.walletIds = new String[] {"w-new"};
        QueryResult result = dao.query(null, null, keys);
        assertEquals(Integer.valueOf(1), result.count);
        // Clearing walletIds before setting circuitIds keeps the second query from also requiring
        // wallet w-new.
        keys.walletIds = null;
        keys.circuitIds = new String[] {"ignored"};
        assertEquals(Integer.valueOf(0), dao.query(null, null, keys).count);
    }

    @Test
    public void customerAuthenticatorBindingsAreStoredAndFoundByCustomer() throws AppException {
        CustomerAuthenticatorBindingStore store = new CustomerAuthenticatorBindingStore(db);
        DAOCustomerAuthenticatorBindingImpl binding = new DAOCustomerAuthenticatorBindingImpl(5L, new Date(), true);
        binding.id = "cb1";
        binding.idCustomer = "cu1";
        binding.idAuthenticator = "card-1";
        store.insert(binding);
        CustomerAuthenticatorBindingDao dao = new CustomerAuthenticatorBindingDao();
        dao.database = db;
        // This dao gets both its database and its table name set by hand before findBindings is
        // called.
        dao.table = "customer_authenticator_binding";
        SqlFilter byCustomer = new SqlFilter();
        byCustomer.customerIds = new String[] {"cu1"};
        FieldSelection fields = new FieldSelection();
        fields.put("idAuthenticator", true);

        QueryResult result = dao.findBindings(fields, null, byCustomer);

        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("card-1", ((DAOCustomerAuthenticatorBinding) result.records.get(0)).getIdAuthenticator());
        // idAuthenticator is NOT NULL.
        DAOCustomerAuthenticatorBindingImpl incomplete = new DAOCustomerAuthenticatorBindingImpl(5L, new Date(), true);
        incomplete.id = "cb2";
        // cb2 has no idAuthenticator, so the NOT NULL constraint rejects the row and the store is
        // expected to report that as an AppException.
        assertThrows(AppException.class, () -> store.insert(incomplete));
    }
}
