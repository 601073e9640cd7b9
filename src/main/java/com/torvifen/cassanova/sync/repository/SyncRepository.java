/*
 * Runs a two-way data sync between the local SQLite database and the backend and applies what
 * comes back. The sync method checks its preconditions and folds pending stock deltas into their
 * totals. It then builds a request from the clock values and the locally changed entities, sends
 * it, and applies the response inside one transaction. After that it folds the deltas again,
 * broadcasts flags naming the changed areas and records the final status. The client, server and
 * history clocks in ClockManager are shared state, and every read or update of them happens while
 * synchronized on that manager. Applying a response writes each news type in a fixed order,
 * replacing local rivals that share a username or external id, and finally recomputes the
 * inItemList flags of items and categories in slices of at most 900 ids.
 */
package com.torvifen.cassanova.sync.repository;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.DepartmentRepository;

import api.CassanovaService;

import com.google.zxing.BarcodeFormat;
import app.filter.BarcodeSelection;
import app.barcode.model.BarcodeType;
import app.barcode.sqlite.BarcodeRetriever;
import app.barcode.sqlite.SqliteBarcodeManager;

import billing.BillType;

import app.callbacks.AppUtils;

import app.concurrent.AppExecutors;

import app.config.AppType;

import app.criteria.impl.DepartmentCriteria;
import filters.ItemFilter;
import app.criteria.impl.PermissionFilter;
import app.criteria.impl.SettingFilter;

import app.dal.sqlite2.ItemListBindingQuery;
import app.dal.sqlite2.ItemListRetriever;
import app.dal.sqlite2.ItemListSalesPointRetriever;

import app.dao.AppException;

import app.db.customer.CustomerSqlStore;
import app.db.customer.CustomerSqliteReader;

import app.db.filter.BillFilter2;

import app.db.migration.DatabaseManager;

import app.db.printer.DepartmentPrinterMapDao;
import app.db.printer.DepartmentPrinterMapSelector;
import app.db.printer.PrinterReader;

import app.db2.CategoryDao;
import app.db2.CategoryWriter;
import app.db2.DepartmentQuery;
import app.db2.DepartmentStore;
import app.db2.SqliteItemManager;
import app.db2.StockMovementSqliteRetriever;
import app.db2.TaxReader;
import app.db2.TaxWriter;

import app.service.ServiceException;

import app.selection.SortOrder;
import app.selection.FieldSelection;

import app.filter.Constraints2;
import app.filter.Envelope2;

import app.items.mapper.StockMovementQuery;

import tracker.ExceptionTracker;

import sqlite.organization.OrganizationSqliteDao;
import sqlite.organization.OrganizationSqliteRetriever;

import app.paging.QueryResult;

import app.pricelist.ItemListAdapter;
import app.pricelist.ItemListBindingAdapter;
import app.pricelist.ItemListSalesPointAdapter;

import app.purchase.IncomingMovementService;
import app.purchase.OutgoingMovementService;

import app.util.CursorTimeReader;

import app.query.filter.CriteriaFilter;


import scalequery.SkuScaleMapQueryKeys;
import app.scalemap.sqlite.SkuScaleMapReader;
import app.scalemap.sqlite.SkuScaleMapUpdater;

import app.settings2.SettingKey;

import paging.PagedResult;

import app.sqlite2.IncomingMovementReader;
import app.sqlite2.OutgoingMovementQuery;

import app.state.StateHolder;
import app.state.StateStream;

import app.sync.EntityRegistry;
import app.sync.SyncException;
import valratec.ValraTecReader;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.ConflictType;
import app.sync.model.NewsType;
import app.sync.model.SyncErrorType;

import app.user.cursor.UserSqliteReader;
import users.UserInserter;
import userfilter.UserFilter;

import app.util5.BatchQueryHelper;
import app.util5.DeviceLicenseUtils;

import barcode.mapper.BarcodeMapper;

import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListSalesPoint;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingFilterImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointFilterImpl;
import com.torvifen.cassanova.app.db.settings.entity.CashFlowSetting;
import com.torvifen.cassanova.app.db.settings.entity.DebitCardsSetting;
import com.torvifen.cassanova.app.db.settings.entity.ExternalOrdersSettingsValue;
import com.torvifen.cassanova.app.db.settings.entity.OrdersSettingsValue;
import com.torvifen.cassanova.app.db.settings.entity.RistoSetting;
import com.torvifen.cassanova.app.db.settings.entity.Setting;
import com.torvifen.cassanova.app.db.settings.entity.WalletSettings;
import com.torvifen.cassanova.app.db.settings.entity.impl.CashFlowSettingImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.DebitCardsSettingImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.ExternalOrdersSettingsValueImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.OrdersSettingsValueImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.RistoSettingImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.WalletSettingsImpl;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.StockStatus;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.CurrentUserImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.scale.entity.SkuScaleMap;
import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.sync.entity.SingleEntityConflict;
import com.torvifen.cassanova.bl.sync.entity.SyncClockInfo;
import com.torvifen.cassanova.bl.sync.entity.SyncConflictResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncNotErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncSuccessResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncRequestImpl;
import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeImpl;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;
import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import com.torvifen.cassanova.dal.items.entity.DAOTax;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;
import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;
import com.torvifen.cassanova.dal.managment.entity.DAOUser;
import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;
import com.torvifen.cassanova.dal.printer.entity.DAODepartmentPrinterMap;
import com.torvifen.cassanova.dal.printer.entity.DAOPrinter;
import com.torvifen.cassanova.dal.scale.entity.DAOSkuScaleMap;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.manager.CustomerDisplayFeatureRepository;
import com.torvifen.cassanova.manager.DatabaseConsistencyManager;
import com.torvifen.cassanova.manager.DocumentNumberManager;
import com.torvifen.cassanova.manager.DocumentsCountsManager;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;

import io.reactivex.rxjava3.core.Observable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per injector scope, so its mutable public fields (statusObserver,
 * receiverRegistered, pendingTasks) are shared by every caller of the repository.
 */
@Singleton
public class SyncRepository {

    /**
     * Largest number of ids placed in one filter by the four inItemList update methods; longer
     * lists are split into slices of this size, with the last slice holding the remainder.
     */
    public static final int IN_QUERY_LIMIT = 900;
    /**
     * Created lazily by observeSyncStatus and reused afterwards; SyncStatusReceiver publishes into
     * it only once it exists.
     */
    public StateHolder statusObserver;
    /**
     * Read twice by sync: once for the precondition checks and once more for the activation passed
     * to buildSyncRequest.
     */
    @Inject
    ActivationManager mActivationManager;
    /**
     * repairConsistency runs at the end of applyResponse only when this is non-null and differs
     * from AppType.CASSANOVA.
     */
    @Inject
    @Named
    AppType mAppType;
    @Inject
    Application mApplication;
    /**
     * Used only by sendRequest, which makes the single network call of a sync.
     */
    @Inject
    CassanovaService mBackendService;
    /**
     * Holds the client, server and history clocks; it is also the lock object for
     * buildSyncRequest, applyResponse and applyResponseInTransaction, so reading and updating the
     * clocks does not interleave between them.
     */
    @Inject
    ClockManager mClockManager;
    /**
     * Supplies the operator handed to BaseProcedure, and receives the replacement user when
     * applyResponse deactivates the account of the current operator.
     */
    @Inject
    CurrentOperatorManager mCurrentOperatorManager;
    @Inject
    DatabaseConsistencyManager mDatabaseConsistencyManager;
    @Inject
    DocumentNumberManager mDocumentNumberManager;
    /**
     * Gates the extra logging branch in applyResponse's error handling and is passed on to
     * BaseProcedure.
     */
    @Inject
    @Named
    boolean mEnableLog;
    /**
     * Receives sync error events from applyResponse and sendRequest, and throwables from
     * buildSyncRequest.
     */
    @Inject
    ExceptionTracker mExceptionTracker;
    @Inject
    StorageManager mStorageManager;
    /**
     * Each failure path in this class records an error code here before throwing; sync sets in
     * progress at the start and completed or error at the end.
     */
    @Inject
    SyncStatusManager mSyncStatusManager;
    /**
     * Guards single registration of syncStatusReceiver in observeSyncStatus; nothing in this class
     * sets it back to false.
     */
    public boolean receiverRegistered = false;

    /**
     * Registered lazily by observeSyncStatus for SyncStatusManager ON_UPDATE events.
     */
    public final BroadcastReceiver syncStatusReceiver = new SyncStatusReceiver();

    /**
     * Tasks queued for the next sync; sync copies and clears this list while holding its monitor,
     * so code that adds tasks needs to synchronize on the list as well.
     */
    public final ArrayList<SyncTask> pendingTasks = new ArrayList<>();

    /**
     * Dependencies arrive by field injection after construction, so none of the injected fields
     * can be used inside this constructor.
     */
    @Inject
    public SyncRepository() {

    }

    /**
     * Folds the pending quantity delta into quantityDelta for stock, outgoing and incoming
     * movements, all within one database transaction. sync calls it both before building the
     * request and after applying the response.
     */
    public static void commitPendingMovements() throws SyncException {
		// acquire is paired with release in the finally block, so the handle is released on every
		// exit, including exceptions.
		SQLiteDatabase db = DatabaseManager.getInstance().acquire();
		try {
			// If any update throws, setTransactionSuccessful is skipped and endTransaction rolls
			// back every movement already rewritten in this call.
			db.beginTransaction();

			StockMovementSqliteRetriever dao = new StockMovementSqliteRetriever(db);
			StockMovementQuery stockMovementService = new StockMovementQuery(dao);

			StockMovementFilterImpl filter = new StockMovementFilterImpl();
			// The pending field of the filter is set to zero; whatever rows a single fetchPage
			// call returns for this filter are rewritten by the loop below.
			filter.quantityDeltaSyncPending = BigDecimal.ZERO;

			QueryResult<StockMovement> result = stockMovementService.fetchPage(null, filter);

			// Limits each update to the two quantity columns.
			FieldSelection fs = new FieldSelection();
			fs.put("quantityDelta", true);
			fs.put("quantityDeltaSyncPending", true);
			for (StockMovement mov : result.getRecords()) {
				// Example: quantityDelta 5 with pending 2 becomes quantityDelta 7 with pending 0,
				// so a second run adds 0 and the 2 is not counted twice.
				mov.setQuantityDelta(mov.getQuantityDelta().add(mov.getQuantityDeltaSyncPending()));
				mov.setQuantityDeltaSyncPending(BigDecimal.ZERO);
				StorageManager storageManager = StorageManager.getInstance();
				StockMovementFilterImpl idFilter = new StockMovementFilterImpl();
				// Each movement is matched by its own id, so one update statement runs per row.
				idFilter.id = new String[]{mov.getId()};
				storageManager.updateStockMovement(mov, fs, idFilter, db);
			}
		
			// Same fold for outgoing movements, inside the same transaction as the stock
			// movements.
			OutgoingMovementQuery outgoingMovementDao = new OutgoingMovementQuery(db);
			OutgoingMovementService outgoingMovementService = new OutgoingMovementService(outgoingMovementDao);
			OutgoingMovementFilterImpl ofilter = new OutgoingMovementFilterImpl();
			ofilter.quantityDeltaSyncPending = BigDecimal.ZERO;

			QueryResult<OutgoingMovement> oresult = outgoingMovementService.findMovements(null, ofilter);

			FieldSelection ofs = new FieldSelection();
			ofs.put("quantityDelta", true);
			ofs.put("quantityDeltaSyncPending", true);
			for (OutgoingMovement mov : oresult.getRecords()) {
				mov.setQuantityDelta(mov.getQuantityDelta().add(mov.getQuantityDeltaSyncPending()));
				mov.setQuantityDeltaSyncPending(BigDecimal.ZERO);
				StorageManager storageManager = StorageManager.getInstance();
				OutgoingMovementFilterImpl idFilter = new OutgoingMovementFilterImpl();
				idFilter.id = new String[]{mov.getId()};
				storageManager.updateOutgoingMovement(mov, ofs, idFilter, db);
			}

			// Same fold for incoming movements, the last of the three kinds.
			IncomingMovementReader incomingMovementDao = new IncomingMovementReader(db);
			IncomingMovementService incomingMovementService = new IncomingMovementService(incomingMovementDao);
			IncomingMovementFilterImpl ifilter = new IncomingMovementFilterImpl();
			ifilter.quantityDeltaSyncPending = BigDecimal.ZERO;

			QueryResult<IncomingMovement> iresult = incomingMovementService.findMovements(null, ifilter);

			FieldSelection ifs = new FieldSelection();
			ifs.put("quantityDelta", true);
			ifs.put("quantityDeltaSyncPending", true);
			for (IncomingMovement mov : iresult.getRecords()) {
				mov.setQuantityDelta(mov.getQuantityDelta().add(mov.getQuantityDeltaSyncPending()));
				mov.setQuantityDeltaSyncPending(BigDecimal.ZERO);
				StorageManager storageManager = StorageManager.getInstance();
				IncomingMovementFilterImpl idFilter = new IncomingMovementFilterImpl();
				idFilter.id = new String[]{mov.getId()};
				storageManager.updateIncomingMovement(mov, ifs, idFilter, db);
			}
		
			// Marked successful only after all three kinds are updated, so the fold commits for
			// all of them or for none.
			db.setTransactionSuccessful();

		} catch (ServiceException ex) {
			// A ServiceException keeps its error code in the SyncException it is turned into;
			// other exception types pass through unchanged after the rollback.
			int errorCode = ex.errorCode;
			ex.getMessage();
			throw new SyncException(errorCode, 0);
		} finally {
			db.endTransaction();
			DatabaseManager.getInstance().release();
		}

    }

