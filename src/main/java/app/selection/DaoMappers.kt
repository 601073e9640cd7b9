/*
 * Converts domain entities into their DAO implementations by copying fields one by one, with enum
 * values carried over by constant name. Documents counts and reservations also get clock, last
 * update and live through chained setters whose result is cast back to the DAO interface. A
 * documents field selection is narrowed to the names PreconditionHelpers reports present, and a
 * reservation filter is mapped onto a storage filter. loadItems queries items through a database
 * acquired from DatabaseManager and released afterward, then filters and sorts them in memory. Two
 * small helpers wrap a singleton list and a view-binding delegate.
 */
@file:JvmName("DaoMappers")

package app.selection

import android.view.View

import androidx.fragment.app.Fragment

import com.torvifen.cassanova.bl.documents.entity.DocumentsCounts
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.impl.ItemFilterImpl
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment
import com.torvifen.cassanova.bl.reservation.entity.Reservation
import com.torvifen.cassanova.bl.reservation.entity.ReservationFilter
import com.torvifen.cassanova.dal.documents.entity.DAODocumentsCounts
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentsCountsImpl
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuOptionValueImpl
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationTaxPaymentImpl
import com.torvifen.cassanova.dal.reservation.entity.DAOReservation
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationImpl
import com.torvifen.cassanova.storage.StorageHandle

import app.db.migration.DatabaseManager

import app.db2.ItemRetriever
import app.items.mapper.ItemListMapper

import androidx.viewbinding.ViewBinding

import com.fenvevo.base.common.extensions.FragmentViewBindingDelegate

import java.util.Collections

import payment.PaymentType as DAOPaymentType

import app.model.ReservationSource as DAOReservationSource
import app.model.ReservationStatus as DAOReservationStatus

import filter.BookingFilter as DAOReservationFilterImpl

import app.exceptions.StorageException


/**
 * Returns Collections.singletonList, a fixed-size list of one element, so add, remove and set
 * throw UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Every count field is copied inside also. The cast at the end requires setLive to return an
 * object implementing DAODocumentsCounts, or a ClassCastException follows.
 */
fun DocumentsCounts.toDaoCounts(): DAODocumentsCounts =
    DAODocumentsCountsImpl().also { dao -> dao.id = id; dao.year = year
        dao.month = month; dao.saleDeferredInvoices = saleDeferredInvoices
        dao.saleInvoices = saleInvoices; dao.saleReceipts = saleReceipts
        dao.saleBills = saleBills
        dao.saleReceiptForDeferredInvoices = saleReceiptForDeferredInvoices
        dao.saleCreditNotes = saleCreditNotes; dao.saleOrders = saleOrders
        dao.saleDdts = saleDdts; dao.saleQuotations = saleQuotations
        dao.purchaseInvoices = purchaseInvoices; dao.purchaseOrders = purchaseOrders
        dao.purchaseDdts = purchaseDdts; dao.saleDocumentsDelta = saleDocumentsDelta }
        .setClock(clock).setLastUpdate(lastUpdate).setLive(live) as DAODocumentsCounts

/**
 * A null receiver maps to null. Otherwise a fresh impl receives id, idBillItemCourseSku,
 * idOptionValue and price.
 */
fun BillItemCourseSkuOptionValue?.toDaoBillItemCourseSkuOptionValue(): DAOBillItemCourseSkuOptionValueImpl? {
    var billItemCourseSkuOptionValue: DAOBillItemCourseSkuOptionValueImpl? = null
    if (this != null) {
        billItemCourseSkuOptionValue = DAOBillItemCourseSkuOptionValueImpl()
        billItemCourseSkuOptionValue.id = id
        billItemCourseSkuOptionValue.idBillItemCourseSku = idBillItemCourseSku
        billItemCourseSkuOptionValue.idOptionValue = idOptionValue
        billItemCourseSkuOptionValue.price = price
        return billItemCourseSkuOptionValue
    }
    return null
}

fun ReconciliationTaxPayment.toDaoReconciliationTaxPayment(): DAOReconciliationTaxPaymentImpl {
    // A new DAO object is built on every call, and the receiver is only read.
    val reconciliationTax = DAOReconciliationTaxPaymentImpl()
    reconciliationTax.id = id
    reconciliationTax.idReconciliationTax = idReconciliationTax
    // A null payment type stays null, and a name with no DAOPaymentType constant makes valueOf
    // throw IllegalArgumentException.
    reconciliationTax.paymentType =
        paymentType?.let { DAOPaymentType.valueOf(it.name) } // assumes names match
    reconciliationTax.idCustomPayment = idCustomPayment
    // The amounts are copied as they are, with no conversion or rounding.
    reconciliationTax.originalReceiptsAmount = originalReceiptsAmount
    reconciliationTax.receiptsAmount = receiptsAmount
    reconciliationTax.originalReceiptsCanceledAmount = originalReceiptsCanceledAmount
    reconciliationTax.receiptsCanceledAmount = receiptsCanceledAmount
    reconciliationTax.originalBillsAmount = originalBillsAmount
    reconciliationTax.originalBillsCanceledAmount = originalBillsCanceledAmount
    reconciliationTax.originalInvoicesAmount = originalInvoicesAmount
    reconciliationTax.originalInvoicesCanceledAmount = originalInvoicesCanceledAmount
    return reconciliationTax
}

