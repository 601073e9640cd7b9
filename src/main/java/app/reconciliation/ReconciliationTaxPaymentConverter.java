/*
 * Turns reconciliation tax payment rows from the DAO layer into business entities and serves
 * filtered queries over them. findPayments translates the caller's selection into DAO columns,
 * queries through factory, and passes the records with the original selection to convertPayments.
 * convertPayments copies ids and amounts and maps the payment type enum by name. When service is
 * set and customPayment is selected, it attaches custom payments loaded in one batch; otherwise
 * each row gets an id-only custom payment.
 */
package app.reconciliation;

import app.db.reconciliation.TaxPaymentReader;
import app.di.Holder;
import app.payment.service.CustomPaymentFinderImpl;
import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxPaymentFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxPaymentImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTaxPayment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.selection.FieldSelection;
import paging.PagedResult;
import payment.PaymentType;
import app.dao.AppException;
import app.result.QueryResult;
import app.service.ServiceException;

/**
 * Proxy to convert reconciliationtax data object to reconciliationtax entity
 */
public final class ReconciliationTaxPaymentConverter {

	/**
	 * Reader that runs the raw payment query; fixed at construction.
	 */
	public final app.db.reconciliation.TaxPaymentReader factory;

	public ReconciliationTaxPaymentConverter(app.db.reconciliation.TaxPaymentReader factory) {
		super();
		this.factory = factory;
	}

	/**
	 * Optional finder for full custom payments; while it is null, rows keep id-only custom
	 * payments.
	 */
	public CustomPaymentFinderImpl service;

	/**
	 * Returns one entity per DAO in input order; the selection only decides whether custom
	 * payments are fetched.
	 */
	public final ArrayList<ReconciliationTaxPayment> convertPayments(ArrayList<DAOReconciliationTaxPayment> daos, FieldSelection fieldSelection) throws ServiceException {
		Map<String, CustomPayment> _customPaymentById = null;
		if (this.service != null && FieldFilter.isSelected("customPayment", fieldSelection)) {
			List<String> ids = new ArrayList<String>();
			for (DAOReconciliationTaxPayment p : daos) {
				// Gathers distinct non-null custom payment ids, e.g. p1, p1, null, p2 gives [p1,
				// p2].
				if (p.getIdCustomPayment() != null && !ids.contains(p.getIdCustomPayment())) {
					ids.add(p.getIdCustomPayment());
				}
			}
			// An empty id list skips the finder call that the do-while would otherwise make once.
			if (ids.size() > 0) {
				FieldSelection rawFieldSelection = FieldFilter.subSelection("customPayment", fieldSelection);
				CustomPaymentFilterImpl filter = new CustomPaymentFilterImpl();
				_customPaymentById = new HashMap<String, CustomPayment>();
				int offset = 0;
				// Because the batch size equals the id count, subList(0, size) covers all ids and
				// the loop makes a single findMapById call.
				int count = ids.size();
				do {
					List<String> sublist = ids.subList(offset, (offset + count > ids.size() ? ids.size() : offset + count));
					filter.ids = sublist.toArray(new String[sublist.size()]);
					Map<String, CustomPayment> subMap = this.service.findMapById(rawFieldSelection, filter);
					_customPaymentById.putAll(subMap);
					offset += count;
				} while (offset < ids.size());
			}
		}
		ArrayList<ReconciliationTaxPayment> result = new ArrayList<ReconciliationTaxPayment>(daos.size());
		for (DAOReconciliationTaxPayment dao : daos) {
			ReconciliationTaxPaymentImpl impl = new ReconciliationTaxPaymentImpl();
			impl.setIdReconciliationTax(dao.getIdReconciliationTax());
			// Converts between the DAO and business PaymentType enums by constant name;
			// Enum.valueOf throws IllegalArgumentException if a name has no counterpart, and a
			// null type stays null.
			impl.setPaymentType( dao.getPaymentType() != null ? PaymentType.valueOf(dao.getPaymentType().name()) : null);
			impl.setIdCustomPayment(dao.getIdCustomPayment());
			impl.setOriginalReceiptsAmount(dao.getOriginalReceiptsAmount());
			impl.setReceiptsAmount(dao.getReceiptsAmount());
			impl.setOriginalReceiptsCanceledAmount(dao.getOriginalReceiptsCanceledAmount());
			impl.setReceiptsCanceledAmount(dao.getReceiptsCanceledAmount());
			impl.setOriginalBillsAmount(dao.getOriginalBillsAmount());
			impl.setOriginalBillsCanceledAmount(dao.getOriginalBillsCanceledAmount());
			impl.setOriginalInvoicesAmount(dao.getOriginalInvoicesAmount());
			impl.setOriginalInvoicesCanceledAmount(dao.getOriginalInvoicesCanceledAmount());
			CustomPayment customPayment = null;
			if (_customPaymentById != null && dao.getIdCustomPayment() != null) {
				customPayment = _customPaymentById.get(dao.getIdCustomPayment());
			}
			// Without a loaded match, a non-null id still yields a payment holding only that id.
			if (customPayment == null && dao.getIdCustomPayment() != null) {
				customPayment = (CustomPayment) new CustomPaymentImpl().setId(dao.getIdCustomPayment());
			}
			impl.setCustomPayment(customPayment);
			impl.setId(dao.getId());
			result.add(impl);
		}
		return result;
	}

