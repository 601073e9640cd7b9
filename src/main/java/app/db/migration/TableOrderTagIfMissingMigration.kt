/*
 * Creates table_order_tag and adds idOrderTag to table_order_item in one step. The column's
 * absence is the only signal that neither exists yet.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object TableOrderTagIfMissingMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val tableOrderItemHasOrderTag = columnExists(db,"table_order_item","idOrderTag")
        if (!tableOrderItemHasOrderTag)
        {
            // This is a plain CREATE TABLE. If table_order_tag already exists while the column is
            // missing, execSQL throws and the ALTER below does not run.
            db.execSQL("CREATE TABLE table_order_tag(id TEXT NOT NULL," +
                    "description TEXT NOT NULL," +
                    "position INTEGER NOT NULL," +
                    "idOrder TEXT NOT NULL," +
                    "seatsNumber INTEGER)"
            )
            db.execSQL("ALTER TABLE table_order_item ADD idOrderTag TEXT")
        }
    }
}