/**
 * Fields are copied as they are, except status and source, which are converted by constant name
 * and stay null when null. Clock, last update and live are applied after also, and the result is
 * cast to DAOReservation.
 */
fun Reservation.toDaoReservation(): DAOReservation =
    DAOReservationImpl().also { impl ->
        impl.id = id
        impl.name = name
        impl.email = email
        impl.phone = phone
        impl.idCustomer = idCustomer
        impl.idOrganization = idOrganization
        impl.guests = guests
        impl.idShift = idShift
        impl.status = status?.let { DAOReservationStatus.valueOf(status!!.name) } // assumes names match
        impl.referenceDate = referenceDate
        impl.startDatetime = startDatetime
        impl.startDate = startDate
        impl.endDatetime = endDatetime
        impl.endDate = endDate
        impl.source = source?.let { DAOReservationSource.valueOf(source!!.name) } // assumes names match
        impl.note = note
        impl.idRequestedRoom = idRequestedRoom
        impl.tablesCompositionConfirmed = tablesCompositionConfirmed
        impl.walkIn = walkIn
        impl.idNoShow = idNoShow
    }.setClock(clock)
        .setLastUpdate(lastUpdate)
        .setLive(live) as DAOReservation

/**
 * Builds a new map and leaves the receiver untouched; a key is added with true only when PreconditionHelpers.isFieldSelected
 * reports that name present in the receiver.
 */
fun FieldSelection.filterFieldsPresent(): FieldSelection =
    FieldSelection()
        .apply { if (PreconditionHelpers.isFieldSelected("year", this@filterFieldsPresent)) put("year", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("month", this@filterFieldsPresent)) put("month", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleDeferredInvoices", this@filterFieldsPresent)) put("saleDeferredInvoices", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleInvoices", this@filterFieldsPresent)) put("saleInvoices", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleReceipts", this@filterFieldsPresent)) put("saleReceipts", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleBills", this@filterFieldsPresent)) put("saleBills", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleReceiptForDeferredInvoices", this@filterFieldsPresent)) put("saleReceiptForDeferredInvoices", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleCreditNotes", this@filterFieldsPresent)) put("saleCreditNotes", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleOrders", this@filterFieldsPresent)) put("saleOrders", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleDdts", this@filterFieldsPresent)) put("saleDdts", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleQuotations", this@filterFieldsPresent)) put("saleQuotations", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("purchaseInvoices", this@filterFieldsPresent)) put("purchaseInvoices", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("purchaseOrders", this@filterFieldsPresent)) put("purchaseOrders", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("purchaseDdts", this@filterFieldsPresent)) put("purchaseDdts", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("saleDocumentsDelta", this@filterFieldsPresent)) put("saleDocumentsDelta", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("clock", this@filterFieldsPresent)) put("clock", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("lastUpdate", this@filterFieldsPresent)) put("lastUpdate", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("live", this@filterFieldsPresent)) put("live", true) }
        .apply { if (PreconditionHelpers.isFieldSelected("id", this@filterFieldsPresent)) put("id", true) }

/**
 * A null filter gives null. Singular filter fields fill plural storage fields (id to ids, status
 * to statuses), clockAfter takes valraTec, and only the fourteen listed fields are set.
 */
fun ReservationFilter?.toReservationFilterImpl() =
    this?.let { filter ->
        DAOReservationFilterImpl().apply {
            ids = filter.id
            names = filter.name
            idCustomers = filter.idCustomer
            contacts = filter.contact
            statuses = filter.status
            startDateFrom = filter.startFrom
            startDateTo = filter.startTo
            endDateTo = filter.endTo
            referenceDateFrom = filter.referenceDateFrom
            clock = filter.clock
            clockFrom = filter.clockFrom
            clockTo = filter.clockTo
            clockAfter = filter.valraTec
            live = filter.live
        }
    }

@Throws(StorageException::class)
fun loadItems(
    offset: Int?, limit: Int?, storageHandle: StorageHandle, searchTerm: String?
): List<Item> {
    // Storage ordering asks for description only, with the value 1, and the result is sorted again
    // in memory below.
    val sortFields = SortOrder()
    sortFields.put("description", 1)

    val filter = ItemFilterImpl()
    // A null search term leaves the description search unset. The item criteria have no sale,
    // purchase, brand, macro-category or goods flags: the description and live are the conditions
    // (the filter's deleted field is the query's item.live condition: live items only).
    filter.email = searchTerm
    filter.deleted = true
    // The database is released in finally, so a StorageException from findItems still releases it.
    val db = DatabaseManager.getInstance().acquire()
    val result = try {
        val daoItemQuery = ItemRetriever(db)

        // The argument order is limit then offset, the reverse of this function's parameters.
        StorageHandle.findItems(db, ItemListMapper(daoItemQuery, 900), limit, offset, sortFields, filter)
    } finally {
        DatabaseManager.getInstance().release()
    }
    @Suppress("UNCHECKED_CAST")
    val daoItems = (result.records as List<Item>?)?.toList() ?: emptyList()

    // Keeps items whose multivariant equals false, then sorts them stably by description, with
    // compareBy placing null descriptions first.
    return daoItems.filter { it.multivariant == false }
        .sortedWith(compareBy { it.description })
}

/**
 * The factory maps a View to the binding and is the only argument FragmentViewBindingDelegate
 * receives.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(viewBindingFactory)