    /**
     * For each categoryId in itemListBindingCategoryIds, read ItemListBinding entity from database and get idItemList
     * Read salesPointBinding for each idItemList found.
     * If category is alive && salesPointBinding is alive, put categoryId in the list returned
     */
    public static LinkedList<String> collectLiveCategoryIds(SQLiteDatabase db, LinkedList<String> itemListBindingCategoryIds) throws ServiceException {
    	// The result can hold the same category id more than once, one entry for each qualifying
    	// binding; the inner break only prevents a second add for the same binding.
    	LinkedList<String> liveCategoryIds = new LinkedList<String>();
    	
		ItemListBindingFilterImpl itemListBindingFilter = new ItemListBindingFilterImpl();
		// The input list becomes the filter's category id array; an empty input gives an empty
		// array.
		itemListBindingFilter.idCategory = itemListBindingCategoryIds.toArray(new String[0]);
		// read itemListBindings by categoryIds
        ItemListBindingQuery itemListBindingRetriever = new ItemListBindingQuery(db);
        ItemListBindingAdapter itemListBindingService = new ItemListBindingAdapter(itemListBindingRetriever);
        ItemListRetriever itemListRetriever = new ItemListRetriever(db);
        ItemListAdapter itemListService = new ItemListAdapter(itemListRetriever);

        ItemListSalesPointRetriever itemListSalesPointRetriever = new ItemListSalesPointRetriever(db);
		ItemListSalesPointAdapter itemListSalesPointService = new ItemListSalesPointAdapter(itemListSalesPointRetriever);
		// Attached to the binding adapter before search runs; the loop below reads getItemList()
		// from each returned binding.
		itemListBindingService.itemListService = itemListService;

		// read ItemListBinding in givend categroyIds 
		
		QueryResult<ItemListBinding> itemListBindingWithCategoryId = itemListBindingService.search(null, itemListBindingFilter);
		// contruct list of itemListNumbers from ItemListBinding records
		LinkedList<String> itemListId=new LinkedList<>();
		// Duplicate item list ids are kept here, unlike the de-duplicated list in
		// collectLiveItemIds.
		for (ItemListBinding bind : itemListBindingWithCategoryId.getRecords()) {
			itemListId.add(bind.getIdItemList());
		}
		//read itemListSalesPoints data by itemListIds
		ItemListSalesPointFilterImpl itemListSalesPointFilterImpl = new ItemListSalesPointFilterImpl();
		itemListSalesPointFilterImpl.idItemList = itemListId.toArray(new String[0]);
		// Sales points of all collected item lists are read in one search, before the count check,
		// so this query runs even when no binding was found.
		QueryResult<ItemListSalesPoint> itemListSalesPointRest=itemListSalesPointService.search(itemListSalesPointFilterImpl);
		
		// if categoryRecords exists
		if (itemListBindingWithCategoryId.getTotalCount() > 0)
        {
			// for each CategoryId/ItemListi
            for (ItemListBinding itemListBinding : itemListBindingWithCategoryId.getRecords())
            {
            	// se categoryItemListBind is alive and ItemList is alive
                if (itemListBinding.getLive()
                     && itemListBinding.getItemList().getLive())
                {
                    // read salesPoint related to ItemListId
                	for (ItemListSalesPoint salesPointRelatedToItemList:itemListSalesPointRest.getRecords()) {
                		// if SalesPoint is alive add categoryId to response
                		if (salesPointRelatedToItemList.getItemListId().equals(itemListBinding.getIdItemList())&&salesPointRelatedToItemList.getLive()) {
		                    // Example: binding (category c1, list L1) live with L1 live, and two
		                    // sales points for L1, one dead and one live: the dead one fails the
		                    // test, the live one adds c1 and the break ends the scan.
		                    liveCategoryIds.add(itemListBinding.getIdCategory());
		                    break;
                		}
                	}
                }
            }
        }
        return liveCategoryIds;
    }

