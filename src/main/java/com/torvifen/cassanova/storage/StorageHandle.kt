/*
 * Keeps the SQLite reads and writes for bills, catalog records, printers, payment devices,
 * workstations and tables, and the JSON settings files kept in the app's private storage. Each
 * read helper builds short-lived store and service objects over one SQLiteDatabase, runs one query
 * and returns a PagedResult; most take the database from DatabaseManager and give it back in
 * finally. saveBill opens a transaction and calls writeBill, which runs insertBill,
 * processDocumentOrder, the promo, item, payment, receipt, invoice and credit note inserts, then
 * settles or closes the table order. insertBillItem writes each row with its stock movements.
 * Writes that change stored data send LocalBroadcastManager intents so screens reload.
 */
package com.torvifen.cassanova.storage

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.barcode.sqlite.BarcodeRetriever as BarcodeStore
import barcode.mapper.BarcodeMapper as BarcodeService
import app.sqlite2.BillItemPromoReader as BillItemPromoStore
import app.sqlite2.BillItemDao as BillItemStore
import app.sqlite2.BillItemSqliteDao as BillItemWriter
import app.sqlite2.BillPromoRepository as BillPromoStore
import app.sqlite2.BillDao as BillStore
import app.sqlite2.BillStore as BillWriter
import app.sqlite2.DocumentConnectionRetriever as DocumentConnectionStore
import app.sqlite2.DocumentOrderQuery as DocumentOrderStore
import app.sqlite2.OutgoingMovementQuery as OutgoingMovementStore
import app.sqlite2.TransportDocumentReader as TransportDocumentStore
import app.bill.totals.BillCalculator as BillItemExtensions
import app.bill.totals.BillingUtils
import billitems.BillItemUtils
import app.payment.ReceiptHelper
import billitems.ConnectionCheck
import billitems.PriceUtils
import app.purchase.BillItemPromoQuery as BillItemPromoService
import app.purchase.BillItemLoader as BillItemService
import app.purchase.BillPromoQuery as BillPromoService
import app.purchase.BillEnricher as BillService
import app.purchase.DocumentConnectionQuery as DocumentConnectionService
import app.purchase.DocumentOrderService
import app.purchase.OutgoingMovementService
import app.purchase.DDTQuery as TransportDocumentService
import billing.BillEditStatus
import billing.BillType
import order.DeliveryMode
import app.enums.DocumentOrderStatus
import order.ExternalWorkflowStatus
import app.enums.OutgoingMovementType
import app.model.VariationType
import app.items.mapper.DepartmentLoader2 as BaseDepartmentService
import app.items.mapper.BillItemOptionValueQuery as BillItemOptionValueService
import app.items.mapper.CategoryLoader as CategoryService
import app.items.mapper.DepartmentLoader2 as DepartmentService
import product.mapper.ItemImageMapper as ImageService
import app.items.mapper.ItemListMapper as ItemService
import app.items.mapper.OptionMapper as OptionService
import app.items.mapper.OptionValueBindingMapper as OptionValueBindingService
import app.items.mapper.OptionValueMapper as OptionValueService
import app.items.mapper.PresetVariationReader as PresetVariationService
import app.items.mapper.PriceMapper as PriceService
import app.items.mapper.SalesModeService
import app.items.mapper.SkuOptionValueLoader as SkuOptionValueService
import app.items.mapper.SkuLoader as SkuService
import app.items.mapper.StockConfigQuery as StockConfigService
import app.items.mapper.StockMovementQuery as StockMovementService
import app.items.mapper.StockStatusQuery as StockStatusService
import app.items.mapper.TaxLoader as TaxService
import app.db2.BillItemOptionValueReader as BillItemOptionValueStore
import app.db2.BillItemOptionValueSqliteTable as BillItemOptionValueWriter
import app.db2.CategoryDao as CategoryStore
import app.db2.DepartmentQuery as DepartmentStore
import app.dal.sqlite.ItemImageDao as ImageStore
import app.db2.OptionRetriever as OptionStore
import app.db2.OptionValueBindingQuery as OptionValueBindingStore
import app.db2.OptionValueReader as OptionValueStore
import app.db2.PresetVariationReader as PresetVariationStore
import app.db2.PriceDao as PriceStore
import app.db2.SalesModeRetriever as SalesModeStore
import app.db2.SkuOptionValueReader as SkuOptionValueStore
import app.db2.StockConfigQuery as StockConfigStore
import app.db2.StockMovementSqliteRetriever as StockMovementStore
import app.db2.StockStatusRetriever as StockStatusStore
import app.db2.TaxReader as TaxStore
import app.db2.CategoryDao as CategoryQuery
import app.db2.DepartmentQuery
import app.db.query.BillStatusQuery as FiscalBillQuery
import app.db2.ItemRetriever as ItemQuery
import app.db.query.NextReservationQuery
import app.db.query.SkuItemQuery as SkuQuery
import com.torvifen.cassanova.app.bl.billutils.entity.BillItemExt
import com.torvifen.cassanova.app.db.settings.entity.EInvoiceSettingValue
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.BillFilter
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionImpl
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentFilterImpl
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderImpl
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl
import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.Chiusura
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.ReceiptNumber
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl.ChiusuraImpl
import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl.ReceiptNumberImpl
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod
import com.torvifen.cassanova.bl.documents.entity.InvoiceDocumentSettings
import com.torvifen.cassanova.bl.documents.entity.ReceiptDocumentSettings
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl
import com.torvifen.cassanova.bl.documents.entity.impl.InvoiceDocumentSettingsImpl
import com.torvifen.cassanova.bl.documents.entity.impl.ReceiptDocumentSettingsImpl
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo
import com.torvifen.cassanova.bl.invoice.entity.Invoice
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl
import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.OptionBinding
import com.torvifen.cassanova.bl.items.entity.OptionValueBinding
import com.torvifen.cassanova.bl.items.entity.Price
import com.torvifen.cassanova.bl.items.entity.SalesMode
import com.torvifen.cassanova.bl.items.entity.Sku
import com.torvifen.cassanova.bl.items.entity.StockConfig
import com.torvifen.cassanova.bl.items.entity.StockStatus
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.items.entity.impl.BillItemOptionValueImpl
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.bl.items.entity.impl.PriceFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.RistoOutgoingMovementImpl
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusImpl
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl
import com.torvifen.cassanova.bl.locale.entity.LocalizedString
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.managment.entity.impl.CompanyInfoImpl
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue
import com.torvifen.cassanova.bl.menu.entity.ItemOptionValue
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl
import com.torvifen.cassanova.bl.permission.entity.ComandiCloseBillFromTableAdditionalInfo
import com.torvifen.cassanova.bl.permission.entity.ComandiReceiptFromTableAdditionalInfo
import com.torvifen.cassanova.bl.permission.entity.DiscountApplyAdditionalInfo
import com.torvifen.cassanova.bl.permission.entity.FixedDiscountApplyAdditionalInfo
import com.torvifen.cassanova.bl.permission.entity.impl.ComandiCloseBillFromTableAdditionalInfoImpl
import com.torvifen.cassanova.bl.permission.entity.impl.ComandiReceiptFromTableAdditionalInfoImpl
import com.torvifen.cassanova.bl.permission.entity.impl.DiscountApplyAdditionalInfoImpl
import com.torvifen.cassanova.bl.permission.entity.impl.FixedDiscountApplyAdditionalInfoImpl
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingFilterImpl
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationFilterImpl
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl
import app.billing.AlroVioInfo
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapFilterImpl
import com.torvifen.cassanova.bl.printer.entity.impl.DepartmentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapFilterImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl
import com.torvifen.cassanova.bl.receipt.entity.Receipt
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl
import com.torvifen.cassanova.bl.reservation.entity.Reservation
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationStatus
import com.torvifen.cassanova.bl.risto.entity.Order
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue
import com.torvifen.cassanova.bl.risto.entity.Table
import com.torvifen.cassanova.bl.risto.entity.TableMapFilter
import com.torvifen.cassanova.bl.risto.entity.TableStatus
import com.torvifen.cassanova.bl.risto.entity.ZallaDex
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderStatus
import com.torvifen.cassanova.bl.risto.entity.enumeration.PaymentDocumentType
import com.torvifen.cassanova.bl.risto.entity.impl.NextReservationFilterImpl
import com.torvifen.cassanova.bl.risto.entity.impl.TableFilterImpl
import com.torvifen.cassanova.bl.risto.entity.impl.TableMapFilterImpl
import com.torvifen.cassanova.bl.risto.entity.impl.ZallaDexImpl
import com.torvifen.cassanova.bl.risto.entity.impl.TableStatusImpl
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage
import com.torvifen.cassanova.bl.service.entity.Activation
import com.torvifen.cassanova.bl.service.entity.Device
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl
import com.torvifen.cassanova.dal.bill.entity.DAOBill
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl
import com.torvifen.cassanova.dal.items.entity.DAOStockStatus
import com.torvifen.cassanova.dal.items.entity.impl.DAOBillItemOptionValueImpl
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableImpl
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableStatusImpl
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.DocumentOrderManager
import com.torvifen.cassanova.manager.DocumentsCountsManager
import com.torvifen.cassanova.manager.PaymentPrinterMapStorage
import com.torvifen.cassanova.manager.ReservationManager
import com.torvifen.cassanova.manager.SalesModeManager
import com.torvifen.cassanova.manager.WorkShiftQuery
import com.torvifen.cassanova.sync.bl.ClockManager
import com.torvifen.cassanova.sync.bl.SyncStatusManager
import app.course.db.BillItemCourseSkuOptionValueReader as BillItemCourseSkuOptionValueStore
import app.course.db.BillItemCourseSkuReader as BillItemCourseSkuStore
import app.course.db.CourseDbReader as CourseStore
import app.menu.load.OptionValueLoader as BillItemCourseSkuOptionValueService
import app.menu.load.BillItemCourseSkuLoader as BillItemCourseSkuService
import app.menu.load.CourseMapper as CourseService
import app.creditnote.sqlite.CreditNoteSearch as CreditNoteStore
import app.creditnote.sqlite.CreditNoteSqlite as CreditNoteWriter
import app.creditnote.mapper.CreditNoteMapper
import app.creditnote.mapper.CreditNoteService
import app.filter.Projection as OrderItemOptionValueCriteria
import app.filter.Envelope2 as OrderLockCriteria
import app.filter.Lookup as OrderTagCriteria
import app.filter.Filter as TableCriteria
import app.filter.TableStatusCriteria
import app.db.customer.CustomerSqliteReader as CustomerStore
import app.customer.mapping.CustomerService
import billing.BillType as DaoBillType
import fidelity.FidelitySystem as DaoFidelitySystem
import app.model.VariationType as DaoVariationType
import sales.SalesType as DaoSalesType
import model.UserType as DaoUserType
import app.dao.AppException
import app.result.QueryResult
import app.invoice.deferredbill.DeferredBillInvoiceFinder as DeferredBillInvoiceService
import db.deferredbill.DeferredBillInvoiceReader as DeferredBillInvoiceStore
import app.serial.CDEReceiptType as EReceiptType
import app.service.ServiceException
import events.DocumentNumberingEvent
import app.util5.DeviceLicenseUtils as Identifiers
import app.db.invoice.InvoiceReader as InvoiceStore
import app.db.invoice.InvoiceSqliteStore as InvoiceWriter
import app.db.numbering.DocumentNumberingRetriever as InvoiceDetailStore
import app.documents.numbering.DocumentNumberingService as InvoiceDetailService
import app.invoice.service.InvoiceMapper
import app.invoice.service.InvoiceMapper as InvoiceService
import sales.SalesType
import model.MovementType as StockMovementTypeEnum
import model.UserType
import locale.db.LocalizedStringReader as LocalizedStringStore
import data.locale.LocalizedStringRepository as LocalizedStringService
import mapping.BillDaoMapper
import org.apache.commons.io.IOUtils
import org.greenrobot.eventbus.EventBus
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONException
import org.json.JSONObject
import sqlite.organization.OrganizationSqliteRetriever as OrganizationStore
import organization.OrganizationMapper as OrganizationService
import paging.PagedResult as Page
import paging.PagedResult
import app.sqlite.CustomPaymentReader as PaymentDetailStore
import app.sqlite.PaymentSqliteRetriever as PaymentStore
import app.sqlite.PaymentStore as PaymentWriter
import app.payment.dao.AlroVioMapRetriever as AlroVioMapStore
import app.payment.dao.AlroVioDao as AlroVioStore
import app.alrovio.AlroVioMapService
import app.alrovio.AlroVioService
import app.payment.service.CustomPaymentFinderImpl as PaymentDetailService
import app.payment.service.PaymentSaver as PaymentMapper
import app.payment.service.PaymentFinder as PaymentService
import payment.PaymentType
import app.db.printer.DepartmentPrinterMapSelector as DepartmentPrinterMapStore
import app.db.printer.PaymentPrinterMapReader as PaymentPrinterMapStore
import app.db.printer.PrinterReader as PrinterStore
import app.printer.mapping.DepartmentPrinterMapService
import app.printer.mapping.PaymentPrinterMapService
import app.printer.mapping.PrinterService
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable as CallableSource
import io.reactivex.rxjava3.internal.operators.single.SingleMap as MappedSource
import app.receipt.store.ReceiptRetriever as ReceiptStore
import app.receipt.query.ReceiptLoader as ReceiptService
import app.db.ReservationAnswerReader as ReservationAnswerStore
import app.db.ReservationQuestionSqlite as ReservationQuestionStore
import app.db.ReservationRetriever as ReservationStore
import app.db.ReservationTableReader as ReservationTableStore
import app.reservation.ReservationAnswerRepository as ReservationAnswerService
import app.reservation.ReservationQuestionRepository as ReservationQuestionService
import app.reservation.ReservationLoader as ReservationService
import app.reservation.ReservationTableService
import app.orders.CoverChargeMapper as CoverChargeService
import app.orders.NextReservationMapper as NextReservationService
import app.orders.OrderItemOptionValueMapper as OrderItemOptionValueService
import app.orders.OrderItemLoader as OrderItemService
import app.orders.OrderLockLoader as OrderLockService
import app.orders.OrderEnricher as OrderService
import app.orders.OrderTagService
import app.orders.RoomService
import app.orders.TableMapService
import app.orders.TableService
import app.orders.TableStatusLoader as TableStatusService
import app.database2.CoverChargeDao as CoverChargeStore
import app.database2.OrderItemOptionValueDao2 as OrderItemOptionValueStore
import app.database2.OrderItemOptionValueDao as OrderItemOptionValueWriter
import app.database2.OrderItemQuery as OrderItemStore
import app.database2.OrderLockReader as OrderLockStore
import app.database2.OrderLockWriter
import app.database2.OrderSqliteRetriever as OrderStore
import app.database2.OrderTagDao as OrderTagStore
import app.database2.OrderTagWriter
import app.database2.RoomReader as RoomStore
import app.database2.TableMapDao as TableMapStore
import app.database2.TableStatusQuery as TableStatusReader
import app.database2.TableStatusSqliteStore
import app.database2.TableDao as TableStore
import app.database2.RistoTableStore as TableWriter
import app.selection.FieldSelection
import app.selection.SortOrder
import app.settings2.SettingKey
import app.db.migration.DatabaseManager
import app.stock.OrderTotalCalculator
import app.stock.collectItems
import app.criteria.impl.StockStatusFilter as StockStatusCriteria
import app.exceptions.StorageException
import app.user.cursor.UserSqliteReader as UserStore
import app.user.service.UserRepository as UserService
import app.database.BindingReader as WorkstationBindingStore
import app.database.WorkstationReader as WorkstationStore
import app.workstation.WorkstationBindingService
import app.workstation.WorkstationService
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.TreeMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Storage operations on bills, items, printers, payment devices, workstations and tables.
 */
