/*
 * Queries work shifts for a captured database, sort order and filter. run builds a WorkShiftReader
 * on the database, wraps it in a WorkShiftMapper and passes the result of queryWorkShifts straight
 * to the callback.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.db.workshift.WorkShiftReader;
import cashflow.mapper.WorkShiftMapper;

import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl;

import task.Task;
import app.service.ServiceException;
import app.selection.SortOrder;
import query.QueryRequest;

public final class WorkShiftTask implements Task {

	public final SQLiteDatabase database;

	public final SortOrder order;

	public final WorkShiftFilterImpl filter;

	public WorkShiftTask(SQLiteDatabase database, SortOrder order, WorkShiftFilterImpl filter) {
		super();
		this.database = database;
		this.order = order;
		this.filter = filter;
	}

	@Override
	public final void run(final QueryRequest.ResultCallback2 callback) throws ServiceException {
		// The literal 1 is passed through as the first argument of queryWorkShifts; nothing is
		// caught here, so failures reach the caller of run.
		callback.onResult(new WorkShiftMapper(new WorkShiftReader(this.database)).queryWorkShifts(1, this.order, this.filter));
	}
}
