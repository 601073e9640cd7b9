/*
 * Adds the nullable INTEGER column mobileCommercePosition to category, skipping the ALTER when
 * columnExists returns true.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add mobileCommercePosition column to category table */
object CategoryCommercePositionMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        if (!columnExists(db, "category", "mobileCommercePosition")) {
            db.execSQL("ALTER TABLE category ADD mobileCommercePosition INTEGER")
        }
    }
}
