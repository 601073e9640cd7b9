/*
 * Loads custom payment records through a reader and converts them to CustomPayment entities,
 * leaving the per-record conversion to subclasses through toEntities. findPage copies the filter's
 * fields into a RoleCriteria, narrows the caller's field selection to the known columns, queries
 * dao, and wraps the count and converted records in a PagedResult. findMapById calls findPage with
 * no offset or limit and indexes the resulting entities by id. The dao field is public and not
 * final, so it has to be set before either find method runs, as the subclass constructor does.
 */
package app.payment.service;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.filter.criteria.RoleCriteria;
import app.sqlite.CustomPaymentReader;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class CustomPaymentFinder {
	/**
	 * findPage calls query on this reader, so a null value makes every find call fail with a
	 * NullPointerException.
	 */
	public CustomPaymentReader dao;

	public final PagedResult findPage(Integer offset, Integer limit, FieldSelection selection, CustomPaymentFilterImpl filter) throws ServiceException {
		RoleCriteria criteria = new RoleCriteria(1);
		criteria.localFilter = filter.localFilter;
		criteria.liveFilter = filter.liveFilter;
		criteria.ids = filter.ids;
		criteria.clockIds = filter.clockIds;
		criteria.clockValue = filter.clockValue;
		criteria.descriptionFilter = filter.descriptionFilter;
		criteria.textFilter = filter.textFilter;
		criteria.idsSecondary = filter.idsSecondary;
		// s stays null when the caller gives no selection, and the null goes to the query
		// unchanged; otherwise only the twelve column names below can be carried over, so any
		// other selected name is dropped here.
		FieldSelection s = null;
		if (selection != null) {
			s = new FieldSelection();
			if (ColumnFilter.isSelected("description", selection)) s.put("description", Boolean.TRUE);
			if (ColumnFilter.isSelected("changeEnabled", selection)) s.put("changeEnabled", Boolean.TRUE);
			if (ColumnFilter.isSelected("collectableType", selection)) s.put("collectableType", Boolean.TRUE);
			if (ColumnFilter.isSelected("local", selection)) s.put("local", Boolean.TRUE);
			if (ColumnFilter.isSelected("externalId", selection)) s.put("externalId", Boolean.TRUE);
			if (ColumnFilter.isSelected("paymentSystem", selection)) s.put("paymentSystem", Boolean.TRUE);
			if (ColumnFilter.isSelected("paymentGateway", selection)) s.put("paymentGateway", Boolean.TRUE);
			if (ColumnFilter.isSelected("localizedDescription", selection)) s.put("localizedDescription", Boolean.TRUE);
			if (ColumnFilter.isSelected("clock", selection)) s.put("clock", Boolean.TRUE);
			if (ColumnFilter.isSelected("lastUpdate", selection)) s.put("lastUpdate", Boolean.TRUE);
			if (ColumnFilter.isSelected("live", selection)) s.put("live", Boolean.TRUE);
			if (ColumnFilter.isSelected("id", selection)) s.put("id", Boolean.TRUE);
		}
		try {
			QueryResult r = dao.query(offset, limit, s, null, criteria);
			// toEntities receives the caller's original selection, not the narrowed s; only an
			// AppException from the query is wrapped in ServiceException.
			return new PagedResult<CustomPayment>(r.count, toEntities((ArrayList) r.records, selection));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public final HashMap findMapById(FieldSelection selection, CustomPaymentFilterImpl filter) throws ServiceException {
		// Null offset and limit reach dao.query as they are; if two entities share an id, the
		// later one replaces the earlier one in the map.
		PagedResult pr = findPage(null, null, selection, filter);
		HashMap map = new HashMap();
		for (Iterator it = pr.getRecords().iterator(); it.hasNext(); ) {
			CustomPayment value = (CustomPayment) it.next();
			map.put(value.getId(), value);
		}
		return map;
	}

	public abstract ArrayList toEntities(ArrayList records, FieldSelection selection) throws ServiceException;
}
