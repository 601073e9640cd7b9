/*
 * Collects bill helpers: a sync IntentFilter builder, a button style picker, id assignment for a
 * bill's child records, a credit note label, level-gated logging, a parcel round-trip copy, and
 * mappers from entities to DAO and criteria objects. Each assign method gives every child a fresh
 * newUuid and a reference to its parent id, and assignBillIds hands payments and document
 * connections to the two list helpers. Every log method compares LogConfig.logLevel with an
 * Android Log priority before it builds a message, and the text is prefixed by logWithCaller.
 */
package app.support

import android.content.IntentFilter
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import fidelity.FidelitySystem
import transport.Transporter
import app.model.VariationType
import app.bill.totals.BillingUtils.formatDocumentNumber
import app.util5.DeviceLicenseUtils.newUuid
import app.listing.criteria.BillItemCriteria
import sumup.core.LogConfig
import sales.SalesType
import enums.TableShape
import app.ui.style.ButtonStyle
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.bill.entity.BillItemFilter
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection
import com.torvifen.cassanova.bl.bill.entity.PurchaseOrder
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.items.entity.FenteMexItemOptionValue
import com.torvifen.cassanova.bl.payment.entity.Payment
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import com.torvifen.cassanova.bl.risto.entity.TableMap
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTicketLineImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseOrderImpl
import com.torvifen.cassanova.dal.items.entity.impl.DAOFenteMexItemOptionValueImpl
import com.torvifen.cassanova.dal.risto.entity.DAOTableMap
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableMapImpl

/**
 * The fixed repository event action is always present, and each passed action is added after it;
 * with no arguments the filter matches only that one action.
 */
fun createSyncEventFilter(vararg actions: String): IntentFilter {
  return IntentFilter("com.torvifen.cassanova.sync.repository.event.EVENT")
    .apply { actions.forEach { addAction(it) } }
}

/**
 * Only 1 and 2 pick other styles; 0 and any other value, negative or above 2, fall back to
 * PRIMARY, so 5 gives PRIMARY.
 */
fun buttonStyleOf(index: Int): ButtonStyle {
  return when (index) {
    0 -> ButtonStyle.PRIMARY
    1 -> ButtonStyle.SECONDARY
    2 -> ButtonStyle.TERTIARY
    else -> ButtonStyle.PRIMARY
  }
}

object BillUtils {

/**
 * Gives fresh ids to the bill's child records and links them to the bill.
 */
fun assignBillIds(bill: Bill) {
  // The bill id and item ids are read, not generated, so they must be set before the call;
  // everything below them gets a new id, which replaces any id it already had, so a second call
  // gives new ids again.
  val billId = bill.id
  bill.items?.forEach { item ->
    val itemId = item.id
    item.idBill = billId
    item.billItemOptionValue?.forEach { value ->
      value.id = newUuid()
      value.idBillItem = itemId
    }
    item.billItemCourseSku?.forEach { sku ->
      val skuId = newUuid()
      sku.id = skuId
      sku.idBillItem = itemId
      sku.billItemCourseSkuOptionValue?.forEach { value ->
        value.id = newUuid()
        value.idBillItemCourseSku = skuId
      }
    }
    item.billItemPromo?.forEach { promo ->
      promo.id = newUuid()
      promo.idBillItem = itemId
    }
  }
  bill.billPromoList?.forEach { promo ->
    promo.id = newUuid()
    promo.idBill = billId
  }
  // Payments here, like the document connections at the end, are tied to the bill only, so null is
  // written as their purchase document id.
  assignPaymentIds(billId, null, bill.payments)
  bill.invoice?.apply {
    val invoiceId = newUuid()
    id = invoiceId
    idBill = billId
    // deferred is true only for a non-null, non-empty list; a null list and an empty one both give
    // false.
    deferred = deferredBills?.isNotEmpty() == true
    deferredBills?.forEach { deferredBill ->
      deferredBill.id = newUuid()
      deferredBill.idInvoice = invoiceId
    }
  }
  bill.receipt?.apply {
    val receiptId = newUuid()
    id = receiptId
    idBill = billId
    deferredInvoices?.forEach { deferredInvoice ->
      deferredInvoice.id = newUuid()
      deferredInvoice.idReceipt = receiptId
    }
  }
  bill.creditNote?.apply {
    id = newUuid()
    idBill = billId
  }
  bill.ddt?.apply {
    id = newUuid()
    idBill = billId
  }
  bill.documentOrder?.apply {
    id = newUuid()
    idBill = billId
  }
  bill.quotation?.apply {
    id = newUuid()
    idBill = billId
  }
  assignDocumentConnectionIds(billId, null, bill.documentConnections)
}

fun getCreditNoteLabel(creditNote: CreditNote): String {
  with(creditNote) {
    val refundString = refundNumber?.let { formatDocumentNumber(documentNumbering, it.toLong()) }
    // With receiptZNumber 12 and receiptNumber 34 the label starts "12-34", without a Z number
    // just "34"; a non-null refundNumber then appends the formatDocumentNumber result inside
    // parentheses.
    return "${receiptZNumber?.let { "${it.toLong()}-$receiptNumber" } ?: receiptNumber.toString()}${
      refundString?.let {
        "($it)"
      } ?: ""
    }"
  }
}

