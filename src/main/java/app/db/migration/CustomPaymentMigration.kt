/*
 * Adds two custom_payment columns and one payment_device_map column, each behind its own
 * columnExists check, so a partly migrated database gets only the columns it lacks.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add custom payment fields and the custom payment link of payment_device_map. */
object CustomPaymentMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        if (!columnExists(db, "custom_payment", "paymentSystem")) {
            db.execSQL("ALTER TABLE custom_payment ADD paymentSystem TEXT")
        }
        if (!columnExists(db, "custom_payment", "paymentGateway")) {
            // SQLite only lets ALTER add a NOT NULL column that has a non-null default, and every
            // existing row receives 0.
            db.execSQL("ALTER TABLE custom_payment ADD paymentGateway INTEGER NOT NULL DEFAULT 0")
        }
        if (!columnExists(db, "payment_device_map", "idCustomPayment")) {
            db.execSQL("ALTER TABLE payment_device_map ADD idCustomPayment TEXT")
        }
    }
}
