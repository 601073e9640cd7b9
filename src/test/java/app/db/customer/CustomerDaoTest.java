/*
 * Inserts customers into an in-memory table shaped like the app's customer table, converting each
 * entity with CustomerSqlStore.toContentValues. The tests then read the customers back through
 * CustomerSqliteReader.queryCustomers and change them through CustomerSqlStore.update. They check
 * that a CriteriaFilter's pattern fields select rows and that customers stored with live false
 * drop out of the search. They also check that reads and updates touch only the fields named in a
 * FieldSelection.
 */
package app.db.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import app.query.filter.CriteriaFilter;
import app.query.filter.FilterOperand;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;
import com.torvifen.cassanova.dal.customer.entity.impl.DAOCustomerImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customers on the app's schema: stored, searched by name and tax data, updated by criteria. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE customer(id TEXT PRIMARY KEY,idOrganization TEXT,name TEXT,dateOfBirth INTEGER,"
                + "gender TEXT,vatNumber TEXT,taxCode TEXT,street TEXT,city TEXT,zipcode TEXT,district TEXT,country TEXT,"
                + "phoneNumber TEXT,email TEXT,variation1 TEXT,variation2 TEXT,variation3 TEXT,variation4 TEXT,note TEXT,"
                + "activationDate INTEGER NOT NULL,activationChannel TEXT NOT NULL,idSalesMode TEXT,bankAccountHolder TEXT,"
                + "bankAccountInstitute TEXT,bankAccountIBAN TEXT,lotteryCode TEXT,externalId TEXT,local INTEGER,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Only id, name, VAT number and live vary; every customer gets gender FEMALE, channel
     * CASSANOVA, country IT, the same activation date and the BigDecimal 10 that is read back as
     * variation1.
     */
    private void insertCustomer(String id, String name, String vatNumber, boolean live) {
        DAOCustomerImpl customer = new DAOCustomerImpl(id, null, name, null, Gender.FEMALE, vatNumber, null, null, null,
                null, null, "IT", null, null, new BigDecimal("10"), null, null, null, null, new Date(1_700_000_000_000L),
                ActivationChannel.CASSANOVA, null, true, null, null, null, null, null, 1L, new Date(1_700_000_000_000L), live);
        db.insert("customer", null, CustomerSqlStore.toContentValues(customer));
    }

    @Test
    public void customersAreSearchedByNameAndLive() throws AppException {
        insertCustomer("c1", "Rossi Maria", "IT0001", true);
        insertCustomer("c2", "Rossini Gino", "IT0002", false);
        insertCustomer("c3", "Bianchi Anna", "IT0003", true);
        CriteriaFilter filter = new CriteriaFilter();
        filter.administrator = true;
        filter.lastUpdateRange = new FilterOperand();
        // The pattern matches both Rossi Maria and Rossini Gino; c2 is stored with live false, so
        // a single result shows non-live customers are excluded.
        filter.lastUpdateRange.value = "Ross%";
        FieldSelection fields = new FieldSelection();
        fields.put("name", true);
        fields.put("gender", true);
        fields.put("activationChannel", true);
        fields.put("variation1", true);

        QueryResult result = new CustomerSqliteReader(db).queryCustomers(fields, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOCustomer customer = (DAOCustomer) result.records.get(0);
        assertEquals("Rossi Maria", customer.getName());
        assertEquals(Gender.FEMALE, customer.getGender());
        assertEquals(ActivationChannel.CASSANOVA, customer.getActivationChannel());
        // BigDecimal.equals compares scale, so this asserts the value is read back with five
        // decimals, not as the plain 10 that was inserted.
        assertEquals(new BigDecimal("10.00000"), customer.getVariation1());
        // The VAT number was stored but not selected, so it stays null.
        assertNull(customer.getVatNumber());
    }

    @Test
    public void customerUpdateWritesOnlySelectedFieldsOfMatchingRows() throws AppException {
        insertCustomer("c1", "Rossi Maria", "IT0001", true);
        insertCustomer("c2", "Bianchi Anna", "IT0002", true);
        CriteriaFilter byId = new CriteriaFilter();
        byId.ids = new String[] {"c2"};
        DAOCustomerImpl change = new DAOCustomerImpl();
        change.email = "anna@example.org";
        change.name = "not written";
        FieldSelection fields = new FieldSelection();
        fields.put("email", true);

        // Only c2 is updated, and only its email: the name in the change is skipped because it is
        // not in the field selection.
        assertEquals(Integer.valueOf(1), new CustomerSqlStore(db).update(byId, change, fields));

        CriteriaFilter byEmail = new CriteriaFilter();
        byEmail.lastUpdateRange = new FilterOperand();
        // extra holds an email pattern here; finding c2 by it proves the new email was written,
        // and the unchanged name proves the unselected field was not.
        byEmail.lastUpdateRange.extra = "anna@%";
        FieldSelection name = new FieldSelection();
        name.put("name", true);
        QueryResult result = new CustomerSqliteReader(db).queryCustomers(name, null, byEmail);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("Bianchi Anna", ((DAOCustomer) result.records.get(0)).getName());
    }
}
