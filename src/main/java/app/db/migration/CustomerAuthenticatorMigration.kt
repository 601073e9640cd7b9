/*
 * Creates two binding tables and the no_show_reservation table with CREATE TABLE IF NOT EXISTS,
 * and adds sales_mode.externalId and reservation.idNoShow behind columnExists checks. Repeated
 * runs change nothing, but an existing table with a different layout is left as it is.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add customer authenticator, circuit binding and no-show tables and related columns. */
object CustomerAuthenticatorMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS customer_authenticator_binding" +
            "(id TEXT PRIMARY KEY, idCustomer TEXT, idAuthenticator TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS sales_point_circuit_binding" +
            "(id TEXT PRIMARY KEY, idSalesPoint INTEGER NOT NULL, " +
            "idAuthenticator TEXT NOT NULL, idCircuit TEXT NOT NULL, " +
            "idWallet TEXT NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        if (!columnExists(db, "sales_mode", "externalId")) {
            db.execSQL("ALTER TABLE sales_mode ADD externalId TEXT")
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS no_show_reservation" +
            "(id TEXT PRIMARY KEY, penalty INTEGER NOT NULL, currency TEXT NOT NULL, status TEXT NOT NULL)")
        // A reservation table made by ReservationMigration already carries idNoShow, so this ALTER
        // is skipped there.
        if (!columnExists(db, "reservation", "idNoShow")) {
            db.execSQL("ALTER TABLE reservation ADD idNoShow TEXT")
        }
    }
}
