/*
 * Opens the app's AppDatabaseHelper on an in-memory database to check the schema a fresh install
 * ends with, and replays one upgrade step by hand. The first test looks up in sqlite_master the
 * tables added by the newest versions. The second strips the schema back to the shape the step to
 * version 50 starts from and seeds a deferred invoice whose source bill has two receipts. It then
 * reruns AppHelpersKt.createSchema and checks the link rows that get copied.
 */
package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh install: the app's database opens at the newest version with the daily closure's tables. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    @Test
    public void aFreshDatabaseReachesTheNewestSchema() {
        // A null database name makes SQLiteOpenHelper open an in-memory database, so the install
        // starts empty each time.
        AppDatabaseHelper helper = new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(AppDatabaseHelper.DATABASE_VERSION, db.getVersion());
        for (String table : new String[] {"reconciliation", "reconciliation_tax", "reconciliation_tax_department",
                "reconciliation_tax_payment", "table_work_shift", "table_cash_flow_movement"}) {
            // sqlite_master has one row per table, so moveToFirst is true only when the table
            // exists; the table name doubles as the failure message.
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table})) {
                assertTrue(table, c.moveToFirst());
            }
        }
        // The columns the newest upgrades add are there on a fresh install too.
        assertTrue(TableMigratorKt.columnExists(db, "reconciliation", "serialNumber"));
        helper.close();
    }

    @Test
    public void theStepTo50GivesEachCopiedDeferredInvoiceLinkAnId() {
        AppDatabaseHelper helper = new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Back to the shape the step to 50 starts from: foreign keys off as during onUpgrade, the
        // tables the step creates gone, the columns it adds gone and the invoice's old names there.
        db.setForeignKeyConstraintsEnabled(false);
        for (String table : new String[] {"document_connection", "document_order", "quotation", "dtt", "purchase_document",
                "purchase_document_item", "purchase_ddt", "purchase_invoice", "purchase_order", "deferred_bill_invoice",
                "incoming_movement", "outgoing_movement"}) {
            // DROP TABLE without IF EXISTS fails on a missing table, so the fresh schema must
            // contain all twelve.
            db.execSQL("DROP TABLE " + table);
        }
        for (String column : new String[] {"stock_movement.idPurchaseDocument", "stock_movement.quantityDelta",
                "stock_movement.quantityDeltaSyncPending", "sku.descriptionOrderTicket", "organization.eInvoiceCode",
                "organization.pec", "tax.nature", "stock_status.outgoingQuantityDelta", "stock_status.incomingQuantityDelta"}) {
            // split takes a regular expression, so the dot is escaped; "tax.nature" yields table
            // tax and column nature.
            String[] tableAndColumn = column.split("\\.");
            db.execSQL("ALTER TABLE " + tableAndColumn[0] + " DROP COLUMN " + tableAndColumn[1]);
        }
        db.execSQL("ALTER TABLE invoice ADD COLUMN destination TEXT");
        db.execSQL("ALTER TABLE invoice ADD COLUMN carrier TEXT");
        // Invoice i1 on bill b2 was made from bill b1, which has two receipts.
        String bill = "INSERT INTO bill(id, amount, change, date, datetime, billType, live, clock, lastUpdate) VALUES (?, '10', '0', 0, '0', ?, 1, 0, 0)";
        // The two bills share amount, date and sync values and differ only in id and billType.
        db.execSQL(bill, new Object[] {"b1", "RECEIPT"});
        db.execSQL(bill, new Object[] {"b2", "DEFERRED_INVOICE"});
        db.execSQL("INSERT INTO invoice(id, idBill, number) VALUES (?, ?, ?)", new Object[] {"i1", "b2", 1});
        db.execSQL("INSERT INTO receipt(id, idBill, number) VALUES (?, ?, ?)", new Object[] {"r1", "b1", 1});
        db.execSQL("INSERT INTO receipt(id, idBill, number) VALUES (?, ?, ?)", new Object[] {"r2", "b1", 2});
        // d1 links bill b1 to invoice i1; the step copies this link into deferred_bill_invoice
        // once for each of b1's receipts.
        db.execSQL("INSERT INTO deferred_invoice_bill(id, idBill, idInvoice) VALUES (?, ?, ?)", new Object[] {"d1", "b1", "i1"});

        // Recreates the dropped tables and columns from the rewound state, and fills
        // deferred_bill_invoice from deferred_invoice_bill.
        AppHelpersKt.createSchema(db);

        Set<String> ids = new HashSet<>();
        try (Cursor c = db.rawQuery("SELECT id FROM deferred_bill_invoice", null)) {
            while (c.moveToNext()) {
                assertNotNull("a copied link without an id", c.getString(0));
                ids.add(c.getString(0));
            }
        }
        // b1's two receipts give two copied links; a set size of 2 also rules out two links
        // sharing one id.
        assertEquals("one distinct id for each receipt", 2, ids.size());
        helper.close();
    }
}
