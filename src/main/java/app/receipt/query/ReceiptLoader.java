/*
 * Loads receipts through a ReceiptRetriever and turns the raw DAO rows into Receipt entities,
 * optionally joined with their printers and deferred bill invoices. loadReceipts maps the caller's
 * field selection onto the flat set of columns the query needs, runs the query and passes the
 * rows, with the original selection, to enrichReceipts. enrichReceipts collects distinct printer
 * ids and receipt ids, fetches the related records in id batches of batchSize, and attaches them
 * to each receipt it builds. The two lookup services are public fields; when either is left null,
 * its related data is not loaded.
 */
package app.receipt.query;

import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.dao.AppException;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.invoice.deferredbill.DeferredBillInvoiceFinder;
import app.printer.mapping.PrinterService;
import app.receipt.fields.ReceiptFields;
import app.receipt.store.ReceiptRetriever;
import network.callback.CallbackHandler;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptFilterImpl;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl;
import com.torvifen.cassanova.dal.receipt.entity.DAOReceipt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class ReceiptLoader {
	public final ReceiptRetriever receiptDao;
	/**
	 * Largest number of ids sent in one lookup call; null sends all ids in a single call.
	 */
	public final Integer batchSize;
	/**
	 * Optional; when null, no printers are fetched and each receipt with a printer id gets a
	 * printer holding only that id.
	 */
	public PrinterService printerService;
	/**
	 * Optional; when null, no invoices are fetched and every receipt gets null for its deferred
	 * invoices.
	 */
	public DeferredBillInvoiceFinder deferredInvoiceService;

	public ReceiptLoader(ReceiptRetriever receiptDao, Integer batchSize) {
		this.receiptDao = receiptDao;
		this.batchSize = batchSize;
	}

	@SuppressWarnings("unchecked")
	public final ArrayList enrichReceipts(ArrayList daoReceipts, FieldSelection fields) throws ServiceException {
		HashMap<String, Printer> printers = null;
		// printers stays null unless the service is set, printer is requested and at least one row
		// has a printer id.
		if (this.printerService != null && FieldFilter.isRequested("printer", fields)) {
			PrinterFilterImpl printerFilter;
			ArrayList printerIds = new ArrayList();
			for(DAOReceipt receipt : (ArrayList<DAOReceipt>)daoReceipts) {
				// The contains check keeps each non-null printer id once, so each printer is
				// requested once.
				if(receipt.getIdPrinter() != null && !printerIds.contains(receipt.getIdPrinter())) {
					printerIds.add(receipt.getIdPrinter());
				}
			}
			if(printerIds.size() > 0) {
				FieldSelection printerFields = FieldFilter.getNested("printer", fields);
				printerFilter = new PrinterFilterImpl();
				Integer offset = 0;
				// With batchSize 2 and ids a to e, offsets 0, 2 and 4 give sublists [a,b], [c,d]
				// and [e] (the end is clamped to size 5), and offset 6 ends the loop. With
				// batchSize null, the first pass sets partitionSize to the full size, so one call
				// covers every id.
				Integer partitionSize = (batchSize != null) ? batchSize : null;
				printers = new HashMap<>();
				do {
					if(partitionSize == null) {
						partitionSize = Integer.valueOf(printerIds.size());
					}
					List<String> filterIds = printerIds.subList(offset, offset + partitionSize > printerIds.size() ? printerIds.size() : offset + partitionSize);
					printerFilter.ids = filterIds.toArray(new String[filterIds.size()]);
					// Each batch's results are merged by printer id into one map.
					printers.putAll(printerService.findMapById(printerFields, printerFilter));
					offset += partitionSize;
				} while (offset < printerIds.size());
			}
		}
		HashMap<String, List<DeferredBillInvoice>> deferredInvoices = null;
		if (this.deferredInvoiceService != null && FieldFilter.isRequested("deferredInvoices", fields)) {
			ArrayList receiptIds = new ArrayList();
			for(DAOReceipt receipt : (ArrayList<DAOReceipt>)daoReceipts) {
				if(!receiptIds.contains(receipt.getId())) {
					receiptIds.add(receipt.getId());
				}
			}
			FieldSelection deferredInvoicesFields = FieldFilter.getNested("deferredInvoices", fields);
			DeferredBillInvoiceFilterImpl deferredInvoicesFilter = new DeferredBillInvoiceFilterImpl();
			Integer offset = 0;
			Integer partitionSize = (batchSize != null) ? batchSize : null;
			// Unlike printers, this map is created even when there are no receipt ids, so in that
			// case it is empty but not null.
			deferredInvoices = new HashMap<>();
			if(receiptIds.size() > 0) {
				do {
					if(partitionSize == null) {
						partitionSize = Integer.valueOf(receiptIds.size());
					}
					List<String> filterIds = receiptIds.subList(offset, offset + partitionSize > receiptIds.size() ? receiptIds.size() : offset + partitionSize);
					deferredInvoicesFilter.idReceipt = filterIds.toArray(new String[filterIds.size()]);
					// Invoices are grouped by their own idReceipt; a list is created the first
					// time a receipt id is seen, and invoices from every batch are appended in the
					// order returned.
					for(DeferredBillInvoice deferredInvoice : (Collection<DeferredBillInvoice>) deferredInvoiceService.search(deferredInvoicesFields, deferredInvoicesFilter).getRecords()) {
						List<DeferredBillInvoice> receiptInvoices = deferredInvoices.get(deferredInvoice.getIdReceipt());
						if(receiptInvoices == null) {
							receiptInvoices = new LinkedList<DeferredBillInvoice>();
							deferredInvoices.put(deferredInvoice.getIdReceipt(), receiptInvoices);
						}
						receiptInvoices.add(deferredInvoice);
					}
					offset += partitionSize;
				} while (offset < receiptIds.size());
			}
		}

		ArrayList<Receipt> receipts = new ArrayList<Receipt>(daoReceipts.size());
		for(DAOReceipt daoReceipt : (ArrayList<DAOReceipt>)daoReceipts) {
			Receipt receipt = new ReceiptImpl().setId(daoReceipt.getId()).setIdBill(daoReceipt.getIdBill()).setIdPrinter(daoReceipt.getIdPrinter());
			String idPrinter = daoReceipt.getIdPrinter();
			Printer printer;
			// The lookup also yields null when the service returned no printer for this id; that
			// case too falls through to the id-only printer below.
			if(idPrinter != null && printers != null) {
				printer = printers.get(idPrinter);
			} else {
				printer = null;
			}
			// printers not loaded: keep at least the id
			if(printer == null && idPrinter != null) {
				printer = (Printer) new PrinterImpl().setId(idPrinter);
			}
			receipt = receipt.setPrinter(printer).setNumber(daoReceipt.getNumber()).setTaxCode(daoReceipt.getTaxCode()).setVatNumber(daoReceipt.getVatNumber()).setZNumber(daoReceipt.getZNumber()).setLotteryCode(daoReceipt.getLotteryCode());
			String id = daoReceipt.getId();
			// A receipt with a null id, no loaded invoice map or no matching invoice gets null
			// rather than an empty list.
			receipts.add(receipt.setDeferredInvoices(id != null && deferredInvoices != null ? deferredInvoices.get(id) : null));
		}
		return receipts;
	}
	
	/**
	 * Queries receipts for the filter and returns results.count together with the enriched
	 * receipts.
	 */
	public final PagedResult<Receipt> loadReceipts(FieldSelection fields, ReceiptFilterImpl filter) throws ServiceException {
		CallbackHandler callbacks = new CallbackHandler();
		// Only the filter's id and idBill reach the query, through the handler's request and
		// continuation fields; no other filter field is read here.
		callbacks.request = filter.id;
		callbacks.continuation = filter.idBill;
		FieldSelection selection = null;
		// With null fields the selection stays null and is passed on as is; otherwise only the
		// names checked below are copied, each as TRUE.
		if(fields != null) {
			selection = new FieldSelection();
			if(FieldFilter.isRequested(ReceiptFields.ID, fields)) {
				selection.put(ReceiptFields.ID, Boolean.TRUE);
			}
			if(FieldFilter.isRequested(ReceiptFields.IDBILL, fields)) {
				selection.put(ReceiptFields.IDBILL, Boolean.TRUE);
			}
			if(FieldFilter.isRequested(ReceiptFields.IDPRINTER, fields)) {
				selection.put(ReceiptFields.IDPRINTER, Boolean.TRUE);
			}
			// Asking for the nested printer also selects the printer id column, since
			// enrichReceipts needs that id to look the printer up.
			if(FieldFilter.isRequested("printer", fields)) {
				selection.put(ReceiptFields.IDPRINTER, Boolean.TRUE);
			}
			if(FieldFilter.isRequested("number", fields)) {
				selection.put("number", Boolean.TRUE);
			}
			if(FieldFilter.isRequested("taxCode", fields)) {
				selection.put("taxCode", Boolean.TRUE);
			}
			if(FieldFilter.isRequested("vatNumber", fields)) {
				selection.put("vatNumber", Boolean.TRUE);
			}
			if(FieldFilter.isRequested("zNumber", fields)) {
				selection.put("zNumber", Boolean.TRUE);
			}
			if(FieldFilter.isRequested("lotteryCode", fields)) {
				selection.put("lotteryCode", Boolean.TRUE);
			}
		}
		try {
			QueryResult results = receiptDao.queryReceipts(selection, null, callbacks);
			// Enrichment gets the caller's original fields, which still hold the nested printer
			// and deferredInvoices selections, not the flat column selection.
			return new PagedResult<Receipt>(results.count, this.enrichReceipts((ArrayList)results.records, fields));
		} catch(AppException exc) {
			// An AppException raised in the try is rethrown wrapped in a ServiceException.
			throw new ServiceException(exc);
		}
	}
}
