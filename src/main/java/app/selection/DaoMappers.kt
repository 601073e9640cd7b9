package app.selection

import android.view.View

import androidx.fragment.app.Fragment

import bn.z1_2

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

import itemquery.AvatarItemQuery
import itemquery.DefaultItemQuery
import itemquery.RestaurantItemQuery

import java.nio.ByteBuffer
import java.util.Collections

import km.d0_2
import km.r1_2
import km.s1_2
import km.x_2
import km.z_2

import paymenttype.DAOPaymentType

import reservationenum.DAOReservationSource
import reservationenum.DAOReservationStatus

import reservationfilter.DAOReservationFilterImpl

import serialization.internal.y1_2

import storageerror.StorageException

import app.ui.ViewBindingDelegate

/**
 * Callers must use the returned value: when b is zero or less, the shared sj.b_2.d_3 comes back
 * instead of this receiver.
 */
fun sj.b_2<*>.reset(): sj.b_2<*> {
    k()
    c_3 = true
    return if (b > 0) this else sj.b_2.d_3
}

fun <E> create(): sj.b_2<E> = sj.b_2(10)

/**
 * Walks down through y1_2 wrappers until a qn.b_2 is reached; any other kind yields null.
 */
fun qn.e.findBaseClass(): lk.d<*>? = when (this) {
    is qn.b_2 -> b
    is y1_2 -> a.findBaseClass()
    else -> null
}

/**
 * Null unless the receiver is an r1_2.
 */
fun d0_2.findRootOrigin(): d0_2? = (this as? r1_2)?.c0()

/**
 * An origin that is not an r1_2 resolves to null here, so the receiver comes back unwrapped but
 * otherwise unchanged.
 */
fun s1_2.withOrigin(origin: d0_2): s1_2 =
    withOriginInternal(origin.findRootOrigin())

/**
 * The comparison is exact and case-sensitive, so "HTTPS" gives false.
 */
fun gh.n0_2.isSecure(): Boolean {
    val name = a
    return name == "https" || name == "wss"
}

/**
 * The list is immutable; add or set throws UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * A field added to DocumentsCounts needs its own setter call here, or it is silently dropped.
 */
fun DocumentsCounts.toDaoCounts(): DAODocumentsCounts =
    DAODocumentsCountsImpl().setId(id).setYear(year)
        .setMonth(month).setSaleDeferredInvoices(saleDeferredInvoices)
        .setSaleInvoices(saleInvoices).setSaleReceipts(saleReceipts)
        .setSaleBills(saleBills)
        .setSaleReceiptForDeferredInvoices(saleReceiptForDeferredInvoices)
        .setSaleCreditNotes(saleCreditNotes).setSaleOrders(saleOrders)
        .setSaleDdts(saleDdts).setSaleQuotations(saleQuotations)
        .setPurchaseInvoices(purchaseInvoices).setPurchaseOrders(purchaseOrders)
        .setPurchaseDdts(purchaseDdts).setSaleDocumentsDelta(saleDocumentsDelta)
        .setClock(clock).setLastUpdate(lastUpdate).setLive(live) as DAODocumentsCounts

/**
 * A null receiver maps to null; otherwise only these four fields are copied.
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
    val reconciliationTax = DAOReconciliationTaxPaymentImpl()
    reconciliationTax.id = id
    reconciliationTax.idReconciliationTax = idReconciliationTax
    // valueOf throws IllegalArgumentException when no DAOPaymentType has that name; a null type
    // stays null.
    reconciliationTax.paymentType =
        paymentType?.let { DAOPaymentType.valueOf(it.name) } // assumes names match
    reconciliationTax.idCustomPayment = idCustomPayment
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
 * Status and source map by enum name and throw IllegalArgumentException on a missing name; clock,
 * lastUpdate and live are set through the chained setters after the block.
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
 * Builds a new map and leaves the receiver untouched; a key is added with true only when q_2.o
 * reports that name present in the receiver.
 */
