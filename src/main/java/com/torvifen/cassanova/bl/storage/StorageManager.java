/*
 * Turns business-layer entities into rows of SQLite tables, and reads stored settings back as
 * typed objects. Each save method picks a table, a DAO row class and a function from that row to
 * ContentValues. It then calls save, which copies the entity into the DAO by reflection through
 * toDao, copyProperty and convert, or calls write when a mapper has already built the DAO. write
 * stamps the clock that resolveClock picks on SynchronizedEntity instances, then updates the row
 * with the same id or inserts a new one. The update methods rewrite stored rows by the ids a
 * filter or entity gives, and loadSettingValue parses one live setting's JSON into the class
 * registered for its key.
 */
package com.torvifen.cassanova.bl.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriodFilter;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.RistoOutgoingMovement;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.StockStatus;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl;
import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemPromoImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillPromoImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentConnectionImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOOutgoingMovementImpl;
import com.torvifen.cassanova.dal.cash.flow.entity.impl.DAOCashFlowMovementImpl;
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingPeriodImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAODepartmentImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOPriceImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAORistoOutgoingMovementImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockMovementImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockStatusImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOTaxImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuOptionValueImpl;
import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioImpl;
import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioMapImpl;
import com.torvifen.cassanova.dal.printer.entity.impl.DAODepartmentPrinterMapImpl;
import com.torvifen.cassanova.dal.printer.entity.impl.DAOPrinterImpl;
import com.torvifen.cassanova.dal.receipt.entity.impl.DAOReceiptImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderSummaryImpl;

import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListSalesPoint;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;
import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOSettingImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSupplierImpl;
import com.torvifen.cassanova.app.db.settings.entity.Setting;
import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.permission.entity.Permission;
import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.risto.entity.TableMap;
import com.torvifen.cassanova.bl.scale.entity.Scale;
import com.torvifen.cassanova.bl.scale.entity.SkuScaleMap;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOIncomingMovementImpl;
import com.torvifen.cassanova.dal.customer.entity.impl.DAOCustomerImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOSalesModeImpl;
import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseImpl;
import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;
import com.torvifen.cassanova.dal.permission.entity.impl.DAOPermissionImpl;
import com.torvifen.cassanova.dal.permission.entity.impl.DAORoleImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationImpl;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftImpl;
import com.torvifen.cassanova.dal.risto.entity.impl.DAOTableMapImpl;
import com.torvifen.cassanova.dal.scale.entity.impl.DAOScaleImpl;
import com.torvifen.cassanova.dal.scale.entity.impl.DAOSkuScaleMapImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemImageImpl;
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOCustomerAuthenticatorBindingImpl;
import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.LanguageSettingsListImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.PaymentVisibilitySettingImpl;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;

import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.inject.Inject;

import app.barcode.sqlite.SqliteBarcodeManager;
import app.course.db.CourseDbWriter;
import app.cursor.SettingWriter;
import app.dal.sqlite.ItemImageStore;
import app.dal.sqlite2.ItemListBindingWriter;
import app.dal.sqlite2.ItemListSalesPointUpdater;
import app.dal.sqlite2.ItemListWriter;
import app.dao.AppException;
import app.database.sqlite.SupplierRecordWriter;
import app.database2.RoomMapWriter;
import app.database2.TableMapStore;
import app.db.ReservationQuestionSqliteManager;
import app.db.ReservationSqliteManager;
import app.db.ShiftDao;
import app.db.customer.CustomerSqlStore;
import app.db.numbering.DocumentNumberingWriter;
import app.db.reconciliation.SqliteReconciliationManager;
import app.db.role.PermissionWriter;
import app.db.role.RoleWriter;
import app.db.workshift.CashFlowMovementWriter;
import app.db.salespoint.CustomerAuthenticatorBindingStore;
import app.db.salespoint.SalesPointCircuitBindingWriter;
import app.db2.SalesModeWriter;
import app.orders.RoomMapService;
import app.reservation.ReservationQuestionUpdater;
import app.scalemap.sqlite.ScaleDbWriter;
import app.scalemap.sqlite.SkuScaleMapUpdater;
import app.sqlite2.IncomingMovementWriter;
import hash2.C40Encoder;
import sqlite.organization.OrganizationSqliteDao;
import users.UserInserter;
import app.course.db.BillItemCourseSkuOptionValueStore;
import app.course.db.BillItemCourseSkuStore;
import app.cursor.SettingsRetriever;
import app.database2.OrderItemWriter;
import app.database2.OrderSqliteStore;
import app.database2.OrderSummaryStore;
import app.db.numbering.DocumentNumberingPeriodWriter;
import app.db.printer.DepartmentPrinterMapDao;
import app.db.printer.PrinterUpdater;
import app.db2.CategoryWriter;
import app.db2.DepartmentStore;
import app.db2.PriceWriter;
import app.db2.RistoOutgoingMovementDao;
import app.db2.SkuSqliteTable;
import app.db2.SqliteItemManager;
import app.db2.StockMovementStore;
import app.db2.StockStatusDao;
import app.db2.TaxWriter;
import app.payment.dao.AlroVioMapUpdater;
import app.payment.dao.AlroVioUpdater;
import app.receipt.store.ReceiptWriter;
import app.selection.FieldSelection;
import app.sqlite2.BillItemPromoDao;
import app.sqlite2.BillItemSqliteDao;
import app.sqlite2.BillPromoWriter;
import app.sqlite2.BillStore;
import app.sqlite2.DocumentConnectionWriter;
import app.sqlite2.OutgoingMovementWriter;
import app.result.QueryResult;
import app.service.ServiceException;
import app.settings2.SettingKey;
import mapping.BillDaoMapper;
import memo.QueryOptions;
import tracker.ExceptionTracker;

