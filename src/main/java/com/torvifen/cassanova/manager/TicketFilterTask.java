/*
 * Holds two untyped values used in one of two roles. As a Task, run reads first as the database
 * and second as a TicketFilterImpl, copies the filter's id and live into a q0_2 criteria object,
 * queries a TicketReader and delivers the mapped tickets to the callback as a PagedResult. As an
 * IOSupplier, get checks the Path held in second with the EmptyFileFilter held in first, and
 * getUnchecked makes the same call through Uncheck.get.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.payment.service.TicketConverter;
import app.sqlite.TicketReader;

import com.bugsnag.android.q0_2;
import com.torvifen.cassanova.bl.payment.entity.impl.TicketFilterImpl;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import task.Task;
import query.QueryRequest;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.apache.commons.io.filefilter.EmptyFileFilter;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.Uncheck;

/**
 * Holds two captured values and serves both as a ticket query task and as an
 * {@link IOSupplier} for an empty-file check.
 */
public final class TicketFilterTask implements Task, IOSupplier {

	/**
	 * Read as the SQLiteDatabase in run and as the EmptyFileFilter in get.
	 */
	public final Object first;

	/**
	 * Read as the TicketFilterImpl in run and as the Path in get.
	 */
	public final Object second;

	public TicketFilterTask(final Object first, final Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public void run(final QueryRequest.ResultCallback2 callback) throws ServiceException {
		final SQLiteDatabase database = (SQLiteDatabase) this.first;
		final TicketFilterImpl filter = (TicketFilterImpl) this.second;
		final TicketReader reader = new TicketReader();
		reader.database = database;
		final q0_2 criteria = new q0_2();
		criteria.a = filter.id;
		criteria.b = filter.live;
		final PagedResult entities;
		try {
			// A failure in the query or the mapping becomes a ServiceException and skips the
			// callback.
			final QueryResult read = reader.query(null, null, criteria);
			entities = new PagedResult<>(read.count, TicketConverter
					.toTickets((ArrayList) read.records));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
		callback.onResult(entities);
	}

	@Override
	public Supplier asSupplier() {
		return IOSupplier.super.asSupplier();
	}

	@Override
	public Object get() {
		// Passes null for the attributes argument and returns the filter's result as an Object.
		return ((EmptyFileFilter) this.first).accept((Path) this.second, null);
	}

	public Object getUnchecked() {
		return Uncheck.get(this);
	}
}
