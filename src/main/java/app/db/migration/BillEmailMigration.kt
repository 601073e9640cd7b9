/*
 * Adds a nullable TEXT email column to bill, and only when columnExists reports it missing, so a
 * rerun changes nothing.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object BillEmailMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasEmailColumn = columnExists(db,"bill","email")
        if (!hasEmailColumn)
        {
            db.execSQL("ALTER TABLE bill ADD email TEXT")
        }
    }
}