    /**
     * Returns every record from ValraTecReader in a new list. AppException is wrapped as
     * ServiceException.
     */
    public static ArrayList fetchAllRecords(SQLiteDatabase db) throws ServiceException {
        // Its result feeds BaseProcedure.assignClientClock in both buildSyncRequest and
        // applyResponse.
        final ValraTecReader reader = new ValraTecReader(db);
        try {
			app.result.QueryResult result = reader.query(null);
            // The records are copied into a new ArrayList, so the caller can modify the returned
            // list without touching the query result.
            return new ArrayList<>((ArrayList) result.records);
        } catch (final AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
	 * For each itemId in itemListBindingItemIds, read ItemListBinding entity from database and get idItemList
	 * Read salesPointBinding for each idItemList found.
	 * If item is alive && salesPointBinding is alive, put itemId in the list returned
     */
    public static LinkedList<String> collectLiveItemIds(SQLiteDatabase db,
			LinkedList<String> itemListBindingItemIds) throws ServiceException {

		// Both lookups go through BatchQueryHelper.queryInBatches. Item list ids are de-duplicated
		// before the sales point lookup, but item ids can still repeat in the result.
		LinkedList<String> liveItemIds = new LinkedList<>();
		// read ItemListBindings by idItem
		QueryResult<ItemListBinding> itemListBindingWithItemListId = BatchQueryHelper.Companion.queryInBatches(db, itemListBindingItemIds, new CursorTimeReader());
		// contruct list of itemListNumbers from ItemListBinding records
		LinkedList<String> itemListId=new LinkedList<>();
		// Builds the distinct list of item list ids; contains on a LinkedList walks the list, so
		// this loop grows quadratically with the number of bindings.
		for(ItemListBinding bind:itemListBindingWithItemListId.getRecords()) {
			if(!itemListId.contains(bind.getIdItemList()))
				itemListId.add(bind.getIdItemList());
		}
		
		//read itemListSalesPoints data by itemListIds
		QueryResult<ItemListSalesPoint> itemListSalesPointRest = BatchQueryHelper.Companion.queryInBatches(db, itemListId, new androidx.compose.animation.CursorLongHelpers(4));
		
		// if itemListBindingRecords exists
		if (itemListBindingWithItemListId.getTotalCount() > 0)
		{
			// for each itemId/ItemListi
			for (ItemListBinding itemListBinding : itemListBindingWithItemListId.getRecords())
			{
				// se itemListBind is alive and ItemList is alive
				if (itemListBinding.getLive()
						&& itemListBinding.getItemList().getLive())
				{
					// read salesPoint related to ItemListId
					for (ItemListSalesPoint salesPointRelatedToItemList:itemListSalesPointRest.getRecords()) {
						// if SalesPoint is alive add itemId to response
						if (salesPointRelatedToItemList.getItemListId().equals(itemListBinding.getIdItemList())&&salesPointRelatedToItemList.getLive()) {
							// Example: item i1 bound in lists L1 and L2, both live and each with a
							// live sales point, yields [i1, i1].
							liveItemIds.add(itemListBinding.getIdItem());
							break;
						}
					}
				}
			}
		}
		return liveItemIds;
	}

	/**
     * Marks the sent invoices, credit notes, deferred invoices and reconciliations as in progress.
     *
     * @param requestToSend the request sent to the server
     * @param db the database to update
     */
    public static void markPendingEntitiesInProgress(SyncRequestImpl requestToSend, SQLiteDatabase db) {
        // A null entity map or a missing key skips a section; the bill and reconciliation sections
        // run independently of each other.
        if (requestToSend.getEntities() != null && requestToSend.getEntities().containsKey(NewsType.billsList)) {
            ArrayList<String> billsToUpdate = new ArrayList<String>();
            for (SynchronizedEntity entityToUpdate : requestToSend.getEntities().get(NewsType.billsList)) {
                Bill bill = (Bill) entityToUpdate;
                // Only credit notes, invoices and deferred invoices are marked; bills of other
                // types in the request are left unchanged.
                if (bill.getBillType().compareTo(BillType.CREDITNOTE) == 0 || bill.getBillType().compareTo(BillType.INVOICE) == 0 || bill.getBillType().compareTo(BillType.DEFERRED_INVOICE) == 0) {
                    billsToUpdate.add(bill.getId());
                }
            }
            if (!billsToUpdate.isEmpty()) {
                // Runs only when at least one bill qualified; the ids are handed to
                // updateInBatches together with the statement holding the IN (?) placeholder.
                BatchQueryHelper.Companion.updateInBatches("UPDATE bill SET eInvoiceStatus = 'IN_PROGRESS' WHERE bill.id IN (?) ", billsToUpdate, db);
            }
        }
        if (requestToSend.getEntities() != null && requestToSend.getEntities().containsKey(NewsType.reconciliationsList)) {
            ArrayList<String> reconsToUpdate = new ArrayList<String>();
            for (SynchronizedEntity entityToUpdate : requestToSend.getEntities().get(NewsType.reconciliationsList)) {
                Reconciliation reconciliation = (Reconciliation) entityToUpdate;
                // Every reconciliation in the request is marked, with no type filter.
                reconsToUpdate.add(reconciliation.getId());
            }
            if (!reconsToUpdate.isEmpty()) {
                BatchQueryHelper.Companion.updateInBatches("UPDATE reconciliation SET eReconciliationStatus = 'IN_PROGRESS' WHERE reconciliation.id IN (?) ", reconsToUpdate, db);
            }
        }
    }

	/**
	 * Sets inItemList to true on the given categories, writing only that column; called by
	 * applyResponse with the ids that still have a live binding.
	 */
	public static void updateCategoriesInItemList(SQLiteDatabase db,
			LinkedList<String> liveCategoryIds) throws AppException {
		
		// One filter object is reused for every slice; only its ids change between updates.
		PermissionFilter filter = new PermissionFilter();
		FieldSelection fs = new FieldSelection();
		fs.put("inItemList", true);
		CategoryWriter dao = new CategoryWriter(db);
		DAOCategoryImpl itemToUpdate = new DAOCategoryImpl();
		itemToUpdate.inItemList = true;

		// update in chunks to stay within the IN clause limit
		if(liveCategoryIds.size()>IN_QUERY_LIMIT) {
			int lastIndex = liveCategoryIds.size();
			// Example: 2000 ids give 2000/900 = 2 plus 1 for the remainder 200, so 3 updates over
			// [0,900), [900,1800) and [1800,2000). With 1800 ids the remainder is 0 and there are
			// exactly 2 updates.
			int queryCounter = lastIndex/IN_QUERY_LIMIT;
			if(lastIndex%IN_QUERY_LIMIT>0)
				queryCounter++;
			
			String[] temp;
			for(int i=0;i<queryCounter;i++) {
				// The last slice runs to the end of the list and is shorter than IN_QUERY_LIMIT
				// whenever there is a remainder.
				if(i==queryCounter-1) {
					temp=liveCategoryIds.subList(i*IN_QUERY_LIMIT, liveCategoryIds.size()).toArray(new String[0]);
				}else {
					temp=liveCategoryIds.subList(i*IN_QUERY_LIMIT, (i+1)*IN_QUERY_LIMIT).toArray(new String[0]);
				}
				
				filter.ids = temp;
				itemToUpdate = new DAOCategoryImpl();
				itemToUpdate.inItemList = true;
				dao.update(filter, itemToUpdate,fs);

			}

		}else {
			// Lists of at most IN_QUERY_LIMIT ids, an empty list included, are sent as a single
			// update.
			filter.ids = liveCategoryIds.toArray(new String[0]);
			itemToUpdate = new DAOCategoryImpl();
			itemToUpdate.inItemList = true;
			dao.update(filter, itemToUpdate,fs);
		}

	}

	/**
	 * Mirror of updateCategoriesInItemList with inItemList set to false; applyResponse passes the
	 * category ids left after removing the live ones.
	 */
	public static void clearCategoriesInItemList(SQLiteDatabase db,
			LinkedList<String> clearCategoryIds) throws AppException {
		
		PermissionFilter filter = new PermissionFilter();
		FieldSelection fs = new FieldSelection();
		fs.put("inItemList", true);
		CategoryWriter dao = new CategoryWriter(db);
		DAOCategoryImpl itemToUpdate = new DAOCategoryImpl();
		itemToUpdate.inItemList = false;

		// Splitting happens only when the size is strictly above the limit, so exactly 900 ids
		// still go as one update.
		if(clearCategoryIds.size()>IN_QUERY_LIMIT) {
			int lastIndex = clearCategoryIds.size();
			int queryCounter = lastIndex/IN_QUERY_LIMIT;
			if(lastIndex%IN_QUERY_LIMIT>0)
				queryCounter++;
			
			String[] temp;
			for(int i=0;i<queryCounter;i++) {
				if(i==queryCounter-1) {
					temp=clearCategoryIds.subList(i*IN_QUERY_LIMIT, clearCategoryIds.size()).toArray(new String[0]);
				}else {
					temp=clearCategoryIds.subList(i*IN_QUERY_LIMIT, (i+1)*IN_QUERY_LIMIT).toArray(new String[0]);
				}
				
				filter.ids = temp;
				itemToUpdate = new DAOCategoryImpl();
				itemToUpdate.inItemList = false;
				dao.update(filter, itemToUpdate,fs);

			}

		}else {
			filter.ids = clearCategoryIds.toArray(new String[0]);
			itemToUpdate = new DAOCategoryImpl();
			itemToUpdate.inItemList = false;
			dao.update(filter, itemToUpdate,fs);
		}

	}

	/**
	 * Sets inItemList to true on items through SqliteItemManager.updateItem, using the same
	 * slicing as the category methods.
	 */
	public static void updateItemsInItemList(SQLiteDatabase db,
			LinkedList<String> liveItemIds) throws AppException {
		
		ItemFilter filter = new ItemFilter();
		FieldSelection fs = new FieldSelection();
		fs.put("inItemList", true);
		SqliteItemManager dao = new SqliteItemManager(db);
		
		DAOItemImpl itemToUpdate = new DAOItemImpl();
		itemToUpdate.inItemList = true;

		// update in chunks to stay within the IN clause limit
		if(liveItemIds.size()>IN_QUERY_LIMIT) {
			// Example: 901 ids give one full slice of 900, then a final slice holding only the id
			// at index 900.
			int lastIndex=liveItemIds.size();
			int queryCounter = lastIndex/IN_QUERY_LIMIT;
			if(lastIndex%IN_QUERY_LIMIT>0)
				queryCounter++;
			
			String[] temp;
			for(int i=0;i<queryCounter;i++) {
				if(i==queryCounter-1) {
					temp=liveItemIds.subList(i*IN_QUERY_LIMIT, liveItemIds.size()).toArray(new String[0]);
				}else {
					temp=liveItemIds.subList(i*IN_QUERY_LIMIT, (i+1)*IN_QUERY_LIMIT).toArray(new String[0]);
				}
				
				filter.ids = temp;
				itemToUpdate = new DAOItemImpl();
				itemToUpdate.inItemList = true;
				dao.updateItem(filter, itemToUpdate,fs);

			}

		}else {
			filter.ids = liveItemIds.toArray(new String[0]);
			itemToUpdate = new DAOItemImpl();
			itemToUpdate.inItemList = true;
			dao.updateItem(filter, itemToUpdate,fs);
		}


	}

	/**
	 * Clears inItemList on items; applyResponse passes the item ids that had no live binding left.
	 */
	public static void clearItemsInItemList(SQLiteDatabase db,
			LinkedList<String> clearItemIds) throws AppException {
		
		ItemFilter filter = new ItemFilter();
		FieldSelection fs = new FieldSelection();
		fs.put("inItemList", true);
		SqliteItemManager dao = new SqliteItemManager(db);

		DAOItemImpl itemToUpdate = new DAOItemImpl();
		itemToUpdate.inItemList = false;

		if(clearItemIds.size()>IN_QUERY_LIMIT) {
			int lastIndex=clearItemIds.size();
			int queryCounter = lastIndex/IN_QUERY_LIMIT;
			if(lastIndex%IN_QUERY_LIMIT>0)
				queryCounter++;
			
			String[] temp;
			for(int i=0;i<queryCounter;i++) {
				if(i==queryCounter-1) {
					temp=clearItemIds.subList(i*IN_QUERY_LIMIT, clearItemIds.size()).toArray(new String[0]);
				}else {
					temp=clearItemIds.subList(i*IN_QUERY_LIMIT, (i+1)*IN_QUERY_LIMIT).toArray(new String[0]);
				}
				
				filter.ids = temp;
				itemToUpdate = new DAOItemImpl();
				itemToUpdate.inItemList = false;
				dao.updateItem(filter, itemToUpdate,fs);

			}

		}else {
			filter.ids = clearItemIds.toArray(new String[0]);
			itemToUpdate = new DAOItemImpl();
			itemToUpdate.inItemList = false;
			dao.updateItem(filter, itemToUpdate,fs);
		}


	}

	/**
	 * Applies one sync response to the open database. Within this class it is reached only from
	 * applyResponseInTransaction through applyResponseSafely, so any throw rolls back every
	 * database write made here. A null response does nothing, an error response is logged and may
	 * repair one barcode, and success or conflict responses advance the clock and store the news.
	 */
	public final void applyResponse(SQLiteDatabase db, SyncResponse response, SyncRequestImpl request, BaseProcedure procedure) throws AppException, ServiceException, SyncException {
		// These lists are passed to saveItemLists, saveItemListSalesPoints and
		// saveItemListBindings; whatever those calls add is processed at the end to recompute the
		// inItemList flags.
		LinkedList<String> deleteItemIds = new LinkedList<>();
		LinkedList<String> deleteCategoryIds = new LinkedList<>();
		LinkedList<String> deleteItemListIds = new LinkedList<>();
		
		if (response != null) {
            // Any response that is neither a success nor a conflict enters this branch, but only a
            // SyncErrorResponse leads to any action in it.
            if (!(response instanceof SyncSuccessResponse) && !(response instanceof SyncConflictResponse)) {
                if (response instanceof SyncErrorResponse) {
                    SyncErrorResponse errorResponse = (SyncErrorResponse) response;
                    if (mEnableLog) {
                        errorResponse.getMsg();
                        Objects.toString(errorResponse.getErrorType());
                        errorResponse.getEntityType();
                        try {
                            Objects.toString(JSONSerializer.getInstance().getJSON(errorResponse.getClientEntity()));
                        } catch (JSONSerializerException e) {
                        }
                    }
                    // The event bundle carries the message, error type, entity type and, if
                    // serialization succeeds, the client entity as JSON; a JSONSerializerException
                    // only leaves out ClientEntity.
                    Bundle bundle = new Bundle();
                    bundle.putString("Message", errorResponse.getMsg());
                    bundle.putString("ErrorType", "" + errorResponse.getErrorType());
                    bundle.putString("ClientEntityType", errorResponse.getEntityType());
                    try {
                        bundle.putString("ClientEntity", "" + String.valueOf(JSONSerializer.getInstance().getJSON(errorResponse.getClientEntity())));
                    } catch (JSONSerializerException e) {
                    }
                    mExceptionTracker.logEvent("Sync", "Sync error", bundle);
                    // A supplier barcode without supplier is turned into a dead sale barcode
                    if (errorResponse.getEntityType() != null && errorResponse.getEntityType().equalsIgnoreCase("BarcodeImpl")
                            && errorResponse.getErrorType().compareTo(SyncErrorType.BL_NOTNULL_INTEGRITY_VIOLATED) == 0) {
                        // The barcode is looked up by the id of the client entity from the error;
                        // if several records come back, only the first is used.
                        BarcodeFilterImpl barcodeFilter = new BarcodeFilterImpl();
                        barcodeFilter.id = new String[]{errorResponse.getClientEntity().getId()};
                        BarcodeRetriever barcodeRetriever = new BarcodeRetriever(db);
                        BarcodeMapper barcodeService = new BarcodeMapper(barcodeRetriever);
                        SortOrder ordering = new SortOrder();
                        // Sorting on lastUpdate decides which record comes first when more than
                        // one matches.
                        ordering.put("lastUpdate", 1);
                        PagedResult barcodes = barcodeService.searchBarcodes(null, ordering, barcodeFilter);
                        if (!barcodes.getRecords().isEmpty()) {
                            Barcode barcode = (Barcode) barcodes.getRecords().iterator().next();
                            // Only supplier barcodes without a supplier id are changed; any other
                            // barcode named in the error stays as it is.
                            if (barcode.getBarcodeType().compareTo(BarcodeType.SUPPLIER) == 0
                                    && barcode.getIdSupplier() == null) {
                                barcode.setBarcodeType(BarcodeType.SALE);
                                barcode.setLive(Boolean.FALSE);
                                barcode.setLastUpdate(new Date());
                                SqliteBarcodeManager barcodeDao = new SqliteBarcodeManager(db);
                                // The rewritten row is stamped with the current client clock from
                                // ClockManager.
                                Long clientClock = mClockManager.getSyncClockInfo().getClientClock();
                                DAOBarcodeImpl daoBarcode = new DAOBarcodeImpl();
                                daoBarcode.id = barcode.getId();
                                daoBarcode.value = barcode.getValue();
                                daoBarcode.enableForSale = barcode.getEnableForSale();
                                daoBarcode.barcodeType = BarcodeType.valueOf(barcode.getBarcodeType().toString());
                                daoBarcode.idSku = barcode.getIdSku();
                                daoBarcode.idSupplier = barcode.getIdSupplier();
                                daoBarcode.setLive(barcode.getLive()).setLastUpdate(barcode.getLastUpdate())
                                        .setClock(clientClock);
                                if (barcode.getBarcodeFormat() != null) {
                                    // The format is converted by name into the zxing
                                    // BarcodeFormat; a name with no match there makes valueOf
                                    // throw IllegalArgumentException.
                                    daoBarcode.barcodeFormat = BarcodeFormat.valueOf(barcode.getBarcodeFormat().toString());
                                }
                                // When local is unset it is derived from the sales point: true if
                                // the barcode has a sales point id, false otherwise. A value that
                                // is already set is copied as is.
                                if (barcode.getLocal() == null) {
                                    if (barcode.getIdSalesPoint() != null) {
                                        daoBarcode.local = Boolean.TRUE;
                                    } else {
                                        daoBarcode.local = Boolean.FALSE;
                                    }
                                } else {
                                    daoBarcode.local = barcode.getLocal();
                                }
                                BarcodeSelection daoFilter = new BarcodeSelection();
                                daoFilter.ids = new String[]{barcode.getId()};
                                // Matches the single barcode id and passes a null field selection
                                // to the update.
                                barcodeDao.updateBarcode(daoFilter, daoBarcode, null);
                            }
                        }
                    }
                }
            } else {
                SyncNotErrorResponse normalResponse = null;

                if (response instanceof SyncSuccessResponse)
                    normalResponse = (SyncSuccessResponse) response;
                else if (response instanceof SyncConflictResponse)
                    normalResponse = (SyncConflictResponse) response;

                // Example: server clock 1000 gives a new client clock of 1001. It is stored under
                // the ClockManager lock, the same lock buildSyncRequest holds when it reads the
                // clock.
                Long newClientClock = normalResponse.getServerClock() + 1L;
                synchronized (mClockManager) {
                    SyncClockInfo syncClockInfo = mClockManager.getSyncClockInfo();
                    syncClockInfo.setClientClock(newClientClock);
                    ClockManager.saveSyncClockInfo(syncClockInfo);
                }
                // Records from fetchAllRecords receive the updated client clock through the same
                // helper that buildSyncRequest calls with the clock it sends.
                BaseProcedure.assignClientClock(db, fetchAllRecords(db), mClockManager.getSyncClockInfo().getClientClock());

                Map<NewsType, List<SingleEntityConflict>> resolvedConflicts = null;
                if (response instanceof SyncSuccessResponse) {
                    SyncSuccessResponse successResponse = (SyncSuccessResponse) normalResponse;
                    if (successResponse.getResolvedConflicts() != null) {
                        resolvedConflicts = successResponse.getResolvedConflicts();

                        // A news list is created for every type that has resolved conflicts, so
                        // the add below has a list to append to even when the server sent no news
                        // of that type.
                        for (NewsType entityType : successResponse.getResolvedConflicts().keySet()) {
                            if (normalResponse.getNews().get(entityType) == null)
                                normalResponse.getNews().put(entityType, new LinkedList<SynchronizedEntity>());
                            List<SingleEntityConflict> conflictsList = resolvedConflicts.get(entityType);
                            if (conflictsList != null) {
                                // Only conflicts that carry a server entity and have one of the
                                // four listed types add it to news, where the entity is then
                                // stored by the same code as ordinary news; other conflict types
                                // add nothing.
                                for (SingleEntityConflict conflict: conflictsList) {
                                    // the server entity of these conflicts is saved as news
                                    if (conflict.getServerEntity() != null && (conflict.getConflictType().equals(ConflictType.CLOCK_OLD_LASTUPDATE) || conflict.getConflictType().equals(ConflictType.FROM_ACCOUNT_TO_SALESPOINT) ||
                                            conflict.getConflictType().equals(ConflictType.FROM_DEAD_TO_ALIVE) || conflict.getConflictType().equals(ConflictType.SERVER_ENTITY_HIGH_PRIORITY))) {
                                        ((List) normalResponse.getNews().get(entityType)).add(conflict.getServerEntity());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //Update clock field of the sent entities in case of conflict
                    Long templateClock = mClockManager.getSyncClockInfo().getClientClock();
                    // On a conflict response, the ids sent in the request for each non-history
                    // entity type get their clock column set to the current client clock; history
                    // types are skipped.
                    for (NewsType entityType : EntityRegistry.MAP.keySet()) {
                        EntityDescriptor descriptor = EntityRegistry.MAP.get(entityType);
                        if (!descriptor.isHistory()) {
                            ArrayList<String> ids = new ArrayList<>();
                            // A type missing from the request, or a null entity map, gives an
                            // empty list, and no statement runs for that type.
                            List<SynchronizedEntity> entities = (request.getEntities() != null && request.getEntities().containsKey(entityType)) ? request.getEntities().get(entityType) : new ArrayList<SynchronizedEntity>(0);
                            for (SynchronizedEntity entity : entities) {
                                ids.add(entity.getId());
                            }
                            if (!ids.isEmpty()) {
                                // Example: with clock 1001 and ids a and b for table t, the text
                                // built is UPDATE t SET clock = 1001 WHERE  id  IN ( 'a' , 'b' ).
                                String query = "UPDATE " + EntityRegistry.MAP.get(entityType).getTableName() + " SET clock = " + templateClock
                                        + " WHERE  id  IN (";
                                for (int i=0; i<ids.size(); i++) {
                                    if (i>0)
                                        query = query + ",";
                                    query = query + " '" + ids.get(i) + "' ";
                                }
                                db.execSQL(query + ")");
                            }
                        }
                    }
                }

                // Read after the clock update above; it is the clock that shouldSave and most save
                // calls below compare against.
                Long effectiveHistoryClock = mClockManager.getSyncClockInfo().getClientClock();

                procedure.saveUserRoles(db, normalResponse);

			StorageManager storageManager =  procedure.storageManager;
			List<User> users = (List) BaseProcedure.getNews(normalResponse, NewsType.usersList);
			// Example: incoming live user U2 with username x, and a stored live user U1 with the
			// same username. U1 is set not live and U2 is saved. If U1 is the current operator, U2
			// becomes the replacement user, saved as current at the end.
			for (final User user : users) {
				procedure.logEntity(user);
				final UserSqliteReader reader = new UserSqliteReader(db);
				final UserFilter criteria = new UserFilter();
				criteria.ids = new String[]{user.getId()};
				DAOUser storedUser = (DAOUser)procedure.firstRecord(reader.queryUsers(null, null, criteria));
				//Look for another live user with the same username
				DAOUser entityWithUsername = null;
				// The username search runs only for live incoming users, so a dead incoming user
				// leaves other accounts untouched.
				if (user.getLive()) {
					final UserSqliteReader userReader = new UserSqliteReader(db);
					final UserFilter userCriteria = new UserFilter();
					userCriteria.live = Boolean.TRUE;
					userCriteria.username = user.getUsername();
					final app.result.QueryResult qr = userReader.queryUsers(null, null, userCriteria);
					if (qr.count.intValue() != 0) {
						entityWithUsername = (DAOUser) ((ArrayList) qr.records).iterator().next();
						procedure.logEntity(entityWithUsername);
					}
				}
				// A same-username row that is the stored copy of this very user is not a rival,
				// and the normal save path is taken.
				if (entityWithUsername != null && storedUser != null && entityWithUsername.getId().equals(storedUser.getId())) {
					entityWithUsername = null;
				}

				if (entityWithUsername != null && user.getLive()) {
					procedure.logEntity(user);
					//Set old entity not live
					final UserInserter dao = new UserInserter(db);
					final UserFilter critUpdate = new UserFilter();
					critUpdate.ids = new String[]{entityWithUsername.getId()};
					((DAOSynchronizedEntityImpl) entityWithUsername).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					procedure.logEntity(entityWithUsername);
					// Only the live column of the displaced user is written.
					dao.update(critUpdate, entityWithUsername, fSelect);
					//End 'Set old entity not live'
					User user1 = procedure.currentUser;
					if (user1 != null && user1.getId().equals(entityWithUsername.getId())) {
						procedure.replacementUser = user;
					}
					// On the displacement path the incoming user is saved without the shouldSave
					// check.
					storageManager.saveUser(user, db);
				} else {
					procedure.logEntity(user);
					// Otherwise shouldSave weighs the stored record, which the code allows to be
					// null, against the incoming one and effectiveHistoryClock.
					if (BaseProcedure.shouldSave(storedUser, user, effectiveHistoryClock)) {
						procedure.logEntity(user);
						storageManager.saveUser(user, db);
					}
				}

			}

			StorageManager storageManager1 =  procedure.storageManager;
			List<Organization> organizations = (List) BaseProcedure.getNews(normalResponse, NewsType.organizationsList);
			for (final Organization organization : organizations) {
				procedure.logEntity(organization);
				final OrganizationSqliteRetriever organizationReader = new OrganizationSqliteRetriever(db);
				final BillFilter2 organizationCriteria = new BillFilter2();
				organizationCriteria.ids = new String[]{organization.getId()};
				DAOOrganization storedNewOrganization = (DAOOrganization)procedure.firstRecord(organizationReader.query(null, null, organizationCriteria));
				//Look for another live organization with the same vat number and tax code
				DAOOrganization entityWithUnivocity = null;
				// The rival filter sets local to TRUE. It then sets code to the VAT number, or
				// live to TRUE when there is none, and menu to the tax code, or enableForSale to
				// TRUE when there is none.
				if (organization.getLive()) {
					final OrganizationSqliteRetriever organizationReaderFilterInactivation = new OrganizationSqliteRetriever(db);
					final BillFilter2 organizationFilterInactivation = new BillFilter2();
					organizationFilterInactivation.local = Boolean.TRUE;
					if(organization.getVatNumber()!=null){
						organizationFilterInactivation.code = organization.getVatNumber();
					}
					else{
						organizationFilterInactivation.live = Boolean.TRUE;
					}
					if(organization.getTaxCode()!= null){
						organizationFilterInactivation.menu = organization.getTaxCode();
					}
					else{
						organizationFilterInactivation.enableForSale = Boolean.TRUE;
					}
					final app.result.QueryResult qrFilterInactivation = organizationReaderFilterInactivation.query(null, null, organizationFilterInactivation);
					if (qrFilterInactivation.count.intValue() != 0) {
						entityWithUnivocity = (DAOOrganization) ((ArrayList) qrFilterInactivation.records).iterator().next();
						procedure.logEntity(entityWithUnivocity);
					}
				}
				// Same self-match rule as for users: finding the stored copy of the same
				// organization does not count as a rival.
				if (entityWithUnivocity != null && storedNewOrganization != null && entityWithUnivocity.getId().equals(storedNewOrganization.getId())) {
					entityWithUnivocity = null;
				}

				if (entityWithUnivocity != null && organization.getLive()) {
					procedure.logEntity(organization);
					//Set old entity not live
					final OrganizationSqliteDao dao = new OrganizationSqliteDao(db);
					final BillFilter2 critUpdate = new BillFilter2();
					critUpdate.ids = new String[]{entityWithUnivocity.getId()};
					((DAOSynchronizedEntityImpl) entityWithUnivocity).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					// The displaced organization keeps its row with live set to false; the
					// incoming one is then saved with no shouldSave check.
					dao.updateOrganization(critUpdate, entityWithUnivocity, fSelect);
					procedure.logEntity(entityWithUnivocity);
					storageManager1.saveOrganization(true,organization,db);
				} else {
					procedure.logEntity(organization);
					if (BaseProcedure.shouldSave(storedNewOrganization, organization, effectiveHistoryClock)) {
						procedure.logEntity(organization);
						storageManager1.saveOrganization(true,organization,db);
					}
				}
			}

			StorageManager storageManager2 =  procedure.storageManager;
			List<Customer> customers = (List) BaseProcedure.getNews(normalResponse, NewsType.customersList);
			for (final Customer cstm : customers) {
				procedure.logEntity(cstm);
				final CustomerSqliteReader reader = new CustomerSqliteReader(db);
				final CriteriaFilter criteria = new CriteriaFilter();
				criteria.ids = new String[]{cstm.getId()};
				final app.result.QueryResult storedResult = reader.queryCustomers(null, null, criteria);
				DAOCustomer storageCustomer = null;
				// Customers read the stored row inline rather than through firstRecord, taking the
				// first record when the count is non-zero.
				if (storedResult.count.intValue() != 0) {
					storageCustomer = (DAOCustomer) ((ArrayList) storedResult.records).iterator().next();
					procedure.logEntity(storageCustomer);
				}
				//If another live customer has the same externalId, inactivate it
				DAOCustomer entityWithExternalId = null;
				// The rival search needs a live incoming customer with a non-null external id; it
				// filters with administrator TRUE and idAuthenticators holding that external id.
				if (cstm.getLive() && cstm.getExternalId() != null) {
					final CustomerSqliteReader userReader = new CustomerSqliteReader(db);
					final CriteriaFilter userCriteria = new CriteriaFilter();
					userCriteria.administrator = Boolean.TRUE;
					userCriteria.idAuthenticators = new String[]{cstm.getExternalId()};
					final app.result.QueryResult qr = userReader.queryCustomers(null, null, userCriteria);
					if (qr.count.intValue() != 0) {
						entityWithExternalId = (DAOCustomer) ((ArrayList) qr.records).iterator().next();
						procedure.logEntity(entityWithExternalId);
					}
				}
				if (entityWithExternalId != null && storageCustomer != null && entityWithExternalId.getId().equals(storageCustomer.getId())) {
					entityWithExternalId = null;
				}

				if (entityWithExternalId != null && cstm.getLive()) {
					procedure.logEntity(cstm);
					//Set old entity not live
					final CustomerSqlStore dao = new CustomerSqlStore(db);
					final CriteriaFilter critUpdate = new CriteriaFilter();
					critUpdate.ids = new String[]{entityWithExternalId.getId()};
					((DAOSynchronizedEntityImpl) entityWithExternalId).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					dao.update(critUpdate, entityWithExternalId, fSelect);
					entityWithExternalId.getId();
					procedure.logEntity(entityWithExternalId);
					storageManager2.saveCustomer(true, cstm, db);
				} else {
					procedure.logEntity(cstm);
					if (BaseProcedure.shouldSave(storageCustomer, cstm, effectiveHistoryClock)) {
						procedure.logEntity(cstm);
						storageManager2.saveCustomer(true, cstm, db);
					}
				}
			}

			//Taxes
			StorageManager storageManager3 =  procedure.storageManager;
			List<Tax> taxes = (List) BaseProcedure.getNews(normalResponse, NewsType.taxesList);
			for (final Tax tax : taxes) {
				procedure.logEntity(tax);
				final TaxReader reader = new TaxReader(db);
				final SettingFilter criteria = new SettingFilter(0);
				criteria.ids = new String[]{tax.getId()};
				DAOTax storageTax = (DAOTax)procedure.firstRecord(reader.query(null, null, criteria));
				//If another live tax has the same externalId, inactivate it
				DAOTax entityWithExternalId = null;
				// Taxes, categories and departments also need a sales point id before a rival is
				// looked for, and the same three-part test is repeated when choosing the
				// displacement path.
				if (tax.getLive() && tax.getExternalId() != null && tax.getIdSalesPoint() != null) {
					final TaxReader taxReader = new TaxReader(db);
					final SettingFilter taxCriteria = new SettingFilter(0);
					taxCriteria.active = Boolean.TRUE;
					taxCriteria.hidden = Boolean.TRUE;
					// The external id goes through the names field of SettingFilter, with active
					// and hidden both set to TRUE.
					taxCriteria.names = new String[]{tax.getExternalId()};
					final app.result.QueryResult qr = taxReader.query(null, null, taxCriteria);
					if (qr.count.intValue() != 0) {
						entityWithExternalId = (DAOTax) ((ArrayList) qr.records).iterator().next();
						procedure.logEntity(entityWithExternalId);
					}
				}
				if (entityWithExternalId != null && storageTax != null && entityWithExternalId.getId().equals(storageTax.getId())) {
					entityWithExternalId = null;
				}

				if (entityWithExternalId != null && tax.getLive() && tax.getIdSalesPoint() != null) {
					procedure.logEntity(tax);
					//Set old entity not live
					final TaxWriter dao = new TaxWriter(db);
					final SettingFilter critUpdate = new SettingFilter(0);
					critUpdate.ids = new String[]{entityWithExternalId.getId()};
					((DAOSynchronizedEntityImpl) entityWithExternalId).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					procedure.logEntity(entityWithExternalId);
					dao.update(critUpdate, entityWithExternalId, fSelect);
					storageManager3.saveTax(true, tax, db);
				} else {
					procedure.logEntity(tax);
					if (BaseProcedure.shouldSave(storageTax, tax, effectiveHistoryClock)) {
						procedure.logEntity(tax);
						storageManager3.saveTax(true, tax, db);
					}
				}
			}

			//Categories
			StorageManager storageManager4 =  procedure.storageManager;
			List<Category> categories = (List) BaseProcedure.getNews(normalResponse, NewsType.categoriesList);
			for (final Category category : categories) {
				procedure.logEntity(category);
				final CategoryDao reader = new CategoryDao(db);
				final PermissionFilter criteria = new PermissionFilter();
				criteria.ids = new String[]{category.getId()};
				final app.result.QueryResult storedResult = reader.queryCategories(null, null, criteria);
				DAOCategory storageCategory = null;
				if (storedResult.count.intValue() != 0) {
					storageCategory = (DAOCategory) ((ArrayList) storedResult.records).iterator().next();
					procedure.logEntity(storageCategory);
				}
				//If another live category has the same externalId, inactivate it
				DAOCategory entityWithExternalId = null;
				if (category.getLive() && category.getExternalId() != null && category.getIdSalesPoint() != null) {
					final CategoryDao categoryReader = new CategoryDao(db);
					final PermissionFilter categoryCriteria = new PermissionFilter();
					categoryCriteria.active = Boolean.TRUE;
					categoryCriteria.live = Boolean.TRUE;
					// For categories the external id goes through roleIds, with active and live
					// set to TRUE.
					categoryCriteria.roleIds = new String[]{category.getExternalId()};
					final app.result.QueryResult qr = categoryReader.queryCategories(null, null, categoryCriteria);
					if (qr.count.intValue() != 0) {
						entityWithExternalId = (DAOCategory) ((ArrayList) qr.records).iterator().next();
						procedure.logEntity(entityWithExternalId);
					}
				}
				if (entityWithExternalId != null && storageCategory != null && entityWithExternalId.getId().equals(storageCategory.getId())) {
					entityWithExternalId = null;
				}

				if (entityWithExternalId != null && category.getLive() && category.getIdSalesPoint() != null) {
					procedure.logEntity(category);
					//Set old entity not live
					final CategoryWriter dao = new CategoryWriter(db);
					final PermissionFilter critUpdate = new PermissionFilter();
					critUpdate.ids = new String[]{entityWithExternalId.getId()};
					((DAOSynchronizedEntityImpl) entityWithExternalId).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					procedure.logEntity(entityWithExternalId);
					dao.update(critUpdate, entityWithExternalId, fSelect);
					storageManager4.saveCategory(true, category, db);
				} else {
					procedure.logEntity(category);
					if (BaseProcedure.shouldSave(storageCategory, category, effectiveHistoryClock)) {
						procedure.logEntity(category);
						//keep the local salesHidden value
						if (storageCategory != null) {
							// salesHidden is copied from the stored row only on the shouldSave
							// path; on the displacement path the category is saved with the server
							// value.
							category.setSalesHidden(storageCategory.getSalesHidden());
						}
						storageManager4.saveCategory(true, category, db);
					}
				}
			}

			//Department
			StorageManager storageManager5 =  procedure.storageManager;
			List<Department> departments = (List) BaseProcedure.getNews(normalResponse, NewsType.departmentsList);
			for (final Department department : departments) {
				procedure.logEntity(department);
				final DepartmentQuery departmentRetriever = new DepartmentQuery(db);
				final DepartmentCriteria departmentCriteria = new DepartmentCriteria();
				departmentCriteria.ids = new String[]{department.getId()};
				final app.result.QueryResult storedResult = departmentRetriever.query(null, null, departmentCriteria);
				DAODepartment storageDepartment = null;
				if (storedResult.count.intValue() != 0) {
					storageDepartment = (DAODepartment) ((ArrayList) storedResult.records).iterator().next();
					procedure.logEntity(storageDepartment);
				}
				//If another live department has the same externalId, inactivate it
				DAODepartment entityWithExternalId = null;
				if (department.getLive() && department.getExternalId() != null && department.getIdSalesPoint() != null) {
					final DepartmentQuery departmentReader = new DepartmentQuery(db);
					final DepartmentCriteria departmentCriteriaFilterInactivation = new DepartmentCriteria();
					departmentCriteriaFilterInactivation.live = Boolean.TRUE;
					departmentCriteriaFilterInactivation.local = Boolean.TRUE;
					// The department rival search filters live and local TRUE, with the external
					// id in externalIds.
					departmentCriteriaFilterInactivation.externalIds = new String[]{department.getExternalId()};
					final app.result.QueryResult qrFilterInactivation = departmentReader.query(null, null, departmentCriteriaFilterInactivation);
					if (qrFilterInactivation.count.intValue() != 0) {
						entityWithExternalId = (DAODepartment) ((ArrayList) qrFilterInactivation.records).iterator().next();
						procedure.logEntity(entityWithExternalId);
					}
				}
				if (entityWithExternalId != null && storageDepartment != null && entityWithExternalId.getId().equals(storageDepartment.getId())) {
					entityWithExternalId = null;
				}

				if (entityWithExternalId != null && department.getLive() && department.getIdSalesPoint() != null) {
					procedure.logEntity(department);
					//Set old entity not live
					final DepartmentStore dao = new DepartmentStore(db);
					final DepartmentCriteria critUpdate = new DepartmentCriteria();
					critUpdate.ids = new String[]{entityWithExternalId.getId()};
					((DAOSynchronizedEntityImpl) entityWithExternalId).setLive(false);
					FieldSelection fSelect = new FieldSelection();
					fSelect.put("live", true);
					procedure.logEntity(entityWithExternalId);
					dao.updateDepartment(critUpdate, entityWithExternalId, fSelect);
					storageManager5.saveDepartment(true, department, db);
				} else {
					procedure.logEntity(department);
					if (BaseProcedure.shouldSave(storageDepartment, department, effectiveHistoryClock)) {
						procedure.logEntity(department);
						//keep the local starred value
						if (storageDepartment != null) {
							// As with salesHidden for categories, starred is kept from the stored
							// row only on the shouldSave path.
							department.setStarred(storageDepartment.getStarred());
						}
						storageManager5.saveDepartment(true, department, db);
					}
				}
			}

			List<Printer> printers = (List) BaseProcedure.getNews(normalResponse, NewsType.printersList);
			for (final Printer printer : printers) {
				procedure.logEntity(printer);
				final PrinterReader reader = new PrinterReader(db);
				final Envelope2 criteria = new Envelope2();
				criteria.ids = new String[]{printer.getId()};
				DAOPrinter storedNewPrinter = (DAOPrinter)procedure.firstRecord(reader.query(null, null, criteria));

				// Printers have no rival search; shouldSave alone decides whether the printer is
				// written.
				if (BaseProcedure.shouldSave(storedNewPrinter, printer, effectiveHistoryClock)) {
					procedure.logEntity(printer);
					procedure.storageManager.savePrinter(true, printer, db);
				}
			}

			List<DepartmentPrinterMap> departmentPrinterMaps = (List) BaseProcedure.getNews(normalResponse, NewsType.departmentPrinterMapsList);
			for (final DepartmentPrinterMap departmentPrinterMap : departmentPrinterMaps) {
				procedure.logEntity(departmentPrinterMap);
				final String idDepartmentPrinterMap = departmentPrinterMap.getId();
				final DepartmentPrinterMapSelector reader = new DepartmentPrinterMapSelector(db);
				final Constraints2 constraints = new Constraints2(2);
				// Constraints2 with lower set to the map id reads the stored copy of this map.
				constraints.lower = idDepartmentPrinterMap;
				final app.result.QueryResult storedResult = reader.query(null, null, constraints);
				DAODepartmentPrinterMap storedNewDepartmentPrinterMap = null;
				if (storedResult.count.intValue() != 0) {
					storedNewDepartmentPrinterMap = (DAODepartmentPrinterMap) ((ArrayList) storedResult.records).iterator().next();
					procedure.logEntity(storedNewDepartmentPrinterMap);
				}
				//If another map binds the same department and printer, it takes the id of this one
				final DepartmentPrinterMapSelector readerConflinctDepPrint = new DepartmentPrinterMapSelector(db);
				final Constraints2 costraintsConflict = new Constraints2(2);
				// The rival search puts the department id in keys and the printer id in upper.
				costraintsConflict.keys = new String[]{departmentPrinterMap.getIdDepartment()};
				costraintsConflict.upper = departmentPrinterMap.getIdPrinter();
				final app.result.QueryResult conflictResult = readerConflinctDepPrint.query(null, null, costraintsConflict);
				DAODepartmentPrinterMap storedConflictDepartmentPrinterMap = null;
				if (conflictResult.count.intValue() != 0) {
					storedConflictDepartmentPrinterMap = (DAODepartmentPrinterMap) ((ArrayList) conflictResult.records).iterator().next();
					procedure.logEntity(storedConflictDepartmentPrinterMap);
				}

				if(storedConflictDepartmentPrinterMap != null && storedNewDepartmentPrinterMap != null && (storedConflictDepartmentPrinterMap.getId().equals(storedNewDepartmentPrinterMap.getId()))){
					storedConflictDepartmentPrinterMap = null;
				}

				// Example: local map L binds department D1 to printer P1 and the server sends map
				// M for D1 and P1. L's row is rewritten to carry id M, then shouldSave runs with
				// the stored record read before the rename.
				if(storedConflictDepartmentPrinterMap != null){
					procedure.logEntity(departmentPrinterMap);
					final String newIdLocalDepartmentPrinterMap = departmentPrinterMap.getId();
					final DepartmentPrinterMapDao dao = new DepartmentPrinterMapDao(db);
					Constraints2 critUpdate = new Constraints2(2);
					// The update matches the old id, taken before setId replaces it on the object.
					critUpdate.lower = storedConflictDepartmentPrinterMap.getId();
					storedConflictDepartmentPrinterMap.setId(newIdLocalDepartmentPrinterMap);
					dao.update(critUpdate, storedConflictDepartmentPrinterMap);
					if (BaseProcedure.shouldSave(storedNewDepartmentPrinterMap, departmentPrinterMap, effectiveHistoryClock)) {
						procedure.logEntity(departmentPrinterMap);
						procedure.storageManager.saveDepartmentPrinterMap(true, departmentPrinterMap, db);
					}

				}else{
					procedure.logEntity(departmentPrinterMap);
					if (BaseProcedure.shouldSave(storedNewDepartmentPrinterMap, departmentPrinterMap, effectiveHistoryClock)) {
						procedure.logEntity(departmentPrinterMap);
						procedure.storageManager.saveDepartmentPrinterMap(true, departmentPrinterMap, db);
					}
				}
			}

			// The remaining types are written by BaseProcedure helpers in the order of these
			// calls, most of them given the same effectiveHistoryClock.
			procedure.saveItems(db, normalResponse, effectiveHistoryClock);
			procedure.saveSkus(db, normalResponse, effectiveHistoryClock);
			procedure.saveBarcodes(db, normalResponse, effectiveHistoryClock);
			procedure.saveVariants(db, normalResponse, effectiveHistoryClock);
			procedure.saveModifiers(db, normalResponse, effectiveHistoryClock);
			procedure.saveStockLocations(db, normalResponse, effectiveHistoryClock);

			//StockStatus
			final List<StockStatus> stocksStatusList = (List) BaseProcedure.getNews(normalResponse, NewsType.stockStatusList);
			// Stock statuses are saved with no stored-record lookup and no shouldSave check.
			for (final StockStatus stStatus : stocksStatusList) {
				procedure.logEntity(stStatus);
				procedure.storageManager.saveStockStatus(stStatus, db);
			}

			procedure.saveLabelPrintBindings(db, normalResponse);
			procedure.saveDocumentNumberingPeriods(db, normalResponse);

			//DocumentNumberings: when the numbering already exists with another id, move its references to the new id
			StorageManager storageManager6 = procedure.storageManager;
			List<DocumentNumbering> documentNumberings = (List) BaseProcedure.getNews(normalResponse, NewsType.documentNumberingsList);
			for (final DocumentNumbering documentNumbering : documentNumberings) {
				procedure.logEntity(documentNumbering);
				// A false result comes with the numbering already stored, in args.
				StorageResponse storageResponse = storageManager6.saveDocumentNumbering(true, documentNumbering, db);
				// Example: stored numbering N1 and incoming numbering N2. The N1 row is updated
				// with N2's data through an id filter on N1. Then the periods, credit notes and
				// invoices pointing at N1 are repointed to N2 with bound parameters.
				if (!storageResponse.getResult()) {
					DocumentNumbering existingNumbering = (DocumentNumbering) storageResponse.getArgs();
					DocumentNumberingFilterImpl numberingFilter = new DocumentNumberingFilterImpl();
					numberingFilter.setId(new String[]{existingNumbering.getId()});
					storageManager6.updateDocumentNumbering(documentNumbering, numberingFilter, db);
					db.execSQL("UPDATE document_numbering_period SET idDocumentNumbering = ? WHERE idDocumentNumbering = ?",
							new Object[]{documentNumbering.getId(), existingNumbering.getId()});
					db.execSQL("UPDATE credit_note SET idDocumentNumbering = ? WHERE idDocumentNumbering = ?",
							new Object[]{documentNumbering.getId(), existingNumbering.getId()});
					db.execSQL("UPDATE invoice SET idDocumentNumbering = ? WHERE idDocumentNumbering = ?",
							new Object[]{documentNumbering.getId(), existingNumbering.getId()});
				}
			}

			// Bindings are saved only after the numberings are written and repointed.
			procedure.saveDocumentNumberingBindings(db, normalResponse);

			procedure.saveScales(db, normalResponse, effectiveHistoryClock);

			final List<SkuScaleMap> skuscales = (List) BaseProcedure.getNews(normalResponse, NewsType.skuScaleMapsList);

			for (final SkuScaleMap skuscaleMap : skuscales) {
				procedure.logEntity(skuscaleMap);
				final String skugMapId = skuscaleMap.getId();
				final SkuScaleMapReader skugMapReader = new SkuScaleMapReader(db);
				final SkuScaleMapQueryKeys skugCriteria = new SkuScaleMapQueryKeys();
				skugCriteria.ids = new String[]{skugMapId};
				final app.result.QueryResult storedResult = skugMapReader.query(null, null, skugCriteria);
				DAOSkuScaleMap storedNewSkuScale = null;
				if (storedResult.count.intValue() != 0) {
					storedNewSkuScale = (DAOSkuScaleMap) ((ArrayList) storedResult.records).iterator().next();
					procedure.logEntity(storedNewSkuScale);
				}
				//If another map binds the same sku and scale, it takes the id of this one

				final SkuScaleMapReader readerConflinctSkuScaleMap = new SkuScaleMapReader(db);
				final SkuScaleMapQueryKeys costraintsConflict = new SkuScaleMapQueryKeys();
				// A rival is another map for the same sku, in idSkus, and the same scale, in
				// idScale.
				costraintsConflict.idSkus = new String[]{skuscaleMap.getIdSku()};
				costraintsConflict.idScale = skuscaleMap.getIdScale();
				final app.result.QueryResult conflictResult = readerConflinctSkuScaleMap.query(null, null, costraintsConflict);
				DAOSkuScaleMap storedConflictSkuScaleMap = null;
				if (conflictResult.count.intValue() != 0) {
					storedConflictSkuScaleMap = (DAOSkuScaleMap) ((ArrayList) conflictResult.records).iterator().next();
					procedure.logEntity(storedConflictSkuScaleMap);
				}

				if(storedConflictSkuScaleMap != null && storedNewSkuScale != null && (storedConflictSkuScaleMap.getId().equals(storedNewSkuScale.getId()))){
					storedConflictSkuScaleMap = null;
				}

				// As with department printer maps, the rival's row takes the incoming id, and
				// saveSkuScaleMap then gets the stored record read before that rename; both
				// branches end in the same saveSkuScaleMap call.
				if(storedConflictSkuScaleMap != null){
					procedure.logEntity(skuscaleMap);
					final String newIdLocalSkuScaleMap = skuscaleMap.getId();
					final SkuScaleMapUpdater dao = new SkuScaleMapUpdater(db);
					final SkuScaleMapQueryKeys critUpdate = new SkuScaleMapQueryKeys();
					critUpdate.ids = new String[]{storedConflictSkuScaleMap.getId()};
					storedConflictSkuScaleMap.setId(newIdLocalSkuScaleMap);
					dao.update(critUpdate, storedConflictSkuScaleMap);
					procedure.saveSkuScaleMap(db, storedNewSkuScale, skuscaleMap, effectiveHistoryClock);
				}else{
					procedure.logEntity(skuscaleMap) ;
					procedure.saveSkuScaleMap(db, storedNewSkuScale, skuscaleMap, effectiveHistoryClock);
				}
			}

			procedure.saveLicenseRequests(db, normalResponse, effectiveHistoryClock);
			procedure.saveLicenses(db, normalResponse, effectiveHistoryClock);
			procedure.saveLicenseModules(db, normalResponse, effectiveHistoryClock);
			procedure.savePaymentMethods(db, normalResponse, effectiveHistoryClock);
			procedure.saveMenus(db, normalResponse, effectiveHistoryClock);
			procedure.saveMenuCourses(db, normalResponse, effectiveHistoryClock);
			procedure.saveMenuItems(db, normalResponse, effectiveHistoryClock);
			procedure.saveMenuCategories(db, normalResponse, effectiveHistoryClock);
			procedure.saveSalesModes(db, normalResponse, effectiveHistoryClock);
			procedure.savePrinterSettings(db, normalResponse, effectiveHistoryClock);
			procedure.saveProductionCenters(db, normalResponse, effectiveHistoryClock);
			procedure.saveProductionCenterBindings(db, normalResponse, effectiveHistoryClock);
			procedure.saveItemImages(db, normalResponse, effectiveHistoryClock);
			procedure.saveCategoryImages(db, normalResponse, effectiveHistoryClock);

			procedure.saveRoomMaps(db, normalResponse);

            procedure.saveRoomMapTables(db, normalResponse, effectiveHistoryClock);
            procedure.saveTableBindings(db, normalResponse, effectiveHistoryClock);

			procedure.saveCourses(db, normalResponse, effectiveHistoryClock);

            // These three calls receive the delete lists: item lists and their sales points share
            // deleteItemListIds, while bindings get the item and category lists.
            procedure.saveItemLists(db, normalResponse, effectiveHistoryClock,deleteItemListIds);
            procedure.saveItemListSalesPoints(db, normalResponse, effectiveHistoryClock,deleteItemListIds);
            procedure.saveItemListBindings(db, normalResponse, effectiveHistoryClock,deleteItemIds,deleteCategoryIds);

			procedure.savePromotions(db, normalResponse, effectiveHistoryClock);

			procedure.savePromotionBindings(db, normalResponse, effectiveHistoryClock);

            procedure.saveFidelityScripts(db, normalResponse, effectiveHistoryClock);
            procedure.saveFidelityProgramSettings(db, normalResponse, effectiveHistoryClock);
            procedure.saveFidelityProgramSettingsAssociations(db, normalResponse, effectiveHistoryClock);

            procedure.saveWallets(db, normalResponse, effectiveHistoryClock);

            procedure.saveSuppliers(db, normalResponse, effectiveHistoryClock);

            procedure.saveInventoryDocuments(db, normalResponse, effectiveHistoryClock);
            procedure.saveInventoryRows(db, normalResponse, effectiveHistoryClock);
            procedure.saveEffectiveVats(db, normalResponse, effectiveHistoryClock);

            procedure.saveSettings(db, normalResponse, effectiveHistoryClock);

            procedure.saveCashRegisters(db, normalResponse, effectiveHistoryClock);

            procedure.saveSalesPoints(db, normalResponse, effectiveHistoryClock);

            procedure.saveDiscounts(db, normalResponse, effectiveHistoryClock);
            procedure.saveDiscountBindings(db, normalResponse, effectiveHistoryClock);
            procedure.saveAuthenticators(db, normalResponse);

            procedure.saveVouchers(db, normalResponse, effectiveHistoryClock);
            procedure.saveVoucherTypes(db, normalResponse, effectiveHistoryClock);

            procedure.saveBills(db, normalResponse);
            procedure.saveBillRows(db, normalResponse);
            procedure.saveCashMovements(db, normalResponse,effectiveHistoryClock);

            procedure.saveReconciliations(db, normalResponse);
			procedure.saveCustomerAuthenticatorBindings(db, normalResponse);

            procedure.saveCircuits(db, normalResponse, effectiveHistoryClock);

            procedure.saveSalesPointCircuitBindings(db, normalResponse);

            procedure.saveSubscriptions(db, normalResponse);

            procedure.saveOrders(db, normalResponse);
            procedure.saveOrderRows(db, normalResponse);
            procedure.saveReservations(db, normalResponse);
            procedure.saveReservationQuestions(db, normalResponse);
            procedure.saveShifts(db, normalResponse);
            procedure.saveReservationAnswers(db, normalResponse);
            procedure.saveShiftBindings(db, normalResponse);

            procedure.saveExternalOrders(db, normalResponse);

            //Sync customer display
            // The displays first: customer_display_feature refers to them.
            procedure.saveCustomerDisplaySettings(db, normalResponse);
            List<CustomerDisplayFeature> customerDisplayFeatures = (List) BaseProcedure.getNews(normalResponse, NewsType.customerDisplayFeaturesList);
            for (final CustomerDisplayFeature customerDisplayFeature : customerDisplayFeatures) {
                procedure.logEntity(customerDisplayFeature);
                // Features are saved one at a time through CustomerDisplayFeatureRepository, after
                // the displays and before the contents.
                CustomerDisplayFeatureRepository.INSTANCE.saveFeature(customerDisplayFeature, db);
            }

            procedure.saveCustomerDisplayContents(db, normalResponse);

            procedure.saveKitchenDisplays(db, normalResponse);

            procedure.saveDeliveryZones(db, normalResponse);

            procedure.saveDeliverySettings(db, normalResponse);
			// Runs after all news has been stored and before the inItemList recompute.
			if(mAppType!= null && (mAppType.compareTo(AppType.CASSANOVA) != 0)){
				mDatabaseConsistencyManager.repairConsistency(db);
			}
			
			// Runs when the item list saves above put an id into any of the three delete lists.
			if((deleteItemListIds.size()>0 || deleteItemIds.size()>0 || deleteCategoryIds.size()>0)) {
				//try to find categoryId or itemIds from itemListBinding Ids
				ItemListBindingFilterImpl bindingFilter = new ItemListBindingFilterImpl();

				// Bindings of removed item lists are expanded into item or category ids; a binding
				// with an item id counts as an item even if it also has a category.
				bindingFilter.idItemList = deleteItemListIds.toArray(new String[0]);
				FieldSelection fieldSelection = new FieldSelection();
				fieldSelection.put("idCategory", true);
				fieldSelection.put("idItem", true);
				final ItemListBindingQuery bindingDao = new ItemListBindingQuery(db);
				QueryResult<ItemListBinding> itemListBindingWithItemListId = new ItemListBindingAdapter(bindingDao).search(fieldSelection,bindingFilter);

				// contruct list of idCategory/IdItem from ItemListBinding records
				// if itemId is not null add it to deleteItemIds, otherwise add categoryId to deleteCategoryIds
				if (itemListBindingWithItemListId.getTotalCount() > 0) {
					for(ItemListBinding bind:itemListBindingWithItemListId.getRecords()) {
						if(bind.getIdItem()!=null) {
							if(!deleteItemIds.contains(bind.getIdItem()))
								deleteItemIds.add(bind.getIdItem());
						}else {
							if (bind.getIdCategory() != null && !deleteCategoryIds.contains(bind.getIdCategory()))
								deleteCategoryIds.add(bind.getIdCategory());
						}
					}
				}
				
				deleteItemListIds.clear();

				//search liveItemIds
				LinkedList<String> liveItemIds = collectLiveItemIds(db,deleteItemIds);
				//search liveCategoryId
				LinkedList<String> liveCategoryIds = collectLiveCategoryIds(db,deleteCategoryIds);

				// Example: deleteItemIds {i1, i2} with only i1 still in a live list. i1 is set
				// inItemList true and removed from the list, and i2 is cleared to false. removeAll
				// drops every copy of a live id, duplicates included.
				updateItemsInItemList(db, liveItemIds);
				updateCategoriesInItemList(db, liveCategoryIds);
				deleteItemIds.removeAll(liveItemIds);
				clearItemsInItemList(db, deleteItemIds);
				deleteCategoryIds.removeAll(liveCategoryIds);
				clearCategoriesInItemList(db, deleteCategoryIds);
				deleteItemIds.clear();
				deleteCategoryIds.clear();

            }

            // The server clock is stored for every success or conflict response, but the history
            // clock only on success.
            mClockManager.updateServerClock(normalResponse.getServerClock());

            //If success refresh
            if ((response instanceof SyncSuccessResponse)) {
                // Uses whatever value the procedure holds at this point, which buildSyncRequest
                // first set to the synced history clock.
                mClockManager.updateHistoryClock(procedure.historyClock);
            }

            // Set in the user loop above when a live incoming user displaced the current
            // operator's account.
            User currentUser = procedure.replacementUser;
            if (currentUser != null) {
                String userId = currentUser.getId();
                mCurrentOperatorManager.saveCurrentUser(new CurrentUserImpl().setIdCurrentUser(userId));
            }
            }
        }
    }

    /**
     * Turns the three checked failures of applyResponse into a SyncException after recording the
     * code in SyncStatusManager: AppException becomes code 0, while ServiceException and
     * SyncException keep theirs. Unchecked exceptions pass through with no status update.
     */
    public final void applyResponseSafely(SQLiteDatabase db, SyncResponse syncResponse, SyncRequestImpl syncRequest, BaseProcedure procedure) throws SyncException {
        try {
			applyResponse(db, syncResponse, syncRequest, procedure);
        } catch (final AppException ex) {
            mSyncStatusManager.setError(0);
            ex.getMessage();
            throw new SyncException(0, 0);
        } catch (final ServiceException ex) {
            int errorCode = ex.errorCode;
            mSyncStatusManager.setError(errorCode);
            ex.getMessage();
            throw new SyncException(errorCode, 0);
        } catch (SyncException e){
        	int syncStatus = e.errorCode;
        	mSyncStatusManager.setError(syncStatus);
        	e.getMessage();
        	throw new SyncException(syncStatus, 0);
        }
    }

    /**
     * Builds the request inside a database transaction and the ClockManager lock, gathering the
     * clocks, device data, the rewound history clock and the entities to send.
     */
    public final SyncRequestImpl buildSyncRequest(Activation activation, BaseProcedure procedure) throws SyncException {
        Long salesPointId = activation.getSalesPointId();
        final SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        SyncRequestImpl syncRequest;
        try {
            // The transaction commits the clock assignment and anything collectEntitiesToSend
            // writes, and a ServiceException rolls it back.
            db.beginTransaction();

            synchronized (mClockManager) {
                final Device d = DeviceLicenseUtils.findActiveDevice(activation, mApplication);

                // A missing device becomes a ServiceException, which the catch below logs and
                // turns into a SyncException.
                if (d == null) {
                    throw new ServiceException("Device not present");
                }
                Long deviceId = d.getId();

                final Long historyClock = mClockManager.getSyncClockInfo().getSyncedHistoryClock();
                final Long serverClock = mClockManager.getSyncClockInfo().getServerClock();
                final Long clientClock = mClockManager.getSyncClockInfo().getClientClock();
                // procedure.historyClock starts as the synced history clock; setHistoryClock later
                // sends this field, not historyClockToSend.
                procedure.historyClock = historyClock;
                syncRequest = new SyncRequestImpl();
                syncRequest.setClientClock(clientClock);
                syncRequest.setServerClock(serverClock);
                syncRequest.setDeviceId(deviceId);
                syncRequest.setDeviceOS("ANDROID");
                syncRequest.setDeviceAppVersion(DeviceLicenseUtils.getAppVersion(mApplication));
                syncRequest.setDeviceOSVersion(Build.VERSION.RELEASE);
                // Records from fetchAllRecords receive the client clock that this request carries.
                BaseProcedure.assignClientClock(db, fetchAllRecords(db), clientClock);
                //rewind the history clock to the oldest history record not synced yet
                Long historyClockToSend = historyClock;
                // Any exception during the scan is swallowed, and the history clock is sent
                // without rewinding.
                try {
					Long rewindedHistoryClock = null;
                    // For each history entity type, finds the smallest clock above the synced
                    // history clock; the minimum over all those tables, minus one, goes to
                    // collectEntitiesToSend.
                    for(NewsType entityType : EntityRegistry.MAP.keySet()) {
						EntityDescriptor descriptor = EntityRegistry.MAP.get(entityType);
						if (descriptor.isHistory()) {
                            StringBuilder sql = new StringBuilder();
                            sql.append("SELECT clock FROM ").append(descriptor.getTableName());
                            sql.append(" WHERE clock > ").append(historyClock);
                            sql.append(" ORDER BY clock ASC limit 1");

                            // A cursor with no rows leaves the running minimum untouched.
                            Cursor cursor = db.rawQuery(sql.toString(), new String[0]);
                            int resultCount = cursor.getCount();
                            cursor.moveToFirst();
                            if (resultCount > 0) {
                                long tmpHistoryClock = cursor.getLong(0);
                            	if (rewindedHistoryClock == null || tmpHistoryClock < rewindedHistoryClock) {
									rewindedHistoryClock = tmpHistoryClock;
                            	}
                            }
                            cursor.close();
                        }
                    }

                    if (rewindedHistoryClock!=null) {
                    	// Example: synced history clock 50, with the smallest unsynced clocks 53
                    	// in one table and 58 in another. The rewound clock is 53 and 52 is passed
                    	// on, so records at 53 lie above the value used.
                    	historyClockToSend = rewindedHistoryClock - 1L;
                    }
				} catch (Exception e) {
				}
                final HashMap<NewsType, List<SynchronizedEntity>> entitiesToSend = new HashMap<>();
                procedure.collectEntitiesToSend(db, salesPointId, deviceId, serverClock, historyClockToSend, entitiesToSend);
                syncRequest.setHistoryClock(procedure.historyClock);
                syncRequest.setEntities(entitiesToSend);
                // With nothing to send, the request carries the client clock minus one and the
                // stored clock is left alone; otherwise the stored client clock is increased while
                // the request keeps the value read before. Example: a clock of 1001 sends 1000
                // when nothing is pending.
                if (entitiesToSend.isEmpty()) {
                    syncRequest.setClientClock(syncRequest.getClientClock() - 1L);
                } else {
                    mClockManager.increaseClientClock();
                }
                db.setTransactionSuccessful();
            }
        } catch (final ServiceException e) {
            // Both the device error and any ServiceException from collecting are logged, recorded
            // as an error status and rethrown as a SyncException; other exception types only cause
            // the rollback and release.
            mExceptionTracker.logThrowable(e);
            e.getMessage();
            mSyncStatusManager.setError(e.errorCode);
            int errorCode = e.errorCode;
            e.getMessage();
            throw new SyncException(errorCode, 0);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().release();
        }
        // Reached only when the try completed, so syncRequest has been assigned.
        return syncRequest;
    }

    /**
     * Holds the ClockManager lock for the whole apply, so no request can be built at the same
     * time; applyResponse's own synchronized block on the same object re-enters this lock.
     */
    public final void applyResponseInTransaction(SyncRequestImpl syncRequest, SyncResponse syncResponse, BaseProcedure procedure) throws SyncException {
        synchronized (mClockManager) {
            final SQLiteDatabase db = DatabaseManager.getInstance().acquire();
            try {
                db.beginTransaction();

                applyResponseSafely(db, syncResponse, syncRequest, procedure);
                // completeResponse runs for every response that gets this far; marking entities in
                // progress and resetting the document counts happen only on success.
                procedure.completeResponse(db, syncResponse);
                if (syncResponse instanceof SyncSuccessResponse) {
                    markPendingEntitiesInProgress(syncRequest, db);
                    DocumentsCountsManager.INSTANCE.resetSaleDocuments(db);
                }
                // A throw from any step leaves the transaction unmarked, so endTransaction rolls
                // back every database change of the apply.
                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
                DatabaseManager.getInstance().release();
            }
        }
    }

    /**
     * Only api.ServiceException is caught; the status is set to its errorCode, and the same code
     * is thrown as a SyncException.
     */
    public final SyncResponse sendRequest(SyncRequestImpl requestToSend) throws SyncException {
        try {
            return mBackendService.sync(requestToSend);
        } catch (final api.ServiceException ex) {

            final String msg = ex.message;
            int syncStatus = ex.errorCode;

            // For codes other than 410, 409 and 3, the message is read as JSON with errorType,
            // msg, clientEntity and entityType; a missing key or text that is not JSON leads to
            // the fallback event with the raw message and code.
            if (syncStatus != 410 && syncStatus != 409 && syncStatus != 3) {
                try {
                    JSONObject exceptionMsg = new JSONObject(msg);
                    String errorType = exceptionMsg.get("errorType").toString();
                    String message = exceptionMsg.get("msg").toString();
                    String clientEntity = exceptionMsg.get("clientEntity").toString();
                    String entityType = exceptionMsg.get("entityType").toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("ErrorType", errorType);
                    bundle.putString("Message", message);
                    bundle.putString("ClientEntity", clientEntity);
                    bundle.putString("EntityType", entityType);
                    mExceptionTracker.logEvent("Sync", "Sync error", bundle);
                } catch (JSONException e) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ErrorCode", "" + syncStatus);
                    bundle.putString("ErrorMessage", msg);
                    // The fallback event name has the JSON error message appended, or the
                    // exception class name when there is no message.
                    mExceptionTracker.logEvent("Sync", "Sync error" + (e.getMessage()!=null ? e.getMessage():e.getClass().getName()), bundle);
                    e.getMessage();
                }
            }
            mSyncStatusManager.setError(syncStatus);
            throw new SyncException(syncStatus, 0);
        }
    }

    /**
     * Sends one local broadcast naming what changed, only for success or conflict responses that
     * carry at least one news entity.
     */
    public final void broadcastChanges(SyncResponse syncResponse) {
        if (!(syncResponse instanceof SyncNotErrorResponse))
            return;
        SyncNotErrorResponse normalResponse = (SyncNotErrorResponse) syncResponse;

        if (normalResponse.getTotalNewsCount().longValue() != 0L) {
            // Each putExtra on this intent flags one changed area for receivers of the action.
            Intent broadcast = new Intent("com.torvifen.cassanova.sync.repository.event.EVENT");
            if (normalResponse.getNews().get(NewsType.documentNumberingPeriodsList) != null ||
					normalResponse.getNews().get(NewsType.documentNumberingsList) != null)
                broadcast.putExtra("key_document_numbering_changes", true);
			if (normalResponse.getNews().get(NewsType.billsList) != null) {
				List<Bill> bills = (List) BaseProcedure.getNews(normalResponse, NewsType.billsList);
				// One bill with a document order is enough to set the orders flag.
				for (Bill bill : bills) {
					if (bill.getDocumentOrder() != null) {
						broadcast.putExtra("key_document_orders_changes", true);
						break;
					}
				}
			}

			if (normalResponse.getNews().get(NewsType.roomMapsList) != null ||
					normalResponse.getNews().get(NewsType.roomMapTablesList) != null)
				broadcast.putExtra("key_risto_map_changes", true);

			// News with item list bindings sends only item_list_changes; without them, category
			// and item changes are both flagged, even when neither categories nor items arrived.
			if (normalResponse.getNews().get(NewsType.itemListBindingsList) != null) {
				broadcast.putExtra("item_list_changes", true);
			} else {
				broadcast.putExtra("key_category_changes", true);
				broadcast.putExtra("key_item_changes", true);
			}

			if (normalResponse.getNews().get(NewsType.reservationsList) != null)
				broadcast.putExtra("key_reservation_changes", true);

			if (normalResponse.getNews().get(NewsType.reservationQuestionsList) != null)
				broadcast.putExtra("key_reservation_question_changes", true);

			if (normalResponse.getNews().get(NewsType.shiftsList) != null)
				broadcast.putExtra("key_reservation_question_changes", true);

			if (normalResponse.getNews().get(NewsType.customerAuthenticatorBindingsList) != null)
				broadcast.putExtra("key_customer_authenticator_binding_changes", true);

			if (normalResponse.getNews().get(NewsType.salesPointCircuitBindingsList) != null)
				broadcast.putExtra("key_sales_point_circuit_binding_changes", true);

			// Each setting is compared with several keys, and a match either sets a boolean flag
			// or attaches the value parsed from JSON into its settings object.
			if (normalResponse.getNews().get(NewsType.settingsList) != null) {
				for (SynchronizedEntity entity : normalResponse.getNews().get(NewsType.settingsList)) {
					Setting setting = (Setting) entity;
					try {
						// The reconciliation flag needs the setting to be live; the other keys do
						// not check that.
						if (setting.getKey().compareTo(SettingKey.ReconciliationEnabled.INSTANCE.settingKey) == 0 && setting.getLive()) {
							broadcast.putExtra("key_reconciliation_enabled_changes", true);
						}
						if (setting.getKey().compareTo(SettingKey.CurrencyRounding.INSTANCE.settingKey) == 0) {
							broadcast.putExtra("key_currency_rounding_changes", true);
						}
						if (setting.getKey().compareTo(SettingKey.CashFlow.INSTANCE.settingKey) == 0) {
                            // A JSON or serializer failure for one setting is swallowed, and the
                            // loop continues with the next setting.
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_cash_flow_setting_changes", (CashFlowSetting) JSONSerializer.getInstance().fromJSON(object, CashFlowSettingImpl.class));
                        }
						if (setting.getKey().compareTo(SettingKey.ExternalOrdersSettings.INSTANCE.settingKey) == 0) {
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_external_order_setting_changes", (ExternalOrdersSettingsValue) JSONSerializer.getInstance().fromJSON(object, ExternalOrdersSettingsValueImpl.class));
                        }
						if (setting.getKey().compareTo(SettingKey.OrdersSettings.INSTANCE.settingKey) == 0) {
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_order_setting_changes", (OrdersSettingsValue) JSONSerializer.getInstance().fromJSON(object, OrdersSettingsValueImpl.class));
                        }
						if (setting.getKey().compareTo(SettingKey.DebitCards.INSTANCE.settingKey) == 0) {
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_debit_cards_setting_changes", (DebitCardsSetting) JSONSerializer.getInstance().fromJSON(object, DebitCardsSettingImpl.class));
                        }
						if (setting.getKey().compareTo(SettingKey.Risto.INSTANCE.settingKey) == 0) {
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_risto_changes", (RistoSetting) JSONSerializer.getInstance().fromJSON(object, RistoSettingImpl.class));
                        }
						if (setting.getKey().compareTo(SettingKey.Language.INSTANCE.settingKey) == 0) {
							broadcast.putExtra("key_language_settings_changes", true);
						}
						if (setting.getKey().compareTo(SettingKey.Wallet.INSTANCE.settingKey) == 0) {
                            JSONObject object = new JSONObject(setting.getValue());
							broadcast.putExtra("key_wallet_setting_changes", (WalletSettings) JSONSerializer.getInstance().fromJSON(object, WalletSettingsImpl.class));
                        }
                    } catch (JSONException | JSONSerializerException e) {
                    }
                }
            }

			// The broadcast goes out whenever the news count is non-zero, even if only the default
			// item and category flags were set.
			LocalBroadcastManager.getInstance(mApplication).sendBroadcast(broadcast);
        }
    }

    /**
     * Lazily registers the receiver and creates the holder seeded with the current status, then
     * returns that same holder on every later call.
     */
    @NonNull
    public final StateStream observeSyncStatus() {
        if (!receiverRegistered) {
            // Registration goes through LocalBroadcastManager, so only broadcasts sent within this
            // app's process reach the receiver.
            LocalBroadcastManager.getInstance(mApplication)
                    .registerReceiver(syncStatusReceiver, new IntentFilter(SyncStatusManager.Events.ON_UPDATE));
            receiverRegistered = true;
        }

        if (statusObserver == null) {
            statusObserver = StateHolder.create(mSyncStatusManager.getStatus());
        }

        return statusObserver;
    }

    /**
     * The end of the last finished sync, again after every status change; empty before the first
     * sync.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public final Observable<Optional<Date>> getLastSyncTimeRFlow() {
        // Goes through observeSyncStatus, so building this flow also performs the one-time
        // receiver registration.
        return ((StateStream<SyncStatusManager.Status>) observeSyncStatus()).observe()
                .map(status -> Optional.ofNullable(status.lastSyncEnd));
    }

    /**
     * Synchronized on the repository, so a second thread calling sync waits for the first to
     * return before its own checks run.
     */
    @WorkerThread
    public final synchronized void sync() throws SyncException {
        // Checks in order: offline gives code 4, a sync already in progress 1, no activation 2,
        // and a demo activation 5.
        if (!AppUtils.isOnline(mApplication)){
            throw new SyncException(4);
        }else{
            if (SyncStatusManager.getInstance().isInProgress()) {
                throw new SyncException(1);
            }

            Activation activation = mActivationManager.getActivation();
            if (activation == null) {
                throw new SyncException(2);
            }
            if (activation.getDemo()) {
                throw new SyncException(5);
            }
        }

        // The activation is read again after the checks, and this value is what goes to
        // buildSyncRequest.
        Activation activation = mActivationManager.getActivation();

        mSyncStatusManager.setInProgress();
        ArrayList<SyncTask> tasksToRunAfterSuccess;
        // The tasks queued so far are taken and the shared list is emptied, so tasks added later
        // wait for the next sync. If a later step throws, this copy is not handed off.
        synchronized (pendingTasks) {
            tasksToRunAfterSuccess = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }

        //commit pending movements
        try {
            // A failure here records the error code and rethrows before any request is built.
            commitPendingMovements();
        } catch (SyncException e) {
            mSyncStatusManager.setError(e.errorCode);
            throw e;
        }

        User currentOperator = mCurrentOperatorManager.getCurrentOperator();

        // One BaseProcedure carries state from building the request to applying the response, such
        // as historyClock and replacementUser.
        BaseProcedure procedure = new BaseProcedure(currentOperator, mStorageManager, mDocumentNumberManager, mExceptionTracker, mEnableLog);
        SyncRequestImpl syncRequest = buildSyncRequest(activation, procedure);

        //call to service to send/receive data
        SyncResponse syncResponse = sendRequest(syncRequest);

        //update local db with changes received by the remote server
        applyResponseInTransaction(syncRequest, syncResponse, procedure);

        try {
            commitPendingMovements();
        } catch (SyncException e) {
            mSyncStatusManager.setError(e.errorCode);
            throw e;
        }

        //Send broadcasts
        broadcastChanges(syncResponse);

        //notify observers on event occurred
        if ((syncResponse instanceof SyncNotErrorResponse)) {
            // Success and conflict responses complete the sync; any other response, a null one
            // included, sets error code 4.
            mSyncStatusManager.setCompleted();
        } else {
            // Even after this error status, the task snapshot is still handed to the background
            // executor below.
            mSyncStatusManager.setError(4);
        }
        
        //Consume tasks

        AppExecutors.getInstance().background.execute(new DepartmentRepository(tasksToRunAfterSuccess, 4));

    }

    /**
     * Publishes the status read at receive time; until observeSyncStatus has created the holder,
     * the broadcast has no effect.
     */
    private class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The field is read once into a local, and that reference is both checked and used.
            StateHolder observer = statusObserver;
            if (observer != null) {
                observer.publish(mSyncStatusManager.getStatus());
            }
        }
    }

    /**
     * Work queued in pendingTasks and handed off once a sync has finished; run takes no input and
     * returns nothing.
     */
    public interface SyncTask {
        void run();
    }
}
