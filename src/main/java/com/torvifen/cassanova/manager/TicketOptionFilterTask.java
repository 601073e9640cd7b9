/*
 * Runs a ticket option query for the database and filter captured at construction. run copies the
 * filter's id, ticket id and live into a DeviceSelection, queries a TicketOptionReader, maps the
 * records with TicketOptionMapper and passes the callback a PagedResult carrying the reader's
 * count.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter4.DeviceSelection;
import app.payment.service.TicketOptionMapper;
import app.sqlite.TicketOptionReader;

import com.torvifen.cassanova.bl.payment.entity.impl.TicketOptionFilterImpl;

import paging.PagedResult;
import task.Task;
import app.service.ServiceException;
import app.result.QueryResult;
import query.QueryRequest;

import java.util.ArrayList;

public final class TicketOptionFilterTask implements Task {

	public final SQLiteDatabase database;

	public final TicketOptionFilterImpl filter;

	public TicketOptionFilterTask(SQLiteDatabase database, TicketOptionFilterImpl filter) {
		super();
		this.database = database;
		this.filter = filter;
	}

	@Override
	public final void run(final QueryRequest.ResultCallback2 callback) throws ServiceException {
		final TicketOptionReader reader = new TicketOptionReader();
		reader.database = this.database;
		final DeviceSelection criteria = new DeviceSelection();
		final TicketOptionFilterImpl filter = this.filter;
		criteria.ids = filter.id;
		criteria.models = filter.idTicket;
		criteria.value = filter.live;
		final PagedResult entities;
		try {
			// The two nulls reach the reader unchanged; an AppException becomes a
			// ServiceException, and the callback is then not called.
			final QueryResult read = reader.query(null, null, criteria);
			// The records are cast to ArrayList, so the reader must return one.
			entities = new PagedResult<>(read.count, TicketOptionMapper
					.toTicketOptions((ArrayList) read.records));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
		callback.onResult(entities);
	}
}
