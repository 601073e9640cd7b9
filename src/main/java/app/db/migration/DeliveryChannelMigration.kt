/*
 * Adds a nullable TEXT deliveryChannel column to document_order when it is missing.
 * DocumentOrderMigration has the identical guarded step, so whichever of the two runs later skips
 * it.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object DeliveryChannelMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasDocumentOrderDeliveryChannelColumn = columnExists(db,"document_order","deliveryChannel")
        if (!hasDocumentOrderDeliveryChannelColumn)
        {
            db.execSQL("ALTER TABLE document_order ADD deliveryChannel TEXT")
        }
    }
}
