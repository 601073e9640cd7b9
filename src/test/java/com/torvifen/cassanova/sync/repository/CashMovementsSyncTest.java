/*
 * Checks two sync paths for cash-flow movements against an in-memory SQLite table. First, news
 * JSON is parsed by SyncResponseSerializer, saved by BaseProcedure.saveCashMovements and read back
 * through CashFlowMovementMapper. A seeded row that shares an id with a server movement is
 * expected to keep its own reason and clock. Second, the serializer is expected to read a resolved
 * conflict whose client entity is null.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.db.workshift.CashFlowMovementGateway;
import app.selection.SortOrder;
import cashflow.mapper.CashFlowMovementMapper;
import app.sync.model.NewsType;
import cashflowtype.CashFlowReason;
import paging.PagedResult;
import serialization2.SyncResponseSerializer;

import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementFilterImpl;
import com.torvifen.cassanova.bl.storage.StorageManager;
import com.torvifen.cassanova.bl.sync.entity.SingleEntityConflict;
import com.torvifen.cassanova.bl.sync.entity.SyncSuccessResponse;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncResponseImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash movements of a sync response, as the response's serializer parses them, are stored and
 * read back by the closure's reader with their reason and amount; a stored movement that is a
 * local change still to be sent keeps its values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashMovementsSyncTest {

    @Test
    public void theResponsesCashMovementsAreStoredAndReadBackByTheirShift() throws Exception {
        // SQLiteDatabase.create(null) opens an in-memory database, so the table and its rows exist
        // only until db.close() at the end of the test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it; "local" is a change of this device (clock 501).
        db.execSQL("CREATE TABLE IF NOT EXISTS table_cash_flow_movement(id TEXT PRIMARY KEY, idWorkShift TEXT NOT NULL, idUser TEXT NOT NULL, date INTEGER NOT NULL, datetime TEXT NOT NULL, amount INTEGER NOT NULL, reason TEXT NOT NULL, note TEXT, idDevice INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("INSERT INTO table_cash_flow_movement VALUES('local','shift-1','user-1',1700000000,'2023-11-14T22:13:20.000','5','PAYOUT',NULL,7,1,501,1700000000)");
        SyncResponseSerializer serializer = new SyncResponseSerializer();
        // The test builds the serializer itself, so its JSONSerializer field is set by hand before
        // any parse call.
        serializer.serializer = JSONSerializer.getInstance();
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        // The news holds two movements for shift-1. The first, m1, is new and has a negative
        // decimal amount and date and datetime in epoch seconds. The second has the seeded row's
        // id "local" but a lower clock (495 against 501) and a different reason and amount.
        response.setNews(serializer.parseNews(new JSONObject("{\"news\":{\"cashFlowMovementsList\":["
                + "{\"id\":\"m1\",\"idWorkShift\":\"shift-1\",\"idUser\":\"user-2\",\"date\":1700000600,\"datetime\":1700000600,"
                + "\"amount\":-20.5,\"reason\":\"WITHDRAWAL\",\"note\":\"bank\",\"idDevice\":3,\"live\":true,\"clock\":490,\"lastUpdate\":1700000600},"
                + "{\"id\":\"local\",\"idWorkShift\":\"shift-1\",\"idUser\":\"user-2\",\"date\":1700000000,\"datetime\":1700000000,"
                + "\"amount\":99,\"reason\":\"THEFT\",\"idDevice\":3,\"live\":true,\"clock\":495,\"lastUpdate\":1700000000}]}}")));

        // Only the StorageManager argument is given; the other constructor arguments are null. The
        // same 501 as the seeded row's clock is passed as the last argument.
        new BaseProcedure(null, new StorageManager(), null, null, false).saveCashMovements(db, response, 501L);

        CashFlowMovementFilterImpl shift = new CashFlowMovementFilterImpl();
        shift.idWorkShift = new String[]{"shift-1"};
        SortOrder byDate = new SortOrder();
        // The local row (date 1700000000) sorts before m1 (1700000600), which is why index 0 is
        // expected to be the local movement.
        byDate.put("date", 1);
        PagedResult<CashFlowMovement> found = new CashFlowMovementMapper(new CashFlowMovementGateway(db)).queryCashFlowMovements(byDate, shift);
        // A count of two means m1 was added and the server's copy of "local" did not create a
        // second row.
        assertEquals(Integer.valueOf(2), found.totalCount);
        CashFlowMovement local = found.records.get(0);
        assertEquals(CashFlowReason.PAYOUT, local.getReason());
        // Clock 501 and reason PAYOUT, not 495 and THEFT, show the server's copy did not overwrite
        // the local change.
        assertEquals(Long.valueOf(501L), local.getClock());
        CashFlowMovement withdrawal = found.records.get(1);
        assertEquals("m1", withdrawal.getId());
        assertEquals(CashFlowReason.WITHDRAWAL, withdrawal.getReason());
        // compareTo is used because BigDecimal.equals also compares scale, so -20.5 and -20.50
        // would not be equal.
        assertEquals(0, new BigDecimal("-20.5").compareTo(withdrawal.getAmount()));
        assertEquals("bank", withdrawal.getNote());
        // The 1700000600 seconds in the JSON come back as a Date of 1700000600000 milliseconds;
        // datetime, also sent as a number, reads back the same.
        assertEquals(1_700_000_600_000L, withdrawal.getDate().getTime());
        assertEquals(1_700_000_600_000L, withdrawal.getDatetime().getTime());
        assertEquals(Long.valueOf(490L), withdrawal.getClock());
        db.close();
    }

    @Test
    public void aResolvedConflictWithoutClientEntityIsRead() throws Exception {
        SyncResponseSerializer serializer = new SyncResponseSerializer();
        serializer.serializer = JSONSerializer.getInstance();
        // The movement was deleted on this device: the server sends its own copy and a null client one.
        SyncSuccessResponse response = (SyncSuccessResponse) serializer.fromJSON(new JSONObject("{\"totalResolvedConflictsCount\":1,\"news\":{},"
                + "\"resolvedConflicts\":{\"cashFlowMovementsList\":[{\"conflictType\":\"SERVER_ENTITY_HIGH_PRIORITY\",\"clientEntity\":null,"
                + "\"serverEntity\":{\"id\":\"m1\",\"reason\":\"WITHDRAWAL\",\"clock\":490}}]}}"), null, SyncResponseImpl.class, new Class[0]);
        // Resolved conflicts are grouped by NewsType; the cash-flow list holds the single conflict
        // from the JSON.
        SingleEntityConflict conflict = response.getResolvedConflicts().get(NewsType.cashFlowMovementsList).get(0);
        assertEquals("m1", conflict.getServerEntity().getId());
        // The JSON null for clientEntity stays null rather than becoming an empty entity.
        assertNull(conflict.getClientEntity());
    }
}
