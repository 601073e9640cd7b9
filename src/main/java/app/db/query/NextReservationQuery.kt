/*
 * Finds each restaurant table's earliest confirmed reservation after a cutoff. resolveTable joins
 * tables to their reservations and to a subquery that takes, per table, the minimum startDate of
 * confirmed reservations later than four hours before now, with now rounded to five minutes. The
 * final join condition keeps only the reservation at that minimum. buildWhere turns the filter's
 * table ids and upper start date into placeholders with bound arguments. mapRow copies the
 * selected ids out of each row.
 */
package app.db.query

import android.database.Cursor
import app.dao.NamedList
import app.database2.NextReservationDao
import app.filter.ReservationTableFilter
import app.keys3.TableStartKeys
import com.torvifen.cassanova.dal.risto.entity.DAONextReservation
import com.torvifen.cassanova.dal.risto.entity.impl.DAONextReservationImpl
import app.selection.FieldSelection
import app.selection.FieldFilter.isFieldSelected
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class NextReservationQuery : NextReservationDao() {

    override fun mapRow(cursor: Cursor, resultFields: FieldSelection): DAONextReservation {

        val dao = DAONextReservationImpl()
        // Each id is read only when its field is selected and its column is non-null, and is null
        // otherwise; the table id comes from the column id.
        dao.idTable = if (isFieldSelected("idTable", resultFields) && !cursor.isNull(cursor.getColumnIndex("id"))) cursor.getString(cursor.getColumnIndex("id")) else null
        dao.idReservation = if (isFieldSelected("idReservation", resultFields) && !cursor.isNull(cursor.getColumnIndex("idReservation"))) cursor.getString(cursor.getColumnIndex("idReservation")) else null

        return dao
    }

    override fun resolveTable(s: String): String {

        val tmp = StringBuilder(s)

        tmp.append(" JOIN reservation_table ON risto_table.id = reservation_table.idTable ")
        tmp.append("JOIN reservation ON reservation.id = reservation_table.idReservation ")
        tmp.append("LEFT JOIN (\n")
        tmp.append("    SELECT idTable, MIN(startDate) AS minStart\n")
        tmp.append("    FROM reservation_table\n")
        tmp.append("    JOIN reservation ON reservation.id = reservation_table.idReservation\n")
        tmp.append("    WHERE reservation.status = 'CONFIRMED' AND reservation.startDate > ")

        //arrotonda ai 5 minuti più vicini
        val c = Calendar.getInstance()
        val min = c[Calendar.MINUTE]
        // Examples: minute 12 leaves 2 and rounds down to 10, and minute 13 leaves 3 and rounds up
        // to 15. Minute 58 becomes 60, which lenient Calendar carries into the next hour.
        val xx = min % 5

        if (xx != 0)
            if (xx < 3)
                c.set(Calendar.MINUTE, min - xx)
            else
                c.set(Calendar.MINUTE, min + (5 - xx))

        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        val time = c.time.time

        // 4 ore prima dell'orario arrotondato, in secondi
        tmp.append((time - 14400000) / 1000)
        tmp.append(" \n")

        tmp.append("    GROUP BY idTable\n) AS minReservation ON reservation_table.idTable = minReservation.idTable ")
        tmp.append("AND reservation.startDate = minReservation.minStart")

        return tmp.toString()
    }

    override fun buildWhere(keys: TableStartKeys?): NamedList {

        val where = StringBuilder()
        val args = LinkedList<String>()

        // With null keys, or with neither filter set, only the minReservation condition is used and args stay empty.
        if (keys != null) {

            // config supplies the table ids and engine supplies the upper bound on start date.
            val byId = (keys as ReservationTableFilter).config as Array<String>?
            val hasStartingDate = (keys as ReservationTableFilter).engine as Date?

            if (byId != null || hasStartingDate != null) {

                var wherePresent = false

                if (byId != null) {
                    // An empty id list gives the always-false 0=1, so no row matches.
                    if (byId.isEmpty()) {
                        where.append("0=1")
                    } else {
                        where.append("risto_table.").append("\"id\"").append(" IN (")
                        for (ii in byId.indices) {
                            if (ii > 0) where.append(",")
                            where.append("?")
                            args.add(byId[ii].toString())
                        }
                        where.append(")")
                    }

                    wherePresent = true
                }

                if (wherePresent) where.append(" AND ")

                // When either filter is set, the minReservation condition is always appended.
                wherePresent = true

                where.append("minReservation.idTable IS NOT NULL")

                if (hasStartingDate != null) {
                    if (wherePresent) where.append(" AND ")
                    where.append("reservation.startDate < ?")
                    // Bound in epoch seconds, the same unit as the cutoff in resolveTable.
                    args.add((hasStartingDate.time / 1000).toString())
                }
            }
        }

        if (where.isEmpty()) where.append("minReservation.idTable IS NOT NULL")

        return NamedList(where.toString(), args)
    }
}
