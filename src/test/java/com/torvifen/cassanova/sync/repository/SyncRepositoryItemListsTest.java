/*
 * Runs static SyncRepository helpers against tables rebuilt for each test. collectLiveItemIds and
 * collectLiveCategoryIds should keep only ids reached through a live binding of a live item list
 * that has a live sales-point row. markPendingEntitiesInProgress should set eInvoiceStatus on the
 * invoices of a sync request and leave receipts alone.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.sync.model.NewsType;
import billing.BillType;

import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncRequestImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the sync does around the item lists and the sent documents: an item or category keeps its
 * in-item-list flag only through a live binding of a live item list with a live sales point row,
 * and after a success the sent invoices (not the receipts) are marked IN_PROGRESS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncRepositoryItemListsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // A new in-memory database per test, closed in tearDown, keeps one test's updates from
        // reaching the other.
        db = SQLiteDatabase.create(null);
        // The tables as AppDatabaseHelper creates them (bill: the columns the update touches).
        db.execSQL("CREATE TABLE item_list(id INTEGER NOT NULL,description TEXT NOT NULL,externalId TEXT,lockedPrices INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_binding(id INTEGER NOT NULL,idItemList TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_salespoint(id INTEGER NOT NULL,idItemList TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE bill(id TEXT PRIMARY KEY, eInvoiceStatus TEXT)");
        // List 10 is live and list 20 is not (live 0).
        db.execSQL("INSERT INTO item_list VALUES(10,'Summer',NULL,0,1,5,1700000000)");
        db.execSQL("INSERT INTO item_list VALUES(20,'Winter',NULL,0,0,5,1700000000)");
        // item-a is bound to live list 10, and item-b has a live binding but to the non-live list
        // 20.
        db.execSQL("INSERT INTO item_list_binding VALUES(1,'10','item-a',NULL,1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_binding VALUES(2,'20','item-b',NULL,1,5,1700000000)");
        // cat-a has a live binding to list 10, and cat-b's binding to the same list is not live.
        db.execSQL("INSERT INTO item_list_binding VALUES(3,'10',NULL,'cat-a',1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_binding VALUES(4,'10',NULL,'cat-b',0,5,1700000000)");
        // Both lists have a live sales-point row, so item-b is left out only because its list is
        // not live.
        db.execSQL("INSERT INTO item_list_salespoint VALUES(7,'10',1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_salespoint VALUES(8,'20',1,5,1700000000)");
        db.execSQL("INSERT INTO bill VALUES('b1', NULL)");
        db.execSQL("INSERT INTO bill VALUES('b2', NULL)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void onlyItemsAndCategoriesOfLiveListsOnLiveSalesPointsStayInItemLists() throws Exception {
        // Each call gets its own list of candidates. item-b is expected to drop out because of its
        // list, and cat-b because of its binding.
        assertEquals(Arrays.asList("item-a"), SyncRepository.collectLiveItemIds(db, new LinkedList<>(Arrays.asList("item-a", "item-b"))));
        assertEquals(Arrays.asList("cat-a"), SyncRepository.collectLiveCategoryIds(db, new LinkedList<>(Arrays.asList("cat-a", "cat-b"))));
    }

    @Test
    public void sentInvoicesAreMarkedInProgressAndReceiptsAreNot() {
        Map<NewsType, List<SynchronizedEntity>> entities = new HashMap<>();
        entities.put(NewsType.billsList, Arrays.asList(
                (SynchronizedEntity) new BillImpl().setId("b1").setBillType(BillType.INVOICE),
                (SynchronizedEntity) new BillImpl().setId("b2").setBillType(BillType.RECEIPT)));
        SyncRequestImpl request = new SyncRequestImpl();
        request.setEntities(entities);

        // b1 is an invoice and b2 a receipt; both start with a NULL status.
        SyncRepository.markPendingEntitiesInProgress(request, db);

        Cursor cursor = db.rawQuery("SELECT id, eInvoiceStatus FROM bill ORDER BY id", null);
        try {
            cursor.moveToFirst();
            // ORDER BY id puts b1 first, so the first row is the invoice and the second the
            // receipt.
            assertEquals("IN_PROGRESS", cursor.getString(1));
            cursor.moveToNext();
            assertEquals(null, cursor.getString(1));
        } finally {
            cursor.close();
        }
    }
}
