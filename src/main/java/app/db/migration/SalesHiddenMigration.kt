/*
 * Adds nullable INTEGER salesHidden to item and category; CategorySalesHiddenMigration adds the
 * same category column, and the columnExists checks let both run without a duplicate-column error.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add salesHidden column to item and category tables. */
object SalesHiddenMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        if (!columnExists(db, "item", "salesHidden")) {
            db.execSQL("ALTER TABLE item ADD salesHidden INTEGER")
        }
        if (!columnExists(db, "category", "salesHidden")) {
            db.execSQL("ALTER TABLE category ADD salesHidden INTEGER")
        }
    }
}
