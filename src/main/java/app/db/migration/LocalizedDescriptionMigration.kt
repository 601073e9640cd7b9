/*
 * Creates the localized_string table and adds nullable TEXT localized columns to eleven content
 * tables, with one columnExists check per column so each ALTER runs only when that column is
 * missing. Rows that existed before get NULL in every new column.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add localized_string table and localized description columns. */
object LocalizedDescriptionMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        // The composite key (id, locale) allows one value per id per locale: id A with locales en
        // and it gives two rows, and a second en row for A breaks the key. Like the other tables
        // in these migrations, it carries NOT NULL live, clock and lastUpdate columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS localized_string(" +
            "id TEXT NOT NULL, locale TEXT NOT NULL, value TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL," +
            "PRIMARY KEY (id, locale))")
        if (!columnExists(db, "category", "localizedDescription")) {
            db.execSQL("ALTER TABLE category ADD localizedDescription TEXT")
        }
        // department and item get a label column beside the description, and item also gets an
        // extended one; sku gets only the label column.
        if (!columnExists(db, "department", "localizedDescription")) {
            db.execSQL("ALTER TABLE department ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "department", "localizedDescriptionLabel")) {
            db.execSQL("ALTER TABLE department ADD localizedDescriptionLabel TEXT")
        }
        if (!columnExists(db, "item", "localizedDescription")) {
            db.execSQL("ALTER TABLE item ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "item", "localizedDescriptionLabel")) {
            db.execSQL("ALTER TABLE item ADD localizedDescriptionLabel TEXT")
        }
        if (!columnExists(db, "item", "localizedDescriptionExtended")) {
            db.execSQL("ALTER TABLE item ADD localizedDescriptionExtended TEXT")
        }
        if (!columnExists(db, "sku", "localizedDescriptionLabel")) {
            db.execSQL("ALTER TABLE sku ADD localizedDescriptionLabel TEXT")
        }
        if (!columnExists(db, "course", "localizedDescription")) {
            db.execSQL("ALTER TABLE course ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "cover_charge", "localizedDescription")) {
            db.execSQL("ALTER TABLE cover_charge ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "shared_bill_reason", "localizedDescription")) {
            db.execSQL("ALTER TABLE shared_bill_reason ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "preset_variation", "localizedDescription")) {
            db.execSQL("ALTER TABLE preset_variation ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "custom_payment", "localizedDescription")) {
            db.execSQL("ALTER TABLE custom_payment ADD localizedDescription TEXT")
        }
        if (!columnExists(db, "option", "localizedDescription")) {
            db.execSQL("ALTER TABLE option ADD localizedDescription TEXT")
        }
        // option_value takes localizedValue rather than localizedDescription.
        if (!columnExists(db, "option_value", "localizedValue")) {
            db.execSQL("ALTER TABLE option_value ADD localizedValue TEXT")
        }
    }
}