	/**
	 * Queries payments by finder ids and tax line ids, restricted to the selected columns, and
	 * returns the total count with the converted rows.
	 */
	public final PagedResult findPayments(FieldSelection fieldSelection, ReconciliationTaxPaymentFilterImpl finder)
			throws ServiceException {
		// Only finder ids (first) and tax line ids (second) reach the query.
		Holder context = new Holder();
		context.first = finder.ids;
		context.second = finder.idReconciliationTax;
		// A null selection is passed on as null; otherwise each known selected field is copied to
		// its column.
		FieldSelection rawFieldSelection = fieldSelection != null ? new FieldSelection() : null;
		if (fieldSelection != null) {
			if (FieldFilter.isSelected("idReconciliationTax", fieldSelection)) {
				rawFieldSelection.put("idReconciliationTax", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("paymentType", fieldSelection)) {
				rawFieldSelection.put("paymentType", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("idCustomPayment", fieldSelection)) {
				rawFieldSelection.put("idCustomPayment", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalReceiptsAmount", fieldSelection)) {
				rawFieldSelection.put("originalReceiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("receiptsAmount", fieldSelection)) {
				rawFieldSelection.put("receiptsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalReceiptsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalReceiptsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("receiptsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("receiptsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalBillsAmount", fieldSelection)) {
				rawFieldSelection.put("originalBillsAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalBillsCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalBillsCanceledAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalInvoicesAmount", fieldSelection)) {
				rawFieldSelection.put("originalInvoicesAmount", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("originalInvoicesCanceledAmount", fieldSelection)) {
				rawFieldSelection.put("originalInvoicesCanceledAmount", Boolean.TRUE);
			}
			// Selecting customPayment requests idCustomPayment, the column convertPayments reads
			// to resolve payments.
			if (FieldFilter.isSelected("customPayment", fieldSelection)) {
				rawFieldSelection.put("idCustomPayment", Boolean.TRUE);
			}
			if (FieldFilter.isSelected("id", fieldSelection)) {
				rawFieldSelection.put("id", Boolean.TRUE);
			}
		}
		try {
			QueryResult result = this.factory.query(rawFieldSelection, null, context);
			// The unchecked cast assumes the records list holds DAO payments; conversion receives
			// the full selection so the customPayment sub-selection survives.
			return new PagedResult<ReconciliationTaxPayment>(result.count,
					convertPayments((ArrayList<DAOReconciliationTaxPayment>) result.records, fieldSelection));
		} catch (AppException e) {
			// AppException from the reader is rethrown wrapped in ServiceException.
			throw new ServiceException(e);
		}
	}

}
