/*
 * Pairs an order ticket with a workstation id, with value equality and hashing over both fields so
 * duplicate pairs compare equal.
 */
package app.printing

import com.torvifen.cassanova.bl.risto.entity.OrderTicket

class OrderTicketToPrint(
    val orderTicket: OrderTicket,
    val idWorkstation: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTicketToPrint) return false

        if (idWorkstation != other.idWorkstation) return false
        if (orderTicket != other.orderTicket) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two hashes with factor 31, so pairs that are equal under equals always share a
        // hash.
        return 31 * idWorkstation.hashCode() + orderTicket.hashCode()
    }

    override fun toString(): String {
        return "OrderTicketToPrint(idWorkstation=$idWorkstation, orderTicket=$orderTicket)"
    }
}