fun logVerbose(info: String) {
  // Android priorities rise VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6, so a configured level of
  // 4 returns early in logVerbose and logDebug but lets info, warning and error through.
  if (LogConfig.logLevel > Log.VERBOSE) return
  // javaClass is taken on the object, so the tag is always BillUtils; the real caller shows only
  // in the logWithCaller prefix.
  Log.v(javaClass.simpleName, logWithCaller(info))
}

fun logWarning(info: String) {
  if (LogConfig.logLevel > Log.WARN) return
  Log.w(javaClass.simpleName, logWithCaller(info))
}

fun assignDocumentConnectionIds(
  idBillSource: String?, idPurchaseDocumentSource: String?, connections: List<DocumentConnection>?
) {
  // A null list does nothing; both source ids are written as passed, nulls included, replacing
  // earlier values.
  connections?.forEach { connection ->
    connection.id = newUuid()
    connection.idBillSource = idBillSource
    connection.idPurchaseDocumentSource = idPurchaseDocumentSource
  }
}

fun assignPaymentIds(
  idBill: String?, idPurchaseDocument: String?, payments: List<Payment>?
) {
  payments?.forEach { payment ->
    payment.id = newUuid()
    payment.idBill = idBill
    payment.idPurchaseDocument = idPurchaseDocument
  }
}

fun toOrderTicketLineImpl(line: OrderTicketLine): OrderTicketLineImpl {
  // Arguments are positional, so their order must match the OrderTicketLineImpl constructor;
  // swapping two of the same type would still compile but misplace values.
  return OrderTicketLineImpl(
      line.idOrderItem, line.sku, line.course, line.quantity, line.optionValues,
      line.note, line.globalTicket, line.prod, line.menuOrderItem, line.menuDescription,
      line.weight, line.compositionEntry, line.unitQuantity, line.rowNumber
  )
}

fun logDebug(debug: String) {
  if (LogConfig.logLevel > Log.DEBUG) return
  Log.d(javaClass.simpleName, logWithCaller(debug))
}

fun logDebugMessage(debugWithCaller: String) {
  if (LogConfig.logLevel > Log.DEBUG) return
  Log.d(javaClass.simpleName, logWithCaller(debugWithCaller))
}

/**
 * Copies a parcelable by writing it to a parcel and reading it back.
 */
fun copyParcelable(parcelable: Parcelable): Parcelable? {
  // Parcel.obtain takes a parcel from Android's pool, and the finally block returns it with
  // recycle even when writing or reading throws.
  val parcel = Parcel.obtain()
  try {
    parcel.writeParcelable(parcelable, 0)
    // Writing leaves the position at the end of the data, so it is rewound; without this the read
    // would start past what was written.
    parcel.setDataPosition(0)
    // The object's own class loader lets the read resolve its class; the result is built from the
    // parcel data and may be null.
    return parcel.readParcelable<Parcelable>(parcelable.javaClass.classLoader)
  } finally {
    parcel.recycle()
  }
}

fun logError(error: String) {
  if (LogConfig.logLevel > Log.ERROR) return
  Log.e(javaClass.simpleName, logWithCaller(error))
}

