/*
 * Runs against a fresh in-memory SQLite database that AppDatabaseHelper's onCreate fills with its
 * schema before each test and that is closed after it, so no rows carry over between tests. The
 * test saves two reasons through DocumentReasonManager and retires one with updateByFilter and an
 * id filter. It then reads the reasons back through DocumentReasonFilterTask wrapped in a
 * QueryRequest, whose blockingGet yields a PagedResult. The filter helper builds anonymous
 * DocumentReasonFilter instances, and the test relies on a null id list not narrowing the search.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.AppDatabaseHelper;

import com.torvifen.cassanova.bl.bill.entity.DocumentReason;
import com.torvifen.cassanova.bl.bill.entity.DocumentReasonFilter;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentReasonImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;
import query.QueryRequest;

/**
 * Document reasons kept in the app's document_reason table: saved, retired by an update that
 * selects them by id, and searched through the query task by live state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentReasonsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // create(null) opens a database with no backing file, so it is empty until onCreate adds
        // the tables.
        db = SQLiteDatabase.create(null);
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null).onCreate(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void aReasonRetiredByIdDropsOutOfTheLiveSearch() throws Exception {
        // Both reasons are saved live: id 1 as Reso and id 2 as Omaggio.
        DocumentReasonManager.INSTANCE.save(reason("1", "Reso"), db);
        DocumentReasonManager.INSTANCE.save(reason("2", "Omaggio"), db);

        // updateByFilter is called statically with the manager as its first argument. The entity
        // passed carries live=false, and the id filter ["2"] limits the update to the second
        // reason, so reason 1 stays live.
        DocumentReasonManager.updateByFilter(DocumentReasonManager.INSTANCE,
                reason("2", "Omaggio").setLive(false), filter(new String[]{"2"}, null), db);

        // No ids, live TRUE: only Reso is expected, which shows the update touched row 2 alone.
        PagedResult live = (PagedResult) new QueryRequest(new DocumentReasonFilterTask(db, filter(null, true))).blockingGet();
        assertEquals(1, live.records.size());
        assertEquals("Reso", ((DocumentReason) live.records.get(0)).getDescription());
        // The same id with live FALSE finds the retired row, so it was updated rather than
        // deleted.
        PagedResult retired = (PagedResult) new QueryRequest(new DocumentReasonFilterTask(db, filter(new String[]{"2"}, false))).blockingGet();
        assertEquals(1, retired.records.size());
    }

    private static DocumentReason reason(String id, String description) {
        // Clock, lastUpdate, local and live are fixed, so rows differ only by id and description,
        // and each starts live.
        return new DocumentReasonImpl().setId(id).setDescription(description).setLocal(false)
                .setClock(5L).setLastUpdate(new Date(1_700_000_000_000L)).setLive(true);
    }

    /**
     * Every getter returns null except id and live, so a search narrows only on those two.
     */
    private static DocumentReasonFilter filter(String[] ids, Boolean live) {
        return new DocumentReasonFilter() {
            public String[] getId() { return ids; }
            public String[] getDescription() { return null; }
            public Long getClock() { return null; }
            public Long getClockFrom() { return null; }
            public Long getClockTo() { return null; }
            public Long getValraTec() { return null; }
            public Boolean getLive() { return live; }
        };
    }
}
