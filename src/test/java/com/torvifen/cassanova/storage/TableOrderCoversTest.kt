/*
 * Builds a table-order bill in memory and saves it through StorageHandle.getInstance().saveBill,
 * with the other three arguments null. The bill has a 10% tax, a services department, a cover
 * charge of 1.50, an order with three seats busy, a summary of three covers, and one cover row.
 * The cover row pays 2 covers × 1.50 = 3.00, matched by a cash payment of 3.00 with zero change.
 * After the save, the test reads paidCovers back from the same order object and expects 2, the
 * cover row's quantity.
 */
package com.torvifen.cassanova.storage

import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderSummaryImpl
import billing.BillType
import payment.PaymentType
import sales.SalesType
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bill of a table order, saved by StorageHandle: the covers it pays are counted on the order. */
@RunWith(RobolectricTestRunner::class)
class TableOrderCoversTest {

    @Test
    fun aBillPayingTheFirstCoversOfATableOrderIsSaved() {
        // The tax id set here is repeated as the department's idTax.
        val tax = TaxImpl().setRate(BigDecimal("10"))
        tax.setId("tax-10")
        // The cast gives back the DepartmentImpl type for the id and description setters on the
        // next line.
        val department = DepartmentImpl().setTax(tax).setIdTax("tax-10").setSalesType(SalesType.SERVICES) as DepartmentImpl
        department.setId("covers"); department.setDescription("Covers"); department.setDescriptionReceipt("Covers")
        // A price of 1.50 per cover is what the row's price repeats.
        val coverCharge = CoverChargeImpl().setPrice(BigDecimal("1.50"))
        coverCharge.setId("cover-1"); coverCharge.setLive(true)
        // Three seats taken and no cover paid yet: the order's paid cover count is still null.
        val order = OrderImpl().setSeatsBusy(3).setStatus("SERVED").setCoverCharge(coverCharge)
        order.setId("order-1"); order.setLive(true); order.setLastUpdate(Date())
        // The summary counts 3 covers worth 3.00, while the bill's cover row pays for 2 of them.
        val summary = OrderSummaryImpl().setCovers(3).setAmount(BigDecimal("3.00"))
        summary.setId("summary-1"); summary.setLive(true); summary.setLastUpdate(Date())

        val bill = BillImpl().setId("bill-1").setDate(Date()).setDatetime(Date()).setBillType(BillType.BILL)
        // Amount 3.00 equals the cover row, 2 × 1.50, and change is zero.
        bill.setIdUserApp("operator-1"); bill.amount = BigDecimal("3.00"); bill.change = BigDecimal.ZERO; bill.live = true; bill.lastUpdate = Date()
        bill.setOrderSummary(summary); bill.setOrder(order)
        // The cover row carries the cover charge's id: two of the three covers are paid.
        bill.setItems(mutableListOf(BillItemImpl().setId("cover-1").setRowNumber(0).setSubtotal(false).setRefund(false)
            .setMenu(false).setComposition(false).setQuantity(BigDecimal("2")).setPrice(BigDecimal("1.50")).setDepartment(department)))
        // idBill repeats the bill's id "bill-1", and the payment amount equals the bill amount.
        bill.payments = mutableListOf(PaymentImpl().apply {
            id = "payment-1"; idBill = "bill-1"; paymentType = PaymentType.CASH; setAmount(BigDecimal("3.00")); change = BigDecimal.ZERO
        })

        // Only the bill is passed, and the three other arguments are null.
        StorageHandle.getInstance().saveBill(bill, null, null, null)

        // Read from the same order object the bill holds, so the save is expected to set
        // paidCovers on it in place: 2 of the 3 busy seats.
        assertEquals(Integer.valueOf(2), order.paidCovers)
    }
}
