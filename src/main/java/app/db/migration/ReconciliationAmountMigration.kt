/*
 * Adds twenty-two amount columns across reconciliation, reconciliation_tax and
 * reconciliation_tax_department. Each column has its own columnExists check, so a half-migrated
 * database gets only the columns it still lacks. Every amount is TEXT NOT NULL with the string '0'
 * as its default, so rows that existed before the ALTER read '0' rather than null. The steps are
 * independent of one another: no ALTER depends on an earlier one, and no data is copied between
 * the original and current columns.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object ReconciliationAmountMigration
{
    @JvmStatic
    fun migrate(db : SQLiteDatabase)
    {
        // reconciliation gets only the two deferred-receipts amounts, the original one first and
        // then the current one. The other amount kinds go only to the tax and department tables
        // below.
        val hasOriginalDeferredReceiptsAmountColumn = columnExists(db,"reconciliation","originalDeferredReceiptsAmount")
        if (!hasOriginalDeferredReceiptsAmountColumn)
        {
            // The default is the quoted text '0', which matches the TEXT type. SQLite requires a
            // non-null default here because the column is NOT NULL. Bare ADD is treated by SQLite
            // the same as ADD COLUMN.
            db.execSQL("ALTER TABLE reconciliation ADD originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // This column is checked separately from its original counterpart, so either column of the
        // pair can be added on its own.
        val hasDeferredReceiptsAmountColumn = columnExists(db,"reconciliation","deferredReceiptsAmount")
        if (!hasDeferredReceiptsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation ADD deferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // reconciliation_tax gets ten columns. First come five original amounts: cash, electronic,
        // discount on payment, tickets and deferred receipts. Then come the same five as current
        // amounts.
        val hasOriginalTaxCashAmountColumn = columnExists(db,"reconciliation_tax","originalCashAmount")
        if (!hasOriginalTaxCashAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalCashAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalTaxElectronicAmountColumn = columnExists(db,"reconciliation_tax","originalElectronicAmount")
        if (!hasOriginalTaxElectronicAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalElectronicAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalTaxDiscountOnPaymentAmountColumn = columnExists(db,"reconciliation_tax","originalDiscountOnPaymentAmount")
        if (!hasOriginalTaxDiscountOnPaymentAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalTaxTicketsAmountColumn = columnExists(db,"reconciliation_tax","originalTicketsAmount")
        if (!hasOriginalTaxTicketsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalTicketsAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalTaxDeferredReceiptsAmountColumn = columnExists(db,"reconciliation_tax","originalDeferredReceiptsAmount")
        if (!hasOriginalTaxDeferredReceiptsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // From here on, the same five amounts are added without the original prefix. Each check is
        // separate, so a table that already holds only some of them receives just the rest.
        val hasTaxCashAmountColumn = columnExists(db,"reconciliation_tax","cashAmount")
        if (!hasTaxCashAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD cashAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasTaxElectronicAmountColumn = columnExists(db,"reconciliation_tax","electronicAmount")
        if (!hasTaxElectronicAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD electronicAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasTaxDiscountOnPaymentAmountColumn = columnExists(db,"reconciliation_tax","discountOnPaymentAmount")
        if (!hasTaxDiscountOnPaymentAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD discountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasTaxTicketsAmountColumn = columnExists(db,"reconciliation_tax","ticketsAmount")
        if (!hasTaxTicketsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD ticketsAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasTaxDeferredReceiptsAmountColumn = columnExists(db,"reconciliation_tax","deferredReceiptsAmount")
        if (!hasTaxDeferredReceiptsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax ADD deferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // reconciliation_tax_department repeats the reconciliation_tax set exactly: the same ten
        // names, types and '0' defaults, in the same order.
        val hasOriginalDepartmentCashAmountColumn = columnExists(db,"reconciliation_tax_department","originalCashAmount")
        if (!hasOriginalDepartmentCashAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalCashAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalDepartmentElectronicAmountColumn = columnExists(db,"reconciliation_tax_department","originalElectronicAmount")
        if (!hasOriginalDepartmentElectronicAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalElectronicAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalDepartmentDiscountOnPaymentAmountColumn = columnExists(db,"reconciliation_tax_department","originalDiscountOnPaymentAmount")
        if (!hasOriginalDepartmentDiscountOnPaymentAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalDepartmentTicketsAmountColumn = columnExists(db,"reconciliation_tax_department","originalTicketsAmount")
        if (!hasOriginalDepartmentTicketsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalTicketsAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasOriginalDepartmentDeferredReceiptsAmountColumn = columnExists(db,"reconciliation_tax_department","originalDeferredReceiptsAmount")
        if (!hasOriginalDepartmentDeferredReceiptsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
        // These are the current department amounts, mirroring the reconciliation_tax block that
        // starts at cashAmount.
        val hasDepartmentCashAmountColumn = columnExists(db,"reconciliation_tax_department","cashAmount")
        if (!hasDepartmentCashAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD cashAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasDepartmentElectronicAmountColumn = columnExists(db,"reconciliation_tax_department","electronicAmount")
        if (!hasDepartmentElectronicAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD electronicAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasDepartmentDiscountOnPaymentAmountColumn = columnExists(db,"reconciliation_tax_department","discountOnPaymentAmount")
        if (!hasDepartmentDiscountOnPaymentAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD discountOnPaymentAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasDepartmentTicketsAmountColumn = columnExists(db,"reconciliation_tax_department","ticketsAmount")
        if (!hasDepartmentTicketsAmountColumn)
        {
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD ticketsAmount TEXT NOT NULL DEFAULT '0'")
        }
        val hasDepartmentDeferredReceiptsAmountColumn = columnExists(db,"reconciliation_tax_department","deferredReceiptsAmount")
        if (!hasDepartmentDeferredReceiptsAmountColumn)
        {
            // This is the last of the twenty-two columns. If any of these ALTERs fails, rerunning
            // the method skips the columns already present and retries the missing ones.
            db.execSQL("ALTER TABLE reconciliation_tax_department ADD deferredReceiptsAmount TEXT NOT NULL DEFAULT '0'")
        }
    }
}
