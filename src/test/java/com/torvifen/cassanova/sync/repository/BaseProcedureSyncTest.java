/*
 * Each test starts from an in-memory database holding the barcode table and zero_clock_entity and
 * creates any further table it writes. It then calls a BaseProcedure, built with a new
 * StorageManager and its other arguments null or false, or calls StorageManager directly. News
 * enters through a SyncSuccessResponseImpl whose map is keyed by NewsType, and results are checked
 * with raw SQL. The tests pin the clock rules with numbers. With clock 501 passed in, a stored
 * barcode at 501 keeps its value while one at 300 takes the news. A save called without a clock
 * overwrites even a row at 501. Rows at clock 0 take the client clock, and rows above server clock
 * 500 are collected to send.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.barcode.model.BarcodeType;
import app.sync.EntityRegistry;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.NewsType;
import payment.PaymentType;
import valratec.ValraTecReader;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointImpl;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PriceImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl;
import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
 * The sync procedure's writes of the server's news: a barcode news is stored unless the stored
 * row is a local change still to be sent, rows left at clock 0 take the client clock, and the
 * rows changed since the last sync go into the request; item list news name what SyncRepository
 * works the list flags out for, completing the response writes its prices, and a numbering that
 * repeats a stored one is refused with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseProcedureSyncTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // No backing file, so each test begins with empty tables; tearDown closes it.
        db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE barcode(id TEXT PRIMARY KEY,value TEXT NOT NULL,enableForSale INTEGER NOT NULL,barcodeType TEXT NOT NULL,"
                + "barcodeFormat TEXT,idSku TEXT NOT NULL,idSupplier TEXT,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        // zero_clock_entity names tables by entityTable, and UNIQUE allows each name once.
        db.execSQL("CREATE TABLE zero_clock_entity(entityTable TEXT UNIQUE)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Every news barcode shares SKU, type, format and a non-local live state, so only id, value
     * and clock vary.
     */
    private static BarcodeImpl barcode(String id, String value, long clock) {
        return new BarcodeImpl().setId(id).setValue(value).setEnableForSale(true).setBarcodeType(BarcodeType.SALE)
                .setBarcodeFormat(BarcodeFormat.EAN_13).setIdSku("sku-1").setLocal(false).setLive(true)
                .setClock(clock).setLastUpdate(new Date(1_700_000_000_000L));
    }

    private void store(String id, String value, long clock) {
        // Stored rows get local 0 and live 1; only id, value and clock come from the caller.
        db.execSQL("INSERT INTO barcode VALUES(?,?,1,'SALE','EAN_13','sku-1',NULL,0,1,?,1700000000)", new Object[]{id, value, clock});
    }

    /**
     * Returns value and clock as strings, for example {"112","490"}, or null when the id is
     * absent. The cursor is closed in finally even if the read throws.
     */
    private String[] row(String id) {
        Cursor cursor = db.rawQuery("SELECT value, clock FROM barcode WHERE id = ?", new String[]{id});
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void barcodeNewsIsStoredUnlessTheStoredRowIsALocalChangeToSend() throws Exception {
        store("from-server", "111", 300L);
        // Stored at 501, the same clock later passed to saveBarcodes, and so treated as a local
        // change still to send.
        store("local-change", "222", 501L);
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.barcodesList, Arrays.<SynchronizedEntity>asList(
                barcode("new", "000", 480L), barcode("from-server", "112", 490L), barcode("local-change", "223", 495L)));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);

        // Only the StorageManager is given to the constructor; 501 is the clock passed with the
        // news.
        new BaseProcedure(null, new StorageManager(), null, null, false).saveBarcodes(db, response, 501L);

        // Expected: the new id is inserted at its news clock 480, the row at 300 is replaced by
        // 112 at 490, and the row at 501 keeps 222 and its clock.
        assertEquals(Arrays.asList("000", "480"), Arrays.asList(row("new")));
        assertEquals(Arrays.asList("112", "490"), Arrays.asList(row("from-server")));
        assertEquals(Arrays.asList("222", "501"), Arrays.asList(row("local-change")));
    }

    @Test
    public void newsWrittenWithNoHistoryClockTakesThePlaceOfALocalChange() throws Exception {
        // The table as AppDatabaseHelper creates it; the stored period is a local change (clock 501).
        db.execSQL("CREATE TABLE document_numbering_period(id TEXT PRIMARY KEY,idDocumentNumbering TEXT,documentType TEXT NOT NULL,"
                + "lastNumber INTEGER,year INTEGER,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate TEXT NOT NULL)");
        db.execSQL("INSERT INTO document_numbering_period VALUES('period-1','numbering-1','BILL',7,2026,1,501,1700000000)");
        // The news map is keyed by the period list type, which the save reads.
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        // The response's reader fills the list with the registry's entity class, a period here.
        news.put(NewsType.documentNumberingPeriodsList, (List) Arrays.asList(new DocumentNumberingPeriodImpl()
                .setId("period-1").setIdDocumentNumbering("numbering-1").setDocumentType("BILL").setLastNumber(12L).setYear(2026)
                .setLive(true).setClock(490L).setLastUpdate(new Date(1_700_000_000_000L))));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);

        // No clock argument is passed, and the news period with lastNumber 12 and clock 490 is
        // expected to replace the stored row at 501.
        new BaseProcedure(null, new StorageManager(), null, null, false).saveDocumentNumberingPeriods(db, response);

        Cursor cursor = db.rawQuery("SELECT lastNumber, clock FROM document_numbering_period WHERE id = 'period-1'", null);
        try {
            cursor.moveToFirst();
            // Both values come from the news period: lastNumber 12 and clock 490.
            assertEquals(Arrays.asList(12L, 490L), Arrays.asList(cursor.getLong(0), cursor.getLong(1)));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void rowsAtClockZeroTakeTheClientClock() throws Exception {
        // A row left at clock 0 and a row already at 300.
        store("pending", "333", 0L);
        store("synced", "444", 300L);
        // Listing barcode marks its table for clock-0 stamping.
        db.execSQL("INSERT INTO zero_clock_entity VALUES('barcode')");

        // The records of ValraTecReader(db).query(null) go in a fresh ArrayList as the second
        // argument, with 501 as the client clock.
        BaseProcedure.assignClientClock(db, new ArrayList<>(new ValraTecReader(db).query(null).records), 501L);

        // The clock-0 row now reads 501, while the row at 300 is untouched, so a clock that is
        // already set is kept.
        assertEquals("501", row("pending")[1]);
        assertEquals("300", row("synced")[1]);
    }

    @Test
    public void changesAboveTheServerClockAreSentAndHistoryMovesTheHistoryClock() throws Exception {
        // The other tables of the registry, empty, as the database always holds them.
        for (EntityDescriptor descriptor : EntityRegistry.MAP.values()) {
            // Each registry table gets only id and clock. The double quotes let any table name
            // pass as an identifier, and IF NOT EXISTS skips barcode, which setUp already created
            // with all its columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + descriptor.getTableName() + "\"(id TEXT PRIMARY KEY, clock INTEGER)");
        }
        store("synced", "444", 300L);
        store("changed", "555", 502L);
        // bill is one of the registry tables just created: 130 lies above history clock 100 and 90
        // below it.
        db.execSQL("INSERT INTO bill(id, clock) VALUES('sent-bill', 130), ('old-bill', 90)");
        BaseProcedure procedure = new BaseProcedure(null, new StorageManager(), null, null, false);
        // Starts equal to the last argument, 100, so a move to 130 shows the collected history
        // raised it.
        procedure.historyClock = 100L;
        Map<NewsType, List<SynchronizedEntity>> toSend = new HashMap<>();

        // 500 is the server clock: the barcode at 502 is above it and the one at 300 is not.
        procedure.collectEntitiesToSend(db, 1L, 2L, 500L, 100L, toSend);

        // Compared with a two-entry list: only barcodes and bills get entries, and the empty
        // registry tables add no key.
        assertEquals(Arrays.asList(NewsType.barcodesList, NewsType.billsList).size(), toSend.size());
        Barcode sent = (Barcode) toSend.get(NewsType.barcodesList).get(0);
        // The sent barcode carries its stored fields plus idSalesPoint 1, a value the barcode
        // table has no column for.
        assertEquals(Arrays.asList("changed", "555", true, BarcodeType.SALE, 1L),
                Arrays.asList(sent.getId(), sent.getValue(), sent.getLive(), sent.getBarcodeType(), sent.getIdSalesPoint()));
        // Only the bill at 130 is sent; the one at 90 is below history clock 100.
        assertEquals("sent-bill", toSend.get(NewsType.billsList).get(0).getId());
        // historyClock moves up to 130, the clock of the bill that was sent.
        assertEquals(Long.valueOf(130L), procedure.historyClock);
    }

    @Test
    public void itemListNewsNameTheListsItemsAndCategoriesWhoseListFlagIsWorkedOutAgain() throws Exception {
        // The tables as AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE item_list(id INTEGER NOT NULL,description TEXT NOT NULL,externalId TEXT,lockedPrices INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_salespoint(id INTEGER NOT NULL,idItemList TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_binding(id INTEGER NOT NULL,idItemList TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        Date lastUpdate = new Date(1_700_000_000_000L);
        ItemListImpl list = new ItemListImpl();
        list.setDescription("Summer");
        list.setLockedPrices(false);
        list.setId("10");
        // List 10 arrives not live at clock 480; the final query expects it stored with live 0.
        list.setLive(false).setClock(480L).setLastUpdate(lastUpdate);
        ItemListSalesPointImpl salesPoint = new ItemListSalesPointImpl();
        // The sales-point link names list 11, which has no item_list row, yet its id is still
        // collected.
        salesPoint.setItemListId("11");
        salesPoint.setId("20");
        salesPoint.setLive(true).setClock(480L).setLastUpdate(lastUpdate);
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.itemListsList, Arrays.<SynchronizedEntity>asList(list));
        news.put(NewsType.itemListSalesPointsList, Arrays.<SynchronizedEntity>asList(salesPoint));
        news.put(NewsType.itemListBindingsList, Arrays.<SynchronizedEntity>asList(
                binding("30", "10", "item-1", "category-9"), binding("31", "11", null, "category-1"), binding("32", "11", "item-1", null)));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);
        LinkedList<String> itemListIds = new LinkedList<>();
        LinkedList<String> itemIds = new LinkedList<>();
        LinkedList<String> categoryIds = new LinkedList<>();
        BaseProcedure procedure = new BaseProcedure(null, new StorageManager(), null, null, false);

        // itemListIds is shared by the first two saves: 10 comes from the list news and 11 from
        // the sales-point news.
        procedure.saveItemLists(db, response, 501L, itemListIds);
        procedure.saveItemListSalesPoints(db, response, 501L, itemListIds);
        procedure.saveItemListBindings(db, response, 501L, itemIds, categoryIds);

        // A binding names its item, else its category; each id once.
        assertEquals(Arrays.asList("10", "11"), itemListIds);
        // Traced: 30 gives item-1, 32 gives item-1 again and is not added twice, 31 gives
        // category-1, and category-9 is dropped because binding 30 names an item.
        assertEquals(Arrays.asList("item-1"), itemIds);
        assertEquals(Arrays.asList("category-1"), categoryIds);
        // One query reads three values: list id 11 from the sales-point row, a count of all three
        // bindings, and live 0 on list 10.
        Cursor cursor = db.rawQuery("SELECT (SELECT idItemList FROM item_list_salespoint WHERE id = 20),"
                + " (SELECT COUNT(*) FROM item_list_binding), (SELECT live FROM item_list WHERE id = 10)", null);
        try {
            cursor.moveToFirst();
            assertEquals(Arrays.asList("11", "3", "0"), Arrays.asList(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        } finally {
            cursor.close();
        }
    }

    /**
     * Every binding is live at clock 480 with the same lastUpdate; only the ids and targets vary.
     */
    private static ItemListBindingImpl binding(String id, String idItemList, String idItem, String idCategory) {
        ItemListBindingImpl binding = new ItemListBindingImpl();
        binding.setIdItemList(idItemList).setIdItem(idItem).setIdCategory(idCategory);
        binding.setId(id);
        binding.setLive(true).setClock(480L).setLastUpdate(new Date(1_700_000_000_000L));
        return binding;
    }

    @Test
    public void completingTheResponseWritesItsPricesAndPaymentMapsUnlessTheStoredRowIsALocalChange() throws Exception {
        // The table as AppDatabaseHelper creates it; price-2 holds a local change (clock 501).
        db.execSQL("CREATE TABLE price(id TEXT PRIMARY KEY,idItem TEXT,idSku TEXT,idOptionValueBinding TEXT,idSalesMode TEXT,"
                + "idCourseChoice TEXT,price TEXT,percentagePrice TEXT,local INTEGER NOT NULL DEFAULT 1,live INTEGER NOT NULL DEFAULT 1,"
                + "clock INTEGER,lastUpdate INTEGER NOT NULL)");
        // price-2 is stored local with value 3.00.
        db.execSQL("INSERT INTO price(id, idItem, price, local, live, clock, lastUpdate) VALUES('price-2','item-2','3.00',1,1,501,1700000000)");
        db.execSQL("CREATE TABLE payment_device_map(id TEXT PRIMARY KEY,idAlroVio TEXT NOT NULL,paymentType TEXT NOT NULL,"
                + "idCustomPayment TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // The map's clock 490 matches the prices' clock.
        AlroVioMapImpl map = new AlroVioMapImpl();
        map.setAlroVioId("device-1").setPaymentType(PaymentType.CREDITCARD);
        map.setId("map-1");
        map.setLive(true).setClock(490L).setLastUpdate(new Date(1_700_000_000_000L));
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.pricesList, Arrays.<SynchronizedEntity>asList(price("price-1", "item-1", "2.50"), price("price-2", "item-2", "4.00")));
        news.put(NewsType.alroVioMapsList, Arrays.<SynchronizedEntity>asList(map));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);
        // Server clock 500 lies between the news clock 490 and price-2's stored clock 501;
        // completeResponse takes no separate clock argument.
        response.setServerClock(500L);

        new BaseProcedure(null, new StorageManager(), null, null, false).completeResponse(db, response);

        Cursor cursor = db.rawQuery("SELECT id, price, clock FROM price ORDER BY id", null);
        try {
            List<String> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
            }
            // price-1 is inserted with its news value and clock 490, and price-2 keeps 3.00 and
            // 501 despite the 4.00 news.
            assertEquals(Arrays.asList("price-1 2.50 490", "price-2 3.00 501"), rows);
        } finally {
            cursor.close();
        }
        cursor = db.rawQuery("SELECT idAlroVio, paymentType FROM payment_device_map WHERE id = 'map-1'", null);
        try {
            cursor.moveToFirst();
            // paymentType is stored by enum name, and the alroVio id lands in the idAlroVio
            // column.
            assertEquals(Arrays.asList("device-1", "CREDITCARD"), Arrays.asList(cursor.getString(0), cursor.getString(1)));
        } finally {
            cursor.close();
        }
    }

    /**
     * Every price news is non-local and live at clock 490, below the server clock 500.
     */
    private static PriceImpl price(String id, String idItem, String value) {
        PriceImpl price = new PriceImpl();
        price.setIdItem(idItem).setPrice(new BigDecimal(value)).setLocal(false);
        price.setId(id);
        price.setLive(true).setClock(490L).setLastUpdate(new Date(1_700_000_000_000L));
        return price;
    }

    @Test
    public void aNumberingThatRepeatsAStoredOneIsRefusedWithTheStoredOne() throws Exception {
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE document_numbering(id TEXT PRIMARY KEY,prefix TEXT,suffix TEXT,documentType TEXT NOT NULL,"
                + "visibility TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate TEXT NOT NULL)");
        // The stored numbering matches the new one in prefix A, document type INVOICE, visibility
        // ALL and a null suffix; only the id and clock differ.
        db.execSQL("INSERT INTO document_numbering VALUES('numbering-old','A',NULL,'INVOICE','ALL',1,300,'1700000000')");
        DocumentNumberingImpl numbering = new DocumentNumberingImpl().setId("numbering-new").setPrefix("A").setDocumentType("INVOICE")
                .setVisibility("ALL").setClock(490L).setLastUpdate(new Date(1_700_000_000_000L)).setLive(true);

        // Called with true as the first argument; the result is expected to be false, with the
        // stored numbering as its args.
        StorageResponse refused = new StorageManager().saveDocumentNumbering(true, numbering, db);

        assertEquals(false, refused.getResult());
        assertEquals("numbering-old", ((DocumentNumbering) refused.getArgs()).getId());
        Cursor cursor = db.rawQuery("SELECT id FROM document_numbering", null);
        try {
            // Still one row, so numbering-new was not inserted.
            assertEquals(1, cursor.getCount());
        } finally {
            cursor.close();
        }
    }
}
