/*
 * Reads payments through a PaymentSqliteRetriever and turns them into Payment entities, attaching
 * the custom payment each one refers to. findPayments builds search criteria from the filter,
 * narrows the field selection, queries, and hands the records to toPayments. When
 * customPaymentFinder is set and the selection picks customPayment, toPayments collects the
 * distinct custom payment ids, fetches them through that finder in batches of chunkSize, and links
 * each payment to its loaded entity or to a new CustomPaymentImpl carrying only the id.
 */
package app.payment.service;

import app.selection.ColumnFilter;

import app.dao.AppException;
import app.filter.criteria.SearchCriteria;
import app.sqlite.PaymentSqliteRetriever;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import com.torvifen.cassanova.dal.payment.entity.DAOPayment;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import payment.PaymentType;
import fidelity.FidelitySystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PaymentFinder {
	public final PaymentSqliteRetriever dao;
	/**
	 * Maximum number of ids per custom payment lookup; null means one lookup for all ids. Example:
	 * chunkSize 2 with 5 ids gives lookups over [0,2), [2,4) and [4,5).
	 */
	public final Integer chunkSize;
	/**
	 * Set after construction; while it is null no custom payments are fetched, though payments
	 * with an idCustomPayment still get an id-only CustomPaymentImpl.
	 */
	public CustomPaymentFinderImpl customPaymentFinder;

	public PaymentFinder(PaymentSqliteRetriever dao, Integer chunkSize) {
		this.dao = dao;
		this.chunkSize = chunkSize;
	}

	public final PagedResult findPayments(FieldSelection selection, PaymentFilterImpl filter) throws ServiceException {
		SearchCriteria criteria = new SearchCriteria();
		criteria.ids = filter.ids;
		criteria.firstValue = filter.firstValue;
		criteria.secondValue = filter.secondValue;
		criteria.thirdValue = filter.thirdValue;
		// Selecting customPayment asks the query for the idCustomPayment column, since toPayments
		// resolves the linked entity from that id; a null selection is passed on as null.
		FieldSelection s = null;
		if (selection != null) {
			s = new FieldSelection();
			if (ColumnFilter.isSelected("id", selection)) s.put("id", Boolean.TRUE);
			if (ColumnFilter.isSelected("idBill", selection)) s.put("idBill", Boolean.TRUE);
			if (ColumnFilter.isSelected("idPurchaseDocument", selection)) s.put("idPurchaseDocument", Boolean.TRUE);
			if (ColumnFilter.isSelected("paymentType", selection)) s.put("paymentType", Boolean.TRUE);
			if (ColumnFilter.isSelected("amount", selection)) s.put("amount", Boolean.TRUE);
			if (ColumnFilter.isSelected("idFidelityIdentifier", selection)) s.put("idFidelityIdentifier", Boolean.TRUE);
			if (ColumnFilter.isSelected("idFidelityAccount", selection)) s.put("idFidelityAccount", Boolean.TRUE);
			if (ColumnFilter.isSelected("idFidelityTransaction", selection)) s.put("idFidelityTransaction", Boolean.TRUE);
			if (ColumnFilter.isSelected("fidelitySystem", selection)) s.put("fidelitySystem", Boolean.TRUE);
			if (ColumnFilter.isSelected("note", selection)) s.put("note", Boolean.TRUE);
			if (ColumnFilter.isSelected("bankAccountHolder", selection)) s.put("bankAccountHolder", Boolean.TRUE);
			if (ColumnFilter.isSelected("bankAccountInstitute", selection)) s.put("bankAccountInstitute", Boolean.TRUE);
			if (ColumnFilter.isSelected("bankAccountIBAN", selection)) s.put("bankAccountIBAN", Boolean.TRUE);
			if (ColumnFilter.isSelected("change", selection)) s.put("change", Boolean.TRUE);
			if (ColumnFilter.isSelected("idCustomPayment", selection)) s.put("idCustomPayment", Boolean.TRUE);
			if (ColumnFilter.isSelected("idTicket", selection)) s.put("idTicket", Boolean.TRUE);
			if (ColumnFilter.isSelected("idTicketOption", selection)) s.put("idTicketOption", Boolean.TRUE);
			if (ColumnFilter.isSelected("ticketNumber", selection)) s.put("ticketNumber", Boolean.TRUE);
			if (ColumnFilter.isSelected("idOrder", selection)) s.put("idOrder", Boolean.TRUE);
			if (ColumnFilter.isSelected("customPayment", selection)) s.put("idCustomPayment", Boolean.TRUE);
		}
		try {
			QueryResult r = dao.query(s, null, criteria);
			// toPayments receives the caller's original selection so that it can see customPayment
			// and its sub-selection.
			return new PagedResult<Payment>(r.count, toPayments((ArrayList) r.records, selection));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public ArrayList toPayments(ArrayList records, FieldSelection selection) throws ServiceException {
		HashMap customPayments = null;
		if (customPaymentFinder != null && ColumnFilter.isSelected("customPayment", selection)) {
			// ids keeps first-seen order without duplicates or nulls; for records with ids A,
			// null, B, A it becomes [A, B].
			ArrayList ids = new ArrayList();
			Iterator it2 = records.iterator();
			Object collectionValue;
			while (it2.hasNext()) {
				collectionValue = it2.next();
				if (((DAOPayment) collectionValue).getIdCustomPayment() != null && !ids.contains(((DAOPayment) collectionValue).getIdCustomPayment())) {
					ids.add(((DAOPayment) collectionValue).getIdCustomPayment());
				}
			}
			if (ids.size() > 0) {
				FieldSelection selection2 = ColumnFilter.subSelection("customPayment", selection);
				CustomPaymentFilterImpl filter = new CustomPaymentFilterImpl();
				int startIndex = 0;
				int chunk = chunkSize != null ? chunkSize : ids.size();
				customPayments = new HashMap();
				// load the custom payments in chunks of ids
				do {
					// The last batch is clipped to the list end: with 5 ids and chunk 2, endIndex
					// is 2, then 4, then 5, after which startIndex reaches 6 and the loop stops.
					// The ids.size() > 0 check above keeps subList from running on an empty list.
					int endIndex = startIndex + chunk <= ids.size() ? startIndex + chunk : ids.size();
					List chunkIds = ids.subList(startIndex, endIndex);
					// One filter is reused and its ids are replaced on every pass; toArray copies
					// the subList view into a new array.
					filter.ids = (String[]) chunkIds.toArray(new String[chunkIds.size()]);
					// Maps from all batches are merged, so an id that no lookup returns is simply
					// absent.
					customPayments.putAll(customPaymentFinder.findMapById(selection2, filter));
					startIndex = startIndex + chunk;
				} while (startIndex < ids.size());
			}
		}
		ArrayList entities = new ArrayList(records.size());
		Iterator it = records.iterator();
		while (it.hasNext()) {
			DAOPayment ent = (DAOPayment) it.next();
			Payment ret = new PaymentImpl()
					.setId(ent.getId())
					.setIdBill(ent.getIdBill())
					.setIdPurchaseDocument(ent.getIdPurchaseDocument())
					.setPaymentType(ent.getPaymentType() != null ? PaymentType.valueOf(ent.getPaymentType().name()) : null)
					.setAmount(ent.getAmount())
					.setIdFidelityIdentifier(ent.getIdFidelityIdentifier())
					.setIdFidelityAccount(ent.getIdFidelityAccount())
					.setIdFidelityTransaction(ent.getIdFidelityTransaction())
					.setFidelitySystem(ent.getFidelitySystem() != null ? FidelitySystem.valueOf(ent.getFidelitySystem().name()) : null)
					.setNote(ent.getNote())
					.setBankAccountHolder(ent.getBankAccountHolder())
					.setBankAccountInstitute(ent.getBankAccountInstitute())
					.setBankAccountIBAN(ent.getBankAccountIBAN())
					.setChange(ent.getChange())
					.setIdCustomPayment(ent.getIdCustomPayment())
					.setIdTicket(ent.getIdTicket())
					.setIdTicketOption(ent.getIdTicketOption())
					.setTicketNumber(ent.getTicketNumber())
					.setIdOrder(ent.getIdOrder());
			CustomPayment customPayment = null;
			if (ent.getIdCustomPayment() != null && customPayments != null) customPayment = (CustomPayment) customPayments.get(ent.getIdCustomPayment());
			// A payment whose id was not loaded, or whose loading was skipped, still gets a
			// CustomPaymentImpl holding just that id; a null id leaves customPayment null.
			if (customPayment == null && ent.getIdCustomPayment() != null) {
				customPayment = (CustomPayment) new CustomPaymentImpl().setId(ent.getIdCustomPayment());
			}
			entities.add(ret.setCustomPayment(customPayment));
		}
		return entities;
	}
}
