/*
 * Adds a nullable TEXT idOutgoingMovement column to bill_item_course_sku when it is absent.
 * CourseComponentMigration's rebuilt schema declares the same column.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object OutgoingMovementMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasIdOutgoingMovementColumn = columnExists(db,"bill_item_course_sku","idOutgoingMovement")
        if (!hasIdOutgoingMovementColumn)
        {
            db.execSQL("ALTER TABLE bill_item_course_sku ADD idOutgoingMovement TEXT")
        }
    }
}
