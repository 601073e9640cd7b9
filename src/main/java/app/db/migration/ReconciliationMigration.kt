/*
 * Adds original bill and invoice counts and amounts to reconciliation and its three tax breakdown
 * tables, then a nullable idWorkshift link. Every added column has its own columnExists check, so
 * a rerun or half-finished upgrade adds only the missing ones.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/**
 * Migration: add original/canceled bill and invoice aggregation columns
 * to the reconciliation data tables.
 */
object ReconciliationMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        // Counts are INTEGER NOT NULL DEFAULT 0; SQLite only lets ALTER add a NOT NULL column with
        // a non-null default, and every existing row takes that default.
        if (!columnExists(db, "reconciliation", "originalBillsCount")) {
            db.execSQL("ALTER TABLE reconciliation ADD originalBillsCount INTEGER NOT NULL DEFAULT 0")
        }
        if (!columnExists(db, "reconciliation", "originalBillsAmount")) {
            // Amounts are TEXT with the string '0' as default, so a row written before this
            // migration reads originalBillsCount 0 and originalBillsAmount '0'.
            db.execSQL("ALTER TABLE reconciliation ADD originalBillsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // The canceled bill count and amount sit beside the plain ones; reconciliation also has a
        // canceled invoice count and amount but no plain invoice figures.
        if (!columnExists(db, "reconciliation", "originalBillsCanceledCount")) {
            db.execSQL("ALTER TABLE reconciliation ADD originalBillsCanceledCount INTEGER NOT NULL DEFAULT 0")
        }
        if (!columnExists(db, "reconciliation", "originalBillsCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation ADD originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation", "originalInvoicesCanceledCount")) {
            db.execSQL("ALTER TABLE reconciliation ADD originalInvoicesCanceledCount INTEGER NOT NULL DEFAULT 0")
        }
        if (!columnExists(db, "reconciliation", "originalInvoicesCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation ADD originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }

        // The tax tables get amounts only, no counts.
        if (!columnExists(db, "reconciliation_tax", "originalBillsAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalBillsAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax", "originalBillsCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax", "originalInvoicesCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }

        // reconciliation_tax_department receives the same three amounts as reconciliation_tax.
        if (!columnExists(db, "reconciliation_tax_department", "originalBillsAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalBillsAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax_department", "originalBillsCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax_department", "originalInvoicesCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }

        // reconciliation_tax_payment is the only table given originalInvoicesAmount; the others
        // get just the canceled invoice amount.
        if (!columnExists(db, "reconciliation_tax_payment", "originalInvoicesAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_payment ADD originalInvoicesAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax_payment", "originalBillsAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_payment ADD originalBillsAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax_payment", "originalBillsCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_payment ADD originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }
        if (!columnExists(db, "reconciliation_tax_payment", "originalInvoicesCanceledAmount")) {
            db.execSQL("ALTER TABLE reconciliation_tax_payment ADD originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0'")
        }

        // Nullable workshift link.
        if (!columnExists(db, "reconciliation", "idWorkshift")) {
            // Without a default, rows from before this migration hold NULL here.
            db.execSQL("ALTER TABLE reconciliation ADD idWorkshift TEXT")
        }
    }
}
