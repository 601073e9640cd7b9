/*
 * Exercises OrganizationSqliteRetriever and OrganizationSqliteDao against an in-memory SQLite
 * database under Robolectric. Before each test the organization table gets three rows written
 * through OrganizationSqliteDao.toContentValues: two named Acme and one Beta, with o2 not live.
 * One test searches by a name pattern and reads back a chosen set of fields. The other updates a
 * single field of the row picked by id and then reads that row back through the retriever, so the
 * write is checked as stored.
 */
package sqlite.organization;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.db.filter.BillFilter2;
import app.db.filter.OrganizationTextQuery;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;
import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Organizations (company customers) on the app's schema: searched by name and updated by id. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null factory gives a fresh in-memory database, so each test starts from its own schema
        // and rows, and close() discards them.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE organization(id TEXT PRIMARY KEY,name TEXT NOT NULL,street TEXT NOT NULL,"
                + "city TEXT NOT NULL,zipcode TEXT NOT NULL,district TEXT,vatNumber TEXT,taxCode TEXT,eInvoiceCode TEXT,"
                + "phoneNumber TEXT,email TEXT,pec TEXT,note TEXT,variation1 TEXT,variation2 TEXT,variation3 TEXT,"
                + "variation4 TEXT,country TEXT,splitPayment INTEGER NOT NULL DEFAULT 0,idSalesMode TEXT,"
                + "bankAccountHolder TEXT,bankAccountInstitute TEXT,bankAccountIBAN TEXT,local INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // o1 and o2 both match the Acme prefix but only o1 is live; o3 is the target of the
        // id-based update.
        insert("o1", "Acme Srl", "IT01", true);
        insert("o2", "Acme Old", "IT02", false);
        insert("o3", "Beta Spa", "IT03", true);
    }

    @After
    public void close() {
        db.close();
    }

    private void insert(String id, String name, String vatNumber, boolean live) {
        // Every row shares all other constructor arguments; only id, name, vatNumber and the live
        // flag vary, and those are what the tests tell apart.
        DAOOrganizationImpl organization = new DAOOrganizationImpl(id, name, "Via Roma 1", "Milano", "20100", "MI",
                vatNumber, null, null, null, null, false, null, null, null, null, "IT", null, null, true, null, null,
                null, null, 1L, new Date(1_700_000_000_000L), live);
        db.insert("organization", null, OrganizationSqliteDao.toContentValues(organization));
    }

    @Test
    public void liveOrganizationsAreSearchedByName() throws AppException {
        BillFilter2 filter = new BillFilter2();
        filter.kind = new OrganizationTextQuery();
        // Of the two Acme rows only o1 is live, and the expected count of 1 below rests on that.
        filter.kind.key = "Acme%";
        filter.local = true;
        // Only name and splitPayment are requested, the two fields the assertions read from the
        // record.
        FieldSelection fields = new FieldSelection();
        fields.put("name", true);
        fields.put("splitPayment", true);

        QueryResult result = new OrganizationSqliteRetriever(db).query(fields, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        DAOOrganization organization = (DAOOrganization) result.records.get(0);
        assertEquals("Acme Srl", organization.getName());
        assertEquals(Boolean.TRUE, organization.getSplitPayment());
    }

    @Test
    public void organizationUpdateWritesSelectedFieldsOfTheMatchingRow() throws AppException {
        BillFilter2 byId = new BillFilter2();
        // Selects by primary key, so o3 is the one row the update may touch.
        byId.ids = new String[] {"o3"};
        // An otherwise empty organization with only pec set; the test expects the field selection
        // to limit the write to pec, so o3's other columns keep their values.
        DAOOrganizationImpl change = new DAOOrganizationImpl();
        change.pec = "beta@pec.example.org";
        FieldSelection fields = new FieldSelection();
        fields.put("pec", true);

        // The result is compared with 1, the single row whose id is o3.
        assertEquals(Integer.valueOf(1), new OrganizationSqliteDao(db).updateOrganization(byId, change, fields));

        FieldSelection read = new FieldSelection();
        read.put("pec", true);
        // The same byId filter reads o3 back from the table, so the assertion sees what was stored
        // rather than the change object.
        QueryResult result = new OrganizationSqliteRetriever(db).query(read, null, byId);
        assertEquals("beta@pec.example.org", ((DAOOrganization) result.records.get(0)).getPec());
    }
}