fun logErrorFormatted(errorFormat: String, vararg args: Any?) {
  // The level is checked before formatting, so a suppressed message is never formatted; logError
  // checks again and puts one more frame between logWithCaller and the caller than a direct
  // logError call does.
  if (LogConfig.logLevel > Log.ERROR) return
  logError(errorFormat.format(*args))
}

fun logErrorMessage(errorWithCaller: String) {
  if (LogConfig.logLevel > Log.ERROR) return
  Log.e(javaClass.simpleName, logWithCaller(errorWithCaller))
}

/**
 * Prefixes the message with the file, line and thread of the stack frame at LogConfig's caller index.
 */
fun logWithCaller(message: String): String {
  val builder = StringBuilder("(")
  // caller.value is a stack index counted from the top frame; when the stack is not deeper than
  // it, fileName stays "SourceFile" and the line number below is 0.
  val depth = Thread.currentThread().stackTrace.size
  val caller = LogConfig.executionMode
  var fileName: String? = "SourceFile"
  if (depth > caller.value) {
    val element = Thread.currentThread().stackTrace[caller.value]
    fileName = element.fileName
    if (fileName == null || fileName.contains("SourceFile")) {
      val className = element.className
      // A frame with no file name, or the placeholder one, uses the simple class name instead. A name with no dot is used
      // whole, because lastIndexOf gives -1 and -1 + 1 = 0.
      fileName = className.substring(className.lastIndexOf(".") + 1)
    }
  }
  return builder.append(fileName).append(":")
    .append(
        if (Thread.currentThread().stackTrace.size <= caller.value) 0
        else Thread.currentThread().stackTrace[caller.value].lineNumber
    ).append(")@")
    .append(Thread.currentThread().name).append(" | ").append(message).toString()
}

const val ZERO_A = 0
const val ZERO_B = 0

fun logInfo(infoMsg: String) {
  if (LogConfig.logLevel > Log.INFO) return
  Log.i(javaClass.simpleName, logWithCaller(infoMsg))
}

/**
 * A tab passes only isWhitespace and the no-break space U+00A0 passes only isSpaceChar, so both
 * give true here.
 */
fun isWhitespaceOrSpace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

fun BillItem?.toDaoBillItem(): DAOBillItemImpl? {
  // A null receiver gives null; only the listed fields are copied, and anything else keeps the
  // DAO's default.
  return this?.let { b ->
    DAOBillItemImpl().apply {
      id = b.id
      idBill = b.idBill
      idSku = b.idSku
      idDepartment = b.idDepartment
      idSalesMode = b.idSalesMode
      idStockMovement = b.idStockMovement
      idCategory = b.idCategory
      idItem = b.idItem
      packages = b.packages
      idTax = b.idTax
      rowNumber = b.rowNumber
      quantity = b.quantity
      price = b.price
      percentageVariation = b.percentageVariation
      variation = b.variation
      subtotal = b.subtotal
      menu = b.menu
      idFidelityIdentifier = b.idFidelityIdentifier
      idFidelityAccount = b.idFidelityAccount
      // Enum fields are mapped by constant name: null stays null, and a name the target enum lacks
      // makes valueOf throw IllegalArgumentException.
      fidelitySystem = b.fidelitySystem?.let { f ->
        FidelitySystem.valueOf(f.name)
      }
      idFidelityTransaction = b.idFidelityTransaction
      refund = b.refund
      note = b.note
      risto = b.risto
      idSharedBillReason = b.idSharedBillReason
      coverCharge = b.coverCharge
      idConnectedBillItem = b.idConnectedBillItem
      stockMovementEnabled = b.stockMovementEnabled
      idPresetVariation = b.idPresetVariation
      variationType = b.variationType?.let { v -> VariationType.valueOf(v.name) }
      idOutgoingMovement = b.idOutgoingMovement
      idConnectedBill = b.idConnectedBill
      idConnectedPurchaseDocument = b.idConnectedPurchaseDocument
      idConnectedPurchaseDocumentItem = b.idConnectedPurchaseDocumentItem
      noFiscalPrint = b.noFiscalPrint
      shippingCost = b.shippingCost
      idUserRisto = b.idUserRisto
      salesType = b.salesType?.let { t -> SalesType.valueOf(t.name) }
      composition = b.composition
    }
  }
}

