/*
 * Adds four nullable TEXT variation columns to both table_order and table_order_item, plus
 * phoneNumber and movedToTable to document_order, each behind its own columnExists check so reruns
 * and partial states add only what is missing.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/**
 * Migration: add variation, percentageVariation, idPresetVariation and
 * variationType columns to table_order and table_order_item, and phoneNumber
 * and movedToTable columns to document_order.
 */
object OrderVariationMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        // The same four names are added to table_order and then to table_order_item; existing rows
        // get NULL in each.
        if (!columnExists(db, "table_order", "variation")) {
            db.execSQL("ALTER TABLE table_order ADD variation TEXT")
        }
        if (!columnExists(db, "table_order", "percentageVariation")) {
            db.execSQL("ALTER TABLE table_order ADD percentageVariation TEXT")
        }
        if (!columnExists(db, "table_order", "idPresetVariation")) {
            db.execSQL("ALTER TABLE table_order ADD idPresetVariation TEXT")
        }
        if (!columnExists(db, "table_order", "variationType")) {
            db.execSQL("ALTER TABLE table_order ADD variationType TEXT")
        }
        if (!columnExists(db, "table_order_item", "variation")) {
            db.execSQL("ALTER TABLE table_order_item ADD variation TEXT")
        }
        if (!columnExists(db, "table_order_item", "percentageVariation")) {
            db.execSQL("ALTER TABLE table_order_item ADD percentageVariation TEXT")
        }
        if (!columnExists(db, "table_order_item", "idPresetVariation")) {
            db.execSQL("ALTER TABLE table_order_item ADD idPresetVariation TEXT")
        }
        if (!columnExists(db, "table_order_item", "variationType")) {
            db.execSQL("ALTER TABLE table_order_item ADD variationType TEXT")
        }
        if (!columnExists(db, "document_order", "phoneNumber")) {
            db.execSQL("ALTER TABLE document_order ADD phoneNumber TEXT")
        }
        if (!columnExists(db, "document_order", "movedToTable")) {
            // Existing document_order rows get 0, and inserts that omit the column also get 0,
            // while an explicit NULL is kept because the column allows it.
            db.execSQL("ALTER TABLE document_order ADD movedToTable INTEGER DEFAULT 0")
        }
    }
}
