package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.barcode.model.BarcodeType;
import app.sync.EntityRegistry;
import app.sync.descriptor.EntityDescriptor;
import app.sync.model.NewsType;
import valratec.ValraTecReader;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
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
 * rows changed since the last sync go into the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseProcedureSyncTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE barcode(id TEXT PRIMARY KEY,value TEXT NOT NULL,enableForSale INTEGER NOT NULL,barcodeType TEXT NOT NULL,"
                + "barcodeFormat TEXT,idSku TEXT NOT NULL,idSupplier TEXT,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE zero_clock_entity(entityTable TEXT UNIQUE)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static BarcodeImpl barcode(String id, String value, long clock) {
        return new BarcodeImpl().setId(id).setValue(value).setEnableForSale(true).setBarcodeType(BarcodeType.SALE)
                .setBarcodeFormat(BarcodeFormat.EAN_13).setIdSku("sku-1").setLocal(false).setLive(true)
                .setClock(clock).setLastUpdate(new Date(1_700_000_000_000L));
    }

    private void store(String id, String value, long clock) {
        db.execSQL("INSERT INTO barcode VALUES(?,?,1,'SALE','EAN_13','sku-1',NULL,0,1,?,1700000000)", new Object[]{id, value, clock});
    }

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
        store("local-change", "222", 501L);
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.barcodesList, Arrays.<SynchronizedEntity>asList(
                barcode("new", "000", 480L), barcode("from-server", "112", 490L), barcode("local-change", "223", 495L)));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);

        new BaseProcedure(null, new StorageManager(), null, null, false).saveBarcodes(db, response, 501L);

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
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        // The response's reader fills the list with the registry's entity class, a period here.
        news.put(NewsType.documentNumberingPeriodsList, (List) Arrays.asList(new DocumentNumberingPeriodImpl()
                .setId("period-1").setIdDocumentNumbering("numbering-1").setDocumentType("BILL").setLastNumber(12L).setYear(2026)
                .setLive(true).setClock(490L).setLastUpdate(new Date(1_700_000_000_000L))));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);

        new BaseProcedure(null, new StorageManager(), null, null, false).saveDocumentNumberingPeriods(db, response);

        Cursor cursor = db.rawQuery("SELECT lastNumber, clock FROM document_numbering_period WHERE id = 'period-1'", null);
        try {
            cursor.moveToFirst();
            assertEquals(Arrays.asList(12L, 490L), Arrays.asList(cursor.getLong(0), cursor.getLong(1)));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void rowsAtClockZeroTakeTheClientClock() throws Exception {
        store("pending", "333", 0L);
        store("synced", "444", 300L);
        db.execSQL("INSERT INTO zero_clock_entity VALUES('barcode')");

        BaseProcedure.assignClientClock(db, new ArrayList<>(new ValraTecReader(db).query(null).records), 501L);

        assertEquals("501", row("pending")[1]);
        assertEquals("300", row("synced")[1]);
    }

    @Test
    public void changesAboveTheServerClockAreSentAndHistoryMovesTheHistoryClock() throws Exception {
        // The other tables of the registry, empty, as the database always holds them.
        for (EntityDescriptor descriptor : EntityRegistry.MAP.values()) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + descriptor.getTableName() + "\"(id TEXT PRIMARY KEY, clock INTEGER)");
        }
        store("synced", "444", 300L);
        store("changed", "555", 502L);
        db.execSQL("INSERT INTO bill(id, clock) VALUES('sent-bill', 130), ('old-bill', 90)");
        BaseProcedure procedure = new BaseProcedure(null, new StorageManager(), null, null, false);
        procedure.historyClock = 100L;
        Map<NewsType, List<SynchronizedEntity>> toSend = new HashMap<>();

        procedure.collectEntitiesToSend(db, 1L, 2L, 500L, 100L, toSend);

        assertEquals(Arrays.asList(NewsType.barcodesList, NewsType.billsList).size(), toSend.size());
        Barcode sent = (Barcode) toSend.get(NewsType.barcodesList).get(0);
        assertEquals(Arrays.asList("changed", "555", true, BarcodeType.SALE, 1L),
                Arrays.asList(sent.getId(), sent.getValue(), sent.getLive(), sent.getBarcodeType(), sent.getIdSalesPoint()));
        assertEquals("sent-bill", toSend.get(NewsType.billsList).get(0).getId());
        assertEquals(Long.valueOf(130L), procedure.historyClock);
    }
}
