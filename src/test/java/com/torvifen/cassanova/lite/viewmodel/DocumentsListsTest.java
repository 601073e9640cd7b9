/*
 * Two tests cover paged lists. The first drives DocumentsViewModel, whose four PagedQuery lists
 * share one period and search filter, held as a DateRange in each list's filterState. The second
 * builds a PagedQuery directly over an in-memory SQLite table. A PagedQuery takes a page size and
 * a loader called with offset, size and the current filter. It emits the rows gathered so far on
 * getPagedList, counts pages in pageSubject and sets finished once a page comes back shorter than
 * the size.
 */
package com.torvifen.cassanova.lite.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.torvifen.cassanova.manager.CurrencyManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.storage.StorageHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.billing.DateRange;
import app.ui.adapter.NamedOption;
import app.ui.adapter.Period;
import useractions.PagedQuery;

/** The documents tab's lists: their period and search filter, and their loading a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsListsTest {

    @Test
    public void theListsFollowThePeriodAndTheSearchText() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DocumentsViewModel viewModel = new DocumentsViewModel(app, new CurrencyManager(), new CurrentOperatorManager(), new StorageHandle(app));
        // All four lists are checked each time, since one filter change has to reach every one of
        // them.
        PagedQuery[] lists = {viewModel.getBillList(), viewModel.getPendingBillList(), viewModel.getClosedBillList(), viewModel.getDraftBillList()};

        // The drop-down's first option, today, from its first to its last moment.
        Calendar start = Calendar.getInstance();
        // Midnight of the current day in the default time zone, the start each list's range should
        // have.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        for (PagedQuery list : lists) {
            DateRange range = (DateRange) list.filterState.getValue().value;
            assertEquals(start.getTime(), range.from);
            // The end is checked as at least a day minus one second after midnight rather than an
            // exact instant. For example, 23:59:59.999 is 86,399,999 ms after 00:00, above the
            // 86,399,000 bound.
            assertTrue(range.to.getTime() - start.getTimeInMillis() >= TimeUnit.HOURS.toMillis(24) - 1000);
            assertEquals("", range.label);
        }

        // Picking all time clears both ends of the range, and the search text becomes the range's
        // label.
        viewModel.onPeriodSelected(new NamedOption(Period.ALL_TIME, "All"));
        viewModel.onSearchTextChanged("12");
        for (PagedQuery list : lists) {
            DateRange range = (DateRange) list.filterState.getValue().value;
            assertNull(range.from);
            assertNull(range.to);
            assertEquals("12", range.label);
        }

        // No document store here: the receipts come back as an empty, short page, which ends the
        // list, so scrolling to its end asks for no further page.
        assertTrue(viewModel.getBillList().getPagedList().filter(List::isEmpty).timeout(10, TimeUnit.SECONDS).blockingFirst().isEmpty());
        // the page seen may be an earlier load's, from before the new filter's reload started
        for (int i = 0; i < 100 && !viewModel.getBillList().finished.get(); i++) Thread.sleep(100);
        // The loop above polls up to 100 times at 100 ms, about ten seconds, before this check.
        assertTrue(viewModel.getBillList().finished.get());
        // After doClosedInvoicesList completes, the receipts list is still on its first page and
        // the loading flag is off.
        viewModel.doClosedInvoicesList().blockingFirst();
        assertEquals(Integer.valueOf(1), viewModel.getBillList().pageSubject.getValue());
        assertFalse(viewModel.getShowLoading().getValue());
    }

    @Test
    public void pagesLoadInOrderUntilAShortPageAndAFilterStartsAgain() {
        // A null path gives an in-memory database, filled with the numbers 1 to 25 in one column.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE document(number INTEGER)");
        for (int n = 1; n <= 25; n++) {
            db.execSQL("INSERT INTO document(number) VALUES (?)", new Object[]{n});
        }
        // Page size 10. The loader uses the filter as the lowest number to return and turns offset
        // and size into OFFSET and LIMIT, so with filter 1 the pages read 1 to 10, 11 to 20 and 21
        // to 25.
        PagedQuery query = new PagedQuery(10, (offset, size, from) -> {
            List<Object> rows = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT number FROM document WHERE number >= ? ORDER BY number LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(from), String.valueOf(size), String.valueOf(offset)})) {
                while (cursor.moveToNext()) rows.add(cursor.getInt(0));
            }
            return rows;
        });

        query.setFilter(1);
        assertEquals(10, awaitSize(query, 10).size());
        assertFalse(query.finished.get());
        query.nextPage();
        // Each nextPage appends to the rows already loaded, so the emitted list grows to 20, still
        // in number order.
        List<Object> two = awaitSize(query, 20);
        assertEquals(1, two.get(0));
        assertEquals(20, two.get(19));
        query.nextPage();
        assertEquals(25, awaitSize(query, 25).get(24));
        assertTrue(query.finished.get());
        // The last page was short: no page after it is asked for.
        query.nextPage();
        // Still 3, because the finished query ignored the extra nextPage.
        assertEquals(Integer.valueOf(3), query.pageSubject.getValue());

        // Another filter loads the first page again, which replaces the rows.
        query.setFilter(21);
        // Only 21 to 25 pass the new filter, a short page of 5, so the query is finished again
        // right after its first page.
        List<Object> again = awaitSize(query, 5);
        assertEquals(21, again.get(0));
        assertEquals(Integer.valueOf(1), query.pageSubject.getValue());
        assertTrue(query.finished.get());
        db.close();
    }

    /**
     * Waits up to ten seconds for the first emission with exactly size rows, skipping the smaller
     * lists emitted on the way. A timeout ends the wait with an error that fails the test.
     */
    private static List<Object> awaitSize(PagedQuery query, int size) {
        return query.getPagedList().filter(rows -> rows.size() == size).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }
}
