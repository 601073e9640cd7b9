package com.torvifen.cassanova.bl.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;

import errors.ErrorCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The organization uniqueness rule, run against the organization table as AppDatabaseHelper
 * creates it: the check must query the vatNumber/taxCode/live columns its names say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageUniquenessValidatorTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE organization(id TEXT PRIMARY KEY,name TEXT NOT NULL,street TEXT NOT NULL,city TEXT NOT NULL,"
                + "zipcode TEXT NOT NULL,district TEXT,vatNumber TEXT,taxCode TEXT,eInvoiceCode TEXT,phoneNumber TEXT,email TEXT,"
                + "pec TEXT,note TEXT,variation1 TEXT,variation2 TEXT,variation3 TEXT,variation4 TEXT,country TEXT,"
                + "splitPayment INTEGER NOT NULL DEFAULT 0,idSalesMode TEXT,bankAccountHolder TEXT,bankAccountInstitute TEXT,"
                + "bankAccountIBAN TEXT,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("INSERT INTO organization(id,name,street,city,zipcode,vatNumber,taxCode,local,live,clock,lastUpdate) "
                + "VALUES ('o1','Acme','Main St','Town','00100','IT01',NULL,1,1,1,0)");
        db.execSQL("INSERT INTO organization(id,name,street,city,zipcode,vatNumber,taxCode,local,live,clock,lastUpdate) "
                + "VALUES ('o2','Gone','Main St','Town','00100','IT02',NULL,1,0,1,0)");
        db.execSQL("INSERT INTO organization(id,name,street,city,zipcode,vatNumber,taxCode,local,live,clock,lastUpdate) "
                + "VALUES ('o3','Both','Main St','Town','00100','IT03','TC03',1,1,1,0)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static DAOOrganizationImpl organization(String id, String vatNumber, String taxCode) {
        DAOOrganizationImpl entity = new DAOOrganizationImpl();
        entity.id = id;
        entity.vatNumber = vatNumber;
        entity.taxCode = taxCode;
        entity.local = true;
        entity.live = true;
        return entity;
    }

    @Test
    public void anOrganizationIsUniqueByItsVatNumberAndTaxCodeAmongLiveRows() throws Exception {
        // Another live organization with the same VAT number (and no tax code) blocks the save.
        StorageResponse taken = StorageUniquenessValidator.checkOrganizationUnique(organization("new", "IT01", null), db);
        assertFalse(taken.getResult());
        assertEquals(ErrorCode.UQ_ORGANIZATION_VAT, taken.getStorageResponseCode());
        // The stored row itself passes, and a deleted row with the VAT number does not count.
        assertTrue(StorageUniquenessValidator.checkOrganizationUnique(organization("o1", "IT01", null), db).getResult());
        assertTrue(StorageUniquenessValidator.checkOrganizationUnique(organization("new", "IT02", null), db).getResult());
        // A tax code alone matches only rows without a VAT number; both set must both match.
        assertTrue(StorageUniquenessValidator.checkOrganizationUnique(organization("new", null, "TC03"), db).getResult());
        assertFalse(StorageUniquenessValidator.checkOrganizationUnique(organization("new", "IT03", "TC03"), db).getResult());
        assertTrue(StorageUniquenessValidator.checkOrganizationUnique(organization("new", "IT03", "TC99"), db).getResult());
        // Neither identifier: refused before any query.
        assertFalse(StorageUniquenessValidator.checkOrganizationUnique(organization("new", null, null), db).getResult());
    }
}