@Singleton
class StorageHandle @Inject constructor(
    val context: Context
) {

    /**
     * Helpers that take an SQLiteDatabase leave it to the caller. Helpers that do not take one
     * acquire one from DatabaseManager and release it in finally, so every acquire is matched even
     * when the query throws. getDocuments differs: it is handed the database yet still releases
     * one hold.
     */
    companion object {
        /**
         * The injected handle that static code reaches through getInstance, which throws
         * UnsupportedOperationException while this is null. This class only reads it.
         * insertBillItem calls saveRistoOutgoingMovement through it, so it must be set before any
         * bill with stock is saved.
         */
        @JvmField
        var instance: StorageHandle? = null

        @JvmField
        var helper: androidx.compose.animation.ColumnListHelpers? = null

        // ===== TableStatus operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun resetTableStatus(db: SQLiteDatabase, tableId: String?) {
            // Returns the table's status row to a blank FREE state. The fresh TableStatusImpl has
            // only status and lastUpdate set. Every other field keeps the impl's default, and
            // those defaults are copied into the DAO below, so a seat count, amount, opener or
            // course left over from the closed order is overwritten.
            val tableStatus: TableStatus = TableStatusImpl()
            tableStatus.setStatus(OrderStatus.FREE.toString())
            tableStatus.setLastUpdate(Date())
            val zallaDex: ZallaDex = ZallaDexImpl()
            // The only filter field that is set. The criteria below take idTables from it, so the
            // update matches this table's status rows by table id.
            zallaDex.setIdTable(arrayOf(tableId))
            // id, idTable and live are put with false beside a true wildcard. update is therefore
            // asked for every column except the row key, the table link and the live flag, and the
            // row keeps its identity and liveness while the rest is replaced.
            val fieldSelection = FieldSelection()
            val excluded = false
            fieldSelection.put("id", excluded)
            fieldSelection.put("idTable", excluded)
            fieldSelection.put("live", excluded)
            fieldSelection.put("*", true)
            // The clock lookup and the update run while holding the StorageManager instance's
            // monitor. Any other code that locks the same instance cannot run between resolving a
            // clock and writing with it.
            val statusManager = StorageManager.getInstance()
            synchronized(statusManager) {
                val tableStatusStore = TableStatusSqliteStore(db)
                // resolveClock gets the status with its clock cleared. Its return value, not any
                // clock the object carried, goes into the DAO below.
                tableStatus.setClock(null)
                val resolvedClock = statusManager.resolveClock(excluded, tableStatus, db, "table_status")
                // Each TableStatus field is copied one by one into the DAO that
                // TableStatusSqliteStore writes. These are the freshly built values, not the
                // stored row's.
                val dao = DAOTableStatusImpl()
                dao.id = tableStatus.id
                dao.idCoverCharge = tableStatus.idCoverCharge
                dao.amount = tableStatus.amount
                dao.currentCourse = tableStatus.currentCourse
                dao.idOpenerUser = tableStatus.idOpenerUser
                dao.idTable = tableStatus.idTable
                dao.lastServiceTime = tableStatus.lastServiceTime
                dao.maxCourse = tableStatus.maxCourse
                dao.openingTime = tableStatus.openingTime
                dao.seatsBusy = tableStatus.seatsBusy
                dao.status = tableStatus.status
                dao.idParentTable = tableStatus.idParentTable
                // lastUpdate gets a second new Date here, a moment after the one set on the status
                // object, and the clock is the one resolveClock returned.
                dao.setLive(tableStatus.live).setLastUpdate(Date()).setClock(resolvedClock)
                // The criteria copy every field of the ZallaDex filter under the store's names;
                // valraTec is passed on as clockAfter. Only idTable was set above, so the match is
                // by table.
                val criteria = TableStatusCriteria()
                criteria.ids = zallaDex.id
                criteria.clockEquals = zallaDex.clock
                criteria.clockGreaterThan = zallaDex.clockFrom
                criteria.clockUpTo = zallaDex.clockTo
                criteria.idOpenerUsers = zallaDex.idOpenerUser
                criteria.idParentTables = zallaDex.idParentTable
                criteria.idTables = zallaDex.idTable
                criteria.live = zallaDex.live
                criteria.seatsAvailable = zallaDex.seatsAvailable
                criteria.clockAfter = zallaDex.valraTec
                // The AppException from the store leaves as the ServiceException this method
                // declares. The monitor is released as the exception leaves the synchronized
                // block.
                try {
                    tableStatusStore.update(criteria, dao, fieldSelection)
                } catch (e: AppException) {
                    throw ServiceException(e)
                }
            }
        }

        // ===== DepartmentPrinterMap operations =====

        @JvmStatic
        @Throws(StorageException::class)
        fun getDepartmentPrinterMaps(clock: String?): PagedResult<*> {
            // One database hold is taken here and released in finally, whether the result comes
            // back or an exception leaves.
            val db = DatabaseManager.getInstance().acquire()
            try {
                val taxStore = TaxStore(db)
                val taxService = TaxService(taxStore)
                val departmentStore = DepartmentStore(db)
                // The department service gets a tax loader, so each department comes back with its
                // tax. The live-tax test in the second pass below reads that tax.
                val departmentService: BaseDepartmentService = DepartmentService(departmentStore, null, null)
                departmentService.taxLoader = taxService
                val departmentPrinterMapStore = DepartmentPrinterMapStore(db)
                val departmentPrinterMapService = DepartmentPrinterMapService(departmentPrinterMapStore)
                val map = HashMap<Any?, DepartmentPrinterMap>()
                val result = LinkedList<DepartmentPrinterMap>()
                // With a null clock no stored map is read, and every department gets a blank
                // DepartmentPrinterMapImpl. With a clock, only the maps selected by the filter's
                // clockFrom are keyed by department id.
                if (clock != null) {
                    val filter = DepartmentPrinterMapFilterImpl()
                    filter.clockFrom = clock
                    for (departmentPrinterMap in departmentPrinterMapService.findByFilter(null, filter).records as Collection<DepartmentPrinterMap>) {
                        // A later map for the same department id replaces an earlier one in the
                        // HashMap, so at most one stored map per department survives.
                        map[departmentPrinterMap.department.id] = departmentPrinterMap
                    }
                }
                // Every live department is listed, mapped or not. The result has
                // one entry per department, not one per stored map.
                val filterDepartment = DepartmentFilterImpl()
                filterDepartment.live = true
                for (department in departmentService.queryDepartments(null, null, filterDepartment).records as Collection<Department>) {
                    if (map.containsKey(department.id)) {
                        // The stored map is handed the department just read, which replaces
                        // whatever department object the map carried.
                        result.add(map[department.id]!!.setDepartment(department))
                        continue
                    }
                    // An unmapped department gets a new map that carries only the department and
                    // has no printer.
                    result.add(DepartmentPrinterMapImpl().setDepartment(department))
                }
                // Second pass: an entry stays only when its department is live and its tax is
                // present and live. Example: a live department with a null tax is dropped, and so
                // is one whose tax has live false.
                val popResult = LinkedList<DepartmentPrinterMap>()
                for (departmentPrinterMap in result) {
                    if (departmentPrinterMap.department.live && departmentPrinterMap.department.tax != null
                        && departmentPrinterMap.department.tax.live != null && departmentPrinterMap.department.tax.live
                    ) {
                        popResult.add(departmentPrinterMap)
                    }
                }
                // totalCount is the number of entries kept after both passes. It can be smaller
                // than the live department count, and it does not count stored maps.
                return PagedResult(popResult.size, popResult)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * The department maps stored for one printer (ReceiptPrinting's printer settings). The
         * department of each map carries its id only.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getDepartmentPrinterRecords(idPrinter: String): QueryResult<*> {
            val db = DatabaseManager.getInstance().acquire()
            try {
                val filter = DepartmentPrinterMapFilterImpl()
                filter.idPrinter = idPrinter
                val page = DepartmentPrinterMapService(DepartmentPrinterMapStore(db)).findByFilter(null, filter)
                // The page's records are copied into a new ArrayList for the QueryResult, and
                // totalCount is passed through. Only idPrinter is set on the filter, so maps of
                // any clock for that printer come back.
                return QueryResult(page.totalCount, ArrayList(page.records))
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /** The payment maps stored for one printer (ReceiptPrinting's printer settings). */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getPaymentPrinters(idPrinter: String): QueryResult<*> {
            val db = DatabaseManager.getInstance().acquire()
            try {
                val filter = PaymentPrinterMapFilterImpl()
                filter.idPrinter = idPrinter
                val page = PaymentPrinterMapService(PaymentPrinterMapStore(db)).findByFilter(null, filter)
                // Same shape as getDepartmentPrinterRecords, over payment maps. The filter holds
                // only the printer id.
                return QueryResult(page.totalCount, ArrayList(page.records))
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== PaymentPrinterMap operations =====

        @JvmStatic
        @Throws(StorageException::class)
        fun getPaymentPrinterMaps(clock: String?): PagedResult<*> {
            val db = DatabaseManager.getInstance().acquire()
            try {
                val paymentPrinterMapStore = PaymentPrinterMapStore(db)
                val paymentPrinterMapService = PaymentPrinterMapService(paymentPrinterMapStore)
                // Keyed by the payment type's string, so the enum loop below can find a stored map
                // by name.
                val map = HashMap<String, PaymentPrinterMap>()
                val result = LinkedList<PaymentPrinterMap>()
                // With a null clock no stored map is read, and each listed payment type gets a
                // blank map.
                if (clock != null) {
                    val filter = PaymentPrinterMapFilterImpl()
                    filter.clockFrom = clock
                    for (paymentPrinterMap in paymentPrinterMapService.findByFilter(null, filter).records as Collection<PaymentPrinterMap>) {
                        map[paymentPrinterMap.paymentType.toString()] = paymentPrinterMap
                    }
                }
                // Only CASH, BANKCHECK, CASHCARD, CREDITCARD, TICKET, DEFERRED, VOUCHER and
                // VOUCHER_GOODS are listed. Any other type is skipped even if a map is stored for
                // it. The result follows the enum's declaration order.
                for (paymentType in PaymentType.values()) {
                    if (paymentType.compareTo(PaymentType.CASH) == 0 || paymentType.compareTo(PaymentType.BANKCHECK) == 0
                        || paymentType.compareTo(PaymentType.CASHCARD) == 0 || paymentType.compareTo(PaymentType.CREDITCARD) == 0
                        || paymentType.compareTo(PaymentType.TICKET) == 0 || paymentType.compareTo(PaymentType.DEFERRED) == 0
                        || paymentType.compareTo(PaymentType.VOUCHER) == 0 || paymentType.compareTo(PaymentType.VOUCHER_GOODS) == 0
                    ) {
                        if (map.containsKey(paymentType.toString())) {
                            result.add(map[paymentType.toString()]!!)
                        } else {
                            // A blank map carries only its payment type and has no printer.
                            result.add(PaymentPrinterMapImpl().setPaymentType(paymentType))
                        }
                    }
                }
                // Example: with a clock and one stored CASH map, the result has eight entries. The
                // CASH entry is the stored map and the other seven are blank.
                return PagedResult(result.size, result)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== Bill operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun getBills(fieldSelection: FieldSelection?, filter: BillFilter?): PagedResult<*> {
            // A thin wrapper: findBills builds the service graph on the acquired database, and the
            // hold is released in finally.
            try {
                return findBills(fieldSelection, filter, DatabaseManager.getInstance().acquire())
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Builds a BillService over the given database, with item, user, invoice, receipt,
         * customer, payment, organization, promo, transport document, document order, connection
         * and credit note services, and runs one findBills. The caller owns the database, which is
         * neither acquired nor released here. processDocumentOrder, addSharedBillVariation and
         * deleteBill call it with the database of their open transaction, so the query sees rows
         * written earlier in that transaction.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun findBills(fieldSelection: FieldSelection?, filter: BillFilter?, db: SQLiteDatabase): PagedResult<*> {
            val receiptStore = ReceiptStore(db)
            // 900 is passed as the page size to every service here that takes one.
            val pageSize = 900
            val receiptService = ReceiptService(receiptStore, pageSize)
            val printerStore = PrinterStore(db)
            receiptService.printerService = PrinterService(printerStore)
            val invoiceStore = InvoiceStore(db)
            val invoiceService = InvoiceService(invoiceStore, pageSize)
            val invoiceDetailStore = InvoiceDetailStore(db)
            invoiceService.documentNumberingLoader = InvoiceDetailService(invoiceDetailStore)
            val billStore: BillStore
            // A filter with fiscal set reads through FiscalBillQuery, whose unpaid flag takes the
            // fiscal value. Any other filter, or none, reads through the plain BillStore.
            if (filter != null && filter.fiscal != null) {
                val fiscal = filter.fiscal
                val fiscalBillQuery = FiscalBillQuery(db)
                billStore = fiscalBillQuery
                fiscalBillQuery.unpaid = fiscal
            } else {
                billStore = BillStore(db)
            }
            val billService = BillService(billStore, pageSize)
            // createBillItemService supplies bill items with their sku, stock, course sku, option
            // value and promo data.
            billService.billItemService = createBillItemService(db)
            val userStore = UserStore(db)
            val userService = UserService(userStore)
            val customerStore = CustomerStore(db)
            val customerService = CustomerService(customerStore)
            val organizationStore = OrganizationStore(db)
            val organizationService = OrganizationService(organizationStore)
            val paymentStore = PaymentStore(db)
            val paymentService = PaymentService(paymentStore, null)
            val paymentDetailStore = PaymentDetailStore(db)
            paymentService.customPaymentFinder = PaymentDetailService(paymentDetailStore)
            billService.userService = userService
            billService.invoiceService = invoiceService
            billService.receiptService = receiptService
            billService.customerService = customerService
            billService.paymentService = paymentService
            billService.organizationService = organizationService
            val billPromoStore = BillPromoStore(db)
            billService.billPromoService = BillPromoService(billPromoStore, null)
            val transportDocumentStore = TransportDocumentStore(db)
            billService.ddtService = TransportDocumentService(transportDocumentStore)
            val documentOrderStore = DocumentOrderStore(db)
            billService.documentOrderService = DocumentOrderService(documentOrderStore, null)
            val documentConnectionStore = DocumentConnectionStore(db)
            billService.documentConnectionService = DocumentConnectionService(documentConnectionStore)
            val creditNoteStore = CreditNoteStore(db)
            billService.creditNoteService = CreditNoteService(creditNoteStore, null)
            // No offset, limit or sort order is passed. The caller's field selection and filter
            // decide the fields and the rows.
            return billService.findBills(null, null, fieldSelection, null, filter)
        }

        // ===== Category and Department operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun getCategories(filter: CategoryFilterImpl?, sortOrder: SortOrder?): PagedResult<*> {
            // Reads categories with their localized strings. The database is acquired here and
            // released in finally.
            val database = DatabaseManager.getInstance().acquire()
            try {
                val categoryQuery = CategoryQuery(database)
                val localizedStringStore = LocalizedStringStore(database)
                val localizedStringService = LocalizedStringService(localizedStringStore)
                val categoryService = CategoryService(categoryQuery)
                categoryService.localizer = localizedStringService
                var sort = sortOrder
                // A null or empty sort falls back to a sort on description with value 1.
                if (sort == null || sort.isEmpty()) {
                    sort = SortOrder()
                    sort.put("description", 1)
                }
                // The filter is passed through as given, and may be null.
                return categoryService.findCategories(null, sort, filter)
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Asks getDepartments for live departments whose tax is present and live. With no sort
         * passed, they come back sorted on description, and filter.ids is cleared so no id
         * restriction applies.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getSalableDepartments(): PagedResult<*> {
            // live on the filter and onlyWithTax are both true, so only departments whose
            // tax is present and live come back.
            val filter = DepartmentFilterImpl()
            val onlyWithTax: Boolean = true
            filter.live = onlyWithTax
            filter.ids = null
            return getDepartments(filter, onlyWithTax, null)
        }

        /**
         * Reads departments with their tax and localized strings. With onlyWithTax true, a
         * department is kept only when its tax is present and live. With false, every department
         * read is kept and marked salable by that same test. onlyWithTax must not be null whenever
         * at least one department is read, because the !! below unboxes it.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getDepartments(filter: DepartmentFilterImpl?, onlyWithTax: Boolean?, sortOrder: SortOrder?): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            val result: PagedResult<Department>
            try {
                val taxStore = TaxStore(database)
                val departmentQuery = DepartmentQuery(database)
                val localizedStringStore = LocalizedStringStore(database, 0)
                val localizedStringService = LocalizedStringService(localizedStringStore)
                val taxService = TaxService(taxStore)
                var departmentFilter = filter
                // A null filter becomes an empty DepartmentFilterImpl.
                if (departmentFilter == null) {
                    departmentFilter = DepartmentFilterImpl()
                }
                // A second filter with live true goes to the service constructor. The caller's
                // filter is passed separately to queryDepartments below.
                val defaultFilter = DepartmentFilterImpl()
                defaultFilter.live = true
                val departmentService = DepartmentService(departmentQuery, defaultFilter, null)
                departmentService.taxLoader = taxService
                departmentService.localizer = localizedStringService
                var sort = sortOrder
                // Only a null sort gets the default here. An empty SortOrder is passed on as
                // given, unlike in getCategories.
                if (sort == null) {
                    sort = SortOrder()
                    sort.put("description", 1)
                }
                val departments = LinkedList<Department>()
                result = PagedResult()
                for (department in departmentService.queryDepartments(null, sort, departmentFilter).records as Collection<Department>) {
                    // The test below is the same one setSalable uses. In this branch it decides
                    // whether the department is kept at all, and salable is not set.
                    if (onlyWithTax!!) {
                        if (department.tax != null && department.tax.live != null && department.tax.live) {
                            departments.add(department)
                        }
                        continue
                    }
                    // Example: a department whose tax has live false is returned with salable
                    // false rather than dropped.
                    department.setSalable(department.tax != null && department.tax.live != null && department.tax.live)
                    departments.add(department)
                }
                // totalCount counts the departments kept. When onlyWithTax filters, that can be
                // fewer than the rows read.
                result.totalCount = departments.size
                result.records = departments
            } finally {
                DatabaseManager.getInstance().release()
            }
            return result
        }

        /**
         * Returns the stored maps as the service gives them, with a department service attached.
         * Unlike getDepartmentPrinterMaps, unmapped departments get no blank entry and no live-tax
         * check is made. A null clock leaves clockFrom null.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun findDepartmentPrinterMaps(clock: String?): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val departmentStore = DepartmentStore(database)
                val departmentService = DepartmentService(departmentStore, null, null)
                val departmentPrinterMapStore = DepartmentPrinterMapStore(database)
                val departmentPrinterMapService = DepartmentPrinterMapService(departmentPrinterMapStore)
                departmentPrinterMapService.departmentService = departmentService
                val filter = DepartmentPrinterMapFilterImpl()
                filter.clockFrom = clock
                return departmentPrinterMapService.findByFilter(null, filter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== Document operations =====

        @JvmStatic
        @Throws(StorageException::class)
        fun getDocuments(
            offset: Int?,
            limit: Int?,
            sortOrder: SortOrder?,
            fieldSelection: FieldSelection?,
            filter: DocumentFilterImpl?,
            billStore: BillStore?,
            database: SQLiteDatabase
        ): PagedResult<*> {
            // Builds a wider graph than findBills: receipts with deferred invoices, credit notes
            // with printers, and bill items with sku, department, tax, option values, course skus,
            // promos and preset variations. It then runs one page with the caller's offset, limit,
            // sort and field selection. The caller passes billStore, so the caller decides which
            // query selects the bills.
            val pageSize = 900
            try {
                val receiptStore = ReceiptStore(database)
                val receiptService = ReceiptService(receiptStore, pageSize)
                val deferredBillInvoiceStore = DeferredBillInvoiceStore(database)
                receiptService.deferredInvoiceService = DeferredBillInvoiceService(deferredBillInvoiceStore, pageSize)
                val printerStore = PrinterStore(database)
                val printerService = PrinterService(printerStore)
                receiptService.printerService = printerService
                val invoiceDetailStore = InvoiceDetailStore(database)
                val invoiceDetailService = InvoiceDetailService(invoiceDetailStore)
                val invoiceStore = InvoiceStore(database)
                val invoiceService = InvoiceService(invoiceStore, pageSize)
                invoiceService.documentNumberingLoader = invoiceDetailService
                // The bill service reads through the store the caller passed in, not through one
                // built here.
                val billService = BillService(billStore, pageSize)
                val billItemStore = BillItemStore(database)
                val billItemService = BillItemService(billItemStore, pageSize)
                val creditNoteStore = CreditNoteStore(database)
                val creditNoteService = CreditNoteService(creditNoteStore, null)
                creditNoteService.printerDao = printerService
                val skuQuery = SkuQuery(database)
                val skuService = SkuService(skuQuery)
                val departmentStore = DepartmentStore(database)
                val departmentService = DepartmentService(departmentStore, 0)
                val taxStore = TaxStore(database)
                val taxService = TaxService(taxStore)
                val itemQuery = ItemQuery(database)
                val itemService = ItemService(itemQuery, 0)
                val categoryStore = CategoryStore(database)
                val categoryService = CategoryService(categoryStore)
                val userStore = UserStore(database)
                val userService = UserService(userStore)
                val billItemOptionValueStore = BillItemOptionValueStore(database)
                val billItemOptionValueService = BillItemOptionValueService(billItemOptionValueStore, pageSize)
                val courseSkuOptionValueStore = BillItemCourseSkuOptionValueStore(database)
                val courseSkuOptionValueService = BillItemCourseSkuOptionValueService(courseSkuOptionValueStore, null)
                val courseSkuStore = BillItemCourseSkuStore(database)
                val courseSkuService = BillItemCourseSkuService(courseSkuStore, pageSize)
                courseSkuService._optionValue = courseSkuOptionValueService
                courseSkuService._sku = skuService
                val paymentStore = PaymentStore(database)
                val paymentService = PaymentService(paymentStore, null)
                val paymentDetailStore = PaymentDetailStore(database)
                paymentService.customPaymentFinder = PaymentDetailService(paymentDetailStore)
                val customerStore = CustomerStore(database)
                val customerService = CustomerService(customerStore)
                val organizationStore = OrganizationStore(database)
                val organizationService = OrganizationService(organizationStore)
                val billItemPromoStore = BillItemPromoStore(database)
                val billItemPromoService = BillItemPromoService(billItemPromoStore, null)
                val presetVariationStore = PresetVariationStore(database)
                val presetVariationService = PresetVariationService(presetVariationStore)
                val documentConnectionStore = DocumentConnectionStore(database)
                val documentConnectionService = DocumentConnectionService(documentConnectionStore)
                // Links are set after every service exists, because several services refer to one
                // another.
                itemService.sortOrder = categoryService
                skuService.itemMapper = itemService
                departmentService.taxLoader = taxService
                billItemService.skuService = skuService
                billItemService.departmentService = departmentService
                billItemService.taxService = taxService
                billItemService.billItemOptionValueService = billItemOptionValueService
                billItemService.billItemCourseSkuService = courseSkuService
                billItemService.billItemPromoService = billItemPromoService
                billItemService.presetVariationService = presetVariationService
                billService.billItemService = billItemService
                billService.userService = userService
                billService.invoiceService = invoiceService
                billService.receiptService = receiptService
                billService.paymentService = paymentService
                billService.customerService = customerService
                billService.organizationService = organizationService
                billService.creditNoteService = creditNoteService
                billService.documentConnectionService = documentConnectionService
                return billService.findBills(offset, limit, fieldSelection, sortOrder, filter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception", cause)
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== AlroVio and Printer operations =====

        @JvmStatic
        @Throws(StorageException::class)
        fun getPaymentDevices(filter: AlroVioFilterImpl?): PagedResult<*> {
            // Reads payment devices with their maps. The map service is attached to the device
            // service so each device's maps come with it.
            val database = DatabaseManager.getInstance().acquire()
            try {
                val alroVioStore = AlroVioStore(database)
                val alroVioMapStore = AlroVioMapStore(database)
                val alroVioMapService = AlroVioMapService(alroVioMapStore)
                val alroVioService = AlroVioService(alroVioStore)
                alroVioService.alroVioMapService = alroVioMapService
                // A null filter becomes a live-only filter. A caller's filter is used as given, so
                // it may also match devices that are not live.
                var deviceFilter = filter
                if (deviceFilter == null) {
                    deviceFilter = AlroVioFilterImpl()
                    deviceFilter.setLive(true)
                }
                return alroVioService.findByFilter(null, deviceFilter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Returns stored payment maps selected by clock only. Unlike getPaymentPrinterMaps,
         * unmapped payment types get no blank entry.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun findPaymentPrinterMaps(clock: String?): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val paymentPrinterMapStore = PaymentPrinterMapStore(database)
                val paymentPrinterMapService = PaymentPrinterMapService(paymentPrinterMapStore)
                val filter = PaymentPrinterMapFilterImpl()
                filter.clockFrom = clock
                return paymentPrinterMapService.findByFilter(null, filter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * The database is optional. With null, one is acquired here and released in finally.
         * Otherwise the caller's database is used and left as it was. The release tests the
         * argument, so it pairs only with an acquire made in this call.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun getPrices(database: SQLiteDatabase?, filter: PriceFilterImpl): PagedResult<*> {
            try {
                try {
                    // Prices come with their sales mode service attached, and 900 is the page
                    // size.
                    val db: SQLiteDatabase = if (database == null) {
                        DatabaseManager.getInstance().acquire()
                    } else {
                        database
                    }
                    val priceStore = PriceStore(db)
                    val salesModeStore = SalesModeStore(db)
                    val priceService = PriceService(priceStore, 900)
                    priceService.salesModeService = SalesModeService(salesModeStore)
                    val prices = LinkedList<Any?>()
                    val skuIds = filter.skuIds
                    // Many sku ids are queried in slices rather than in a single query. An empty
                    // or null id array skips this and runs the filter once.
                    if (skuIds != null && skuIds.size > 0) {
                        // the sku ids are queried in chunks of at most 900
                        val idList = Arrays.asList(*skuIds.clone())
                        // Example: 2000 ids give chunkSize 900 and slices [0,900), [900,1800) and
                        // [1800,2000). The third pass returns because to (2700) is at least 2000.
                        // With 300 ids, chunkSize is 300 and a single slice runs.
                        val chunkSize = Math.min(900, idList.size)
                        var from = 0
                        while (true) {
                            val to = from + chunkSize
                            filter.skuIds = idList.subList(from, Math.min(to, idList.size)).toTypedArray()
                            // The records of every slice are appended in slice order. totalCount
                            // of the combined result is the number of records gathered, not any
                            // total the store reports.
                            prices.addAll(priceService.findPrices(null, null, filter).records)
                            if (to >= idList.size) {
                                val result = PagedResult<Any?>()
                                result.records = prices
                                result.totalCount = prices.size
                                return result
                            }
                            from = to
                        }
                    }
                    // Reached with no sku ids: the filter runs once as given and the service's own
                    // page is returned.
                    return priceService.findPrices(null, null, filter)
                } catch (cause: ServiceException) {
                    throw StorageException("application exception")
                }
            } finally {
                // Released only when this call acquired the database, so a caller's database stays
                // held.
                if (database == null) {
                    DatabaseManager.getInstance().release()
                }
            }
        }

        /**
         * Returns the first printer of the filtered page, in the store's order, since no sort is
         * given.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun getPrinter(filter: PrinterFilterImpl?): Printer {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val printerStore = PrinterStore(database)
                val printers: Page<*> = PrinterService(printerStore).findByFilter(null, null, filter)
                // An empty page raises the same "application exception" message as a service
                // failure.
                if (printers.records.isEmpty()) {
                    throw StorageException("application exception")
                }
                return printers.records.iterator().next() as Printer
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Lists live printers sorted on description, with the value passed as the string "1".
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun getPrinters(): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val printerStore = PrinterStore(database)
                val printerService = PrinterService(printerStore)
                val filter = PrinterFilterImpl()
                filter.live = true
                val sortOrder = SortOrder()
                sortOrder.put("description", "1")
                return printerService.findByFilter(null, sortOrder, filter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== Table operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun findTables(filter: TableFilterImpl, db: SQLiteDatabase): PagedResult<*> {
            // Wires a TableService over the caller's database. Tables come with their orders
            // (items, option values, cover charge, locks, tags, reservation, customer,
            // organization, user), room, next reservation, status and table map. The database is
            // neither acquired nor released here, so the caller owns it.
            val skuQuery = SkuQuery(db)
            val skuService = SkuService(skuQuery, null)
            val coverChargeStore = CoverChargeStore(db)
            val coverChargeService = CoverChargeService(coverChargeStore)
            val orderItemStore = OrderItemStore(db)
            val orderItemService = OrderItemService(orderItemStore)
            val salesModeStore = SalesModeStore(db)
            val salesModeService = SalesModeService(salesModeStore)
            orderItemService.salesModeService = salesModeService
            val orderItemOptionValueStore = OrderItemOptionValueStore()
            orderItemOptionValueStore.database = db
            val orderItemOptionValueService = OrderItemOptionValueService()
            orderItemOptionValueService.optionValueDao = orderItemOptionValueStore
            val optionValueStore = OptionValueStore(db)
            orderItemOptionValueService.optionValueService = OptionValueService(optionValueStore, null)
            val itemQuery = ItemQuery(db)
            val itemService = ItemService(itemQuery, null)
            val departmentStore = DepartmentStore(db)
            val departmentService = DepartmentService(departmentStore, null, null)
            val taxStore = TaxStore(db)
            val taxService = TaxService(taxStore)
            departmentService.taxLoader = taxService
            salesModeService.departmentService = departmentService
            itemService.metadata = departmentService
            val categoryQuery = CategoryQuery(db)
            itemService.sortOrder = CategoryService(categoryQuery)
            skuService.itemMapper = itemService
            val stockStatusStore = StockStatusStore(db)
            val pageSize = 900
            val stockStatusService = StockStatusService(stockStatusStore)
            val stockConfigStore = StockConfigStore(db)
            val stockConfigService = StockConfigService(stockConfigStore, pageSize)
            stockConfigService.stockStatusQuery = stockStatusService
            skuService.stockConfigDao = stockConfigService
            val courseStore = CourseStore(db)
            val courseService = CourseService(courseStore)
            val orderLockStore = OrderLockStore()
            orderLockStore.database = db
            val orderLockService = OrderLockService()
            orderLockService.orderLockDao = orderLockStore
            val orderTagStore = OrderTagStore()
            orderTagStore.database = db
            val orderTagService = OrderTagService()
            orderTagService.dao = orderTagStore
            orderItemService.skuService = skuService
            orderItemService.menuCourseService = courseService
            orderItemService.orderItemOptionValueService = orderItemOptionValueService
            orderItemService.menuOrderItemService = orderItemService
            orderItemService.orderTagService = orderTagService
            val orderStore = OrderStore(db)
            val reservationStore = ReservationStore(db)
            val organizationStore = OrganizationStore(db)
            val customerStore = CustomerStore(db)
            departmentService.taxLoader = taxService
            coverChargeService.departmentService = departmentService
            val orderService = OrderService(orderStore)
            val reservationService = ReservationService(reservationStore)
            val organizationService = OrganizationService(organizationStore)
            val customerService = CustomerService(customerStore)
            val reservationTableStore = ReservationTableStore(db)
            val reservationTableService = ReservationTableService(reservationTableStore)
            val reservationQuestionStore = ReservationQuestionStore(db)
            val reservationQuestionService = ReservationQuestionService(reservationQuestionStore)
            val reservationAnswerStore = ReservationAnswerStore(db)
            reservationService.reservationAnswerService = ReservationAnswerService(reservationAnswerStore)
            reservationService.reservationTableService = reservationTableService
            reservationService.reservationAnswerService.questionService = reservationQuestionService
            reservationService.organizationService = organizationService
            reservationService.customerService = customerService
            orderService.orderItemService = orderItemService
            orderService.coverChargeService = coverChargeService
            orderService.salesModeService = salesModeService
            orderService.orderLockService = orderLockService
            orderService.orderTagService = orderTagService
            orderService.reservationService = reservationService
            orderService.organizationService = organizationService
            orderService.customerService = customerService
            val userStore = UserStore(db)
            orderService.userService = UserService(userStore)
            val roomStore = RoomStore(db)
            val roomService = RoomService(roomStore)
            roomService.salesModeService = salesModeService
            roomService.coverChargeService = coverChargeService
            val tableStore = TableStore(db)
            val tableStatusReader = TableStatusReader(db)
            val tableStatusService = TableStatusService(tableStatusReader)
            // The next-reservation query reads against risto_table. It is given only the filter's
            // nextReservationStartTo, when present, as its start bound.
            val nextReservationQuery = NextReservationQuery()
            nextReservationQuery.database = db
            nextReservationQuery.tableName = "risto_table"
            val nextReservationFilter = NextReservationFilterImpl()
            if (filter.nextReservationStartTo != null) {
                nextReservationFilter.setStartTo(filter.nextReservationStartTo)
            }
            val nextReservationService = NextReservationService()
            nextReservationService.nextReservationDao = nextReservationQuery
            nextReservationService.filter = nextReservationFilter
            nextReservationService.reservationService = reservationService
            val tableService = TableService(tableStore)
            tableService.orderService = orderService
            tableService.roomService = roomService
            tableService.nextReservationService = nextReservationService
            tableService.tableStatusService = tableStatusService
            // A second TableService for parent tables gets only the room and status services, with
            // no order or reservation services.
            val parentTableService = TableService(tableStore)
            parentTableService.roomService = roomService
            parentTableService.tableStatusService = tableStatusService
            tableService.tableService = parentTableService
            val tableMapStore = TableMapStore(db)
            // Only live table maps are attached.
            val tableMapFilter: TableMapFilter = TableMapFilterImpl().setLive(true)
            tableService.tableMapService = TableMapService(tableMapStore, tableMapFilter)
            val tableIds = LinkedList<String>()
            // No offset, limit or sort is passed. The caller's filter decides which tables are
            // read.
            val tables: PagedResult<*> = tableService.findTables(null, null, filter)
            val liveTables = LinkedList<Table>()
            // A table is kept only when its room is present and live. Tables in removed rooms, or
            // with no room, are dropped.
            for (table in tables.records as Collection<Table>) {
                if (table.room != null && table.room.live) {
                    liveTables.add(table)
                    tableIds.add(table.id)
                }
            }
            // totalCount is the number of tables kept, not the count the store read.
            val size = liveTables.size
            return PagedResult(size, liveTables)
        }

        /**
         * Lists the taxes whose active flag is true, with no sort, in the store's order.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun getTaxes(): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val taxStore = TaxStore(database)
                val taxService = TaxService(taxStore)
                val filter = TaxFilterImpl()
                filter.active = true
                return taxService.findTaxes(null, null, filter)
            } catch (cause: ServiceException) {
                throw StorageException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== Workstation operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun getWorkstations(filter: WorkstationFilterImpl?): PagedResult<*> {
            // Reads workstations with their printer and bindings, and the bindings resolve their
            // category and item. A null filter is passed on as given.
            val database = DatabaseManager.getInstance().acquire()
            try {
                val workstationStore = WorkstationStore(database)
                val workstationService = WorkstationService(workstationStore)
                val workstationBindingStore = WorkstationBindingStore(database)
                val workstationBindingService = WorkstationBindingService(workstationBindingStore)
                val categoryStore = CategoryStore(database)
                workstationBindingService.categoryService = CategoryService(categoryStore)
                val itemQuery = ItemQuery(database)
                workstationBindingService.itemService = ItemService(itemQuery, 0)
                val printerStore = PrinterStore(database)
                workstationService.printerService = PrinterService(printerStore)
                workstationService.workstationBindingService = workstationBindingService
                return workstationService.findByFilter(null, null, filter)
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Reads bindings with their category, item and workstation. Unlike in getWorkstations, the
         * binding service here also gets a workstation service.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getWorkstationBindings(filter: WorkstationBindingFilterImpl?): PagedResult<*> {
            val database = DatabaseManager.getInstance().acquire()
            try {
                val workstationBindingStore = WorkstationBindingStore(database)
                val workstationBindingService = WorkstationBindingService(workstationBindingStore)
                val categoryStore = CategoryStore(database)
                workstationBindingService.categoryService = CategoryService(categoryStore)
                val itemQuery = ItemQuery(database)
                workstationBindingService.itemService = ItemService(itemQuery, 0)
                val workstationStore = WorkstationStore(database)
                workstationBindingService.workstationService = WorkstationService(workstationStore)
                return workstationBindingService.findByFilter(null, null, filter)
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        // ===== Bill item children =====

        @JvmStatic
        @Throws(StorageException::class)
        fun insertBillItemCourseSku(sku: BillItemCourseSku, database: SQLiteDatabase) {
            // Writes on the caller's database, so the row joins any transaction the caller has
            // open. SQLiteException and ServiceException both become StorageException with the
            // cause kept.
            try {
                StorageManager.getInstance().saveBillItemCourseSku(sku, database)
            } catch (e: SQLiteException) {
                throw StorageException("sqlite exception", e)
            } catch (e: ServiceException) {
                throw StorageException("application exception", e)
            }
        }

        /**
         * Same wrapping as insertBillItemCourseSku, for one option value of a course sku.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun insertBillItemCourseSkuOptionValue(value: BillItemCourseSkuOptionValue, database: SQLiteDatabase) {
            try {
                StorageManager.getInstance().saveBillItemCourseSkuOptionValue(value, database)
            } catch (e: SQLiteException) {
                throw StorageException("sqlite exception", e)
            } catch (e: ServiceException) {
                throw StorageException("application exception", e)
            }
        }

        /**
         * Builds a BillItemService over one database. Skus get stock config with status, item with
         * category, and barcodes; departments get tax; option values resolve their option value;
         * course skus get option values, stock and outgoing movements, course and sku; promos and
         * movement services are attached too. findBills uses it, and it neither acquires nor
         * releases a database.
         */
        @JvmStatic
        fun createBillItemService(database: SQLiteDatabase): BillItemService {
            val billItemStore = BillItemStore(database)
            val pageSize = 900
            val billItemService = BillItemService(billItemStore, pageSize)
            // This stock config service gets null where findTables and findItems pass 900.
            val stockConfigService = StockConfigService(StockConfigStore(database), null)
            stockConfigService.stockStatusQuery = StockStatusService(StockStatusStore(database))
            val skuQuery = SkuQuery(database)
            val skuService = SkuService(skuQuery)
            skuService.stockConfigDao = stockConfigService
            val departmentStore = DepartmentStore(database)
            val departmentService = DepartmentService(departmentStore, 0)
            val taxStore = TaxStore(database)
            val taxService = TaxService(taxStore)
            val itemQuery = ItemQuery(database)
            val itemService = ItemService(itemQuery, 0)
            val categoryStore = CategoryStore(database)
            val categoryService = CategoryService(categoryStore)
            val optionValueStore = OptionValueStore(database)
            val optionValueService = OptionValueService(optionValueStore, null)
            val stockMovementStore = StockMovementStore(database)
            val stockMovementService = StockMovementService(stockMovementStore)
            val outgoingMovementStore = OutgoingMovementStore(database)
            val outgoingMovementService = OutgoingMovementService(outgoingMovementStore)
            val billItemOptionValueStore = BillItemOptionValueStore(database)
            val billItemOptionValueService = BillItemOptionValueService(billItemOptionValueStore, pageSize)
            billItemOptionValueService.optionValueQuery = optionValueService
            val courseSkuOptionValueStore = BillItemCourseSkuOptionValueStore(database)
            val courseSkuOptionValueService = BillItemCourseSkuOptionValueService(courseSkuOptionValueStore, null)
            courseSkuOptionValueService.optionValueService = optionValueService
            val courseStore = CourseStore(database)
            val courseService = CourseService(courseStore)
            val courseSkuStore = BillItemCourseSkuStore(database)
            val courseSkuService = BillItemCourseSkuService(courseSkuStore, pageSize)
            courseSkuService._optionValue = courseSkuOptionValueService
            courseSkuService._stockMovement = stockMovementService
            courseSkuService._outgoingMovement = outgoingMovementService
            courseSkuService._course = courseService
            val barcodeStore = BarcodeStore(database)
            val barcodeService = BarcodeService(barcodeStore)
            val billItemPromoStore = BillItemPromoStore(database)
            val billItemPromoService = BillItemPromoService(billItemPromoStore, null)
            itemService.sortOrder = categoryService
            skuService.itemMapper = itemService
            skuService.barcodeMapper = barcodeService
            departmentService.taxLoader = taxService
            courseSkuService._sku = skuService
            billItemService.skuService = skuService
            billItemService.departmentService = departmentService
            billItemService.taxService = taxService
            billItemService.billItemOptionValueService = billItemOptionValueService
            billItemService.billItemCourseSkuService = courseSkuService
            billItemService.billItemPromoService = billItemPromoService
            billItemService.outgoingMovementService = outgoingMovementService
            billItemService.stockMovementService = stockMovementService
            return billItemService
        }

        /**
         * Same wrapping as insertBillItemCourseSku, for one bill item promo.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun insertBillItemPromo(promo: BillItemPromo, database: SQLiteDatabase) {
            try {
                StorageManager.getInstance().saveBillItemPromo(promo, database)
            } catch (e: SQLiteException) {
                throw StorageException("sqlite exception", e)
            } catch (e: ServiceException) {
                throw StorageException("application exception", e)
            }
        }

        /**
         * Fills only fields that are null: VAT not printed, double copy on, XZ report on, and
         * e-receipt type EMAIL as its string. Values already set, false included, are kept, so a
         * stored doubleCopy false stays false. A given object is changed in place and returned. A
         * null argument yields a new object with all four defaults.
         */
        @JvmStatic
        fun withReceiptDefaults(settings: ReceiptDocumentSettings?): ReceiptDocumentSettings {
            var receiptSettings = settings
            if (receiptSettings == null) {
                receiptSettings = ReceiptDocumentSettingsImpl()
            }
            // Each field is checked on its own, so a partly filled settings object keeps what it
            // has and gets defaults only where fields are null.
            if (receiptSettings.printVatIntoReceipt == null) {
                receiptSettings.setPrintVatIntoReceipt(false)
            }
            if (receiptSettings.doubleCopy == null) {
                receiptSettings.setDoubleCopy(true)
            }
            if (receiptSettings.getPrintXZReport() == null) {
                receiptSettings.setPrintXZReport(true)
            }
            if (receiptSettings.getEReceiptType() == null) {
                receiptSettings.setEReceiptType(EReceiptType.EMAIL.toString())
            }
            return receiptSettings
        }

        /**
         * Same wrapping as insertBillItemCourseSku, for one bill-level promo.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun insertBillPromo(promo: BillPromo, database: SQLiteDatabase) {
            try {
                StorageManager.getInstance().saveBillPromo(promo, database)
            } catch (e: SQLiteException) {
                throw StorageException("sqlite exception", e)
            } catch (e: ServiceException) {
                throw StorageException("application exception", e)
            }
        }

        /**
         * True only when the course sku's sku has an id and its first stock config is live and has
         * a stock status. Only index 0 of stockConfig is read, so a non-null stockConfig must hold
         * at least one entry. Example: a sku with no id is never stocked, whatever its config.
         */
        @JvmStatic
        fun hasCourseSkuStock(sku: BillItemCourseSku): Boolean {
            if (sku.sku.id != null) {
                return sku.sku.stockConfig != null
                    && (sku.sku.stockConfig[0] as StockConfig).live != null
                    && (sku.sku.stockConfig[0] as StockConfig).live
                    && (sku.sku.stockConfig[0] as StockConfig).stockStatus != null
            }
            return false
        }

        /**
         * The same stock test as hasCourseSkuStock, on the bill item's sku, without the id check,
         * and the item must not be a menu. A menu item's stock is handled through its course skus
         * in insertBillItem.
         */
        @JvmStatic
        fun hasStock(item: BillItem): Boolean {
            return item.sku.stockConfig != null
                && (item.sku.stockConfig[0] as StockConfig).live != null
                && (item.sku.stockConfig[0] as StockConfig).live
                && (item.sku.stockConfig[0] as StockConfig).stockStatus != null && !item.menu
        }

        // ===== Item operations =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun findItems(
            database: SQLiteDatabase,
            itemService: ItemService,
            limit: Int?,
            offset: Int?,
            sortOrder: SortOrder?,
            filter: ItemFilterImpl
        ): PagedResult<*> {
            // Gives the caller's ItemService department with tax, category, stock config with
            // status, sku option values with bindings, prices with sales modes, barcodes and
            // localized strings, then reads one page. The service passed in is changed in place,
            // and its collaborators are replaced on every call. Afterwards each item is cut down
            // to its active prices and live skus, and the skus are sorted. The caller owns the
            // database.
            val taxStore = TaxStore(database)
            val taxService = TaxService(taxStore)
            val departmentStore = DepartmentStore(database)
            val departmentService: BaseDepartmentService = DepartmentService(departmentStore, null, null)
            departmentService.taxLoader = taxService
            itemService.metadata = departmentService
            val categoryQuery = CategoryQuery(database)
            val categoryService = CategoryService(categoryQuery)
            itemService.sortOrder = categoryService
            val stockStatusStore = StockStatusStore(database)
            val pageSize = 900
            val stockStatusService = StockStatusService(stockStatusStore)
            val stockConfigStore = StockConfigStore(database)
            val stockConfigService = StockConfigService(stockConfigStore, pageSize)
            stockConfigService.stockStatusQuery = stockStatusService
            val optionValueBindingStore = OptionValueBindingStore(database)
            val optionValueBindingService = OptionValueBindingService(optionValueBindingStore, pageSize)
            val optionStore = OptionStore(database)
            val optionService = OptionService(optionStore, pageSize)
            val optionValueStore = OptionValueStore(database)
            val optionValueService = OptionValueService(optionValueStore, pageSize)
            optionValueService.converter = optionService
            optionValueBindingService.optionValueService = optionValueService
            val skuOptionValueStore = SkuOptionValueStore(database)
            val skuOptionValueService = SkuOptionValueService(skuOptionValueStore, pageSize)
            skuOptionValueService.bindingService = optionValueBindingService
            val skuPriceStore = PriceStore(database)
            val skuPriceService = PriceService(skuPriceStore, pageSize)
            val localizedStringStore = LocalizedStringStore(database, 0)
            val localizedStringService = LocalizedStringService(localizedStringStore)
            val skuQuery = SkuQuery(database)
            val skuService = SkuService(skuQuery)
            skuService.priceQuery = skuPriceService
            skuService.localizer = localizedStringService
            skuService.stockConfigDao = stockConfigService
            skuService.skuOptionValueDao = skuOptionValueService
            val itemQuery = ItemQuery(database)
            // The skus get their own ItemService, with no collaborators set, separate from the one
            // passed in.
            skuService.itemMapper = ItemService(itemQuery, null)
            val barcodeStore = BarcodeStore(database)
            skuService.barcodeMapper = BarcodeService(barcodeStore)
            itemService.options = skuService
            val priceStore = PriceStore(database)
            val salesModeStore = SalesModeStore(database)
            val priceService = PriceService(priceStore, pageSize)
            priceService.salesModeService = SalesModeService(salesModeStore)
            // Prices get their own PriceService with a sales mode service. The skus' price service
            // above has none.
            itemService.handler = priceService
            itemService.loader = localizedStringService
            // limit comes before offset in this method's parameters but after it in queryItems;
            // the values are passed to queryItems as offset, limit.
            val result = itemService.queryItems(offset, limit, null, sortOrder, filter)
            // A page whose records are null is returned untouched.
            if (result.records != null) {
                for (item in result.records as Collection<Item>) {
                    val prices = LinkedList<Price>()
                    if (item.price != null) {
                        // Only the prices PriceUtils.activePrices returns are kept. An item with a
                        // null price list ends up with an empty list, so callers always see a
                        // non-null list.
                        prices.addAll(PriceUtils.activePrices(item.price))
                    }
                    item.setPrice(prices)
                    // salable is set only when the filter's salable is exactly false. With true or
                    // null, item.salable stays as loaded. Example: department and tax both live
                    // but category live false gives salable false.
                    val salable = filter.salable
                    if (salable != null && !salable) {
                        item.setSalable(
                            item.department != null && item.department.live != null
                                && item.department.live && item.department.tax != null
                                && item.department.tax.live != null
                                && item.department.tax.live && item.category != null
                                && item.category.live != null && item.category.live
                        )
                    }
                    val skus = LinkedList<Sku>()
                    // An item with no sku list gets an empty list and skips the sku copying and
                    // sorting.
                    if (item.sku == null) {
                        item.setSku(LinkedList())
                        continue
                    }
                    for (sku in item.sku) {
                        // Skus that are not live are dropped from the item.
                        if (sku.live) {
                            // Every item field is read here so it can be copied into the sku's own
                            // item. The price read is the active-price list just set above.
                            val description: String? = item.description
                            val descriptionLabel: String? = item.descriptionLabel
                            val idDepartment: String? = item.idDepartment
                            val idCategory: String? = item.idCategory
                            val starred: Boolean? = item.starred
                            val image: String? = item.image
                            val soldByWeight: Boolean? = item.soldByWeight
                            val multivariant: Boolean? = item.multivariant
                            val defaultTare: Int? = item.defaultTare
                            val local: Boolean? = item.local
                            val department: Department? = item.department
                            val category: Category? = item.category
                            val price: List<Price>? = item.price
                            val itemImages: List<ItemImage>? = item.itemImages
                            val optionBindings: List<OptionBinding>? = item.optionBindings
                            val optionValueBindings: List<OptionValueBinding>? = item.optionValueBindings
                            val externalId: String? = item.externalId
                            val position: Int? = item.position
                            val itemSalable: Boolean? = item.salable
                            val menu: Boolean? = item.menu
                            val color: String? = item.color
                            val ristoEnabled: Boolean? = item.ristoEnabled
                            val inItemList: Boolean? = item.inItemList
                            val descriptionExtended: String? = item.descriptionExtended
                            val enableForSale: Boolean? = item.enableForSale
                            val suggested: Boolean? = item.suggested
                            val enableForECommerce: Boolean? = item.getEnableForECommerce()
                            val enableForMobileCommerce: Boolean? = item.enableForMobileCommerce
                            val enableForSelfOrderMenu: Boolean? = item.enableForSelfOrderMenu
                            val enableForKiosk: Boolean? = item.enableForKiosk
                            val composition: Boolean? = item.composition
                            val soldOnlyInComposition: Boolean? = item.soldOnlyInComposition
                            val localizedDescription: String? = item.localizedDescription
                            val localizedDescriptionLabel: String? = item.localizedDescriptionLabel
                            val localizedDescriptionExtended: String? = item.localizedDescriptionExtended
                            val localizedDescriptions: List<LocalizedString>? = item.localizedDescriptions
                            val localizedDescriptionLabels: List<LocalizedString>? = item.localizedDescriptionLabels
                            val localizedDescriptionExtendeds: List<LocalizedString>? = item.localizedDescriptionExtendeds
                            val salesHidden: Boolean? = item.salesHidden
                            val clock: Long? = item.clock
                            val lastUpdate: Date? = item.lastUpdate
                            val live: Boolean? = item.live
                            val idSalesPoint: Long? = item.idSalesPoint
                            val id: String? = item.id
                            // Each live sku gets a fresh ItemImpl built from those values, with
                            // null passed right after price. No sku list is copied, so sku.item
                            // carries no skus. The copies share the item's lists by reference.
                            sku.setItem(
                                ItemImpl(
                                    description, descriptionLabel, idDepartment, idCategory, starred,
                                    image, soldByWeight, multivariant, defaultTare, local, department, category, price,
                                    null, itemImages, optionBindings, optionValueBindings, externalId, position, itemSalable,
                                    menu, color, ristoEnabled, inItemList, descriptionExtended, enableForSale, suggested,
                                    enableForECommerce, enableForMobileCommerce, enableForSelfOrderMenu, enableForKiosk,
                                    composition, soldOnlyInComposition, localizedDescription, localizedDescriptionLabel,
                                    localizedDescriptionExtended, localizedDescriptions, localizedDescriptionLabels,
                                    localizedDescriptionExtendeds, salesHidden, clock, lastUpdate, live, idSalesPoint, id
                                )
                            )
                            skus.add(sku)
                        }
                    }
                    // Live skus are ordered by SkuPositionComparator before being put back on the
                    // item.
                    Collections.sort(skus, androidx.compose.ui.node.SkuPositionComparator(1))
                    item.setSku(skus)
                }
            }
            // The page is returned as read, with its items changed in place.
            return result
        }

        // ===== Document numbering =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun updateNumberingPeriod(documentType: String, number: Long, idDocumentNumbering: String?, database: SQLiteDatabase) {
            // Records that number was issued for documentType under numbering idDocumentNumbering
            // in the current calendar year, taken from the device clock at call time.
            // rollbackInvoiceNumber uses the bill's date instead. A DocumentNumberingEvent.Changed
            // is posted on the default EventBus on both paths, including when the stored value
            // does not change.
            val period: DocumentNumberingPeriod? = BillingUtils.findDocumentNumberingPeriod(
                documentType, idDocumentNumbering, Calendar.getInstance().get(Calendar.YEAR), database
            )
            // An existing period keeps the larger of its lastNumber and number, so an older number
            // never lowers it. Example: lastNumber 41 with number 40 writes 41 again, and number
            // 42 writes 42.
            if (period != null) {
                // lastNumber is widened to Long before Math.max, so both sides are compared as
                // Long.
                period.setLastNumber(Math.max(period.lastNumber.toLong(), number))
                val filter = DocumentNumberingPeriodFilterImpl()
                filter.setId(arrayOf(period.id))
                val fieldSelection = FieldSelection()
                val included = true
                fieldSelection.put("lastNumber", included)
                fieldSelection.put("lastUpdate", included)
                period.setClock(BillingUtils.getClientClock())
                period.setLastUpdate(Date())
                StorageManager.getInstance().updateDocumentNumberingPeriod(period, filter, database)
            } else {
                // No period for this type, numbering and year: a new live period starts at number,
                // with a new id and the client clock.
                val newPeriod: DocumentNumberingPeriod = DocumentNumberingPeriodImpl()
                newPeriod.setLastNumber(number)
                newPeriod.setClock(BillingUtils.getClientClock())
                newPeriod.setId(Identifiers.newUuid())
                newPeriod.setLastUpdate(Date())
                newPeriod.setDocumentType(documentType)
                newPeriod.setLive(true)
                newPeriod.setIdDocumentNumbering(idDocumentNumbering)
                newPeriod.setYear(Calendar.getInstance().get(Calendar.YEAR))
                StorageManager.getInstance().saveDocumentNumberingPeriod(newPeriod, database)
            }
            // Posted after the write, within the caller's transaction if one is open.
            EventBus.getDefault().post(DocumentNumberingEvent.Changed)
        }

        /**
         * Undoes the last issued invoice number, but only when the invoice being removed holds it.
         * The period is looked up for the year of the bill's date. The period must exist, since
         * its fields are read without a null check.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun rollbackInvoiceNumber(bill: Bill, invoice: Invoice, database: SQLiteDatabase) {
            val date = bill.date
            val calendar = Calendar.getInstance()
            calendar.time = date
            val period: DocumentNumberingPeriod = BillingUtils.findDocumentNumberingPeriod(
                "INVOICE", invoice.idDocumentNumbering, calendar.get(Calendar.YEAR), database
            )
            // Example: with lastNumber 57, deleting invoice 57 sets it to 56, while deleting
            // invoice 55 leaves 57, since a later number is already out.
            if (invoice.number.compareTo(period.lastNumber) == 0) {
                val filter = DocumentNumberingPeriodFilterImpl()
                filter.setId(arrayOf(period.id))
                val fieldSelection = FieldSelection()
                val included = true
                fieldSelection.put("lastNumber", included)
                fieldSelection.put("lastUpdate", included)
                period.setClock(BillingUtils.getClientClock())
                // Only lastNumber, lastUpdate and the clock change, and the period is written back
                // by id.
                period.setLastNumber(period.lastNumber - 1L)
                period.setLastUpdate(Date())
                StorageManager.getInstance().updateDocumentNumberingPeriod(period, filter, database)
            }
        }

        // ===== Bill writes =====

        @JvmStatic
        @Throws(ServiceException::class)
        fun insertCreditNote(note: CreditNote?, billDao: DAOBillImpl, database: SQLiteDatabase) {
            // Writes a credit note linked to the bill row just inserted, then advances the
            // numbering period when the note carries a refund number. A null note does nothing.
            if (note != null) {
                val creditNoteWriter = CreditNoteWriter(database)
                note.setIdBill(billDao.id)
                // The numbering id comes from the attached documentNumbering object when that has
                // an id, and otherwise from the note's own idDocumentNumbering.
                note.setIdDocumentNumbering(
                    if (note.documentNumbering != null && note.documentNumbering.id != null) note.documentNumbering.id
                    else note.idDocumentNumbering
                )
                try {
                    // The mapping, the insert and a failure inside the insert all end up as
                    // AppException, which leaves as ServiceException.
                    val creditNoteDao = CreditNoteMapper.toDao(note)
                    System.currentTimeMillis()
                    try {
                        val values = CreditNoteWriter.toContentValues(creditNoteDao)
                        try {
                            // insertWithOnConflict with CONFLICT_FAIL makes a clash on a
                            // constrained column fail the insert with an exception. Under saveBill
                            // that stops writeBill, and the transaction is not marked successful.
                            creditNoteWriter.database.insertWithOnConflict("credit_note", null, values, SQLiteDatabase.CONFLICT_FAIL)
                        } catch (e: Throwable) {
                            throw AppException(e)
                        }
                    } finally {
                        // timing trace of the insert
                        if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                            System.currentTimeMillis()
                        }
                    }
                } catch (e: AppException) {
                    throw ServiceException(e)
                }
                // The numbering type is CREDITNOTE when the bill's type is CREDITNOTE and
                // CREDITNOTE_ON_RECEIPT for any other type.
                if (note.refundNumber != null) {
                    updateNumberingPeriod(
                        if (billDao.billType.compareTo(DaoBillType.CREDITNOTE) == 0) "CREDITNOTE" else "CREDITNOTE_ON_RECEIPT",
                        note.refundNumber, note.idDocumentNumbering, database
                    )
                }
            }
        }

        /**
         * Inserts the bill row and returns the DAO it wrote, whose id callers use for child rows.
         * It does not open a transaction, so it joins the caller's.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun insertBill(database: SQLiteDatabase, bill: Bill, clock: Long?): DAOBillImpl {
            val billWriter = BillWriter(database)
            val date = Date()
            // One new Date becomes the bill's date, lastUpdate and datetime, so after the call the
            // caller's bill shows the stored timestamps.
            bill.setDate(date)
            bill.setLastUpdate(date)
            bill.setDatetime(date)
            // The work shift lookup asks for open, live shifts sorted on startDate with value -1.
            // The first record of that page becomes the bill's work shift.
            val filter = WorkShiftFilterImpl()
            filter.open = true
            filter.live = true
            val sortOrder = SortOrder()
            sortOrder.put("startDate", -1)
            try {
                val workShiftQuery = WorkShiftQuery(database, sortOrder, filter)
                val source = CallableSource(workShiftQuery)
                val mapper = androidx.collection.QueryResultMapper(5)
                // blockingGet runs the query and the mapping on the calling thread and waits for
                // the result.
                val workShifts = MappedSource(source, mapper).blockingGet() as Page<*>
                // When the page is empty or its first record is null, idWorkShift keeps whatever
                // value the bill already had.
                if (workShifts.records != null && workShifts.records.size > 0) {
                    val shift = workShifts.records.iterator().next() as WorkShift?
                    if (shift != null) {
                        bill.setIdWorkShift(shift.id)
                    }
                }
            } catch (e: ServiceException) {
                e.printStackTrace()
            }
            val id = bill.id
            // A bill with no user type is treated as USER_APP, and the DAO stores USER_APP as
            // well.
            val userType: UserType = if (bill.userType != null) {
                bill.userType
            } else {
                UserType.USER_APP
            }
            // USER_APP needs idUserApp, USER_FO needs idUserFO, and e-commerce, API and
            // mobile-commerce bills must carry neither. Other types pass unchecked. A failed rule
            // throws before anything is written.
            when (userType) {
                UserType.USER_APP -> if (bill.idUserApp == null) {
                    throw ServiceException("idUserApp cannot be null if user type is USER_APP")
                }
                UserType.USER_FO -> if (bill.getIdUserFO() == null) {
                    throw ServiceException("idUserFO cannot be null if user type is USER_FO")
                }
                UserType.USER_ECOMMERCE, UserType.USER_API, UserType.USER_MOBILE_COMMERCE ->
                    if (bill.getIdUserFO() != null || bill.idUserApp != null) {
                        throw ServiceException("idUserFO and idUserApp must be null")
                    }
                else -> {
                }
            }
            val live = true
            // Credit notes and credit notes on receipt are stored with the amount negated, so
            // 25.00 is stored as -25.00; other types are stored as given. The document order id is
            // kept only for ORDER bills. User type, bill type and fidelity system are converted to
            // the Dao enums by name, so each value must exist in both enums.
            val billDao = DAOBillImpl(
                id, DaoUserType.valueOf(userType.toString()), bill.getIdUserFO(),
                bill.idUserApp, if (bill.organization != null) bill.organization.id else null,
                if (bill.billType.compareTo(BillType.CREDITNOTE) != 0
                    && bill.billType.compareTo(BillType.CREDITNOTE_ON_RECEIPT) != 0
                ) bill.amount else bill.amount.negate(),
                bill.change, bill.description, date, date,
                bill.idFidelityIdentifier, bill.idFidelityAccount,
                if (bill.fidelitySystem != null) DaoFidelitySystem.valueOf(bill.fidelitySystem.toString()) else null,
                bill.document, bill.idOrderSummary,
                if (bill.customer != null) bill.customer.id else null, bill.idRecipientSalesPoint,
                bill.taxFree, if (bill.billType != null) DaoBillType.valueOf(bill.billType.toString()) else null,
                bill.note, if (bill.ddt != null) bill.ddt.id else null,
                if (bill.billType != null && bill.billType == BillType.ORDER && bill.documentOrder != null)
                    bill.documentOrder.id else null,
                if (bill.quotation != null) bill.quotation.id else null, bill.idDevice,
                bill.getEInvoiceStatus(), bill.sdiStatus, live, bill.idDocumentReason,
                bill.externalId, bill.idWorkShift, bill.email, clock, date, live
            )
            // The AppException of the writer leaves as the ServiceException this method declares.
            try {
                billWriter.insert(billDao)
                return billDao
            } catch (e: AppException) {
                throw ServiceException(e)
            }
        }

        /**
         * Links the invoice to the bill, settles its payed flag, inserts it, and advances the
         * INVOICE numbering period to its number. A null invoice does nothing.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun insertInvoice(invoice: Invoice?, idBill: String?, bill: Bill, database: SQLiteDatabase) {
            if (invoice != null) {
                invoice.setIdBill(idBill)
                // An explicit bill.invoicePayed wins. Otherwise, a bill with a RIBA_30 or RIBA_60
                // payment marks the invoice unpaid. In every other case payed keeps the invoice's
                // own value.
                if (bill.invoicePayed != null) {
                    invoice.setPayed(bill.invoicePayed)
                } else if (BillingUtils.hasPaymentType(bill, PaymentType.RIBA_30, PaymentType.RIBA_60)) {
                    invoice.setPayed(false)
                }
                // The insert uses CONFLICT_FAIL, so a clashing row raises instead of being
                // replaced, and the numbering period below is not advanced.
                val invoiceWriter = InvoiceWriter(database)
                try {
                    val invoiceDao = InvoiceMapper.toDao(invoice)
                    System.currentTimeMillis()
                    try {
                        val values = InvoiceWriter.toContentValues(invoiceDao)
                        try {
                            invoiceWriter.database.insertWithOnConflict("invoice", null, values, SQLiteDatabase.CONFLICT_FAIL)
                        } catch (e: Throwable) {
                            throw AppException(e)
                        }
                    } finally {
                        // timing trace of the insert
                        if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                            System.currentTimeMillis()
                        }
                    }
                } catch (e: AppException) {
                    throw ServiceException(e)
                }
                // Runs only after a successful insert. It uses the invoice's number and numbering
                // id with the current year.
                updateNumberingPeriod("INVOICE", invoice.number, invoice.idDocumentNumbering, database)
            }
        }

        /**
         * Each payment of the bill gets the new bill id and is inserted in list order. A null
         * payments list writes nothing.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun insertPayments(bill: Bill, idBill: String?, database: SQLiteDatabase) {
            if (bill.payments != null) {
                val paymentWriter = PaymentWriter(database)
                // The first failed insert ends the loop. Earlier payments stay written in the open
                // transaction until it is rolled back.
                for (payment in bill.payments) {
                    payment.setIdBill(idBill)
                    try {
                        val paymentDao = PaymentMapper.toDao(payment)
                        System.currentTimeMillis()
                        try {
                            val values = PaymentWriter.toContentValues(paymentDao)
                            try {
                                // CONFLICT_FAIL, as for invoices and credit notes: a clash raises
                                // rather than replaces.
                                paymentWriter.database.insertWithOnConflict("payment", null, values, SQLiteDatabase.CONFLICT_FAIL)
                            } catch (e: Throwable) {
                                throw AppException(e)
                            }
                        } finally {
                            // timing trace of the insert
                            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                                System.currentTimeMillis()
                            }
                        }
                    } catch (e: AppException) {
                        throw ServiceException(e)
                    }
                }
            }
        }

        /**
         * A null receipt writes nothing.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun insertReceipt(receipt: Receipt?, idBill: String?, bill: Bill, database: SQLiteDatabase) {
            if (receipt != null) {
                // Before saving, the receipt is stamped with the bill id and with the bill's vat
                // number, tax code and lottery code, so those values come from the bill, not from
                // the receipt.
                StorageManager.getInstance()
                    .saveReceipt(
                        receipt.setIdBill(idBill).setVatNumber(bill.vatNumber).setTaxCode(bill.taxCode)
                            .setLotteryCode(bill.lotteryCode), database
                    )
            }
        }

        /**
         * Saves one stock movement, then adds its quantity to the stockLevelDelta of the stored
         * stock status row it names. While a sync is in progress the quantity is held in
         * quantityDeltaSyncPending and quantityDelta is zero; otherwise it is the reverse.
         * Example: quantity -2 outside a sync gives delta -2 and pending 0, and during a sync
         * delta 0 and pending -2.
         */
        @JvmStatic
        @Throws(StorageException::class)
        fun insertStockMovement(stockMovement: StockMovementImpl, database: SQLiteDatabase) {
            val stockStatusStore = StockStatusStore(database)
            // The movement's datetime is the time of this call, whatever the caller set.
            stockMovement.setDatetime(Date())
            try {
                stockMovement.setQuantityDelta(
                    if (SyncStatusManager.getInstance().isInProgress()) BigDecimal.ZERO else stockMovement.quantity
                )
                stockMovement.setQuantityDeltaSyncPending(
                    if (SyncStatusManager.getInstance().isInProgress()) stockMovement.quantity else BigDecimal.ZERO
                )
                // The movement row is saved before the status is read, in the caller's
                // transaction.
                StorageManager.getInstance().saveStockMovement(database, stockMovement)
                val criteria = StockStatusCriteria()
                criteria.ids = arrayOf(stockMovement.idStockStatus)
                // The status is read again from the table by id rather than taken from the
                // caller's object. When no row matches, the movement stays saved and no level
                // changes.
                val result: QueryResult<*> = stockStatusStore.query(null, null, criteria)
                if ((result.count as Int) != 0) {
                    val storedStatus = (result.records as ArrayList<*>).iterator().next() as DAOStockStatus
                    val fieldSelection = FieldSelection()
                    fieldSelection.put("stockLevelDelta", true)
                    val updatedStatus: StockStatus = StockStatusImpl()
                    // Example: a stored delta of 10 and a movement of -3 give 7. Only
                    // stockLevelDelta is written, as the field selection names it alone.
                    updatedStatus.setStockLevelDelta(storedStatus.stockLevelDelta.add(stockMovement.quantity))
                    updatedStatus.setId(storedStatus.id)
                    StorageManager.getInstance().updateStockStatus(updatedStatus, fieldSelection, database)
                }
            } catch (e: AppException) {
                // Both failure types leave as StorageException with an empty message and the cause
                // kept.
                throw StorageException("", e)
            } catch (e: ServiceException) {
                throw StorageException("", e)
            }
        }

        /**
         * Adds to bill one subtotal item whose variation is the still-unpaid amount of shared-bill
         * items, summed over every stored bill of the same order summary. It reads through
         * findBills on the caller's database, so bills written earlier in the same transaction
         * count.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun addSharedBillVariation(bill: Bill, rowNumber: Int, database: SQLiteDatabase) {
            // The stored bills are matched by the bill's idOrderSummary, which must be set on the
            // bill passed in.
            val bills: Page<*> = findBills(
                null, BillFilterImpl().setIdOrderSummary(arrayOf(bill.idOrderSummary)), database
            )
            var amount = BigDecimal.ZERO
            for (storedBill in bills.records as Collection<Bill>) {
                val itemsByRow: TreeMap<*, *> = BillItemExtensions.mapItemAmounts(storedBill)
                for (row in itemsByRow.keys as Set<Int>) {
                    val ext = itemsByRow[row] as BillItemExt
                    val billItem = ext.getItem()
                    if (billItem.idSharedBillReason != null) {
                        // Each item with a shared-bill reason adds price times quantity, less what
                        // mapItemAmounts records as paid. Example: 12.00 times 2 with 10.00 paid
                        // adds 14.00.
                        amount = amount.add(billItem.price.multiply(billItem.quantity).subtract(ext.getPaidAmount()))
                    }
                }
            }
            // A total of zero or less adds no item.
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                // The item has only a row, the variation, the subtotal flag, the false flags and a
                // new id, with no sku, department or price. rowNumber is the next free row the
                // caller passes.
                val variationItem: BillItem = BillItemImpl().setRowNumber(rowNumber).setVariation(amount).setSubtotal(true)
                val disabled = false
                val sharedItem: BillItem = variationItem.setMenu(disabled).setComposition(disabled).setRefund(disabled)
                    .setRisto(disabled).setCoverCharge(disabled).setId(Identifiers.newUuid())
                // bill.items must be a list that accepts additions.
                bill.items.add(sharedItem)
            }
        }

        @JvmStatic
        @Throws(ServiceException::class)
        fun insertOutgoingMovement(
            idOrderOutgoingMovement: String?,
            sku: Sku,
            quantity: BigDecimal,
            clock: Long?,
            bill: Bill,
            database: SQLiteDatabase
        ): String {
            // Books a SALE outgoing movement of the negated quantity against the sku's first stock
            // config status, then adds it to that status's outgoingQuantityDelta and writes that
            // field. Returns the new movement id for the bill item row. Example: quantity 3 with
            // outgoingQuantityDelta -5 stores -8.
            val id = Identifiers.newUuid()
            // Only index 0 of stockConfig is used, and its stock status must be present.
            val stockStatus = (sku.stockConfig[0] as StockConfig).stockStatus
            val outgoingQuantity = quantity.negate()
            // The movement takes its dates from the bill, so bill.date, datetime and lastUpdate
            // must already be set; insertBill sets them. The sync split works as in
            // insertStockMovement.
            val entity: SynchronizedEntity = OutgoingMovementImpl().setMovementType(OutgoingMovementType.SALE)
                .setQuantity(outgoingQuantity)
                .setQuantityDelta(if (SyncStatusManager.getInstance().isInProgress()) BigDecimal.ZERO else outgoingQuantity)
                .setQuantityDeltaSyncPending(if (SyncStatusManager.getInstance().isInProgress()) outgoingQuantity else BigDecimal.ZERO)
                .setIdStockStatus(stockStatus.id).setIdOrderOutgoingMovement(idOrderOutgoingMovement).setDate(bill.date)
                .setDatetime(bill.datetime).setLastUpdate(bill.lastUpdate).setClock(clock)
            val live = true
            val movement = entity.setLive(live).setId(id) as OutgoingMovement
            // The movement is saved before the status is changed, both in the caller's
            // transaction.
            StorageManager.getInstance().saveOutgoingMovement(database, movement)
            // Unlike insertStockMovement, the new value builds on the in-memory status the caller
            // loaded, not on a fresh read of the row.
            stockStatus.setOutgoingQuantityDelta(stockStatus.outgoingQuantityDelta.add(outgoingQuantity))
            val fieldSelection = FieldSelection()
            fieldSelection.put("outgoingQuantityDelta", live)
            // Only outgoingQuantityDelta is written; the value put for it is the same true used
            // for live.
            StorageManager.getInstance().updateStockStatus(stockStatus, fieldSelection, database)
            return id
        }

        /**
         * Synchronized on the companion. Returns the handle, or throws
         * UnsupportedOperationException while instance is null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): StorageHandle {
            val handle = instance
            if (handle == null) {
                throw UnsupportedOperationException("need initialization before call getInstance")
            }
            return handle
        }

        /**
         * Reads one setting value with a short database hold of its own, released in finally.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getSetting(key: SettingKey): Any? {
            try {
                val database = DatabaseManager.getInstance().acquire()
                StorageManager.getInstance()
                return StorageManager.getInstance().loadSettingValue(database, key)
            } finally {
                DatabaseManager.getInstance().release()
            }
        }

        /**
         * Decides whether a stored bill may be edited, checking in this order: not editable gives
         * OLD_DOCUMENT, and any shared-bill item gives SHARED_BILL. For invoices, deferred
         * invoices and credit notes, an SDI status gives ALREADY_SENT. An e-invoice status while
         * the EinvoiceToSdiSendingEnabled setting is true gives ALREADY_SYNC. For receipts for
         * deferred invoices, a missing receipt or any live deferred invoice gives
         * RECEIPT_IN_DEFERRED. Everything else is OK.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun getEditStatus(bill: Bill): BillEditStatus {
            // The setting is read first on every call and takes its own database hold through
            // getSetting.
            val value = getSetting(SettingKey.EinvoiceToSdiSendingEnabled.INSTANCE) as EInvoiceSettingValue?
            if (bill.editable != null && bill.editable) {
                // The shared-bill check comes before any type check, so it applies to every bill
                // type.
                if (bill.items != null) {
                    for (item in bill.items) {
                        if (item.idSharedBillReason != null) {
                            return BillEditStatus.SHARED_BILL
                        }
                    }
                }
                // Only these three types take the else branch. CREDITNOTE_ON_RECEIPT and the other
                // types go through the first branch.
                if (bill.billType.compareTo(BillType.CREDITNOTE) != 0
                    && bill.billType.compareTo(BillType.INVOICE) != 0
                    && bill.billType.compareTo(BillType.DEFERRED_INVOICE) != 0
                ) {
                    // Of the types in this branch, only RECEIPT_FOR_DEFERRED_INVOICE is checked
                    // further. The others fall through to OK.
                    if (bill.billType.compareTo(BillType.RECEIPT_FOR_DEFERRED_INVOICE) == 0) {
                        if (bill.receipt == null) {
                            return BillEditStatus.RECEIPT_IN_DEFERRED
                        }
                        // A receipt with no deferred invoices is editable. One whose deferred
                        // invoices are all not live also reaches OK below.
                        if (bill.receipt.deferredInvoices == null || bill.receipt.deferredInvoices.isEmpty()) {
                            return BillEditStatus.OK
                        }
                        for (invoice in bill.receipt.deferredInvoices) {
                            if (invoice.invoiceLive) {
                                return BillEditStatus.RECEIPT_IN_DEFERRED
                            }
                        }
                    }
                } else {
                    // Example: an INVOICE with sdiStatus null, an e-invoice status and the setting
                    // true gives ALREADY_SYNC. With the setting false or null it gives OK.
                    if (bill.sdiStatus != null) {
                        return BillEditStatus.ALREADY_SENT
                    }
                    if (value != null && value.value != null && value.value && bill.getEInvoiceStatus() != null) {
                        return BillEditStatus.ALREADY_SYNC
                    }
                }
                return BillEditStatus.OK
            }
            // Reached only when editable is null or false.
            return BillEditStatus.OLD_DOCUMENT
        }

        /**
         * Links a non-ORDER bill to the document order it was made from. When the order's bill is
         * stored newer, or is missing, the returned check is marked changed and the order is left
         * unprocessed. Otherwise the order is marked processed and linked to the order bill.
         * Either way, both connection records are saved and the order bill is updated with the new
         * clock. For ORDER bills, or bills without an order, it returns an unchanged check and
         * writes nothing.
         */
        @JvmStatic
        @Throws(ServiceException::class)
        fun processDocumentOrder(database: SQLiteDatabase, bill: Bill, clock: Long?): ConnectionCheck {
            var connectionCheck = ConnectionCheck(false, ArrayList<String>())
            // Only a bill that is not itself an ORDER and carries a document order goes on.
            if (bill.billType.compareTo(BillType.ORDER) != 0 && bill.documentOrder != null) {
                val ids = arrayOfNulls<String>(1)
                var orderBill: Bill = bill.documentOrder.bill
                // All bill fields are requested, but for items only id and idBill, which is all
                // the check needs.
                val fieldSelection = FieldSelection()
                val included = true
                fieldSelection.put("*", included)
                val itemFields = FieldSelection()
                itemFields.put("id", included)
                itemFields.put("idBill", included)
                fieldSelection.put("items", itemFields)
                val filter = BillFilterImpl()
                ids[0] = orderBill.id
                // Read through findBills on the caller's database, so the order bill is seen as
                // the open transaction has it.
                val storedBills = findBills(fieldSelection, filter.setId(ids), database)
                if (storedBills.records != null && !storedBills.records.isEmpty()) {
                    val storedBill = storedBills.records.first() as Bill
                    // Example: in-memory order bill clock 100 and stored clock 120 gives changed.
                    // Equal clocks with a later stored lastUpdate are changed too.
                    if (storedBill.clock > orderBill.clock || storedBill.lastUpdate.after(orderBill.lastUpdate)) {
                        val itemIds = ArrayList<String>()
                        if (storedBill.items != null) {
                            for (item in storedBill.items) {
                                itemIds.add(item.id)
                            }
                        }
                        // itemIds lists the stored order bill's items. insertBillItem keeps an
                        // item's idConnectedBillItem only when that id is in this list.
                        connectionCheck = ConnectionCheck(true, itemIds)
                        // From here on the stored order bill is the one connected and updated.
                        orderBill = storedBill
                    }
                } else {
                    // A missing order bill marks the check changed with no ids, so insertBillItem
                    // drops every connected item link. The in-memory order bill is still updated
                    // below.
                    connectionCheck = ConnectionCheck(true, ArrayList<String>())
                }
                // Any connections already on the bill are replaced by the two below.
                bill.setDocumentConnections(ArrayList())
                // Two records, each with a new id: one pairing this bill with the order bill, and
                // one in the reverse direction.
                bill.documentConnections.add(DocumentConnectionImpl(Identifiers.newUuid(), bill.id, orderBill.id))
                bill.documentConnections.add(DocumentConnectionImpl(Identifiers.newUuid(), orderBill.id, bill.id))
                // The order bill carries the clock of this write.
                orderBill.setClock(clock)
                // The order is closed out only when the stored order bill matched the one the bill
                // was built from.
                if (!connectionCheck.changed) {
                    if (bill.documentOrder.deliveryMode.compareTo(DeliveryMode.DELIVERY) == 0) {
                        bill.documentOrder.setExternalWorkflowStatus(ExternalWorkflowStatus.SHIPPED)
                    } else {
                        bill.documentOrder.setExternalWorkflowStatus(ExternalWorkflowStatus.COMPLETED)
                    }
                    bill.documentOrder.setStatus(DocumentOrderStatus.PROCESSED)
                    DocumentOrderManager.upsertOrder(database, bill.documentOrder)
                    // The order bill carries only the order's id, so updateBill gets a reference,
                    // not the whole order.
                    orderBill.setDocumentOrder(DocumentOrderImpl().setId(bill.documentOrder.id))
                }
                // The order bill is updated on both paths, changed or not.
                StorageManager.getInstance().updateBill(orderBill, database)
                if (bill.documentConnections != null) {
                    for (connection in bill.documentConnections) {
                        StorageManager.getInstance().saveDocumentConnection(connection, database)
                    }
                }
            }
            // The check is returned to writeBill, which passes it to every insertBillItem of this
            // bill.
            return connectionCheck
        }

        /**
         * The activation ActivationManager holds, possibly null, which countDemoBills tests.
         */
        @JvmStatic
        fun getActivation(): Activation? {
            return ActivationManager.getInstance().getActivation()
        }

        /**
         * Reads the current sales mode while holding the manager's monitor. It may be null, and
         * then writeBill leaves items that have no sales mode without one.
         */
        @JvmStatic
        fun getSalesMode(): SalesMode? {
            val manager = SalesModeManager.getInstance()
            val salesMode: SalesMode?
            synchronized(manager) {
                salesMode = manager.salesMode
            }
            return salesMode
        }
    }

    /**
     * The stored value of a setting, as getSetting reads it (ReceiptPaymentsLoader asks the
     * injected instance).
     */
    fun getSettingValue(key: SettingKey): Any? = getSetting(key)

    // ===== Lists of the lite screens =====

    /**
     * A kind of record that a lite list screen reads whole. Each call reads the store again
     * through the getters above, so a refresh after a change broadcast shows the change.
     */
    open class StoredList<T>(private val read: () -> List<T>) {
        // Runs the reading lambda on every call, with no caching. Each call takes and releases its
        // own database hold where the reader does.
        fun getAll(): List<T> = read()
    }

    /**
     * getAllCustomers is getAll under the name its callers use.
     */
    class CustomerList(read: () -> List<Customer>) : StoredList<Customer>(read) {
        fun getAllCustomers(): List<Customer> = getAll()
    }

    /**
     * taxLabelGetAll is getAll under the name its callers use.
     */
    class TaxList(read: () -> List<Tax>) : StoredList<Tax>(read) {
        fun taxLabelGetAll(): List<Tax> = getAll()
    }

    /**
     * Every department read with onlyWithTax false, each marked salable when its tax is present
     * and live, sorted on description. getDepartments stores a LinkedList as records, so the cast
     * to List holds.
     */
    @Suppress("UNCHECKED_CAST")
    fun departmentDAO(): StoredList<Department> =
        StoredList { getDepartments(null, false, null).records as List<Department> }

    /**
     * Active taxes, in the store's order.
     */
    @Suppress("UNCHECKED_CAST")
    fun taxDAO(): TaxList = TaxList { getTaxes().records as List<Tax> }

    /**
     * Holds the database for the whole findItems call, including the price and sku
     * post-processing, and releases it afterwards. A new ItemService with page size 900 is built
     * on every read.
     */
    @Suppress("UNCHECKED_CAST")
    fun itemDAO(): StoredList<Item> = StoredList {
        val database = DatabaseManager.getInstance().acquire()
        try {
            // The filter's deleted field is the query's item.live condition: live items only.
            findItems(database, ItemService(ItemQuery(database), 900), null, null, null, ItemFilterImpl().setDeleted(true)).records as List<Item>
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Live customers only. No sort is passed, so they come in the store's order.
     */
    @Suppress("UNCHECKED_CAST")
    fun customerDAO(): CustomerList = CustomerList {
        val database = DatabaseManager.getInstance().acquire()
        try {
            val filter = CustomerFilterImpl()
            filter.setLive(true)
            CustomerService(CustomerStore(database)).findCustomers(null, null, filter).records as List<Customer>
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Live organizations only, in the store's order.
     */
    @Suppress("UNCHECKED_CAST")
    fun organizationDAO(): StoredList<Organization> = StoredList {
        val database = DatabaseManager.getInstance().acquire()
        try {
            val filter = OrganizationFilterImpl()
            filter.setLive(true)
            OrganizationService(OrganizationStore(database)).findOrganizations(null, null, filter).records as List<Organization>
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Printers, taxes and payment devices (as the payment device list shows them), live ones only.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> loadAll(type: Class<T>): List<T> = when (type) {
        // getPrinters lists live printers sorted on description. getTaxes lists active taxes.
        Printer::class.java -> getPrinters().records
        Tax::class.java -> getTaxes().records
        // Each device is wrapped with its id, description, model and the device itself. Any class
        // other than the three listed throws IllegalArgumentException, and the final unchecked
        // cast relies on type matching the branch taken.
        AlroVioInfo::class.java -> (getPaymentDevices(null).records as List<AlroVio>)
            .map { device -> AlroVioInfo(device.id, device.description, device.model, device) }
        else -> throw IllegalArgumentException("no stored list of " + type.name)
    } as List<T>

    // ===== Stored settings =====

    fun getInvoiceDocumentSettings(): InvoiceDocumentSettings {
        // Reads the JSON that saveInvoiceDocumentSettings writes to the app-private file
        // invoice_document_settings. A missing file, bad JSON or failed mapping gives a new empty
        // InvoiceDocumentSettingsImpl, so callers never get null. Other exception types are not
        // caught.
        try {
            context.openFileInput("invoice_document_settings").use { stream ->
                return JSONSerializer.getInstance()
                    .fromJSON(JSONObject(IOUtils.toString(stream, "UTF-8")), InvoiceDocumentSettingsImpl::class.java)
            }
        } catch (e: JSONSerializerException) {
            return InvoiceDocumentSettingsImpl()
        } catch (e: JSONException) {
            return InvoiceDocumentSettingsImpl()
        } catch (e: IOException) {
            return InvoiceDocumentSettingsImpl()
        }
    }

    /**
     * Catches every Exception, unlike the other file readers. On both paths the result goes
     * through withReceiptDefaults, so its four defaulted fields are never null.
     */
    fun getReceiptDocumentSettings(): ReceiptDocumentSettings {
        try {
            context.openFileInput("receipt_document_settings").use { stream ->
                return withReceiptDefaults(
                    JSONSerializer.getInstance()
                        .fromJSON(JSONObject(IOUtils.toString(stream, "UTF-8")), ReceiptDocumentSettingsImpl::class.java)
                )
            }
        } catch (e: Exception) {
            return withReceiptDefaults(ReceiptDocumentSettingsImpl())
        }
    }

    /**
     * A missing file or unreadable content yields a ReceiptNumberImpl with receipt number 1.
     */
    fun getReceiptNumber(): ReceiptNumber {
        try {
            context.openFileInput("receipt_number").use { stream ->
                return JSONSerializer.getInstance()
                    .fromJSON(JSONObject(IOUtils.toString(stream, "UTF-8")), ReceiptNumberImpl::class.java)
            }
        } catch (e: JSONSerializerException) {
            return ReceiptNumberImpl().setReceiptNumber(1L)
        } catch (e: JSONException) {
            return ReceiptNumberImpl().setReceiptNumber(1L)
        } catch (e: IOException) {
            return ReceiptNumberImpl().setReceiptNumber(1L)
        }
    }

    // ===== Bill save =====

    @Throws(StorageException::class)
    fun saveBill(bill: Bill, receipt: Receipt?, invoice: Invoice?, note: CreditNote?) {
        // Writes the whole bill in one transaction: all of writeBill's inserts commit together, or
        // none do if it throws. The finally block ends the transaction and releases the database,
        // then sends change broadcasts. Since the broadcasts are in finally, they go out whether
        // or not the write committed.
        val context = this.context
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.beginTransaction()
            writeBill(bill, receipt, invoice, note, database)
            // Reached only when writeBill returns normally. Without it, endTransaction rolls every
            // insert back.
            database.setTransactionSuccessful()
        } finally {
            // endTransaction runs before release, closing the transaction on the connection this
            // call holds.
            database.endTransaction()
            DatabaseManager.getInstance().release()
            // Exactly one of RECEIPT, INVOICE or BILL changes is sent; a receipt wins over an
            // invoice.
            if (receipt != null) {
                val intent = Intent("com.torvifen.cassanova.action.RECEIPT_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } else if (invoice != null) {
                val intent = Intent("com.torvifen.cassanova.action.INVOICE_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } else {
                val intent = Intent("com.torvifen.cassanova.action.BILL_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            // A table bill adds table-order changes, and a reserved order adds reservation
            // changes, on top of the document broadcast.
            if (bill.orderSummary != null) {
                val intent = Intent("com.torvifen.cassanova.action.TABLE_ORDER_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            if (bill.order != null && bill.order.reservation != null) {
                val intent = Intent("com.torvifen.cassanova.action.RESERVATION_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    @Throws(StorageException::class)
    fun writeBill(bill: Bill, receipt: Receipt?, invoice: Invoice?, note: CreditNote?, database: SQLiteDatabase) {
        // Inserts a bill and everything attached to it on the caller's database, in order: bill
        // row, document order link, bill promos, items, payments, receipt, invoice, credit note.
        // For a table bill it then saves the order summary and order and, once the order is fully
        // paid, closes it. It opens no transaction; saveBill wraps it in one. Every row shares the
        // one clock read here.
        val clock = ClockManager.getInstance().currentClock()
        try {
            // The bill row goes first, because every child row takes billDao's id.
            val billDao = insertBill(database, bill, clock)
            // Runs before the items because its check decides which items keep their link to the
            // connected order line.
            val connectionCheck = processDocumentOrder(database, bill, clock)
            // Each bill promo is given the stored bill id before it is inserted.
            if (bill.billPromoList != null && bill.billPromoList.size > 0) {
                for (promo in bill.billPromoList) {
                    promo.setIdBill(billDao.getId())
                    insertBillPromo(promo, database)
                }
            }
            // Items without a sales mode take the current one. When that is null they stay
            // without.
            val salesMode = getSalesMode()
            val idSalesMode = salesMode?.id
            // bill.items must not be null; it is iterated without a check.
            for (item in bill.items) {
                if (item.idSalesMode == null) {
                    item.setIdSalesMode(idSalesMode)
                }
                val idOrder = if (bill.order != null) bill.order.id else null
                // insertBillItem sends its own ITEM_CHANGES broadcast for each item whose stock
                // changed, before the transaction commits.
                insertBillItem(item, billDao.getId(), idOrder, bill, clock, database, connectionCheck)
            }
            // Payments come after the items, all keyed to the new bill id.
            insertPayments(bill, billDao.getId(), database)
            if (receipt != null) {
                insertReceipt(receipt, billDao.getId(), bill, database)
                // After the insert the bill keeps a reference that carries only the receipt id.
                bill.setReceipt(ReceiptImpl().setId(receipt.id))
            }
            if (invoice != null) {
                // The invoice takes the bill's splitPayment flag. insertInvoice is given
                // invoice.bill, not the bill being written, so its payed rules read that bill's
                // invoicePayed and payments.
                invoice.setSplitPayment(bill.splitPayment)
                insertInvoice(invoice, billDao.getId(), invoice.bill, database)
                bill.setInvoice(InvoiceImpl().setId(invoice.id))
            }
            // The credit note is linked through billDao, whose bill type picks the numbering type.
            if (note != null) {
                insertCreditNote(note, billDao, database)
            }
            // The summary is saved first with the clock of the bill row. A closing write saves it
            // again below with its closing time.
            if (bill.orderSummary != null) {
                bill.orderSummary.setClock(billDao.clock)
                StorageManager.getInstance().saveOrderSummary(bill.orderSummary, database)
                if (bill.order != null) {
                    val tranches = bill.order.tranches
                    var rowNumber = 1
                    var closed: Boolean
                    // Orders paid in tranches grow paidTranches by the tranche being paid, and
                    // paidAmount by price times quantity of this bill's shared-bill items.
                    if (tranches != null) {
                        if (bill.order.paidTranches != null && bill.order.paingTranche != null) {
                            bill.order.setPaidTranches(bill.order.paidTranches.toInt() + bill.order.paingTranche.toInt())
                        } else {
                            // With no paid tranches yet, or no paying tranche, paidTranches
                            // becomes paingTranche as given, null included.
                            bill.order.setPaidTranches(bill.order.paingTranche)
                        }
                        // Only shared-bill items count toward paidAmount on this path. Other items
                        // of the bill add nothing.
                        var sharedAmount = BigDecimal.ZERO
                        for (item in bill.items) {
                            if (item.idSharedBillReason != null) {
                                sharedAmount = sharedAmount.add(item.price.multiply(item.quantity))
                            }
                        }
                        if (bill.order.paidAmount != null) {
                            bill.order.setPaidAmount(bill.order.paidAmount.add(sharedAmount))
                        } else {
                            bill.order.setPaidAmount(sharedAmount)
                        }
                        // The order closes when paidAmount equals amount by compareTo, so 60.0 and
                        // 60.00 are equal. Example: amount 60, paid 40, shared items 20 gives 60,
                        // and the order closes.
                        closed = bill.order.amount.compareTo(bill.order.paidAmount) == 0
                    } else {
                        // Without tranches, covers are counted first. This applies when the order
                        // has a live cover charge, seats are busy and some covers are still
                        // unpaid.
                        if (bill.order.coverCharge != null && bill.order.coverCharge.live
                            && bill.order.seatsBusy.toInt() > 0
                            && bill.order.seatsBusy.toInt() - (bill.order.paidCovers?.toInt() ?: 0) > 0
                        ) {
                            var coverItem: BillItem? = null
                            for (billItem in bill.items) {
                                // The bill item whose id equals the cover charge id, ignoring
                                // case, pays covers. If several match, the last one wins.
                                if (billItem.id.compareTo(bill.order.coverCharge.id, ignoreCase = true) == 0) {
                                    coverItem = billItem
                                }
                            }
                            if (coverItem != null) {
                                if (bill.order.paidCovers != null) {
                                    // The cover quantity is cut to a whole number: 2.7 counts as
                                    // 2. The first payment uses toInt, which also truncates.
                                    bill.order.setPaidCovers(
                                        bill.order.paidCovers.toInt()
                                            + coverItem.quantity.setScale(0, RoundingMode.DOWN).intValueExact()
                                    )
                                } else {
                                    bill.order.setPaidCovers(coverItem.quantity.toInt())
                                }
                            }
                            // Closed only when a cover item was found and no seats remain unpaid.
                            // Example: 4 seats, 1 paid before and 3 on this bill leaves 0, so
                            // closed. With no cover item in this bill the order stays open.
                            closed = !(coverItem == null || bill.order.seatsBusy.toInt() - bill.order.paidCovers.toInt() > 0)
                        } else {
                            // No cover to collect, or none left: covers do not hold the order
                            // open, and the items decide below.
                            closed = true
                        }
                        // Each live top-level order item that still owes quantity is matched to
                        // the bill item with the same id, ignoring case. Items with
                        // idMenuOrderItem set, and items that are not live, are skipped.
                        if (bill.order.orderItems != null) {
                            for (orderItem in bill.order.orderItems) {
                                if (orderItem.live && orderItem.idMenuOrderItem == null && orderItem.quantity
                                        .subtract(BigDecimal.valueOf(orderItem.paidQuantity.toLong()))
                                        .compareTo(BigDecimal.ZERO) > 0
                                ) {
                                    var paidItem: BillItem? = null
                                    for (billItem in bill.items) {
                                        // If several bill items match, the last one wins.
                                        if (billItem.id.compareTo(orderItem.id, ignoreCase = true) == 0) {
                                            paidItem = billItem
                                        }
                                    }
                                    // A match adds the bill item's orderItemPaidQuantity to
                                    // paidQuantity and saves the order item at once.
                                    if (paidItem != null) {
                                        orderItem.setPaidQuantity(
                                            orderItem.paidQuantity.toInt() + paidItem.orderItemPaidQuantity.toInt()
                                        )
                                        StorageManager.getInstance().saveOrderItem(orderItem, database)
                                    }
                                    // Example: ordered 3, paid 1, and this bill pays 2 leaves 0,
                                    // so the item keeps the order closable. If it pays 1, 1 is
                                    // left and closed becomes false.
                                    if (paidItem != null && orderItem.quantity.setScale(0, RoundingMode.DOWN)
                                            .intValueExact() - orderItem.paidQuantity.toInt() <= 0
                                    ) {
                                        continue
                                    }
                                    // Reached by any owing item with no matching bill item, or one
                                    // still owing after this bill.
                                    closed = false
                                }
                            }
                        }
                        // On the cover path paidAmount is recomputed from the whole order with
                        // BillingUtils' decimal places, replacing any value it held before.
                        bill.order.setPaidAmount(
                            OrderTotalCalculator.paidAmount(
                                bill.order, CurrencyImpl().setNumberOfDecimals(BillingUtils.decimalPlaces)
                            )
                        )
                    }
                    // The order is saved whether or not it closes.
                    StorageManager.getInstance().saveOrder(bill.order, database)
                    // Closing steps, in order: summary closing time, a remainder bill for tranche
                    // orders, table status reset, closeOrder, removal of locks, tags and option
                    // values, detaching the order from the table, and completing the reservation.
                    if (closed) {
                        // The summary is saved a second time, now with this write's clock and the
                        // closing time.
                        bill.orderSummary.setClock(clock)
                        bill.orderSummary.setClosingTime(Date())
                        StorageManager.getInstance().saveOrderSummary(bill.orderSummary, database)
                        // For a tranche order, closing creates one more BILL with document false.
                        // Its items are the unpaid quantities of each order item, and it also gets
                        // a shared-bill variation. It is inserted with the same clock.
                        if (bill.order.tranches != null) {
                            val remainderBill = BillImpl().setBillType(BillType.BILL).setDocument(false)
                                .setNote(bill.note).setItems(LinkedList())
                                .setIdOrderSummary(bill.order.idOrderSummary)
                                .setIdDevice(ActivationManager.getInstance().getDeviceId()).setId(Identifiers.newUuid()) as Bill
                            if (bill.order.orderItems != null) {
                                for (orderItem in bill.order.orderItems) {
                                    // Any non-zero difference, negative included, produces an
                                    // item.
                                    if (orderItem.quantity.subtract(BigDecimal(orderItem.paidQuantity.toInt()))
                                            .compareTo(BigDecimal.ZERO) != 0
                                    ) {
                                        val baseItem: BillItem = BillItemImpl().setRowNumber(rowNumber).setPackages(null)
                                            .setIdSku(orderItem.sku.id)
                                            .setIdDepartment(orderItem.sku.item.idDepartment)
                                            .setIdTax(orderItem.sku.item.department.tax.id)
                                            .setSku(orderItem.sku)
                                        val disabled = false
                                        // The price is the sku's price read now through
                                        // getSkuPrice. Department and tax come from the sku's
                                        // item, so orderItem.sku.item.department.tax must be
                                        // loaded.
                                        val remainderItem: BillItem = baseItem.setRefund(disabled)
                                            .setDepartment(orderItem.sku.item.department)
                                            .setPrice(BillingUtils.getSkuPrice(database, orderItem.sku))
                                            .setQuantity(
                                                orderItem.quantity
                                                    .subtract(BigDecimal(orderItem.paidQuantity.toInt()))
                                            )
                                            .setIdSalesMode(orderItem.idSalesMode).setMenu(disabled).setComposition(disabled)
                                            .setRisto(true).setSubtotal(disabled).setIdUserRisto(orderItem.idUser)
                                            .setId(Identifiers.newUuid())
                                        // The order item's option values are copied with new ids,
                                        // linked to the new item and keeping their price.
                                        if (orderItem.orderItemOptionValues != null
                                            && orderItem.orderItemOptionValues.size > 0
                                        ) {
                                            val optionValues = LinkedList<BillItemOptionValue>()
                                            val iterator = orderItem.orderItemOptionValues.iterator()
                                            while (iterator.hasNext()) {
                                                // Each value is read as an OrderItemOptionValue and
                                                // used through its ItemOptionValue fields.
                                                val value: ItemOptionValue = iterator.next() as OrderItemOptionValue
                                                val billItemOptionValue: BillItemOptionValue = BillItemOptionValueImpl()
                                                billItemOptionValue.setId(Identifiers.newUuid())
                                                billItemOptionValue.setIdBillItem(remainderItem.id)
                                                billItemOptionValue.setIdOptionValue(value.idOptionValue)
                                                billItemOptionValue.setPrice(value.price)
                                                optionValues.add(billItemOptionValue)
                                            }
                                            remainderItem.setBillItemOptionValue(optionValues)
                                        }
                                        remainderBill.items.add(remainderItem)
                                        // rowNumber grows only when an item is added, so rows run
                                        // 1, 2, 3 without gaps. The variation item takes the next
                                        // number.
                                        rowNumber++
                                    }
                                }
                            }
                            // The stored bills it sums include the bill written earlier in this
                            // transaction, because it reads on the same database.
                            addSharedBillVariation(remainderBill, rowNumber, database)
                            // The amount is the total of the remainder items, variation included,
                            // and change is zero.
                            remainderBill.setAmount(BillingUtils.getItemsTotal(remainderBill.items))
                            remainderBill.setChange(BigDecimal.ZERO)
                            remainderBill.setUser(bill.user)
                            // The remainder bill has no user type, so insertBill treats it as
                            // USER_APP and needs idUserApp. It is copied from the original bill
                            // here, and insertBill rejects the remainder if that is null.
                            remainderBill.setIdUserApp(bill.idUserApp)
                            // Written with the same clock. Its timestamps are those of this
                            // insert.
                            val remainderDao = insertBill(database, remainderBill, clock)
                            for (item in remainderBill.items) {
                                val idOrder = if (bill.order != null) bill.order.id else null
                                // Each remainder item is given an unchanged check, so no connected
                                // item link is dropped.
                                insertBillItem(
                                    item, remainderDao.getId(), idOrder, remainderBill, clock, database,
                                    ConnectionCheck(false, ArrayList<String>())
                                )
                            }
                        }
                        // The table's status row goes back to FREE before the order is closed.
                        if (bill.orderSummary.idTable != null) {
                            resetTableStatus(database, bill.orderSummary.idTable)
                        }
                        // closeOrder gets the order's id on the same database.
                        StorageManager.getInstance().closeOrder(database, bill.order.id)
                        // Locks and tags are deleted through criteria keyed with the order id.
                        val orderLockWriter = OrderLockWriter(database)
                        val orderLockCriteria = OrderLockCriteria()
                        orderLockCriteria.ids = arrayOf(bill.order.id)
                        orderLockWriter.delete(orderLockCriteria)
                        val orderTagWriter = OrderTagWriter(database)
                        val orderTagCriteria = OrderTagCriteria()
                        orderTagCriteria.ids = arrayOf(bill.order.id)
                        orderTagWriter.delete(orderTagCriteria)
                        // Option value rows are removed for order items that have option values,
                        // and the criteria's ids hold those order item ids. The list can be empty.
                        val orderItemIds = LinkedList<String>()
                        if (bill.order != null && bill.order.orderItems != null) {
                            for (orderItem in bill.order.orderItems) {
                                if (orderItem.orderItemOptionValues != null) {
                                    orderItemIds.add(orderItem.id)
                                }
                            }
                        }
                        val optionValueCriteria = OrderItemOptionValueCriteria()
                        optionValueCriteria.ids = orderItemIds.toTypedArray()
                        OrderItemOptionValueWriter(database).delete(optionValueCriteria)
                        // Only idOrder is written on the table row: wildcard false, after
                        // clearOrder on a blank DAO. This detaches the order from the table.
                        if (bill.orderSummary.idTable != null) {
                            val tableWriter = TableWriter(database)
                            val tableDao = DAOTableImpl()
                            tableDao.clearOrder()
                            val fieldSelection = FieldSelection()
                            fieldSelection.put("idOrder", true)
                            fieldSelection.put("*", false)
                            val tableCriteria = TableCriteria()
                            tableCriteria.ids = arrayOf(bill.orderSummary.idTable)
                            tableWriter.update(tableCriteria, tableDao, fieldSelection)
                        }
                        // A reserved order marks its reservation COMPLETED and saves it with its
                        // children.
                        if (bill.order != null && bill.order.reservation != null) {
                            val reservation: Reservation = bill.order.reservation
                            reservation.setStatus(ReservationStatus.COMPLETED)
                            ReservationManager.saveWithChildren(reservation, database)
                        }
                    }
                }
            }
            // Counted once per writeBill, whether or not the order closed. A remainder bill is not
            // counted on its own.
            DocumentsCountsManager.incrementSaleDocuments(database)
        } catch (e: SQLiteException) {
            throw StorageException("application exception", e)
        } catch (e: AppException) {
            throw StorageException("application exception", e)
        } catch (e: ServiceException) {
            throw StorageException("application exception", e)
        }
    }

    // ===== Catalog saves =====

    @Throws(StorageException::class)
    fun saveCategory(category: Category) {
        // Saves one category, outside any transaction, on a hold released in finally.
        val database = DatabaseManager.getInstance().acquire()
        try {
            StorageManager.getInstance().saveCategory(false, category, database)
            // Sent inside try, after the save, so a failed save sends no broadcast.
            val intent = Intent("com.torvifen.cassanova.action.CATEGORY_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: SQLiteException) {
            throw StorageException("sqlite exception")
        } catch (e: AppException) {
            throw StorageException("application exception")
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Serializes info, with a new lastUpdate, into the app-private file company_info. MODE_PRIVATE
     * without append replaces the file. getCompanyInfo reads it back.
     */
    fun saveCompanyInfo(info: CompanyInfo) {
        val context = this.context
        try {
            // The broadcast is sent inside use, before the stream is closed. A serializer or IO
            // error before it means no broadcast.
            context.openFileOutput("company_info", Context.MODE_PRIVATE).use { stream ->
                stream.write(
                    JSONSerializer.getInstance().getJSON(info.setLastUpdate(Date())).toString()
                        .toByteArray(Charsets.UTF_8)
                )
                val intent = Intent("com.torvifen.cassanova.action.LAYOUT_COMPANY_INFO_CHANGES")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        } catch (e: JSONSerializerException) {
            // Both failure types end the call silently, so the caller gets no signal that nothing
            // was stored.
            return
        } catch (e: IOException) {
            return
        }
    }

    /**
     * Same pattern as saveCategory. A ServiceException is also mapped here.
     */
    @Throws(StorageException::class)
    fun saveDepartment(department: Department) {
        val database = DatabaseManager.getInstance().acquire()
        try {
            StorageManager.getInstance().saveDepartment(false, department, database)
            val intent = Intent("com.torvifen.cassanova.action.DEPARTMENT_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: SQLiteException) {
            throw StorageException("sqlite exception")
        } catch (e: AppException) {
            throw StorageException("application exception")
        } catch (e: ServiceException) {
            throw StorageException("application exception")
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Replaces the app-private file invoice_document_settings with the settings' JSON, which
     * getInvoiceDocumentSettings reads back. Errors are dropped, and no broadcast is sent.
     */
    fun saveInvoiceDocumentSettings(settings: InvoiceDocumentSettings) {
        try {
            context.openFileOutput("invoice_document_settings", Context.MODE_PRIVATE).use { stream ->
                stream.write(JSONSerializer.getInstance().getJSON(settings).toString().toByteArray(Charsets.UTF_8))
            }
        } catch (e: JSONSerializerException) {
            return
        } catch (e: IOException) {
            return
        }
    }

    @Throws(StorageException::class, ServiceException::class)
    fun saveItem(item: Item, sku: Sku?) {
        // Saves the item, each of its prices, and the optional sku with its barcodes, all in one
        // transaction. item.price must not be null, since it is iterated directly.
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.beginTransaction()
            // Clocks are cleared on every record saved here before StorageManager writes it.
            item.setClock(null)
            StorageManager.getInstance().saveItem(false, item, database)
            // Prices are saved in list order, each with its clock cleared.
            for (price in item.price) {
                price.setClock(null)
                StorageManager.getInstance().savePrice(false, price, database)
            }
            if (sku != null) {
                sku.setClock(null)
                StorageManager.getInstance().saveSku(false, sku, database)
                if (sku.barcode != null) {
                    for (barcode in sku.barcode) {
                        barcode.setClock(null)
                        // a barcode that is not saved leaves the transaction uncommitted
                        if (!StorageManager.getInstance().saveBarcode(false, barcode, database).result) {
                            return
                        }
                    }
                }
            }
            // Marked successful only after every barcode is saved. The broadcast below then goes
            // out before endTransaction in finally commits.
            database.setTransactionSuccessful()
            val intent = Intent("com.torvifen.cassanova.action.ITEM_CHANGES")
            intent.putExtra("com.torvifen.cassanova:STARRED", false)
            // The sku list is detached while the item is put into the intent and put back right
            // after the broadcast.
            val skus = item.sku
            item.setSku(null)
            intent.putExtra("com.torvifen.cassanova:ITEM", item)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            item.setSku(skus)
            StorageResponseImpl().setResult(true)
        } catch (e: SQLiteException) {
            throw StorageException("sqlite exception")
        } catch (e: AppException) {
            throw StorageException("application exception")
        } finally {
            // Commits when the transaction was marked successful and rolls back otherwise,
            // including on the early return above.
            database.endTransaction()
            DatabaseManager.getInstance().release()
        }
    }

    @Synchronized
    @Throws(StorageException::class)
    fun countDemoBills(): Int {
        // Only a demo activation counts bills. The count covers every stored bill, with no filter.
        // Any other activation, or none, returns 0.
        val activation = getActivation()
        if (activation != null && activation.demo) {
            val database = DatabaseManager.getInstance().acquire()
            val billStore = BillStore(database)
            val result: QueryResult<*>
            try {
                result = billStore.queryBills(null, null, null, null, null)
            } catch (e: AppException) {
                // Released explicitly on both paths rather than in finally.
                DatabaseManager.getInstance().release()
                throw StorageException("")
            }
            DatabaseManager.getInstance().release()
            return result.count as Int
        }
        return 0
    }

    @Throws(StorageException::class)
    fun saveAlroVio(device: AlroVio) {
        // Saves the device and each of its maps in one transaction.
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.beginTransaction()
            StorageManager.getInstance().saveAlroVio(false, device, database)
            if (device.alroVioMap != null) {
                for (map in device.alroVioMap) {
                    // Each map is stamped with the device id before it is saved, so maps always
                    // point at this device.
                    map.setAlroVioId(device.id)
                    StorageManager.getInstance().saveAlroVioMap(false, map, database)
                }
            }
            // The broadcast goes out after the transaction is marked successful, before
            // endTransaction in finally commits.
            database.setTransactionSuccessful()
            val intent = Intent("com.torvifen.cassanova.action.ACTION_DRAWER_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: SQLiteException) {
            throw StorageException("sqlite exception")
        } catch (e: AppException) {
            throw StorageException("application exception")
        } finally {
            // Rolls back when a save threw before setTransactionSuccessful.
            database.endTransaction()
            DatabaseManager.getInstance().release()
        }
    }

    @Throws(StorageException::class)
    fun savePrinter(
        printer: Printer,
        departmentPrinterMaps: List<DepartmentPrinterMap>?,
        paymentPrinterMaps: List<PaymentPrinterMap>?
    ) {
        // In one transaction: the printer, then its department maps, then its payment maps. Each
        // map is made live, gets a new lastUpdate and has its clock cleared.
        val database = DatabaseManager.getInstance().acquire()
        try {
            database.beginTransaction()
            printer.setClock(null)
            printer.setLastUpdate(Date())
            StorageManager.getInstance().savePrinter(false, printer, database)
            if (departmentPrinterMaps != null) {
                for (map in departmentPrinterMaps) {
                    map.setClock(null)
                    map.setLive(true)
                    map.setLastUpdate(Date())
                    // A map with no printer id takes this printer's id. A map that names a printer
                    // keeps it.
                    if (map.idPrinter == null) {
                        map.setIdPrinter(printer.id)
                    }
                    StorageManager.getInstance().saveDepartmentPrinterMap(false, map, database)
                }
            }
            if (paymentPrinterMaps != null) {
                for (map in paymentPrinterMaps) {
                    map.setClock(null)
                    map.setLive(true)
                    map.setLastUpdate(Date())
                    if (map.idPrinter == null) {
                        map.setIdPrinter(printer.id)
                    }
                    // Payment maps are saved through PaymentPrinterMapStorage, not StorageManager.
                    PaymentPrinterMapStorage.save(false, map, database)
                }
            }
            // Reached only when every map was saved. The broadcast follows, before the commit in
            // finally.
            database.setTransactionSuccessful()
            val intent = Intent("com.torvifen.cassanova.action.PRINTER_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: SQLiteException) {
            throw StorageException("sqlite exception")
        } catch (e: AppException) {
            throw StorageException("application exception")
        } catch (e: ServiceException) {
            throw StorageException("application exception")
        } finally {
            database.endTransaction()
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * Replaces receipt_document_settings with the settings' JSON. getReceiptDocumentSettings reads
     * it back with defaults applied. Errors are dropped.
     */
    fun saveReceiptDocumentSettings(settings: ReceiptDocumentSettings) {
        try {
            context.openFileOutput("receipt_document_settings", Context.MODE_PRIVATE).use { stream ->
                stream.write(JSONSerializer.getInstance().getJSON(settings).toString().toByteArray(Charsets.UTF_8))
            }
        } catch (e: JSONSerializerException) {
            return
        } catch (e: IOException) {
            return
        }
    }

    /**
     * Replaces receipt_number with the number's JSON, which getReceiptNumber reads back. Errors
     * are dropped.
     */
    fun saveReceiptNumber(number: ReceiptNumber) {
        try {
            context.openFileOutput("receipt_number", Context.MODE_PRIVATE).use { stream ->
                stream.write(JSONSerializer.getInstance().getJSON(number).toString().toByteArray(Charsets.UTF_8))
            }
        } catch (e: JSONSerializerException) {
            return
        } catch (e: IOException) {
            return
        }
    }

    @Synchronized
    @Throws(ServiceException::class)
    fun saveRistoOutgoingMovement(movement: RistoOutgoingMovementImpl, database: SQLiteDatabase) {
        // Stamps date and datetime with one new Date, saves the movement, then adds the negated
        // movement quantity to the stored status's ristoOutcomingQuantity. Synchronized on this
        // handle.
        try {
            val stockStatusStore = StockStatusStore(database)
            val date = Date()
            movement.setDate(date)
            movement.setDatetime(date)
            StorageManager.getInstance().saveRistoOutgoingMovement(movement, database)
            val criteria = StockStatusCriteria()
            criteria.ids = arrayOf(movement.idStockStatus)
            // The status is read again by id. When no row matches, the movement stays saved and
            // nothing else changes.
            val result: QueryResult<*> = stockStatusStore.query(null, null, criteria)
            if ((result.count as Int) != 0) {
                val storedStatus = (result.records as ArrayList<*>).iterator().next() as DAOStockStatus
                val updatedStatus: StockStatus = StockStatusImpl()
                updatedStatus.setId(storedStatus.id)
                // Example: insertBillItem builds the movement with quantity -2 for 2 sold.
                // Negated, that is +2, so a stored 5 becomes 7. Only ristoOutcomingQuantity is
                // written.
                updatedStatus.setRistoOutcomingQuantity(storedStatus.ristoOutcomingQuantity.add(movement.quantity.negate()))
                val fieldSelection = FieldSelection()
                fieldSelection.put("ristoOutcomingQuantity", true)
                StorageManager.getInstance().updateStockStatus(updatedStatus, fieldSelection, database)
            }
        } catch (e: AppException) {
            throw ServiceException(e)
        }
    }

    @Throws(StorageException::class)
    fun saveTax(tax: Tax) {
        // Saves one tax outside any transaction, on a hold released in finally.
        val context = this.context
        val database = DatabaseManager.getInstance().acquire()
        try {
            // A tax without an id gets a new one, so new and edited taxes go through the same
            // save.
            if (tax.id == null) {
                tax.setId(Identifiers.newUuid())
            }
            tax.setClock(null)
            // Every tax saved here is flagged local, and gets a cleared clock and a new
            // lastUpdate.
            tax.setLocal(true)
            tax.setLastUpdate(Date())
            StorageManager.getInstance().saveTax(false, tax, database)
            val intent = Intent("com.torvifen.cassanova.action.TAX_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            // Departments are read with their tax, so department screens are told to reload as
            // well.
            val departmentIntent = Intent("com.torvifen.cassanova.action.DEPARTMENT_CHANGES")
            LocalBroadcastManager.getInstance(context).sendBroadcast(departmentIntent)
        } catch (e: SQLiteException) {
            throw StorageException("application exception")
        } catch (e: ServiceException) {
            throw StorageException("application exception")
        } finally {
            DatabaseManager.getInstance().release()
        }
    }

    // ===== Bill delete =====

    @Throws(StorageException::class)
    fun deleteBill(bill: Bill) {
        // Marks the bill not live, rather than deleting rows, in one transaction. It also undoes
        // its invoice number when that number was the last issued, and reopens the document orders
        // it was built from.
        val clock = ClockManager.getInstance().currentClock()
        val database = DatabaseManager.getInstance().acquire()
        try {
            val changedItems: ArrayList<*>
            var documentOrderChanged = false
            val empty: Boolean
            try {
                database.beginTransaction()
                val billWriter = BillWriter(database)
                // Only live, lastUpdate and clock are written to the bill row.
                val fieldSelection = FieldSelection()
                val included = true
                fieldSelection.put("live", included)
                fieldSelection.put("lastUpdate", included)
                fieldSelection.put("clock", included)
                // The flags are set on the caller's bill object, so it shows the deleted state
                // afterwards.
                bill.setLive(false)
                bill.setLastUpdate(Date())
                bill.setClock(clock)
                // collectItems runs before the row update. It returns the items broadcast after
                // the commit is marked.
                changedItems = bill.collectItems(clock, database)
                val filter: BillFilter = BillFilterImpl().setId(arrayOf(bill.id))
                try {
                    val billDao: DAOBill = BillDaoMapper.toDao(bill)
                    // The update is matched by the bill's id.
                    billWriter.update(BillDaoMapper.toCriteria(filter), billDao, BillDaoMapper.toFieldSelection(fieldSelection))
                } catch (e: AppException) {
                    throw ServiceException(e)
                }
                // Only an INVOICE bill with an attached invoice rolls its number back. Other types
                // keep their numbering.
                if (bill.billType != null && bill.billType.compareTo(BillType.INVOICE) == 0 && bill.invoice != null) {
                    rollbackInvoiceNumber(bill, bill.invoice, database)
                }
                val documentConnections = bill.documentConnections
                // Connections run in both directions, so the distinct idBill values may include
                // this bill's own id. The ORDER type filter below keeps only order bills.
                if (documentConnections != null && !bill.documentConnections.isEmpty()) {
                    val billIds = ArrayList<String>()
                    for (connection in bill.documentConnections) {
                        if (!billIds.contains(connection.idBill)) {
                            billIds.add(connection.idBill)
                        }
                    }
                    getInstance()
                    val orderFilter: BillFilter = BillFilterImpl().setBillType(arrayOf(BillType.ORDER.toString()))
                        .setId(billIds.toTypedArray())
                    // Each connected ORDER bill's document order is set back to NOT_PROCESSED and
                    // READY, undoing what processDocumentOrder set.
                    for (orderBill in findBills(null, orderFilter, database).records as Collection<Bill>) {
                        val documentOrder = orderBill.documentOrder
                        documentOrder.setBill(orderBill)
                        documentOrder.setStatus(DocumentOrderStatus.NOT_PROCESSED)
                        documentOrder.setExternalWorkflowStatus(ExternalWorkflowStatus.READY)
                        DocumentOrderManager.saveOrder(database, documentOrder)
                        documentOrderChanged = true
                    }
                }
                // Marked successful before the broadcasts, and the commit happens in the outer
                // finally.
                database.setTransactionSuccessful()
                empty = changedItems.isEmpty()
            } catch (e: ServiceException) {
                throw StorageException(e.message, e)
            }
            val context = this.context
            // Items are broadcast only when collectItems returned any. RECEIPT_CHANGES always goes
            // out.
            if (!empty) {
                val intent = Intent("com.torvifen.cassanova.action.ITEM_CHANGES")
                val items = ArrayList<Item>()
                items.addAll(changedItems as Collection<Item>)
                intent.putParcelableArrayListExtra("com.torvifen.cassanova:ITEMS", items)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            // Sent before endTransaction in the outer finally commits.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.torvifen.cassanova.action.RECEIPT_CHANGES"))
            if (documentOrderChanged) {
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("com.torvifen.cassanova.action.ACTION_DOCUMENT_ORDER_CHANGES"))
            }
        } finally {
            // The outer finally ends the transaction and releases on every path, including a throw
            // from inside the inner try.
            database.endTransaction()
            DatabaseManager.getInstance().release()
        }
    }

    /**
     * The active device for the current activation, or null, as Identifiers resolves it.
     */
    fun getDevice(): Device? {
        return Identifiers.findActiveDevice(ActivationManager.getInstance().getActivation(), context)
    }

    // ===== Bill item save =====

    @Throws(StorageException::class)
    fun insertBillItem(
        item: BillItem,
        idBill: String?,
        idOrder: String?,
        bill: Bill,
        clock: Long?,
        database: SQLiteDatabase,
        connectionCheck: ConnectionCheck
    ) {
        // Writes one bill item row and its children (option values, course skus with their option
        // values, promos), plus the stock effect of the item and of each stocked course sku. On
        // ORDER bills stock leaves through outgoing movements; on other bills through stock
        // movements, plus a risto outgoing movement when the item comes from an order. It uses the
        // caller's database and transaction.
        val billItemWriter = BillItemWriter(database)
        val optionValueWriter = BillItemOptionValueWriter(database)
        val changedItems = ArrayList<Item>()
        try {
            val date = Date()
            // A null save counts as true. Only an explicit false skips the whole item.
            if (item.save == null || item.save) {
                val idSku = item.idSku
                var stockChanged: Boolean
                val idOutgoingMovement: String?
                val idStockMovement: String?
                val skuId: String?
                if (idSku != null) {
                    val itemSkuId = item.idSku
                    var outgoingMovementId: String?
                    val stockMovementId: String?
                    if (hasStock(item)) {
                        changedItems.add(item.sku.item)
                        val stockStatus = (item.sku.stockConfig[0] as StockConfig).stockStatus
                        // On an ORDER bill the item books an outgoing movement for its quantity
                        // and no stock movement.
                        if (bill.billType.compareTo(BillType.ORDER) == 0) {
                            outgoingMovementId = insertOutgoingMovement(
                                item.idOutgoingMovement,
                                item.sku, item.quantity, clock, bill,
                                database
                            )
                            stockMovementId = null
                            stockChanged = true
                        } else {
                            // Items from an order also book a risto outgoing movement.
                            // ristoOutcomingQuantity grows by the quantity in memory here, and by
                            // the same amount in the stored row through saveRistoOutgoingMovement.
                            if (BillItemUtils.isFromOrder(item)) {
                                stockStatus.setRistoOutcomingQuantity(stockStatus.ristoOutcomingQuantity.add(item.quantity))
                                val ristoMovement = RistoOutgoingMovementImpl(
                                    stockStatus.id, idOrder,
                                    item.idSku, item.quantity.negate(), date, date, null, null, clock, date,
                                    true, null, Identifiers.newUuid()
                                )
                                getInstance().saveRistoOutgoingMovement(ristoMovement, database)
                            }
                            // The new movement id is also stored on the bill item row.
                            val newStockMovementId = Identifiers.newUuid()
                            val live = true
                            // A sale moves minus the quantity, a refund plus the quantity and is
                            // typed RETURN_FROM_CUSTOMER. Example: selling 2 gives -2, and
                            // refunding 2 gives +2.
                            val stockMovement = StockMovementImpl(
                                stockStatus.id, bill.idUserApp, null,
                                if (item.refund) item.quantity else item.quantity.negate(),
                                null, null,
                                if (item.refund) StockMovementTypeEnum.RETURN_FROM_CUSTOMER else StockMovementTypeEnum.SALE,
                                UserType.USER_APP, date, null, date, null, clock, bill.lastUpdate,
                                live, null, newStockMovementId
                            )
                            // The item object is flagged stockMovementEnabled (live is true here).
                            // The row reads that flag below.
                            item.setStockMovementEnabled(live)
                            // Changes only the in-memory status. insertStockMovement updates the
                            // stored row from its own stored value.
                            stockStatus.setStockLevelDelta(stockStatus.stockLevelDelta.add(stockMovement.quantity))
                            insertStockMovement(stockMovement, database)
                            outgoingMovementId = null
                            stockMovementId = newStockMovementId
                            stockChanged = true
                        }
                    } else {
                        // Without stock no movement ids are set, and stockChanged stays false
                        // unless a course sku moves stock.
                        stockChanged = false
                        outgoingMovementId = null
                        stockMovementId = null
                    }
                    // A non-ORDER bill made from a document order books an outgoing movement
                    // whenever the connected order line had one. It is keyed to that movement's id
                    // and its id goes on this row.
                    if (bill.documentOrder != null && bill.billType.compareTo(BillType.ORDER) != 0) {
                        var movement: OutgoingMovement? = null
                        for (orderBillItem in bill.documentOrder.bill.items) {
                            // The order line is matched by this item's idConnectedBillItem. If
                            // several match, the last one with a movement wins.
                            if (orderBillItem.id == item.idConnectedBillItem && orderBillItem.outgoingMovement != null) {
                                movement = orderBillItem.outgoingMovement
                            }
                        }
                        if (movement != null) {
                            outgoingMovementId = insertOutgoingMovement(movement.id, item.sku, item.quantity, clock, bill, database)
                        }
                    }
                    idOutgoingMovement = outgoingMovementId
                    idStockMovement = stockMovementId
                    skuId = itemSkuId
                } else {
                    skuId = null
                    idStockMovement = null
                    idOutgoingMovement = null
                    stockChanged = false
                }
                val idTax: String?
                val idDepartment: String?
                if (!item.subtotal) {
                    val departmentId = if (item.department != null) item.department.id else null
                    idTax = if (item.department != null && item.department.tax != null) item.department.tax.id else null
                    idDepartment = departmentId
                } else {
                    idDepartment = null
                    idTax = null
                }
                // An explicit sales type wins. Otherwise a non-subtotal item takes its
                // department's type.
                val salesType: SalesType? = if (item.salesType == null) {
                    if (!item.subtotal && item.department != null) {
                        item.department.salesType
                    } else {
                        null
                    }
                } else {
                    item.salesType
                }
                // Fidelity items store no category or item. Others take their own id, or else the
                // id from the sku's item, or null when there is no sku.
                val idCategory = if (item.fidelitySystem == null && item.idCategory == null && item.sku != null)
                    item.sku.item.idCategory
                else if (item.fidelitySystem == null && item.idCategory != null) item.idCategory else null
                val idItem = if (item.fidelitySystem == null && item.idItem == null && item.sku != null)
                    item.sku.item.id
                else if (item.fidelitySystem == null && item.idItem != null) item.idItem else null
                // Items for which isFromOrder holds are stored under a new id. The item object
                // keeps its own id, which writeBill matches against order item ids.
                val billItemId = if (BillItemUtils.isFromOrder(item)) Identifiers.newUuid() else item.id
                var stockMovementEnabled: Boolean = if (item.stockMovementEnabled != null) {
                    item.stockMovementEnabled
                } else {
                    false
                }
                // Any course sku with stock turns the flag on, and once true it stays true.
                // Example: flag false with course skus [no stock, stock] ends true.
                if (item.billItemCourseSku != null) {
                    for (courseSku in item.billItemCourseSku) {
                        if (!stockMovementEnabled && !hasCourseSkuStock(courseSku)) {
                            stockMovementEnabled = false
                            continue
                        }
                        stockMovementEnabled = true
                    }
                }
                val idSalesMode = item.idSalesMode
                val packages = item.packages
                val rowNumber = item.rowNumber
                val quantity = item.quantity
                val price = item.price
                val percentageVariation = item.percentageVariation
                val variation = item.variation
                val subtotal = item.subtotal
                // A null menu flag is stored as false.
                val menu: Boolean = if (item.menu != null) item.menu else false
                val idFidelityIdentifier = item.idFidelityIdentifier
                val idFidelityAccount = item.idFidelityAccount
                val fidelitySystem = if (item.fidelitySystem != null) DaoFidelitySystem.valueOf(item.fidelitySystem.toString()) else null
                val idFidelityTransaction = item.idFidelityTransaction
                val refund = item.refund
                val note = item.note
                val risto = item.risto
                val idSharedBillReason = item.idSharedBillReason
                val coverCharge = item.coverCharge
                // a connected item is kept only if the order bill was not changed meanwhile or still contains it
                val idConnectedBillItem: String? = if (item.idConnectedBillItem != null) {
                    // Example: with a changed check listing ids a and b, an item connected to c
                    // loses its link, while one connected to a keeps it.
                    if (connectionCheck.changed) {
                        if (!(connectionCheck.itemIds() as ArrayList<*>).contains(item.idConnectedBillItem)) {
                            null
                        } else {
                            item.idConnectedBillItem
                        }
                    } else {
                        item.idConnectedBillItem
                    }
                } else {
                    null
                }
                // The row takes the movement ids worked out above, so it points at the movements
                // booked for it.
                val billItemDao = DAOBillItemImpl(
                    billItemId, idBill, skuId, idDepartment, idSalesMode, idStockMovement, idCategory, idItem, packages, idTax,
                    rowNumber, quantity, price, percentageVariation, variation, subtotal, menu, idFidelityIdentifier,
                    idFidelityAccount, fidelitySystem, idFidelityTransaction, refund, note, risto, idSharedBillReason,
                    coverCharge, idConnectedBillItem, stockMovementEnabled, item.idPresetVariation,
                    if (item.variationType != null) DaoVariationType.valueOf(item.variationType.toString()) else null,
                    idOutgoingMovement,
                    item.idConnectedBill, item.idConnectedPurchaseDocument,
                    item.idConnectedPurchaseDocumentItem, item.noFiscalPrint, item.shippingCost,
                    item.idUserRisto, if (salesType != null) DaoSalesType.valueOf(salesType.toString()) else null,
                    item.composition
                )
                // A failed insert leaves through the outer catch as StorageException, and no
                // children are written.
                billItemWriter.insert(billItemDao)
                if (item.billItemOptionValue != null) {
                    for (value in item.billItemOptionValue) {
                        // Option values of order-sourced items get new ids. All of them are linked
                        // to the row's id.
                        if (BillItemUtils.isFromOrder(item)) {
                            value.setId(Identifiers.newUuid())
                        }
                        value.setIdBillItem(billItemId)
                        try {
                            val optionValueDao = DAOBillItemOptionValueImpl()
                            optionValueDao.id = value.id
                            optionValueDao.idOptionValue = value.idOptionValue
                            optionValueDao.idBillItem = value.idBillItem
                            optionValueDao.price = value.price
                            optionValueDao.percentagePrice = value.percentagePrice
                            optionValueWriter.insert(optionValueDao)
                        } catch (e: AppException) {
                            throw ServiceException(e)
                        }
                    }
                }
                var courseSkus: List<BillItemCourseSku>? = null
                // On a non-ORDER bill made from a document order, the connected order line's
                // course skus are used instead of the item's own.
                if (bill.documentOrder != null && bill.billType.compareTo(BillType.ORDER) != 0) {
                    for (orderBillItem in bill.documentOrder.bill.items) {
                        if (orderBillItem.id == item.idConnectedBillItem) {
                            courseSkus = orderBillItem.billItemCourseSku
                            break
                        }
                    }
                }
                // With no connected line, or one without course skus, the item's own course skus
                // are used.
                if (courseSkus == null) {
                    courseSkus = item.billItemCourseSku
                }
                if (courseSkus != null) {
                    for (courseSku in courseSkus) {
                        // A course sku without a price takes the sku's price, read now.
                        if (courseSku.price == null) {
                            courseSku.setPrice(BillingUtils.getSkuPrice(database, courseSku.sku))
                        }
                        // The course quantity is the item quantity times computeSkuAmount for that
                        // course sku. Example: 2 menus with an amount of 1.5 move 3.
                        val courseQuantity = item.quantity.multiply(ReceiptHelper.computeSkuAmount(courseSku))
                        var courseOutgoingMovementId: String?
                        val courseStockMovementId: String?
                        if (hasCourseSkuStock(courseSku)) {
                            val stockStatus = (courseSku.sku.stockConfig[0] as StockConfig).stockStatus
                            // The list gets the parent item's catalog item (item.sku.item), not
                            // the course sku's.
                            changedItems.add(item.sku.item)
                            // The ORDER and non-ORDER paths mirror those for the item above, using
                            // courseQuantity.
                            if (bill.billType.compareTo(BillType.ORDER) == 0) {
                                courseOutgoingMovementId = insertOutgoingMovement(
                                    courseSku.idOutgoingMovement,
                                    courseSku.sku, courseQuantity, clock, bill, database
                                )
                                courseStockMovementId = null
                            } else {
                                // As for the item, order-sourced lines grow ristoOutcomingQuantity
                                // in memory and in the stored row.
                                if (BillItemUtils.isFromOrder(item)) {
                                    stockStatus.setRistoOutcomingQuantity(stockStatus.ristoOutcomingQuantity.add(courseQuantity))
                                    val ristoMovement = RistoOutgoingMovementImpl(
                                        stockStatus.id,
                                        idOrder, courseSku.idSku, courseQuantity.negate(), date, date, null, null, clock, date,
                                        true, null, Identifiers.newUuid()
                                    )
                                    getInstance().saveRistoOutgoingMovement(ristoMovement, database)
                                }
                                val newStockMovementId = Identifiers.newUuid()
                                val stockMovement = StockMovementImpl(
                                    stockStatus.id,
                                    bill.idUserApp, null,
                                    if (item.refund) courseQuantity else courseQuantity.negate(), null, null,
                                    if (item.refund) StockMovementTypeEnum.RETURN_FROM_CUSTOMER else StockMovementTypeEnum.SALE,
                                    UserType.USER_APP, Date(), null, Date(), null, clock, bill.lastUpdate,
                                    true, null, newStockMovementId
                                )
                                // In-memory only. insertStockMovement updates the stored row from
                                // its stored value.
                                stockStatus.setStockLevelDelta(stockStatus.stockLevelDelta.add(stockMovement.quantity))
                                insertStockMovement(stockMovement, database)
                                courseOutgoingMovementId = null
                                courseStockMovementId = newStockMovementId
                            }
                            // Set on both paths, so any stocked course sku makes the item
                            // broadcast its changes.
                            stockChanged = true
                        } else {
                            courseOutgoingMovementId = null
                            courseStockMovementId = null
                        }
                        // On a non-ORDER bill a course sku carrying an outgoing movement books a
                        // new one. This happens even without the stock config checked above, and
                        // replaces the id set there.
                        if (courseSku.outgoingMovement != null && bill.billType.compareTo(BillType.ORDER) != 0) {
                            courseOutgoingMovementId = insertOutgoingMovement(
                                courseSku.outgoingMovement.id, courseSku.sku, courseQuantity, clock, bill, database
                            )
                        }
                        // The course sku is linked to the row's id. Order-sourced ones also get a
                        // new id before they are written.
                        courseSku.setIdBillItem(billItemId)
                        if (BillItemUtils.isFromOrder(item)) {
                            courseSku.setId(Identifiers.newUuid())
                        }
                        // Missing category, department or tax ids come from the sku's item, so
                        // sku.item.category and sku.item.department must be loaded when they are
                        // needed.
                        if (courseSku.idCategory == null) {
                            courseSku.setIdCategory(courseSku.sku.item.category.id)
                        }
                        if (courseSku.idDepartment == null) {
                            courseSku.setIdDepartment(courseSku.sku.item.department.id)
                        }
                        if (courseSku.idTax == null) {
                            courseSku.setIdTax(courseSku.sku.item.department.idTax)
                        }
                        // The row records the movements booked for this course sku, or null.
                        courseSku.setIdStockMovement(courseStockMovementId)
                        courseSku.setIdOutgoingMovement(courseOutgoingMovementId)
                        insertBillItemCourseSku(courseSku, database)
                        if (courseSku.billItemCourseSkuOptionValue != null) {
                            for (value in courseSku.billItemCourseSkuOptionValue) {
                                // An option value with a null live flag counts as live. Values
                                // that are not live are skipped.
                                if (value.live == null) {
                                    value.setLive(true)
                                }
                                // Each live value gets a new id, a link to the course sku and a
                                // zero price when none was set.
                                if (value.live) {
                                    value.setId(Identifiers.newUuid())
                                    value.setIdBillItemCourseSku(courseSku.id)
                                    value.setPrice(if (value.price != null) value.price else BigDecimal.ZERO)
                                    insertBillItemCourseSkuOptionValue(value, database)
                                }
                            }
                        }
                    }
                }
                // Promos are linked to the row's id and inserted in list order.
                if (item.billItemPromo != null && item.billItemPromo.size > 0) {
                    for (promo in item.billItemPromo) {
                        promo.setIdBillItem(billItemId)
                        insertBillItemPromo(promo, database)
                    }
                }
                if (item.variationType == null && (item.printed == null || !item.printed)
                    && (item.variation != null || item.percentageVariation != null)
                ) {
                    if (item.variationType == null) {
                        val info: DiscountApplyAdditionalInfo = DiscountApplyAdditionalInfoImpl()
                        info.setVariationNew(item.variation)
                        info.setIdCategory(item.idCategory)
                        info.setPercentageVariationNew(item.percentageVariation)
                        if (item.sku != null) {
                            info.setItemName(item.sku.item.description)
                            info.setIdItem(item.sku.item.id)
                        }
                        if (item.presetVariation != null) {
                            info.setPresetVariationDescription(item.presetVariation.description)
                        }
                        info.setSubtotal(item.subtotal)
                        info.setIdBill(bill.id)
                        info.setBillType(bill.billType.name)
                        info.setBillDate(bill.date)
                        info.setBillNumber(bill.vatNumber)
                        if (bill.order != null && bill.order.ristoTable != null) {
                            info.setTableName(bill.order.ristoTable.name)
                        }
                        if (bill.order != null) {
                            info.setOrderCode(bill.order.code)
                        }
                    } else if (item.variationType == VariationType.CUSTOMER
                        || item.variationType == VariationType.FIDELITY_CIRCUIT
                        || item.variationType == VariationType.ORGANIZATION
                    ) {
                        val info: FixedDiscountApplyAdditionalInfo = FixedDiscountApplyAdditionalInfoImpl()
                        info.setVariationNew(item.variation)
                        info.setIdCategory(item.idCategory)
                        info.setPercentageVariationNew(item.percentageVariation)
                        if (item.sku != null) {
                            info.setItemName(item.sku.item.description)
                            info.setIdItem(item.sku.item.id)
                        }
                        if (item.presetVariation != null) {
                            info.setPresetVariationDescription(item.presetVariation.description)
                        }
                        info.setSubtotal(item.subtotal)
                        info.setIdBill(bill.id)
                        info.setBillType(bill.billType.name)
                        info.setBillDate(bill.date)
                        info.setBillNumber(bill.vatNumber)
                        if (bill.order != null && bill.order.ristoTable != null) {
                            info.setTableName(bill.order.ristoTable.name)
                        }
                        if (bill.order != null) {
                            info.setOrderCode(bill.order.code)
                        }
                        info.setVariationType(item.variationType.name)
                    }
                }
                val order: Order? = bill.order
                if (order != null) {
                    if (java.util.Objects.equals(order.paymentDocumentType, PaymentDocumentType.RECEIPT.name)) {
                        val info: ComandiReceiptFromTableAdditionalInfo = ComandiReceiptFromTableAdditionalInfoImpl()
                        info.setIdBill(bill.id)
                        info.setBillDate(bill.date)
                        info.setBillNumber(bill.vatNumber)
                        info.setBillType(bill.billType.name)
                        info.setOrderCode(order.code)
                        val ristoTable: Table? = order.ristoTable
                        if (ristoTable != null) {
                            info.setTableName(ristoTable.name)
                        } else {
                            info.setTableName(null)
                        }
                    } else if (java.util.Objects.equals(order.paymentDocumentType, PaymentDocumentType.BILL.name)) {
                        val info: ComandiCloseBillFromTableAdditionalInfo = ComandiCloseBillFromTableAdditionalInfoImpl()
                        info.setIdBill(bill.id)
                        info.setBillDate(bill.date)
                        info.setBillNumber(bill.vatNumber)
                        info.setBillType(bill.billType.name)
                        info.setOrderCode(order.code)
                        val ristoTable: Table? = order.ristoTable
                        if (ristoTable != null) {
                            info.setTableName(ristoTable.name)
                        } else {
                            info.setTableName(null)
                        }
                    }
                }
                // One broadcast per item whose stock changed. It lists the items collected above
                // and goes out before the caller's transaction commits.
                if (stockChanged) {
                    val intent = Intent("com.torvifen.cassanova.action.ITEM_CHANGES")
                    intent.putParcelableArrayListExtra("com.torvifen.cassanova:ITEMS", changedItems)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        } catch (e: AppException) {
            throw StorageException(e.message, e)
        } catch (e: ServiceException) {
            throw StorageException(e.message, e)
        }
    }

    /**
     * Reads chiusura_non_fiscale. A missing file or bad content gives a new empty ChiusuraImpl.
     */
    fun getNonFiscalClosure(): Chiusura {
        try {
            context.openFileInput("chiusura_non_fiscale").use { stream ->
                return JSONSerializer.getInstance()
                    .fromJSON(JSONObject(IOUtils.toString(stream, "UTF-8")), ChiusuraImpl::class.java)
            }
        } catch (e: JSONSerializerException) {
            return ChiusuraImpl()
        } catch (e: JSONException) {
            return ChiusuraImpl()
        } catch (e: IOException) {
            return ChiusuraImpl()
        }
    }

    /**
     * Reads what saveCompanyInfo wrote. A missing file or bad content gives null.
     */
    fun getCompanyInfo(): CompanyInfo? {
        try {
            context.openFileInput("company_info").use { stream ->
                return JSONSerializer.getInstance()
                    .fromJSON(JSONObject(IOUtils.toString(stream, "UTF-8")), CompanyInfoImpl::class.java)
            }
        } catch (e: JSONSerializerException) {
            return null
        } catch (e: JSONException) {
            return null
        } catch (e: IOException) {
            return null
        }
    }
}
