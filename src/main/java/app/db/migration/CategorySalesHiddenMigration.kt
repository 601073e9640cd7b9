package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add salesHidden column to category table */
object CategorySalesHiddenMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        // SalesHiddenMigration also adds this column. The guard keeps running both from failing.
        if (!columnExists(db, "category", "salesHidden")) {
            db.execSQL("ALTER TABLE category ADD salesHidden INTEGER")
        }
    }
}
