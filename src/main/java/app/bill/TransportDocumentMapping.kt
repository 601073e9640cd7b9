/*
 * Copies a transport document field by field into a new database row object, so the storage layer
 * can persist it. Every field, the id included, is carried over unchanged, with no conversion and
 * no default values filled in.
 */
package app.bill

import com.torvifen.cassanova.bl.bill.entity.DDT
import com.torvifen.cassanova.dal.bill.entity.impl.DAODDTImpl

/*
 * The transport document's row for the database. Moved here from JvmErasure.kt, where it stood
 * among library code.
 */
fun DDT?.toDaoDdt(): DAODDTImpl? {
    // A null document returns null before any row object is created, so callers have to handle a
    // null result.
    if (this == null) return null
    return DAODDTImpl().also {
        it.id = this.id
        it.idBill = this.idBill
        it.needInvoice = this.needInvoice
        it.number = this.number
        it.idDocumentNumbering = this.idDocumentNumbering
        it.prices = this.prices
        it.packages = this.packages
        it.weight = this.weight
        it.transportReason = this.transportReason
        it.appearance = this.appearance
        it.carrierName = this.carrierName
        it.carrierFirstname = this.carrierFirstname
        it.carrierLastname = this.carrierLastname
        it.carrierVatNumber = this.carrierVatNumber
        it.carrierCountry = this.carrierCountry
        it.destinationStreet = this.destinationStreet
        it.destinationCity = this.destinationCity
        it.destinationZipcode = this.destinationZipcode
        it.destinationDistrict = this.destinationDistrict
        it.destinationCountry = this.destinationCountry
        it.transportNote = this.transportNote
    }
}
