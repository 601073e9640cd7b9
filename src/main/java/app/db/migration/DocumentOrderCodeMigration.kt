/*
 * Adds a nullable TEXT code column to document_order and to table_order_summary, and
 * postponedProduction to table_order. Each is added only when columnExists finds it absent.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object DocumentOrderCodeMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasDocumentOrderCodeColumn = columnExists(db,"document_order","code")
        if (!hasDocumentOrderCodeColumn)
        {
            db.execSQL("ALTER TABLE document_order ADD code TEXT")
        }

        val hasTableOrderPostponedProductionColumn = columnExists(db,"table_order","postponedProduction")
        if (!hasTableOrderPostponedProductionColumn)
        {
            // SQLite accepts this ALTER only because of the DEFAULT, since the column is NOT NULL;
            // existing table_order rows read 0.
            db.execSQL("ALTER TABLE table_order ADD postponedProduction INTEGER NOT NULL DEFAULT 0")
        }

        val hasTableOrderSummaryCodeColumn = columnExists(db,"table_order_summary","code")
        if (!hasTableOrderSummaryCodeColumn)
        {
            db.execSQL("ALTER TABLE table_order_summary ADD code TEXT")
        }
    }
}
