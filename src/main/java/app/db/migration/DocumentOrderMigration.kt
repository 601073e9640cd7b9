/*
 * Adds read to document_order, code to table_order and deliveryChannel to document_order. Each
 * column is behind its own columnExists check.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object DocumentOrderMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasIsReadColumn = columnExists(db,"document_order","read")
        if (!hasIsReadColumn)
        {
            // Existing document_order rows get read = 0 from the default.
            db.execSQL("ALTER TABLE document_order ADD read INTEGER NOT NULL DEFAULT 0")
        }

        val hasTableOrderCodeColumn = columnExists(db,"table_order","code")
        if (!hasTableOrderCodeColumn)
        {
            db.execSQL("ALTER TABLE table_order ADD code TEXT")
        }

        // This is the same guarded step as in DeliveryChannelMigration. After either one has run,
        // the other finds the column and skips it.
        val hasDocumentOrderDeliveryChannelColumn = columnExists(db,"document_order","deliveryChannel")
        if (!hasDocumentOrderDeliveryChannelColumn)
        {
            db.execSQL("ALTER TABLE document_order ADD deliveryChannel TEXT")
        }
    }
}