/**
 * The persistence facade of the business layer: it stamps the sync clock on what is written and
 * reads the stored settings. Every method works on the database the caller holds.
 */
public class StorageManager {

    /**
     * Read by getInstance. Nothing in this class assigns it, so it holds null until a caller
     * stores an instance.
     */
    public static StorageManager instance;

    /**
     * The value class of each stored setting, by its key. A setting whose value class is not
     * listed here reads as null.
     */
    static final Map<String, Class<?>> SETTING_VALUE_TYPES = new HashMap<>();

    static {
        // Keys come from the SettingKey constants, so this map and the stored rows use the same
        // key strings. A key with no line here makes loadSettingValue return null for it.
        SETTING_VALUE_TYPES.put(SettingKey.CurrencyRounding.INSTANCE.getSettingKey(), CurrencyRoundingSettingValueImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.Language.INSTANCE.getSettingKey(), LanguageSettingsListImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.PaymentsVisibility.INSTANCE.getSettingKey(), PaymentVisibilitySettingImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.ItemlistsEnabled.INSTANCE.getSettingKey(), com.torvifen.cassanova.app.db.settings.entity.impl.ItemListSettingValueImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.Wallet.INSTANCE.getSettingKey(), com.torvifen.cassanova.app.db.settings.entity.impl.WalletSettingsImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.EinvoiceToSdiSendingEnabled.INSTANCE.getSettingKey(), com.torvifen.cassanova.app.db.settings.entity.impl.EInvoiceSettingValueImpl.class);
    }

    /**
     * Gives the current client clock to resolveClock and closeOrder. It must be set before any
     * local write, since both call it without a null check.
     */
    ClockManager mClockManager;

    SyncStatusManager mSyncStatusManager;

    ExceptionTracker mExceptionTracker;

    /**
     * Creates the manager with no collaborators; mClockManager and the other fields stay null
     * until assigned.
     */
    @Inject
    public StorageManager() {
    }

    /**
     * Synchronized on the class, so concurrent callers read the same instance field. It never
     * creates an instance, so a call made before assignment throws UnsupportedOperationException.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    /**
     * The clock of an entity about to be written: what the server sent, for an entity that comes
     * from a sync, or the current client clock, for a local change, so the next sync sends it.
     */
    public final Long resolveClock(boolean externalSync, SynchronizedEntity entity, SQLiteDatabase db, String tableName) {
        // A sync write keeps the server's clock: a server clock of 42 is stored as 42, even when
        // the local clock is ahead at 50.
        if (externalSync) {
            return entity.getClock();
        }
        // A local write takes the clock at the moment of the call, so two writes in a row each ask
        // mClockManager anew.
        return mClockManager.currentClock();
    }

    /**
     * The value of the live setting stored under key, read as its value class; null when none is
     * stored.
     */
    public final Object loadSettingValue(SQLiteDatabase db, SettingKey key) throws ServiceException {
        // The options restrict the query to the one key asked for and, with live set, to live
        // settings only.
        QueryOptions options = new QueryOptions();
        options.keys = new String[]{key.getSettingKey()};
        options.live = true;
        try {
            QueryResult result = new SettingsRetriever(db).retrieveSettings(null, null, null, null, options);
            // The raw cast takes the records to be DAOSetting rows; any failure from it is wrapped
            // below.
            ArrayList<DAOSetting> records = (ArrayList<DAOSetting>) result.records;
            // Looked up before the emptiness test, so a single condition covers all four ways of
            // returning null.
            Class<?> type = SETTING_VALUE_TYPES.get(key.getSettingKey());
            // Only the first record is read; if several live rows share the key, the others are
            // ignored.
            if (records == null || records.isEmpty() || records.get(0).getValue() == null || type == null) {
                return null;
            }
            // The stored value must be JSON object text. Text that is not an object makes the
            // JSONObject constructor throw, and that reaches the caller as ServiceException.
            return JSONSerializer.getInstance().fromJSON(new JSONObject(records.get(0).getValue()), type);
        } catch (Exception e) {
            // Every failure inside, whether from the query, the cast or the parse, leaves as
            // ServiceException with the original exception as its cause.
            throw new ServiceException(e);
        }
    }

