/*
 * Runs a room map query on a given database as a Task. The filter's fields are packed into a Tuple
 * for RoomMapReader, the raw records are converted to room maps, and the page goes to the
 * callback.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.risto.entity.RoomMapFilter;

import java.util.ArrayList;

import query.QueryRequest.ResultCallback2;
import app.dao.AppException;
import app.service.ServiceException;
import paging.PagedResult;
import app.result.QueryResult;
import app.orders.RoomMapConverter;
import app.database2.RoomMapReader;
import app.filter.Tuple;
import task.Task;

public final class RoomMapFilterTask implements Task {

    public final SQLiteDatabase database;

    public final RoomMapFilter filter;

    public RoomMapFilterTask(SQLiteDatabase database, RoomMapFilter filter) {
        this.database = database;
        this.filter = filter;
    }

    @Override
    public final void run(ResultCallback2 callback) throws ServiceException {
        RoomMapReader roomMapReader = new RoomMapReader();
        roomMapReader.database = database;
        // Tuple slots are positional: first id, second room id, third active, fourth live, so the
        // reader depends on this order.
        Tuple tuple = new Tuple();
        tuple.first = this.filter.getId();
        tuple.second = this.filter.getIdRoom();
        tuple.third = this.filter.getActive();
        tuple.fourth = this.filter.getLive();
        PagedResult result;
        try {
            QueryResult r = roomMapReader.query(null, null, tuple);
            // The count comes straight from the reader's result, not from the size of the
            // converted list.
            result = new PagedResult<>(r.count, RoomMapConverter.toRoomMaps((ArrayList) r.records));
        } catch (AppException e) {
            throw new ServiceException(e);
        }

        // Reached only when the query succeeded; an AppException has already been rethrown as
        // ServiceException, and the callback is then not called.
        callback.onResult(result);
    }
}
