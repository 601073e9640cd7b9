/*
 * Copies a quotation's and a receipt's fields one by one into new DAO objects for the database
 * layer. Both extensions take a nullable receiver and return null for null, so Java callers can
 * pass a missing document straight through. Because they sit in the companion with @JvmStatic,
 * Java code calls them as static methods of DocumentDaoMapping.
 */
package app.receipt.query

import com.torvifen.cassanova.bl.bill.entity.Quotation
import com.torvifen.cassanova.bl.receipt.entity.Receipt
import com.torvifen.cassanova.dal.bill.entity.impl.DAOQuotationImpl
import com.torvifen.cassanova.dal.receipt.entity.impl.DAOReceiptImpl

/**
 * The quotation's and the receipt's rows for the database. Moved here from LazilyStartedSharing.kt,
 * where R8 had merged them with library code.
 */
class DocumentDaoMapping {

    companion object {
        // dao conversion ----------------------------------------------------------------------------------------------------
        @JvmStatic
        fun Quotation?.toQuotationDao(): DAOQuotationImpl? {
            if (this == null) {
                return null
            }
            // Only the listed fields are assigned; any other field keeps whatever the DAO's
            // constructor gives it.
            return DAOQuotationImpl().apply {
                // Inside apply a bare id would mean the DAO's own field, so the labelled
                // this@toQuotationDao is needed to read the quotation's value.
                id = this@toQuotationDao.id
                idBill = this@toQuotationDao.idBill
                title = this@toQuotationDao.title
                number = this@toQuotationDao.number
                idDocumentNumbering = this@toQuotationDao.idDocumentNumbering
                expirationDate = this@toQuotationDao.expirationDate
                expirationDatetime = this@toQuotationDao.expirationDatetime
            }
        }

        @JvmStatic
        fun Receipt?.toReceiptDao(): DAOReceiptImpl? {
            if (this == null) {
                return null
            }
            // As with the quotation, each assignment reads the receipt through this@toReceiptDao,
            // because the DAO is the receiver inside apply.
            return DAOReceiptImpl().apply {
                id = this@toReceiptDao.id
                idBill = this@toReceiptDao.idBill
                idPrinter = this@toReceiptDao.idPrinter
                number = this@toReceiptDao.number
                taxCode = this@toReceiptDao.taxCode
                vatNumber = this@toReceiptDao.vatNumber
                zNumber = this@toReceiptDao.zNumber
                lotteryCode = this@toReceiptDao.lotteryCode
            }
        }
    }
}
