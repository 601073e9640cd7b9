/*
 * Adds atecoCode and ventilazione to tax and beaconId to user, each behind a columnExists check.
 * ADD COLUMN here and bare ADD elsewhere are equivalent in SQLite.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object TaxColumnMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasAtecoCodeColumn = columnExists(db,"tax","atecoCode")
        if (!hasAtecoCodeColumn)
        {
            db.execSQL("ALTER TABLE tax ADD COLUMN atecoCode TEXT")
        }

        val hasVentilazioneColumn = columnExists(db,"tax","ventilazione")
        if (!hasVentilazioneColumn)
        {
            // Existing tax rows get ventilazione = 0 from the required default.
            db.execSQL("ALTER TABLE tax ADD COLUMN ventilazione INTEGER NOT NULL DEFAULT 0")
        }

        val hasBeaconIdColumn = columnExists(db,"user","beaconId")
        if (!hasBeaconIdColumn)
        {
            db.execSQL("ALTER TABLE user ADD COLUMN beaconId TEXT")
        }
    }
}
