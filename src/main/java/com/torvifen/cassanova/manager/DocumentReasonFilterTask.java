/*
 * Wraps two untyped values whose meaning depends on which interface method is called. As a Task,
 * run reads first as the SQLite database and second as a DocumentReasonFilter, copies the filter's
 * values into a SalesFilter, queries a DocumentReasonReader, maps the rows to entities and hands a
 * PagedResult to the callback. As an IOPredicate, test reads both values as IOPredicates and
 * requires both to pass. In either role the casts throw ClassCastException if the values lack the
 * expected types.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.listing.criteria.SalesFilter;
import app.purchase.DocumentReasonMapper;
import app.sqlite2.DocumentReasonReader;

import com.torvifen.cassanova.bl.bill.entity.DocumentReasonFilter;

import paging.PagedResult;
import task.Task;
import app.service.ServiceException;
import app.result.QueryResult;
import query.QueryRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Holds two captured values and serves both as a document reason query task and
 * as an {@link IOPredicate} combining two predicates.
 */
public final class DocumentReasonFilterTask implements Task, IOPredicate {

	/**
	 * Read as the SQLiteDatabase in run and as the left-hand IOPredicate in test; its type is
	 * checked only by those casts.
	 */
	public final Object first;

	/**
	 * Read as the DocumentReasonFilter in run and as the right-hand IOPredicate in test.
	 */
	public final Object second;

	public DocumentReasonFilterTask(final Object first, final Object second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public void run(final QueryRequest.ResultCallback2 callback) throws ServiceException {
		final SQLiteDatabase database = (SQLiteDatabase) this.first;
		final DocumentReasonFilter filter = (DocumentReasonFilter) this.second;
		final DocumentReasonReader reader = new DocumentReasonReader();
		reader.database = database;
		final SalesFilter criteria = new SalesFilter();
		criteria.codes = filter.getId();
		criteria.names = filter.getDescription();
		// The clock values and the ValraTec value go into the id and total range slots of the
		// criteria, so how the reader treats those slots decides how they filter.
		criteria.minId = filter.getClock();
		criteria.maxId = filter.getClockFrom();
		criteria.minTotal = filter.getClockTo();
		criteria.maxTotal = filter.getValraTec();
		criteria.active = filter.getLive();
		final PagedResult entities;
		try {
			// The two nulls reach the reader unchanged; an AppException from the query or the
			// mapping becomes a ServiceException, and the callback is then never called.
			final QueryResult read = reader.query(null, null, criteria);
			// read.count becomes the page total, and the records are cast to ArrayList, so the
			// reader must return an ArrayList there.
			entities = new PagedResult<>(read.count, DocumentReasonMapper
					.toEntities((ArrayList) read.records));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
		callback.onResult(entities);
	}

	@Override
	public IOPredicate and(final IOPredicate predicate) {
		return IOPredicate.super.and(predicate);
	}

	@Override
	public Predicate asPredicate() {
		return IOPredicate.super.asPredicate();
	}

	@Override
	public IOPredicate negate() {
		return IOPredicate.super.negate();
	}

	@Override
	public IOPredicate or(final IOPredicate predicate) {
		return IOPredicate.super.or(predicate);
	}

	@Override
	public boolean test(final Object o) throws IOException {
		// Short-circuits, so second is not tested when first returns false; an IOException from
		// either one propagates to the caller.
		return ((IOPredicate) this.first).test(o) && ((IOPredicate) this.second).test(o);
	}
}
