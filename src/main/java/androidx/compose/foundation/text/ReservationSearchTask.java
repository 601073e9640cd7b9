package androidx.compose.foundation.text;

import android.database.sqlite.SQLiteDatabase;

import app.db.ReservationRetriever;
import app.reservation.ReservationLoader;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.reservation.entity.ReservationFilter;

import query.QueryRequest;
import task.Task;

/**
 * R8 task class of the app (R8 put it in this package): the reservations of the captured filter,
 * all fields, in stored order, over the captured database.
 */
public final class ReservationSearchTask implements Task {

    public final SQLiteDatabase database;

    public final ReservationFilter filter;

    public ReservationSearchTask(SQLiteDatabase database, ReservationFilter filter) {
        this.database = database;
        this.filter = filter;
    }

    @Override
    public void run(QueryRequest.ResultCallback2 callback) throws ServiceException {
        callback.onResult(new ReservationLoader(new ReservationRetriever(database)).search(null, null, filter));
    }
}
