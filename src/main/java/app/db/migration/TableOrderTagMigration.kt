/*
 * Creates table_order_tag, then adds idOrderTag to table_order_item and paymentEmail and
 * paymentDocumentType to table_order. Each of the three ALTERs is guarded by columnExists.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object TableOrderTagMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        // Unlike the column steps, this CREATE has no IF NOT EXISTS and no check, so execSQL
        // throws when table_order_tag already exists and none of the later steps run. The table
        // has no primary key; id is only NOT NULL.
        db.execSQL("CREATE TABLE table_order_tag(id TEXT NOT NULL," +
                "description TEXT NOT NULL," +
                "position INTEGER NOT NULL," +
                "idOrder TEXT NOT NULL," +
                "seatsNumber INTEGER)"
        )
        val tableOrderItemHasOrderTag = columnExists(db,"table_order_item","idOrderTag")
        if (!tableOrderItemHasOrderTag)
        {
            db.execSQL("ALTER TABLE table_order_item ADD idOrderTag TEXT")
        }
        val tableOrderHasEmail = columnExists(db,"table_order","paymentEmail")
        if (!tableOrderHasEmail)
        {
            db.execSQL("ALTER TABLE table_order ADD paymentEmail TEXT")
        }
        val tableOrderHasDocumentType = columnExists(db,"table_order","paymentDocumentType")
        if (!tableOrderHasDocumentType)
        {
            db.execSQL("ALTER TABLE table_order ADD paymentDocumentType TEXT")
        }
    }
}
