package com.torvifen.cassanova.sync.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.service.ServiceException;
import app.sync.EntityRegistry;
import app.sync.SyncException;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.NewsType;

import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListSalesPoint;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.db.settings.entity.Setting;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplay;
import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow;
import com.torvifen.cassanova.bl.customerdisplay.entity.SlideshowImage;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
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
import com.torvifen.cassanova.bl.sync.entity.SyncResponse;
import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import com.torvifen.cassanova.dal.scale.entity.DAOSkuScaleMap;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.sync.entity.SyncNotErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOValraTecEntityImpl;
import com.torvifen.cassanova.manager.CustomerDisplayRepository;
import com.torvifen.cassanova.manager.DocumentNumberManager;
import com.torvifen.cassanova.manager.ImageManager;
import com.torvifen.cassanova.manager.SlideshowImageRepository;
import com.torvifen.cassanova.manager.SlideshowRepository;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.daltelin.framework.serialization.JSONSerializer;

import tracker.ExceptionTracker;

/**
 * One run of the sync: the state that SyncRepository carries from building the request to
 * applying the response (the operator, the history clock, the user that takes the operator's
 * place), and the writes of the news that the server sends, type by type, through StorageManager.
 */
public class BaseProcedure extends UnkeptNewsWrites {

    private static final String TAG = "SYNC";

    public final StorageManager storageManager;
    public final DocumentNumberManager documentNumberManager;
    public final ExceptionTracker exceptionTracker;
    public final boolean enableLog;
    /** The operator when the sync started. */
    public User currentUser;
    /** The incoming user that takes the place of the operator whose username it took over. */
    public User replacementUser;
    /** The history clock: the synced one, moved on by collectEntitiesToSend to the last history row sent. */
    public Long historyClock;

    public BaseProcedure(User currentUser, StorageManager storageManager, DocumentNumberManager documentNumberManager, ExceptionTracker exceptionTracker, boolean enableLog) {
        this.currentUser = currentUser;
        this.storageManager = storageManager;
        this.documentNumberManager = documentNumberManager;
        this.exceptionTracker = exceptionTracker;
        this.enableLog = enableLog;
    }

    // ===== Framework =====

    /** The news of one type in the response; an empty list when the server sent none. */
    public static List<SynchronizedEntity> getNews(SyncNotErrorResponse response, NewsType type) {
        Map<NewsType, List<SynchronizedEntity>> news = response.getNews();
        List<SynchronizedEntity> list = news == null ? null : news.get(type);
        return list == null ? Collections.<SynchronizedEntity>emptyList() : list;
    }

    /**
     * Whether an incoming entity is written over the stored row: always when nothing is stored;
     * else only when the stored row is not a local change still to be sent, that is its clock is
     * below the history clock (the client clock that follows the server clock of this response).
     */
    public static boolean shouldSave(Object storedDao, SynchronizedEntity entity, Long historyClock) {
        if (storedDao == null) {
            return true;
        }
        Long storedClock = storedDao instanceof DAOSynchronizedEntity ? ((DAOSynchronizedEntity) storedDao).getClock() : null;
        return shouldSave(storedClock, historyClock);
    }

    private static boolean shouldSave(Long storedClock, Long historyClock) {
        return storedClock == null || historyClock == null || storedClock < historyClock;
    }

    /**
     * Gives the client clock to the rows still at clock 0 in every table that zero_clock_entity
     * names (rows is what ValraTecReader reads from it).
     */
    public static void assignClientClock(SQLiteDatabase db, List<?> rows, Long clock) {
        for (Object row : rows) {
            String table = ((DAOValraTecEntityImpl) row).entityTable;
            if (table != null) {
                db.execSQL("UPDATE \"" + table + "\" SET \"clock\" = ? WHERE \"clock\" = 0", new Object[]{clock});
            }
        }
    }

    /** The first record of a query, or null when it found none. */
    public Object firstRecord(app.result.QueryResult result) {
        if (result == null || result.records == null || result.records.isEmpty()) {
            return null;
        }
        return result.records.get(0);
    }