fun mf.a_2.filterFieldsPresent(): mf.a_2 =
    mf.a_2()
        .apply { if (q_2.o("year", this@filterFieldsPresent)) put("year", true) }
        .apply { if (q_2.o("month", this@filterFieldsPresent)) put("month", true) }
        .apply { if (q_2.o("saleDeferredInvoices", this@filterFieldsPresent)) put("saleDeferredInvoices", true) }
        .apply { if (q_2.o("saleInvoices", this@filterFieldsPresent)) put("saleInvoices", true) }
        .apply { if (q_2.o("saleReceipts", this@filterFieldsPresent)) put("saleReceipts", true) }
        .apply { if (q_2.o("saleBills", this@filterFieldsPresent)) put("saleBills", true) }
        .apply { if (q_2.o("saleReceiptForDeferredInvoices", this@filterFieldsPresent)) put("saleReceiptForDeferredInvoices", true) }
        .apply { if (q_2.o("saleCreditNotes", this@filterFieldsPresent)) put("saleCreditNotes", true) }
        .apply { if (q_2.o("saleOrders", this@filterFieldsPresent)) put("saleOrders", true) }
        .apply { if (q_2.o("saleDdts", this@filterFieldsPresent)) put("saleDdts", true) }
        .apply { if (q_2.o("saleQuotations", this@filterFieldsPresent)) put("saleQuotations", true) }
        .apply { if (q_2.o("purchaseInvoices", this@filterFieldsPresent)) put("purchaseInvoices", true) }
        .apply { if (q_2.o("purchaseOrders", this@filterFieldsPresent)) put("purchaseOrders", true) }
        .apply { if (q_2.o("purchaseDdts", this@filterFieldsPresent)) put("purchaseDdts", true) }
        .apply { if (q_2.o("saleDocumentsDelta", this@filterFieldsPresent)) put("saleDocumentsDelta", true) }
        .apply { if (q_2.o("clock", this@filterFieldsPresent)) put("clock", true) }
        .apply { if (q_2.o("lastUpdate", this@filterFieldsPresent)) put("lastUpdate", true) }
        .apply { if (q_2.o("live", this@filterFieldsPresent)) put("live", true) }
        .apply { if (q_2.o("id", this@filterFieldsPresent)) put("id", true) }

/**
 * A null filter gives null rather than an empty filter.
 */
fun ReservationFilter?.toReservationFilterImpl() =
    this?.let { filter ->
        DAOReservationFilterImpl().apply {
            id = filter.id
            name = filter.name
            idCustomer = filter.idCustomer
            contact = filter.contact
            status = filter.status
            startFrom = filter.startFrom
            startTo = filter.startTo
            endTo = filter.endTo
            referenceDateFrom = filter.referenceDateFrom
            clock = filter.clock
            clockFrom = filter.clockFrom
            clockTo = filter.clockTo
            valraTec = filter.valraTec
            live = filter.live
        }
    }

@Throws(StorageException::class)
fun loadItems(
    offset: Int?, limit: Int?, storageHandle: StorageHandle, searchTerm: String?
): List<Item> {
    val sortFields = mf.b_2()
    sortFields.put("description", 1)

    val filter = ItemFilterImpl()
    // A null search term leaves searchDescription null instead of an array holding null.
    filter.searchDescription = searchTerm?.let { arrayOf(it) }
    filter.availableForSale = false
    filter.availableForPurchase = false
    filter.idBrand = false
    filter.idCategory = false
    filter.idMacroCategory = false
    filter.good = true
    // Every path through the query must reach the release in the finally block.
    val db = DatabaseManager.getInstance().database
    val result = try {
        val daoItemQuery = when {
            // Neither avatar nor restaurant is set in this function, so ItemFilterImpl's defaults
            // pick the query class.
            filter.avatar == true -> AvatarItemQuery(db)
            filter.restaurant == true -> RestaurantItemQuery(db)
            else -> DefaultItemQuery(db)
        }

        StorageHandle.query(db, { daoItemQuery }, offset, limit, sortFields, filter)
    } finally {
        DatabaseManager.getInstance().release()
    }
    // Null records become an empty list.
    val daoItems = result.records?.toList()?.orEmpty() ?: emptyList()

    // Offset and limit apply before this filter, so a page can hold fewer than limit items. Null
    // multivariant is excluded too, and null descriptions sort first.
    return daoItems.filter { it.multivariant == false }
        .sortedWith(compareBy { it.description })
}

/**
 * Arguments are positional and must follow the pq.a_2 constructor order.
 */
fun sq.g.toPq() = pq.a_2(
    a, b, c, d, e_3, f_3, g_3, h, i, j, k, l, m, n,
    o, p, q, r, s
)

fun <T> Fragment.viewBinding(
    viewBindingFactory: ek.l_2<View, T>
) = ViewBindingDelegate(this, viewBindingFactory)

/**
 * r1_2 layers are stripped first; a null origin, or one equal to the receiver, returns the
 * receiver; types other than km.k0 and x_2 throw qj.n_2.
 */
fun s1_2.withOriginInternal(origin: d0_2?): s1_2 = when {
    this is r1_2 -> this.A0().withOriginInternal(origin)
    origin != null && origin != this -> when (this) {
        is km.k0 -> km.n0_2(this, origin)
        is x_2 -> z_2(this, origin)
        else -> throw qj.n_2()
    }
    else -> this
}

/**
 * Writes all of source's remaining bytes or nothing. With e = 16 and c_3 = 10, six bytes fit and
 * seven throw l_2.
 */
fun a_2.writeBufferContent(source: ByteBuffer) {
    val length = source.remaining()
    val bytes = a
    val start = c_3
    val space = e - start
    if (space < length) {
        throw l_2("buffer content", length, space)
    }

    ai.c.h(source, bytes, start)
    a(length)
}

/**
 * Both members are open so a subclass can supply other values.
 */
open class DispatcherProvider {
    open fun dispatcherHolder(): `in`.b_2 = `in`.b_2

    open fun dispatcher(): z1_2 = gn.p.dispatcher
}
