/*
 * Looks up quotations through the reader held in dao and turns the rows into QuotationImpl
 * objects. find forwards only the filter's id as the ids of an IdFilter, narrows the field
 * selection to quotation fields, queries, and returns the count with the converted records in a
 * PagedResult. AppException from the reader becomes ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.impl.QuotationFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.QuotationImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOQuotation;

import java.util.ArrayList;

import app.builtins.IdFilter;
import app.sqlite2.QuotationReader;
import app.dao.AppException;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.result.QueryResult;
import app.service.ServiceException;

public final class QuotationFinder {
	public final QuotationReader dao;
	
	public QuotationFinder(final QuotationReader dao) {
		this.dao = dao;
	}
	
	/**
	 * One QuotationImpl per row, in input order, with each value copied unchanged; items must be
	 * non-null and hold only DAOQuotation rows, otherwise the loop throws.
	 */
	public static ArrayList toQuotations(final ArrayList items) throws ServiceException {
		final ArrayList quotations = new ArrayList(items.size());
		
		for(final DAOQuotation item : (ArrayList<DAOQuotation>) items) {
			final QuotationImpl quotation = new QuotationImpl();
			
			quotation.setId(item.getId());
			quotation.setIdBill(item.getIdBill());
			quotation.setTitle(item.getTitle());
			quotation.setNumber(item.getNumber());
			quotation.setIdDocumentNumbering(item.getIdDocumentNumbering());
			quotation.setExpirationDate(item.getExpirationDate());
			quotation.setExpirationDatetime(item.getExpirationDatetime());
			quotations.add(quotation);
		}
		return quotations;
	}
	
	public final PagedResult find(final FieldSelection select, final QuotationFilterImpl filter) throws ServiceException {
		final IdFilter filter0 = new IdFilter();
		
		// filter must not be null; id is the only value read from it, so it is the sole
		// restriction passed to the reader.
		filter0.ids = filter.id;
		
		// A null selection is passed on as null; otherwise only the names checked below can end up
		// in select0.
		final FieldSelection select0 = select != null ? new FieldSelection() : null;
		
		// Keep only the known quotation fields of the requested selection
		if(select0 != null) {
			if(FieldFilter.includes("id", select)) select0.put("id", Boolean.TRUE);
			if(FieldFilter.includes("idBill", select)) select0.put("idBill", Boolean.TRUE);
			if(FieldFilter.includes("title", select)) select0.put("title", Boolean.TRUE);
			if(FieldFilter.includes("number", select)) select0.put("number", Boolean.TRUE);
			if(FieldFilter.includes("idDocumentNumbering", select)) select0.put("idDocumentNumbering",
				Boolean.TRUE);
			if(FieldFilter.includes("expirationDate", select)) select0.put("expirationDate", Boolean.TRUE);
			if(FieldFilter.includes("expirationDatetime", select)) select0.put("expirationDatetime",
				Boolean.TRUE);
		}
		try {
			// res.count becomes the total of the PagedResult, and res.records must be DAOQuotation
			// rows for toQuotations to accept them.
			final QueryResult res = dao.query(select0, null, filter0);
			final PagedResult res0 = new PagedResult(res.count, toQuotations((ArrayList) res.records));
			
			return res0;
		} catch(final AppException e) {
			throw new ServiceException(e);
		}
	}
}
