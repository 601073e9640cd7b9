/*
 * Runs WorkShiftMapper over a WorkShiftReader on an in-memory SQLite table holding four shifts
 * that differ in end date, reconciliation and live flag. The open-and-live filter must pick only
 * the shift that has no end date and live set to 1, so "deleted" is kept out by its live flag
 * alone and "closed" by its end date alone. The reconciliation filter must pick only the shift
 * whose idReconciliation is listed.
 */
package cashflow.mapper;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.db.workshift.WorkShiftReader;

import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Work shifts as the reconciliation and the bill store search them: the open live shift, and the
 * shifts that a reconciliation already holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkShiftSearchTest {

    @Test
    public void searchesOpenShiftsAndShiftsOfAReconciliation() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_work_shift(id TEXT PRIMARY KEY, startDate INTEGER NOT NULL, startDatetime TEXT NOT NULL, endDate INTEGER, endDatetime TEXT, computedStartCashAmount INTEGER NOT NULL, startCashAmount INTEGER, computedEndCashAmount INTEGER, endCashAmount INTEGER, idStartUser TEXT NOT NULL, idEndUser TEXT, idReconciliation TEXT, note TEXT, idDevice INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        shift(db, "open", null, null, 1);
        shift(db, "reconciled", 1700003600L, "rec1", 1);
        // "closed" has an end date but no reconciliation, so it appears in neither result.
        shift(db, "closed", 1700003600L, null, 1);
        shift(db, "deleted", null, null, 0);
        WorkShiftMapper mapper = new WorkShiftMapper(new WorkShiftReader(db));

        WorkShiftFilterImpl open = new WorkShiftFilterImpl();
        open.open = true;
        open.live = true;
        assertEquals(List.of("open"), ids(mapper.queryWorkShifts(null, null, open).records));

        WorkShiftFilterImpl ofReconciliation = new WorkShiftFilterImpl();
        ofReconciliation.idReconciliation = new String[] {"rec1"};
        assertEquals(List.of("reconciled"), ids(mapper.queryWorkShifts(null, null, ofReconciliation).records));
        db.close();
    }

    private static void shift(SQLiteDatabase db, String id, Long endDate, String idReconciliation, int live) {
        // Sets only the NOT NULL columns plus endDate and idReconciliation. A null Long or String
        // binds as SQL NULL, which marks a shift here as having no end or no reconciliation.
        db.execSQL("INSERT INTO table_work_shift(id, startDate, startDatetime, endDate, computedStartCashAmount, idStartUser, idReconciliation, idDevice, live, clock, lastUpdate) VALUES (?, 1700000000, '2023-11-14T22:13:20.000', ?, 0, 'u1', ?, 1, ?, 1, 1700000000)",
                new Object[] {id, endDate, idReconciliation, live});
    }

    private static List<String> ids(Iterable<?> records) {
        List<String> ids = new ArrayList<>();
        for (Object record : records) {
            // The cast fails the test if the mapper returns records of another type.
            ids.add(((WorkShift) record).getId());
        }
        return ids;
    }
}
