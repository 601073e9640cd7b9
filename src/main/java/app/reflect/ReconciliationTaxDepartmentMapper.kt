/*
 * Turns a closure's per-department reconciliation line into the DAO object that its writer stores.
 * Each field is copied by name with no conversion, rounding or checks, so null or odd amounts
 * reach the DAO as they are. One new DAO is built per call.
 */
package app.reflect

import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxDepartmentImpl

/**
 * A closure's department line as its writer (ReconciliationTaxDepartmentSqlite) stores it, as
 * ReceiptHelper.toDaoReconciliationTax does for the tax line: ids and every amount.
 */
object ReconciliationTaxDepartmentMapper {

    @JvmStatic
    fun toDaoReconciliationTaxDepartment(department: ReconciliationTaxDepartment): DAOReconciliationTaxDepartmentImpl {
        // Any DAO field not assigned below keeps whatever the constructor sets.
        val dao = DAOReconciliationTaxDepartmentImpl()
        // The three ids come first: the line's own id, its reconciliation tax id and its
        // department id.
        dao.id = department.id
        dao.idReconciliationTax = department.idReconciliationTax
        dao.idDepartment = department.idDepartment
        // The original amounts run from receipts through deferred receipts. The current amounts
        // from receiptsAmount onward follow in the same order, so each original field has a
        // current counterpart.
        dao.originalReceiptsAmount = department.originalReceiptsAmount
        dao.originalNotCashedAmount = department.originalNotCashedAmount
        dao.originalInvoicesAmount = department.originalInvoicesAmount
        dao.originalReceiptsCanceledAmount = department.originalReceiptsCanceledAmount
        dao.originalCreditNotesAmount = department.originalCreditNotesAmount
        dao.originalCashAmount = department.originalCashAmount
        dao.originalElectronicAmount = department.originalElectronicAmount
        dao.originalDiscountOnPaymentAmount = department.originalDiscountOnPaymentAmount
        dao.originalTicketsAmount = department.originalTicketsAmount
        dao.originalDeferredReceiptsAmount = department.originalDeferredReceiptsAmount
        dao.receiptsAmount = department.receiptsAmount
        dao.notCashedAmount = department.notCashedAmount
        dao.invoicesAmount = department.invoicesAmount
        dao.receiptsCanceledAmount = department.receiptsCanceledAmount
        dao.creditNotesAmount = department.creditNotesAmount
        dao.cashAmount = department.cashAmount
        dao.electronicAmount = department.electronicAmount
        dao.discountOnPaymentAmount = department.discountOnPaymentAmount
        dao.ticketsAmount = department.ticketsAmount
        dao.deferredReceiptsAmount = department.deferredReceiptsAmount
        // These three original totals, for bills, canceled bills and canceled invoices, have no
        // current counterpart in this mapping. They are copied last, after the paired amounts.
        dao.originalBillsAmount = department.originalBillsAmount
        dao.originalBillsCanceledAmount = department.originalBillsCanceledAmount
        dao.originalInvoicesCanceledAmount = department.originalInvoicesCanceledAmount
        return dao
    }
}
