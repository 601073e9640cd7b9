/*
 * Runs the save methods of StorageManager against a real SQLite file under Robolectric. setUp puts
 * an SQLiteOpenHelper into the static slot of DatabaseManager and creates only the tables these
 * saves touch. It then installs fresh DatabaseManager, ClockManager and StorageManager singletons
 * and injects the clock manager. tearDown clears the singletons and deletes the file, so each test
 * starts from empty tables and a new clock. Each test acquires the database, writes an entity
 * twice, and reads the row back with a loader or with raw SQL.
 */
package com.torvifen.cassanova.bl.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.DatabaseManager;
import app.db2.TaxReader;
import app.items.mapper.TaxLoader;

import billing.BillType;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The writes StorageHandle hands to StorageManager (saveTax, saveOrder): the row a save leaves,
 * as the first commit's readers see it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageManagerSaveTest {

    private Context context;
    private StorageManager storageManager;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The tables as AppDatabaseHelper creates them, foreign keys on as it configures them.
        DatabaseManager.helper = new SQLiteOpenHelper(context, "sh-save-test.db", null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // The cascade on table_order_item depends on this. Without it SQLite ignores the
                // foreign key, and deleting an order row would leave its items behind.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sync_clock_info(id TEXT,clientClock INTEGER NOT NULL,currentHistoryClock INTEGER NOT NULL,"
                        + "serverClock INTEGER NOT NULL,syncedHistoryClock INTEGER NOT NULL)");
                // description, rate, local, live, clock and lastUpdate are NOT NULL without
                // defaults. The tax test therefore sets each of them except clock, which the save
                // fills in.
                db.execSQL("CREATE TABLE tax(id TEXT PRIMARY KEY,description TEXT NOT NULL,rate TEXT NOT NULL,local INTEGER NOT NULL,"
                        + "externalId TEXT,nature TEXT,noFiscalPrint INTEGER NOT NULL DEFAULT 0,noFiscalPrintOnMixedReceipt INTEGER NOT NULL DEFAULT 0,"
                        + "atecoCode TEXT,ventilazione INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                // status is the only NOT NULL column without a default besides live, clock and
                // lastUpdate. That is why the order test sets just status, live and lastUpdate.
                db.execSQL("CREATE TABLE table_order(id TEXT PRIMARY KEY,amount TEXT,currentCourse INTEGER,lastServiceTime INTEGER,"
                        + "maxCourse INTEGER,openingTime INTEGER,status TEXT NOT NULL,idCoverCharge TEXT,seatsBusy INTEGER,idUser TEXT,"
                        + "orderTicketStatus TEXT,note TEXT,waitCourse INTEGER,idTable TEXT,idSalesMode TEXT,tranches INTEGER,"
                        + "paidCovers INTEGER NOT NULL DEFAULT 0,paidTranches INTEGER,idOrderSummary TEXT,paidAmount TEXT,"
                        + "nextMenuNumber INTEGER NOT NULL DEFAULT 1,idOrderLock TEXT,idCollectorUser TEXT,code TEXT,paymentEmail TEXT,"
                        + "paymentDocumentType TEXT,postponedProduction INTEGER NOT NULL DEFAULT 0,variation TEXT,percentageVariation TEXT,"
                        + "idPresetVariation TEXT,variationType TEXT,idReservation TEXT,idCustomer TEXT,idOrganization TEXT,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                // Amounts are TEXT, so they are read back as strings and parsed. amount, change,
                // date, datetime and billType are NOT NULL without defaults, and the bill test
                // sets each of them.
                db.execSQL("CREATE TABLE bill (id TEXT PRIMARY KEY,userType TEXT DEFAULT 'USER_APP',idUserFO INTEGER,idUser TEXT,"
                        + "idOrganization TEXT,idCustomer TEXT,amount TEXT NOT NULL,change TEXT NOT NULL,description TEXT,date INTEGER NOT NULL,"
                        + "idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,document INTEGER NOT NULL DEFAULT 1,"
                        + "idOrderSummary TEXT,datetime TEXT NOT NULL,billType TEXT NOT NULL,note TEXT,idRecipientSalesPoint INTEGER,"
                        + "taxFree INTEGER NOT NULL DEFAULT '0',idDDT TEXT,idDevice INTEGER,idOrder TEXT,idQuotation TEXT,eInvoiceStatus TEXT,"
                        + "sdiStatus TEXT,editable INTEGER DEFAULT '1',idDocumentReason TEXT,externalId TEXT,idWorkShift TEXT,email TEXT,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                // This table has no primary key. ON DELETE CASCADE removes an order's items
                // whenever its table_order row is deleted.
                db.execSQL("CREATE TABLE table_order_item(id TEXT NOT NULL,idOrder TEXT,quantity INTEGER,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL,"
                        + "FOREIGN KEY(idOrder) REFERENCES table_order(id) ON DELETE CASCADE)");
            }

            // The version stays at 1, so there is nothing to upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Fresh singletons for each test, so no clock or storage state from an earlier test
        // remains.
        DatabaseManager.instance = new DatabaseManager();
        ClockManager.instance = new ClockManager();
        storageManager = new StorageManager();
        // StorageManager gets its clock manager through field injection. The test performs that
        // injection by hand, using the same instance it sets as the global one.
        StorageManagerInjector.injectMClockManager(storageManager, ClockManager.instance);
        StorageManager.instance = storageManager;
    }

    @After
    public void tearDown() {
        // Nulled so that a later test cannot reach these singletons; the database file is removed
        // afterwards.
        StorageManager.instance = null;
        ClockManager.instance = null;
        DatabaseManager.instance = null;
        context.deleteDatabase("sh-save-test.db");
    }

    @Test
    public void aSavedTaxReadsBackAndASecondSaveChangesTheSameRow() throws Exception {
        // acquire is paired with release in finally, so the database is handed back even when an
        // assertion fails.
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            TaxImpl tax = new TaxImpl();
            tax.setId("t1");
            tax.setDescription("VAT 22");
            tax.setRate(new BigDecimal("22"));
            tax.setLocal(true);
            tax.setLive(true);
            tax.setLastUpdate(new Date());
            assertTrue(storageManager.saveTax(false, tax, db).getResult());
            tax.setDescription("VAT 22%");
            // The second save reuses id t1, and its success shows that the row is updated instead
            // of failing on the primary key.
            assertTrue(storageManager.saveTax(false, tax, db).getResult());

            TaxFilterImpl filter = new TaxFilterImpl();
            filter.ids = new String[]{"t1"};
            // The loader reads through a TaxReader on the same connection, and the filter
            // restricts it to id t1.
            Tax read = (Tax) new TaxLoader(new TaxReader(db)).findTaxes(null, null, filter).getRecords().iterator().next();
            // One record after two saves: the second save changed the row instead of adding
            // another.
            assertEquals(1, new TaxLoader(new TaxReader(db)).findTaxes(null, null, filter).getRecords().size());
            assertEquals("VAT 22%", read.getDescription());
            // rate is stored as TEXT, and compareTo accepts 22 at any scale.
            assertEquals(0, new BigDecimal("22").compareTo(read.getRate()));
            // A local save takes the client clock, 1 on a new database.
            assertEquals(Long.valueOf(1L), read.getClock());
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    @Test
    public void aBillIsWrittenThroughItsMapperAndUpdatedInPlace() throws Exception {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            BillImpl bill = new BillImpl();
            bill.setId("b1");
            bill.setIdUserApp("u7");
            bill.setAmount(new BigDecimal("12.50"));
            bill.setChange(BigDecimal.ZERO);
            bill.setDate(new Date());
            bill.setDatetime(new Date());
            bill.setBillType(BillType.RECEIPT);
            bill.setLive(true);
            bill.setLastUpdate(new Date());
            // The first write of b1. The update after it must change this row and not add a second
            // one.
            storageManager.saveBill(bill, db);
            bill.setAmount(new BigDecimal("13.00"));
            storageManager.updateBill(bill, db);

            // try-with-resources closes the cursor before release runs in finally.
            try (Cursor rows = db.rawQuery("SELECT idUser, amount, billType, clock FROM bill WHERE id = ?", new String[]{"b1"})) {
                assertEquals(1, rows.getCount());
                assertTrue(rows.moveToFirst());
                // BillDaoMapper hands the app user's id on; BillStore keeps it in the idUser column.
                assertEquals("u7", rows.getString(0));
                // amount comes back as a string from the TEXT column and is compared by value, so
                // 13 and 13.00 both pass.
                assertEquals(0, new BigDecimal("13.00").compareTo(new BigDecimal(rows.getString(1))));
                assertEquals("RECEIPT", rows.getString(2));
                // On a new database the clock stays at 1 after both the save and the update.
                assertEquals(1L, rows.getLong(3));
            }
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    @Test
    public void savingAnOrderAgainKeepsItsItems() throws Exception {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            OrderImpl order = new OrderImpl();
            order.setId("o1");
            order.setStatus("SERVED");
            order.setLive(true);
            order.setLastUpdate(new Date());
            storageManager.saveOrder(order, db);
            // A raw item row pointing at o1. live, clock and lastUpdate are filled in to meet
            // their NOT NULL constraints.
            db.execSQL("INSERT INTO table_order_item(id,idOrder,quantity,live,clock,lastUpdate) VALUES('i1','o1',2,1,1,0)");

            order.setNote("table 4");
            // The second save of the same order. If it deleted the order row, the cascade would
            // also remove i1.
            storageManager.saveOrder(order, db);

            try (Cursor items = db.rawQuery("SELECT id FROM table_order_item WHERE idOrder = ?", new String[]{"o1"});
                 Cursor orders = db.rawQuery("SELECT note FROM table_order WHERE id = ?", new String[]{"o1"})) {
                // i1 is still there, so the order row was kept, and the note shows that the row
                // was updated in place.
                assertEquals(1, items.getCount());
                assertTrue(orders.moveToFirst());
                assertEquals("table 4", orders.getString(0));
            }
        } finally {
            DatabaseManager.getInstance().release();
        }
    }
}
