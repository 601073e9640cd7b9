/*
 * Creates six reservation and shift tables with IF NOT EXISTS, then adds reservation links to
 * table_order and table_order_summary. The reservation table is made before reservation_answer and
 * reservation_table, whose foreign keys cascade deletes from it.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

/** Migration: add reservation tables and reservation order columns. */
object ReservationMigration {
    @JvmStatic
    fun migrate(db: SQLiteDatabase) {
        // The table already includes idNoShow, which CustomerAuthenticatorMigration otherwise
        // adds; guests, status, referenceDate, source and walkIn are the required fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS reservation" +
            "(id TEXT PRIMARY KEY, name TEXT, phone TEXT, email TEXT, " +
            "idCustomer TEXT, idOrganization TEXT, " +
            "guests INTEGER NOT NULL, idShift TEXT, status TEXT NOT NULL, " +
            "referenceDate TEXT NOT NULL, startDatetime TEXT, startDate INTEGER, endDatetime TEXT, endDate INTEGER, " +
            "source TEXT NOT NULL, " +
            "note TEXT, idRequestedRoom TEXT, tablesCompositionConfirmed INTEGER," +
            "walkIn INTEGER NOT NULL, idNoShow TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        // Answers and table assignments lack the live, clock and lastUpdate columns the other
        // tables have, and are removed with their reservation when foreign key enforcement is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS reservation_answer" +
            "(id TEXT PRIMARY KEY, idReservation TEXT NOT NULL, idReservationQuestion TEXT NOT NULL, " +
            "response TEXT NOT NULL," +
            "FOREIGN KEY(idReservation) REFERENCES reservation(id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE IF NOT EXISTS reservation_table" +
            "(id TEXT PRIMARY KEY, idReservation TEXT NOT NULL, idTable TEXT NOT NULL, " +
            "idRoom TEXT NOT NULL, seats INTEGER NOT NULL, fullyReserved INTEGER, " +
            "FOREIGN KEY(idReservation) REFERENCES reservation(id) ON DELETE CASCADE)")
        db.execSQL("CREATE TABLE IF NOT EXISTS shift" +
            "(id TEXT PRIMARY KEY, name TEXT NOT NULL, repetitionType TEXT NOT NULL, " +
            "weeklyRepetition TEXT, start INTEGER NOT NULL, duration INTEGER NOT NULL, " +
            "reservationDefaultDuration INTEGER, timeslotDuration INTEGER NOT NULL, " +
            "capacity INTEGER NOT NULL, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS shift_period" +
            "(id TEXT PRIMARY KEY, idShift TEXT NOT NULL, startDate TEXT NOT NULL, endDate TEXT, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS reservation_question" +
            "(id TEXT PRIMARY KEY, reservationQuestion TEXT NOT NULL, " +
            "reservationQuestionType TEXT NOT NULL, questionOrder INTEGER, " +
            "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)")
        // One check on table_order.idReservation gates all four ALTERs, so the four columns are
        // added together as a set; if idReservation exists, none of them runs.
        if (!columnExists(db, "table_order", "idReservation")) {
            db.execSQL("ALTER TABLE table_order ADD idReservation TEXT")
            db.execSQL("ALTER TABLE table_order ADD idCustomer TEXT")
            db.execSQL("ALTER TABLE table_order ADD idOrganization TEXT")
            // This one ALTER targets table_order_summary, which gets only idReservation.
            db.execSQL("ALTER TABLE table_order_summary ADD idReservation TEXT")
        }
    }
}
