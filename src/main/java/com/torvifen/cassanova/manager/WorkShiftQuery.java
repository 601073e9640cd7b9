package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.db.workshift.WorkShiftReader;
import app.selection.SortOrder;
import cashflow.mapper.WorkShiftMapper;

import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl;

import java.util.concurrent.Callable;

import paging.PagedResult;

/**
 * The work-shift lookup as a Callable (what WorkShiftTask runs for a callback): the first shift
 * of the filter in the given order.
 */
public final class WorkShiftQuery implements Callable<PagedResult<WorkShift>> {

	public final SQLiteDatabase database;

	public final SortOrder order;

	public final WorkShiftFilterImpl filter;

	public WorkShiftQuery(SQLiteDatabase database, SortOrder order, WorkShiftFilterImpl filter) {
		super();
		this.database = database;
		this.order = order;
		this.filter = filter;
	}

	@Override
	public final PagedResult<WorkShift> call() throws Exception {
		return new WorkShiftMapper(new WorkShiftReader(this.database)).queryWorkShifts(1, this.order, this.filter);
	}
}