    // ===== Writes =====
    // Each save maps the entity onto its DAO row through the entity's own mapper where there is
    // one (BillDaoMapper), else by property name (see toDao), stamps the clock
    // that resolveClock gives and writes the whole row through the table's writer values: over
    // the stored row with the same id, or as a new row.

    public final void saveBillItemCourseSku(BillItemCourseSku entity, SQLiteDatabase db) throws ServiceException {
        // Passes false, so a course SKU saved here always gets the local clock. The
        // StorageResponse from save is not returned to the caller.
        save(false, entity, new DAOBillItemCourseSkuImpl(), "bill_item_course_sku", BillItemCourseSkuStore::toContentValues, db);
    }

    public final void saveBillItemCourseSkuOptionValue(BillItemCourseSkuOptionValue entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOBillItemCourseSkuOptionValueImpl(), "bill_item_course_sku_option_value", BillItemCourseSkuOptionValueStore::toContentValues, db);
    }

    /**
     * As above: local clock, and no response returned. The same holds for the other void save
     * methods that follow.
     */
    public final void saveBillItemPromo(BillItemPromo entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOBillItemPromoImpl(), "bill_item_promo", BillItemPromoDao::toContentValues, db);
    }

    public final void saveBillPromo(BillPromo entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOBillPromoImpl(), "bill_promo", BillPromoWriter::toContentValues, db);
    }

    public final void saveDocumentNumberingPeriod(DocumentNumberingPeriod entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAODocumentNumberingPeriodImpl(), "document_numbering_period", DocumentNumberingPeriodWriter::toContentValues, db);
    }

    /** Writes the period onto every stored period whose id the filter names. */
    public final void updateDocumentNumberingPeriod(DocumentNumberingPeriod entity, DocumentNumberingPeriodFilter filter, SQLiteDatabase db) throws ServiceException {
        // Only toDao fills this row; unlike save and updateBill, no clock is stamped here.
        DAODocumentNumberingPeriodImpl dao = toDao(entity, new DAODocumentNumberingPeriodImpl());
        ContentValues values = DocumentNumberingPeriodWriter.toContentValues(dao);
        // Drops the quoted id key so each target row keeps its own id.
        values.remove("\"id\"");
        // Runs one update per id in the filter. For example, ids A and B give two updates with the
        // same values, and an id with no stored row changes nothing.
        for (String id : filter.getId()) {
            db.update("document_numbering_period", values, "\"id\" = ?", new String[]{id});
        }
    }

    public final void saveReceipt(Receipt entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOReceiptImpl(), "receipt", ReceiptWriter::toContentValues, db);
    }

    /**
     * Here the database comes first in the signature, unlike the bill and order saves. The write
     * itself is the same local-clock save.
     */
    public final void saveStockMovement(SQLiteDatabase db, StockMovement entity) throws ServiceException {
        save(false, entity, new DAOStockMovementImpl(), "stock_movement", StockMovementStore::toContentValues, db);
    }

    /** Writes the selected fields of the status onto the stored status with its id. */
    public final void updateStockStatus(StockStatus entity, FieldSelection fieldSelection, SQLiteDatabase db) throws ServiceException {
        // No clock is stamped on this path, unlike write.
        DAOStockStatusImpl dao = toDao(entity, new DAOStockStatusImpl());
        // entity.getId() is used as the string id. A status with no stored row is left unwritten,
        // since no insert follows.
        db.update("stock_status", StockStatusDao.toContentValuesForUpdate(dao, fieldSelection), "\"id\" = ?", new String[]{entity.getId()});
    }

    public final void saveOutgoingMovement(SQLiteDatabase db, OutgoingMovement entity) throws ServiceException {
        save(false, entity, new DAOOutgoingMovementImpl(), "outgoing_movement", OutgoingMovementWriter::toContentValues, db);
    }

    /**
     * Writes the movement over the stored outgoing movements with the filter's ids: the selected
     * fields, or the whole row but its id when fieldSelection is null.
     */
    public final void updateOutgoingMovement(OutgoingMovement entity, FieldSelection fieldSelection, OutgoingMovementFilterImpl filter, SQLiteDatabase db) throws ServiceException {
        DAOOutgoingMovementImpl dao = toDao(entity, new DAOOutgoingMovementImpl());
        // filter.id is the array of target ids. No clock is stamped, and updateRows drops the id
        // column and skips the write when the values end up empty.
        updateRows(db, "outgoing_movement", fieldSelection != null ? OutgoingMovementWriter.toPartialContentValues(dao, fieldSelection) : OutgoingMovementWriter.toContentValues(dao), filter.id);
    }

    /** As updateOutgoingMovement, for the stock movements with the filter's ids. */
    public final void updateStockMovement(StockMovement entity, FieldSelection fieldSelection, StockMovementFilterImpl filter, SQLiteDatabase db) throws ServiceException {
        DAOStockMovementImpl dao = toDao(entity, new DAOStockMovementImpl());
        updateRows(db, "stock_movement", fieldSelection != null ? StockMovementStore.toPartialContentValues(dao, fieldSelection) : StockMovementStore.toContentValues(dao), filter.id);
    }

    /**
     * Shared by the three movement updates. It removes the id in both key forms so no target row's
     * id changes, then writes the same values to each id.
     */
    private static void updateRows(SQLiteDatabase db, String table, ContentValues values, String[] ids) throws ServiceException {
        values.remove("\"id\"");
        values.remove("id");
        // Nothing to do for a null id list or empty values. For example, a field selection that
        // held only id leaves zero columns, so no update runs.
        if (ids == null || values.size() == 0) {
            return;
        }
        try {
            // An empty ids array runs no update. Ids that match no row change nothing and are not
            // reported.
            for (String id : ids) {
                db.update(table, values, "\"id\" = ?", new String[]{id});
            }
        } catch (RuntimeException e) {
            // SQLite's unchecked exceptions, such as a constraint failure, reach the caller as
            // ServiceException.
            throw new ServiceException(e);
        }
    }

    public final void saveBill(Bill entity, SQLiteDatabase db) throws ServiceException {
        // The local overload: it passes externalSync false and does not return the
        // StorageResponse.
        saveBill(false, entity, db);
    }

    public final StorageResponse saveBill(boolean externalSync, Bill entity, SQLiteDatabase db) throws ServiceException {
        // Uses BillDaoMapper instead of the reflective toDao, so write gets a finished DAO and
        // only stamps the clock.
        return write(externalSync, entity, BillDaoMapper.toDao(entity), "bill", BillStore::implToValues, db);
    }

    /** Writes the bill's row over the stored bill with its id. */
    public final void updateBill(Bill entity, SQLiteDatabase db) throws ServiceException {
        DAOBillImpl dao = BillDaoMapper.toDao(entity);
        // Always takes the local clock, so an updated bill counts as a local change. Only the DAO
        // gets this clock; the entity's own clock is left as it was.
        dao.setClock(resolveClock(false, entity, db, "bill"));
        ContentValues values = BillStore.implToValues(dao);
        // The id is dropped from the values and used only in the where clause.
        values.remove("\"id\"");
        db.update("bill", values, "\"id\" = ?", new String[]{entity.getId()});
    }

    public final StorageResponse saveBillItem(boolean externalSync, BillItem entity, SQLiteDatabase db) throws ServiceException {
        // Bill items may come from a sync, so externalSync is passed through and the response is
        // returned.
        return save(externalSync, entity, new DAOBillItemImpl(), "bill_item", BillItemSqliteDao::toContentValues, db);
    }

    public final void saveDocumentConnection(DocumentConnection entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAODocumentConnectionImpl(), "document_connection", DocumentConnectionWriter::toContentValues, db);
    }

    public final void saveOrderSummary(OrderSummary entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOOrderSummaryImpl(), "table_order_summary", OrderSummaryStore::toContentValues, db);
    }

    public final void saveOrderItem(OrderItem entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAOOrderItemImpl(), "table_order_item", OrderItemWriter::toContentValues, db);
    }

    public final void saveOrder(Order entity, SQLiteDatabase db) throws ServiceException {
        saveOrder(false, entity, db);
    }

    public final StorageResponse saveOrder(boolean externalSync, Order entity, SQLiteDatabase db) throws ServiceException {
        // Orders use the reflective copy. A sync write keeps the server clock, and a local one
        // gets a new clock.
        return save(externalSync, entity, new DAOOrderImpl(), "table_order", OrderSqliteStore::toContentValues, db);
    }

    /** A paid order leaves the open orders: its row is kept, no longer live, with a new clock. */
    public final void closeOrder(SQLiteDatabase db, String idOrder) throws ServiceException {
        ContentValues values = new ContentValues();
        // Only live, clock and lastUpdate change. The rest of the row, its id included, stays as
        // stored, and an unknown id updates nothing.
        values.put("\"live\"", 0);
        // A fresh local clock marks the change for the next sync, as in the local case of
        // resolveClock.
        values.put("\"clock\"", mClockManager.currentClock());
        // Stored in whole seconds: for example, 12,345,678 ms becomes 12,345 by integer division.
        values.put("\"lastUpdate\"", new Date().getTime() / 1000);
        db.update("table_order", values, "\"id\" = ?", new String[]{idOrder});
    }

    public final StorageResponse saveCategory(boolean externalSync, Category entity, SQLiteDatabase db) throws ServiceException {
        // From here on, each save passes externalSync through and returns the StorageResponse from
        // write: true after an update or a successful insert, false when the insert returned -1.
        return save(externalSync, entity, new DAOCategoryImpl(), "category", CategoryWriter::implToContentValues, db);
    }

    public final StorageResponse saveDepartment(boolean externalSync, Department entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAODepartmentImpl(), "department", DepartmentStore::toContentValuesImpl, db);
    }

    public final StorageResponse saveItem(boolean externalSync, Item entity, SQLiteDatabase db) throws ServiceException {
        // Each save writes exactly one table's row. Nothing here cascades to related rows such as
        // an item's SKUs, prices or barcodes.
        return save(externalSync, entity, new DAOItemImpl(), "item", SqliteItemManager::toContentValues, db);
    }

    public final StorageResponse savePrice(boolean externalSync, Price entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOPriceImpl(), "price", PriceWriter::implToValues, db);
    }

    public final StorageResponse saveSku(boolean externalSync, Sku entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOSkuImpl(), "sku", SkuSqliteTable::toContentValues, db);
    }

    public final StorageResponse saveBarcode(boolean externalSync, Barcode entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOBarcodeImpl(), "barcode", SqliteBarcodeManager::toContentValues, db);
    }

    public final StorageResponse saveAlroVio(boolean externalSync, AlroVio entity, SQLiteDatabase db) throws ServiceException {
        // The table name differs from the entity's name; write uses this table argument for both
        // the update and the insert.
        return save(externalSync, entity, new DAOAlroVioImpl(), "payment_device", AlroVioUpdater::toContentValues, db);
    }

    public final StorageResponse saveAlroVioMap(boolean externalSync, AlroVioMap entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOAlroVioMapImpl(), "payment_device_map", AlroVioMapUpdater::toContentValues, db);
    }

    public final StorageResponse savePrinter(boolean externalSync, Printer entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOPrinterImpl(), "printer", PrinterUpdater::toContentValues, db);
    }

    public final StorageResponse saveDepartmentPrinterMap(boolean externalSync, DepartmentPrinterMap entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAODepartmentPrinterMapImpl(), "department_printer_map", DepartmentPrinterMapDao::implToContentValues, db);
    }

    public final void saveRistoOutgoingMovement(RistoOutgoingMovement entity, SQLiteDatabase db) throws ServiceException {
        save(false, entity, new DAORistoOutgoingMovementImpl(), "risto_outgoing_movement", RistoOutgoingMovementDao::toContentValues, db);
    }

    public final StorageResponse saveTax(boolean externalSync, Tax entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOTaxImpl(), "tax", TaxWriter::toContentValues, db);
    }

    /**
     * A local organization is written only when no other local live organization has its VAT
     * number and tax code (StorageUniquenessValidator); else the refusal is returned, not written.
     * An organization with no local flag (as the server sends it) is not local.
     */
    public final StorageResponse saveOrganization(boolean externalSync, Organization entity, SQLiteDatabase db) throws ServiceException {
        // The DAO is built first because the local flag is read from the DAO, not from the entity.
        DAOOrganizationImpl dao = toDao(entity, new DAOOrganizationImpl());
        if (Boolean.TRUE.equals(dao.local)) {
            try {
                // The validator reads db, so its answer covers only rows already stored there. A
                // refusal is returned to the caller unchanged.
                StorageResponse unique = StorageUniquenessValidator.checkOrganizationUnique(dao, db);
                if (!Boolean.TRUE.equals(unique.getResult())) {
                    return unique;
                }
            } catch (AppException e) {
                // The validator's AppException is wrapped so that callers see only
                // ServiceException.
                throw new ServiceException(e);
            }
        }
        // Calls write rather than save: the DAO is already filled, so the reflective copy does not
        // run twice.
        return write(externalSync, entity, dao, "organization", OrganizationSqliteDao::toContentValues, db);
    }

    public final StorageResponse saveCustomer(boolean externalSync, Customer entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOCustomerImpl(), "customer", CustomerSqlStore::toContentValues, db);
    }

    /** Only the sync writes users here: the user keeps the clock the server gave it. */
    public final StorageResponse saveUser(User entity, SQLiteDatabase db) throws ServiceException {
        // The hard-coded true makes resolveClock return whatever clock the entity carries.
        return save(true, entity, new DAOUserImpl(), "user", UserInserter::toContentValues, db);
    }

    /** Only the sync writes stock statuses here: the status keeps the clock the server gave it. */
    public final StorageResponse saveStockStatus(StockStatus entity, SQLiteDatabase db) throws ServiceException {
        return save(true, entity, new DAOStockStatusImpl(), "stock_status", StockStatusDao::toContentValues, db);
    }

    /**
     * A numbering is written only when no other stored numbering has its document type, prefix
     * and suffix; else the refusal is returned with that numbering as its args, and nothing is
     * written (StorageUniquenessValidator).
     */
    public final StorageResponse saveDocumentNumbering(boolean externalSync, DocumentNumbering entity, SQLiteDatabase db) throws ServiceException {
        // The uniqueness check runs on the entity itself, before any DAO is built.
        StorageResponse unique = StorageUniquenessValidator.checkDocumentNumberingUnique(entity, db);
        if (!Boolean.TRUE.equals(unique.getResult())) {
            return unique;
        }
        // C40Encoder.toDaoNumbering supplies the DAO, so the reflective toDao is not used.
        return write(externalSync, entity, C40Encoder.toDaoNumbering(entity), "document_numbering", DocumentNumberingWriter::toContentValues, db);
    }

    /**
     * Writes the numbering over the stored numberings with the filter's ids, its id included: the
     * stored row takes the place, and the id, of the numbering written.
     */
    public final void updateDocumentNumbering(DocumentNumbering entity, DocumentNumberingFilterImpl filter, SQLiteDatabase db) throws ServiceException {
        // No clock is stamped. The values are built once and reused for every id.
        ContentValues values = DocumentNumberingWriter.toContentValues(C40Encoder.toDaoNumbering(entity));
        try {
            for (String id : filter.getId()) {
                db.update("document_numbering", values, "\"id\" = ?", new String[]{id});
            }
        } catch (RuntimeException e) {
            // Wrapped as in updateRows, so callers need to catch only ServiceException.
            throw new ServiceException(e);
        }
    }

    /** As updateOutgoingMovement, for the incoming movements with the filter's ids. */
    public final void updateIncomingMovement(IncomingMovement entity, FieldSelection fieldSelection, IncomingMovementFilterImpl filter, SQLiteDatabase db) throws ServiceException {
        DAOIncomingMovementImpl dao = toDao(entity, new DAOIncomingMovementImpl());
        // Follows the same path as the other movement updates: partial values with a selection,
        // full values without, then updateRows.
        updateRows(db, "incoming_movement", fieldSelection != null ? IncomingMovementWriter.toPartialContentValues(dao, fieldSelection) : IncomingMovementWriter.toContentValues(dao), filter.id);
    }

    // The writes of the sync's news, one a table: with externalSync the server's clock is kept.

    public final StorageResponse saveCourse(boolean externalSync, Course entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOCourseImpl(), "course", CourseDbWriter::toContentValues, db);
    }

    public final StorageResponse saveReservation(boolean externalSync, Reservation entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOReservationImpl(), "reservation", ReservationSqliteManager::toContentValues, db);
    }

    public final StorageResponse saveReservationQuestion(boolean externalSync, ReservationQuestion entity, SQLiteDatabase db) throws ServiceException {
        // ReservationQuestionUpdater builds the DAO, so write is called directly.
        return write(externalSync, entity, ReservationQuestionUpdater.toDao(entity), "reservation_question", ReservationQuestionSqliteManager::toContentValues, db);
    }

    public final StorageResponse saveShift(boolean externalSync, Shift entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOShiftImpl(), "shift", ShiftDao::toContentValues, db);
    }

    public final StorageResponse saveSetting(boolean externalSync, Setting entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOSettingImpl(), "settings", SettingWriter::toContentValues, db);
    }

    public final StorageResponse saveScale(boolean externalSync, Scale entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOScaleImpl(), "scale", ScaleDbWriter::toContentValues, db);
    }

    public final StorageResponse saveSupplier(boolean externalSync, Supplier entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOSupplierImpl(), "supplier", SupplierRecordWriter::toContentValues, db);
    }

    public final StorageResponse saveItemList(boolean externalSync, ItemList entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOItemListImpl(), "item_list", ItemListBindingWriter::toContentValues, db);
    }

    public final StorageResponse saveItemListSalesPoint(boolean externalSync, ItemListSalesPoint entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOItemListSalesPointImpl(), "item_list_salespoint", ItemListSalesPointUpdater::toContentValues, db);
    }

    public final StorageResponse saveItemListBinding(boolean externalSync, ItemListBinding entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOItemListBindingImpl(), "item_list_binding", ItemListWriter::toContentValues, db);
    }

    public final StorageResponse saveSalesMode(boolean externalSync, SalesMode entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOSalesModeImpl(), "sales_mode", SalesModeWriter::toContentValues, db);
    }

    public final StorageResponse saveRoomMap(boolean externalSync, RoomMap entity, SQLiteDatabase db) throws ServiceException {
        // RoomMapService.toDAO builds this DAO, so write skips the reflective copy.
        return write(externalSync, entity, RoomMapService.toDAO(entity), "room_map", RoomMapWriter::toContentValues, db);
    }

    public final StorageResponse saveTableMap(boolean externalSync, TableMap entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOTableMapImpl(), "table_map", TableMapStore::toContentValues, db);
    }

    public final StorageResponse saveItemImage(boolean externalSync, ItemImage entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOItemImageImpl(), "item_image", ItemImageStore::toContentValues, db);
    }

    public final StorageResponse saveReconciliation(boolean externalSync, Reconciliation entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOReconciliationImpl(), "reconciliation", SqliteReconciliationManager::toContentValues, db);
    }

    public final StorageResponse saveCashFlowMovement(boolean externalSync, CashFlowMovement entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOCashFlowMovementImpl(), "table_cash_flow_movement", CashFlowMovementWriter::toContentValues, db);
    }

    public final StorageResponse saveCustomerAuthenticatorBinding(boolean externalSync, CustomerAuthenticatorBinding entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOCustomerAuthenticatorBindingImpl(), "customer_authenticator_binding", CustomerAuthenticatorBindingStore::toContentValues, db);
    }

    public final StorageResponse saveSalesPointCircuitBinding(boolean externalSync, SalesPointCircuitBinding entity, SQLiteDatabase db) throws ServiceException {
        // The DAO comes from C40Encoder.toDaoBinding rather than from toDao.
        return write(externalSync, entity, C40Encoder.toDaoBinding(entity), "sales_point_circuit_binding", SalesPointCircuitBindingWriter::toContentValues, db);
    }

    public final StorageResponse saveRole(boolean externalSync, Role entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAORoleImpl(), "role", RoleWriter::toContentValues, db);
    }

    public final StorageResponse savePermission(boolean externalSync, Permission entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOPermissionImpl(), "permission", PermissionWriter::toContentValues, db);
    }

    public final StorageResponse saveSkuScaleMap(boolean externalSync, SkuScaleMap entity, SQLiteDatabase db) throws ServiceException {
        return save(externalSync, entity, new DAOSkuScaleMapImpl(), "sku_scale_map", SkuScaleMapUpdater::toContentValues, db);
    }

    /**
     * Maps entity onto dao, gives both the resolved clock (synchronized entities only) and writes
     * the row: an update of the stored row with its id, else an insert.
     */
    final <D> StorageResponse save(boolean externalSync, Object entity, D dao, String table, Function<D, ContentValues> values, SQLiteDatabase db) throws ServiceException {
        // toDao runs first and may throw ServiceException before anything is written.
        return write(externalSync, entity, toDao(entity, dao), table, values, db);
    }

    /**
     * As save, for a DAO row that the entity's own mapper has already filled (BillDaoMapper for
     * bills); the reflective copy serves the entities that have no mapper.
     */
    final <D> StorageResponse write(boolean externalSync, Object entity, D dao, String table, Function<D, ContentValues> values, SQLiteDatabase db) throws ServiceException {
        // Entities that are not a SynchronizedEntity are written with whatever clock the DAO
        // already holds; none is stamped.
        if (entity instanceof SynchronizedEntity) {
            // The entity itself is changed too: after the call, the caller's object carries the
            // clock that was written.
            Long clock = resolveClock(externalSync, (SynchronizedEntity) entity, db, table);
            ((SynchronizedEntity) entity).setClock(clock);
            // The DAO was filled before the clock was resolved, so the clock is copied onto it
            // separately. copyProperty does nothing if the DAO has no clock setter or field.
            copyProperty(dao, "clock", clock);
        }
        try {
            // An update in place first: a replace would delete the stored row, and with it (foreign
            // keys on) the rows that hang on it.
            ContentValues row = values.apply(dao);
            // The writer may key the id in quotes or plain; either form is read.
            Object id = row.containsKey("\"id\"") ? row.get("\"id\"") : row.get("id");
            // An update that touches at least one row counts as saved. For example, id 7 with a
            // stored row gives a count of 1 and returns true without an insert.
            if (id != null && db.update(table, row, "\"id\" = ?", new String[]{String.valueOf(id)}) > 0) {
                return new StorageResponseImpl().setResult(true);
            }
            // Reached when the id is null or matched no row. insert returns -1 on failure, which
            // becomes result false rather than an exception.
            return new StorageResponseImpl().setResult(db.insert(table, null, row) != -1);
        } catch (RuntimeException e) {
            // Other SQLite runtime errors, including one thrown from the values function, surface
            // as ServiceException.
            throw new ServiceException(e);
        }
    }

    /**
     * Copies every property that the entity reads (getX / isX) onto the DAO's setter or public
     * field of the same name. Enums are stored by name; other objects a DAO keeps as text are
     * stored as their JSON.
     */
    static <D> D toDao(Object entity, D dao) throws ServiceException {
        // getMethods lists public methods, inherited ones included, in no fixed order.
        for (Method getter : entity.getClass().getMethods()) {
            String name = getter.getName();
            // Skips methods that take parameters and those declared by Object, which drops
            // getClass.
            if (getter.getParameterCount() != 0 || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            // The length tests skip a method named just get or is, since it has no property name.
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            // Lower-cases only the first letter: getIdAccount gives idAccount, and isLive gives
            // live.
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                Object value = getter.invoke(entity);
                // Null values are not copied, so the DAO keeps its default and a null on the
                // entity cannot clear a field through save.
                if (value != null) {
                    copyProperty(dao, property, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new ServiceException(e);
            }
        }
        return dao;
    }

    /**
     * Sets one property on the DAO by name: through a setter when one accepts the converted value,
     * otherwise through a public field. Reflection failures become ServiceException.
     */
    static void copyProperty(Object dao, String property, Object value) throws ServiceException {
        // Rebuilds the setter name: clock gives setClock.
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            // Setters are tried first. A setter whose parameter type convert cannot reach is
            // passed over, and the search goes on to the fields.
            for (Method method : dao.getClass().getMethods()) {
                if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                    Object converted = convert(value, method.getParameterTypes()[0]);
                    if (converted != null) {
                        // The first matching setter that accepts the converted value wins; later
                        // overloads are not tried.
                        method.invoke(dao, converted);
                        return;
                    }
                }
            }
            // Walks up the superclass chain, so a public field declared on a parent DAO class is
            // found too.
            for (Class<?> type = dao.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only public instance fields qualify; a private or static field of the same
                    // name is skipped.
                    if (field.getName().equals(property) && Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                        Object converted = convert(value, field.getType());
                        if (converted != null) {
                            field.set(dao, converted);
                        }
                        // Stops at the first field with the right name even when the value could
                        // not be converted, which leaves that field unchanged. A property with
                        // neither a setter nor a field is dropped without notice.
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the value in a form assignable to type, or null when no rule below applies. A null
     * tells copyProperty to skip that target.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Class<?> type) {
        // Only boolean, int and long are boxed; other primitive parameter types stay primitive for
        // the checks below.
        if (type.isPrimitive()) {
            type = type == boolean.class ? Boolean.class : type == int.class ? Integer.class : type == long.class ? Long.class : type;
        }
        // A value already of the target type passes through as is, e.g. a Long into a Long setter.
        if (type.isInstance(value)) {
            return value;
        }
        // An enum bound for a text column keeps its constant name, e.g. a constant PAID becomes
        // the string PAID.
        if (type == String.class && value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        // Text or another enum maps to the target enum by name. An unknown name yields null, so
        // copyProperty leaves the property unset.
        if (type.isEnum() && (value instanceof String || value instanceof Enum)) {
            try {
                return Enum.valueOf((Class<Enum>) type, value instanceof Enum ? ((Enum<?>) value).name() : (String) value);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        // Numbers convert between Long, Integer, BigDecimal and String. For example, Integer 5
        // into a long parameter becomes 5L, and a Long beyond the int range wraps when narrowed by
        // intValue.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class) return number.longValue();
            if (type == Integer.class) return number.intValue();
            // Goes through toString, so a Double 0.1 becomes BigDecimal 0.1 rather than the long
            // binary expansion that new BigDecimal(double) would give.
            if (type == BigDecimal.class) return new BigDecimal(number.toString());
            // toPlainString avoids exponent notation: BigDecimal 1E+3 is written as 1000.
            if (type == String.class) return number instanceof BigDecimal ? ((BigDecimal) number).toPlainString() : number.toString();
        }
        // Any other object bound for a text column becomes its JSON. Booleans, dates, iterables
        // and arrays are excluded and fall through to null.
        if (type == String.class && !(value instanceof Number || value instanceof Boolean || value instanceof Date
                || value instanceof Iterable || value.getClass().isArray())) {
            try {
                // A serializer failure gives null, so the property is skipped rather than failing
                // the whole save.
                return String.valueOf(JSONSerializer.getInstance().getJSON(value));
            } catch (Exception e) {
                return null;
            }
        }
        // Everything else converts to null and is not copied, e.g. a Boolean into a String or a
        // Date into a Long.
        return null;
    }
}