/**
 * Inside apply a bare name means the DAO's own property, so the receiver label is needed to read
 * the PurchaseOrder value; without it each line would assign a property to itself.
 */
fun PurchaseOrder.toDaoPurchaseOrder() = DAOPurchaseOrderImpl().apply {
  id = this@toDaoPurchaseOrder.id
  idPurchaseDocument = this@toDaoPurchaseOrder.idPurchaseDocument
  number = this@toDaoPurchaseOrder.number
  supplierNumber = this@toDaoPurchaseOrder.supplierNumber
  idDocumentNumbering = this@toDaoPurchaseOrder.idDocumentNumbering
  packages = this@toDaoPurchaseOrder.packages
  weight = this@toDaoPurchaseOrder.weight
  transportReason = this@toDaoPurchaseOrder.transportReason
  transportNote = this@toDaoPurchaseOrder.transportNote
  transporter = this@toDaoPurchaseOrder.transporter?.let { t ->
    Transporter.valueOf(t.name)
  }
  appearance = this@toDaoPurchaseOrder.appearance
  destinationStreet = this@toDaoPurchaseOrder.destinationStreet
  destinationCountry = this@toDaoPurchaseOrder.destinationCountry
  destinationCity = this@toDaoPurchaseOrder.destinationCity
  destinationZipcode = this@toDaoPurchaseOrder.destinationZipcode
  destinationDistrict = this@toDaoPurchaseOrder.destinationDistrict
  carrierName = this@toDaoPurchaseOrder.carrierName
  carrierFirstname = this@toDaoPurchaseOrder.carrierFirstname
  carrierLastname = this@toDaoPurchaseOrder.carrierLastname
  carrierVatNumber = this@toDaoPurchaseOrder.carrierVatNumber
  carrierCountry = this@toDaoPurchaseOrder.carrierCountry
}

fun FenteMexItemOptionValue.toDaoParkedOptionValue(): DAOFenteMexItemOptionValueImpl =

    DAOFenteMexItemOptionValueImpl().apply {
      id = this@toDaoParkedOptionValue.id
      idFenteMexItem = this@toDaoParkedOptionValue.idFenteMexItem
      idOptionValue = this@toDaoParkedOptionValue.idOptionValue
      price = this@toDaoParkedOptionValue.price
      percentagePrice = this@toDaoParkedOptionValue.percentagePrice
      setLive(this@toDaoParkedOptionValue.live)
      setLastUpdate(this@toDaoParkedOptionValue.lastUpdate)
      setClock(this@toDaoParkedOptionValue.clock)
    }

@JvmStatic
fun TableMap.toDaoTableMap(): DAOTableMap = DAOTableMapImpl().apply {
  id = this@toDaoTableMap.id
  idTable = this@toDaoTableMap.idTable
  idRoomMap = this@toDaoTableMap.idRoomMap
  tableWidth = this@toDaoTableMap.tableWidth
  tableHeight = this@toDaoTableMap.tableHeight
  positionX = this@toDaoTableMap.positionX
  positionY = this@toDaoTableMap.positionY
  tableShape = this@toDaoTableMap.tableShape?.let { s ->
    TableShape.valueOf(
        s.name
    )
  }
  rotation = this@toDaoTableMap.rotation
  seatsAvailable = this@toDaoTableMap.seatsAvailable
}.setClock(this@toDaoTableMap.clock)
  .setLastUpdate(this@toDaoTableMap.lastUpdate)
  .setLive(this@toDaoTableMap.live) as DAOTableMap

fun BillItemFilter?.toBillItemFilterDto(): BillItemCriteria? {
  // A null filter gives null; only the seven listed id fields are carried over.
  return this?.let { i ->
    BillItemCriteria().apply {
      id = i.id
      idBill = i.idBill
      idSku = i.idSku
      idTax = i.idTax
      idDepartment = i.idDepartment
      idStockMovement = i.idStockMovement
      sharedBillReasonId = i.sharedBillReasonId
    }
  }
}
}
