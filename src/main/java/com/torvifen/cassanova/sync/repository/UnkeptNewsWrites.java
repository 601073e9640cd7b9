/*
 * Gives the sync code one save method per kind of news list, each handed the open database and the
 * parsed sync response, and every body is empty, so a call writes nothing and returns normally.
 * The class is abstract yet declares no abstract member, so it is used only through a subclass,
 * which inherits these no-ops and may override any one of them with a real write. No method reads
 * or changes shared state, so the calls need no order among themselves. Most also take a history
 * clock; the label-print and document-numbering bindings, authenticator, subscription, order-row,
 * reservation-answer, shift-binding, external-order, kitchen-display and delivery writes do not.
 */
package com.torvifen.cassanova.sync.repository;

import android.database.sqlite.SQLiteDatabase;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.sync.entity.SyncNotErrorResponse;

/**
 * Stand-in: the writes that SyncRepository calls for news types this build keeps no model of.
 * None of these types has a NewsType key (the key of its list in the response) here, nor a
 * synchronized entity with a table (app/db/migration), so a response parsed by this build never
 * carries news of them, and each write has nothing to do. BaseProcedure writes the types it keeps.
 * Near names that are no such model: licences and sales points are the licence and account
 * services' answers, PrinterSetting and FidelityCircuit are not synchronized; order rows and
 * reservation answers have tables, but this build's orders and reservations parse none in their
 * news (OrderImpl and ReservationImpl read no such list).
 */
public abstract class UnkeptNewsWrites {

    /**
     * historyClock is a boxed Long that no body here reads, so null is accepted like any time
     * value, and db is never touched, so it need not be open or inside a transaction for the call
     * to return.
     */
    public void saveVariants(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveModifiers(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveStockLocations(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    /**
     * An override of a write without historyClock keeps this two-argument signature, so whatever
     * it stores gets no clock from the caller.
     */
    public void saveLabelPrintBindings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveDocumentNumberingBindings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveLicenseRequests(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveLicenses(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveLicenseModules(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    /**
     * The throws clause lets an override pass ServiceException up to the caller; these empty
     * bodies never throw, so a caller's handler for it runs only through an override.
     */
    public void savePaymentMethods(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveMenus(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveMenuCourses(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveMenuItems(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveMenuCategories(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void savePrinterSettings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveProductionCenters(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveProductionCenterBindings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveCategoryImages(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveTableBindings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void savePromotions(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void savePromotionBindings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveFidelityScripts(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveFidelityProgramSettings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveFidelityProgramSettingsAssociations(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveWallets(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    /**
     * Documents and their rows are separate methods: a subclass that overrides one inherits the
     * other's empty body, so both halves of the pair are written only when both are overridden.
     */
    public void saveInventoryDocuments(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveInventoryRows(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveEffectiveVats(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveCashRegisters(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveSalesPoints(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveDiscounts(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveDiscountBindings(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveAuthenticators(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveVouchers(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveVoucherTypes(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveCircuits(SQLiteDatabase db, SyncNotErrorResponse response, Long historyClock) throws ServiceException { }
    public void saveSubscriptions(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    /**
     * response is only passed in, never read or changed, so the same parsed response can go on to
     * the next write as it was.
     */
    public void saveOrderRows(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveReservationAnswers(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveShiftBindings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveExternalOrders(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveKitchenDisplays(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    public void saveDeliveryZones(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
    /**
     * As with every method here, the call leaves the database as it was, so running these before
     * or after the writes for kept types changes no stored row.
     */
    public void saveDeliverySettings(SQLiteDatabase db, SyncNotErrorResponse response) throws ServiceException { }
}
