/*
 * Creates five tables for customer displays and slideshows, each with IF NOT EXISTS so reruns are
 * harmless. Parent tables are created before the child tables whose foreign keys point at them:
 * customer_display before customer_display_feature, and slideshow and image before
 * slideshow_image.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add customer display and slideshow tables. */
object CustomerDisplayMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS customer_display" +
            "(id TEXT PRIMARY KEY, description TEXT NOT NULL, pairingCode TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        // Deleting a customer_display row removes its feature rows, provided SQLite foreign key
        // enforcement is on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS customer_display_feature" +
            "(id TEXT PRIMARY KEY, idCustomerDisplay TEXT NOT NULL, feature TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL," +
            "FOREIGN KEY(idCustomerDisplay) REFERENCES customer_display(id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE IF NOT EXISTS slideshow" +
            "(id TEXT PRIMARY KEY, description TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS image" +
            "(id TEXT PRIMARY KEY, imageUrl TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        // A slideshow_image row links one image to one slideshow at a position and is deleted when
        // either parent row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS slideshow_image" +
            "(id TEXT PRIMARY KEY, idSlideshow TEXT NOT NULL, idImage TEXT NOT NULL, " +
            "position INTEGER NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL, " +
            "FOREIGN KEY(idImage) REFERENCES image(id) ON DELETE CASCADE," +
            "FOREIGN KEY(idSlideshow) REFERENCES slideshow(id) ON DELETE CASCADE)")
    }
}