    /** Logs an entity as JSON when the sync log is on. */
    public void logEntity(Object entity) {
        if (!enableLog || entity == null) {
            return;
        }
        try {
            Log.d(TAG, entity.getClass().getSimpleName() + " " + JSONSerializer.getInstance().getJSON(entity));
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(entity));
        }
    }

    /**
     * Puts in entitiesToSend every row that changed on this device since the last sync, type by
     * type as EntityRegistry lists them: rows of a history table above the history clock sent,
     * the others above the server clock. The history clock moves on to the last history row
     * taken. A row is read into its entity class column by column (see setColumn), under this
     * sales point.
     */
    public void collectEntitiesToSend(SQLiteDatabase db, Long salesPointId, Long deviceId, Long serverClock, Long historyClockToSend,
                                      Map<NewsType, List<SynchronizedEntity>> entitiesToSend) throws ServiceException {
        for (Map.Entry<NewsType, EntityDescriptor> entry : EntityRegistry.MAP.entrySet()) {
            EntityDescriptor descriptor = entry.getValue();
            Long from = descriptor.isHistory() ? historyClockToSend : serverClock;
            List<SynchronizedEntity> entities = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM \"" + descriptor.getTableName() + "\" WHERE \"clock\" > ? ORDER BY \"clock\" ASC",
                        new String[]{String.valueOf(from == null ? 0L : from)});
                while (cursor.moveToNext()) {
                    SynchronizedEntity entity = (SynchronizedEntity) descriptor.getEntityClass().newInstance();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        if (!cursor.isNull(i)) {
                            setColumn(entity, cursor, i);
                        }
                    }
                    // The server files a change under the sales point that sends it.
                    if (entity.getIdSalesPoint() == null) {
                        entity.setIdSalesPoint(salesPointId);
                    }
                    logEntity(entity);
                    entities.add(entity);
                    if (descriptor.isHistory() && entity.getClock() != null
                            && (historyClock == null || entity.getClock() > historyClock)) {
                        historyClock = entity.getClock();
                    }
                }
            } catch (Exception e) {
                throw new ServiceException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!entities.isEmpty()) {
                entitiesToSend.put(entry.getKey(), entities);
            }
        }
    }

    /**
     * Sets one column of the row on the entity's setter of the same name, read as the setter's
     * type: a flag from its 0/1, a date from its seconds, an enum from its name, a number or text
     * as it is. A column that the entity has no setter for stays out.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setColumn(Object entity, Cursor cursor, int i) throws ReflectiveOperationException {
        String property = cursor.getColumnName(i);
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : entity.getClass().getMethods()) {
            if (!method.getName().equals(setter) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            Object value;
            if (type == String.class) {
                value = cursor.getString(i);
            } else if (type == Long.class || type == long.class) {
                value = cursor.getLong(i);
            } else if (type == Integer.class || type == int.class) {
                value = cursor.getInt(i);
            } else if (type == Boolean.class || type == boolean.class) {
                value = cursor.getLong(i) != 0L;
            } else if (type == Double.class || type == double.class) {
                value = cursor.getDouble(i);
            } else if (type == BigDecimal.class) {
                value = new BigDecimal(cursor.getString(i));
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(i) * 1000L);
            } else if (type.isEnum()) {
                value = Enum.valueOf((Class<Enum>) type, cursor.getString(i));
            } else {
                continue;
            }
            method.invoke(entity, value);
            return;
        }
    }

    // ===== Per-type writes =====

    /**
     * The clock of the row stored under the entity's id in its type's table; null when there is
     * none (a new row).
     */
    private static Long storedClock(SQLiteDatabase db, NewsType type, SynchronizedEntity entity) {
        Cursor cursor = db.rawQuery("SELECT \"clock\" FROM \"" + EntityRegistry.MAP.get(type).getTableName() + "\" WHERE \"id\" = ?",
                new String[]{entity.getId()});
        try {
            return cursor.moveToFirst() ? (cursor.isNull(0) ? Long.valueOf(0L) : Long.valueOf(cursor.getLong(0))) : null;
        } finally {
            cursor.close();
        }
    }

    /** The news of type whose stored row may be written over (see shouldSave); new rows always. */
    private List<SynchronizedEntity> toSave(SQLiteDatabase db, SyncNotErrorResponse response, NewsType type, Long historyClock) {
        List<SynchronizedEntity> toSave = new ArrayList<>();
        for (SynchronizedEntity entity : getNews(response, type)) {
            logEntity(entity);
            // No stored row (null) or one with no clock (0): the server may write over it.
            if (shouldSave(storedClock(db, type, entity), historyClock)) {
                toSave.add(entity);
            }
        }
        return toSave;
    }

    /** One write of a news entity through StorageManager. */
    private interface Write {
        void write(SynchronizedEntity entity) throws ServiceException;
    }

    /**
     * Writes the news of type that may be written over (toSave) with the history clock given, or,
     * with no history clock, every news of type as the server sends it.
     */
    private void save(SQLiteDatabase db, SyncNotErrorResponse response, NewsType type, Long historyClock, Write write) throws ServiceException {
        if (historyClock != null) {
            for (SynchronizedEntity entity : toSave(db, response, type, historyClock)) {
                write.write(entity);
            }
            return;
        }
        for (SynchronizedEntity entity : getNews(response, type)) {
            logEntity(entity);
            write.write(entity);
        }
    }

    public void saveItems(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        for (SynchronizedEntity entity : toSave(db, response, NewsType.itemsList, historyClock)) {
            storageManager.saveItem(true, (Item) entity, db);
        }
    }

    public void saveSkus(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        for (SynchronizedEntity entity : toSave(db, response, NewsType.skusList, historyClock)) {
            storageManager.saveSku(true, (Sku) entity, db);
        }
    }

    public void saveBarcodes(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        for (SynchronizedEntity entity : toSave(db, response, NewsType.barcodesList, historyClock)) {
            storageManager.saveBarcode(true, (Barcode) entity, db);
        }
    }

    public void saveCourses(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.coursesList, historyClock, e -> storageManager.saveCourse(true, (Course) e, db));
    }

    public void saveSettings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.settingsList, historyClock, e -> storageManager.saveSetting(true, (Setting) e, db));
    }

    public void saveScales(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.scalesList, historyClock, e -> storageManager.saveScale(true, (Scale) e, db));
    }

    /** The sku scale map SyncRepository has matched to its stored row (storedDao, or null). */
    public void saveSkuScaleMap(SQLiteDatabase db, DAOSkuScaleMap storedDao, SkuScaleMap entity, Long historyClock) throws ServiceException {
        if (shouldSave(storedDao, entity, historyClock)) {
            logEntity(entity);
            storageManager.saveSkuScaleMap(true, entity, db);
        }
    }

    public void saveSuppliers(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.suppliersList, historyClock, e -> storageManager.saveSupplier(true, (Supplier) e, db));
    }

    public void saveSalesModes(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.salesModesList, historyClock, e -> storageManager.saveSalesMode(true, (SalesMode) e, db));
    }

    public void saveItemImages(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.itemImagesList, historyClock, e -> storageManager.saveItemImage(true, (ItemImage) e, db));
    }

    public void saveRoomMapTables(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.roomMapTablesList, historyClock, e -> storageManager.saveTableMap(true, (TableMap) e, db));
    }

    // The item list writes put in SyncRepository's lists the item lists, items and categories
    // whose inItemList flag it works out again once all the news are written.

    public void saveItemLists(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock, LinkedList<String> itemListIds) throws ServiceException {
        save(db, response, NewsType.itemListsList, historyClock, e -> {
            storageManager.saveItemList(true, (ItemList) e, db);
            addOnce(itemListIds, e.getId());
        });
    }

    public void saveItemListSalesPoints(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock, LinkedList<String> itemListIds) throws ServiceException {
        save(db, response, NewsType.itemListSalesPointsList, historyClock, e -> {
            storageManager.saveItemListSalesPoint(true, (ItemListSalesPoint) e, db);
            addOnce(itemListIds, ((ItemListSalesPoint) e).getItemListId());
        });
    }

    /** A binding names an item, else a category (as SyncRepository reads the bindings back). */
    public void saveItemListBindings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock, LinkedList<String> itemIds, LinkedList<String> categoryIds) throws ServiceException {
        save(db, response, NewsType.itemListBindingsList, historyClock, e -> {
            ItemListBinding binding = (ItemListBinding) e;
            storageManager.saveItemListBinding(true, binding, db);
            if (binding.getIdItem() != null) {
                addOnce(itemIds, binding.getIdItem());
            } else {
                addOnce(categoryIds, binding.getIdCategory());
            }
        });
    }

    private static void addOnce(LinkedList<String> ids, String id) {
        if (id != null && !ids.contains(id)) {
            ids.add(id);
        }
    }

    /** The roles, then their permissions. */
    public void saveUserRoles(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.rolesList, null, e -> storageManager.saveRole(true, (Role) e, db));
        save(db, response, NewsType.rolePermissionsList, null, e -> storageManager.savePermission(true, (Permission) e, db));
    }

    public void saveCashMovements(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException {
        save(db, response, NewsType.cashFlowMovementsList, historyClock, e -> storageManager.saveCashFlowMovement(true, (CashFlowMovement) e, db));
    }

    // The writes that SyncRepository calls with no history clock: each news is written as the
    // server sends it, with the server's clock.

    /** A period is no SynchronizedEntity: its save keeps the clock that the period carries. */
    public void saveDocumentNumberingPeriods(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        for (Object entity : (List<?>) getNews(response, NewsType.documentNumberingPeriodsList)) {
            logEntity(entity);
            storageManager.saveDocumentNumberingPeriod((DocumentNumberingPeriod) entity, db);
        }
    }

    public void saveBills(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        for (SynchronizedEntity entity : getNews(response, NewsType.billsList)) {
            logEntity(entity);
            storageManager.saveBill(true, (Bill) entity, db);
        }
    }

    /** The rows of the bills in the response: a bill's news carries its rows (items). */
    public void saveBillRows(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        for (SynchronizedEntity entity : getNews(response, NewsType.billsList)) {
            List<BillItem> items = ((Bill) entity).getItems();
            if (items != null) {
                for (BillItem item : items) {
                    logEntity(item);
                    storageManager.saveBillItem(true, item, db);
                }
            }
        }
    }

    public void saveOrders(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        for (SynchronizedEntity entity : getNews(response, NewsType.ordersList)) {
            logEntity(entity);
            storageManager.saveOrder(true, (Order) entity, db);
        }
    }

    public void saveRoomMaps(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.roomMapsList, null, e -> storageManager.saveRoomMap(true, (RoomMap) e, db));
    }

    public void saveReconciliations(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.reconciliationsList, null, e -> storageManager.saveReconciliation(true, (Reconciliation) e, db));
    }

    public void saveCustomerAuthenticatorBindings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.customerAuthenticatorBindingsList, null, e -> storageManager.saveCustomerAuthenticatorBinding(true, (CustomerAuthenticatorBinding) e, db));
    }

    public void saveSalesPointCircuitBindings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.salesPointCircuitBindingsList, null, e -> storageManager.saveSalesPointCircuitBinding(true, (SalesPointCircuitBinding) e, db));
    }

    public void saveReservations(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.reservationsList, null, e -> storageManager.saveReservation(true, (Reservation) e, db));
    }

    public void saveReservationQuestions(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.reservationQuestionsList, null, e -> storageManager.saveReservationQuestion(true, (ReservationQuestion) e, db));
    }

    public void saveShifts(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.shiftsList, null, e -> storageManager.saveShift(true, (Shift) e, db));
    }

    /**
     * The customer displays paired with the sales point. A display already stored is left as it is:
     * CustomerDisplayRepository writes no update of one (its insert fails on a stored id).
     */
    public void saveCustomerDisplaySettings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.customerDisplaysList, null, e -> {
            if (storedClock(db, NewsType.customerDisplaysList, e) == null) {
                CustomerDisplayRepository.INSTANCE.saveCustomerDisplay((CustomerDisplay) e, db);
            }
        });
    }

    /**
     * What the customer displays show: the images, the slideshows and their images (in that order,
     * as slideshow_image refers to both); new rows are inserted, stored ones updated by id.
     */
    public void saveCustomerDisplayContents(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException {
        save(db, response, NewsType.imagesList, null, e -> {
            if (storedClock(db, NewsType.imagesList, e) == null) {
                ImageManager.INSTANCE.save((Image) e, db);
            } else {
                ImageFilterImpl filter = new ImageFilterImpl();
                filter.id = new String[]{e.getId()};
                ImageManager.updateByFilter(ImageManager.INSTANCE, (Image) e, filter, db);
            }
        });
        save(db, response, NewsType.slideshowsList, null, e -> {
            if (storedClock(db, NewsType.slideshowsList, e) == null) {
                SlideshowRepository.INSTANCE.saveSlideshow((Slideshow) e, db);
            } else {
                SlideshowFilterImpl filter = new SlideshowFilterImpl();
                filter.ids = new String[]{e.getId()};
                SlideshowRepository.updateSlideshow(SlideshowRepository.INSTANCE, (Slideshow) e, filter, db);
            }
        });
        save(db, response, NewsType.slideshowImagesList, null, e -> {
            if (storedClock(db, NewsType.slideshowImagesList, e) == null) {
                SlideshowImageRepository.INSTANCE.saveSlideshowImage((SlideshowImage) e, db);
            } else {
                SlideshowImageFilterImpl filter = new SlideshowImageFilterImpl();
                filter.ids = new String[]{e.getId()};
                SlideshowImageRepository.updateSlideshowImage(SlideshowImageRepository.INSTANCE, (SlideshowImage) e, filter, db);
            }
        });
    }

    /**
     * Completes the response once its writes are done: the news of the types whose save
     * StorageManager has but no per-type write above calls (prices, payment devices and their
     * maps) are written like the others, over stored rows that are no local change still to be
     * sent (the history clock is the client clock that follows the response's server clock). An
     * error response carries no news. A failed write fails the sync with its code, as
     * SyncRepository.applyResponseSafely does.
     */
    public void completeResponse(SQLiteDatabase db, SyncResponse response) throws SyncException {
        if (!(response instanceof SyncNotErrorResponse)) {
            return;
        }
        SyncNotErrorResponse news = (SyncNotErrorResponse) response;
        Long historyClock = news.getServerClock() == null ? null : news.getServerClock() + 1L;
        try {
            save(db, news, NewsType.pricesList, historyClock, e -> storageManager.savePrice(true, (Price) e, db));
            save(db, news, NewsType.paymentDevicesList, historyClock, e -> storageManager.saveAlroVio(true, (AlroVio) e, db));
            save(db, news, NewsType.alroVioMapsList, historyClock, e -> storageManager.saveAlroVioMap(true, (AlroVioMap) e, db));
        } catch (ServiceException e) {
            throw new SyncException(e.errorCode, 0);
        }
    }
}
