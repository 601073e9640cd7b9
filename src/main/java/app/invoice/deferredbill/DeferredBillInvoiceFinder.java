/*
 * Turns stored deferred bill-invoice rows into business objects for a paged search. search copies
 * the filter into DAO criteria, narrows the requested fields to the columns the DAO must return,
 * runs the query and hands the rows to attachBillAndReceipt. That method collects the distinct
 * bill ids and loads the bills through the optional billRepository in chunks of batchSize. It then
 * links each row to its loaded bill, or to a bill holding only its id when none was loaded.
 * Receipts are not loaded; each row gets a ReceiptImpl carrying only the receipt id.
 */
package app.invoice.deferredbill;

import app.dao.AppException;
import paging.PagedResult;
import app.purchase.BillEnricher;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceFilterImpl;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceImpl;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredBillInvoice;
import db.deferredbill.DeferredBillInvoiceReader;
import db.criteria.DeferredBillInvoiceCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeferredBillInvoiceFinder {
    /**
     * Optional and assigned after construction; when null, no bill lookups run and every linked
     * bill carries only its id.
     */
    public BillEnricher billRepository;

    public final DeferredBillInvoiceReader dao;
    /**
     * Maximum number of bill ids sent per findBillsById call; null sends all distinct ids in one
     * call.
     */
    public final Integer batchSize;

    public DeferredBillInvoiceFinder(DeferredBillInvoiceReader dao, Integer batchSize) {
        this.dao = dao;
        this.batchSize = batchSize;
    }

    /**
     * Builds exactly one result per input row, in input order, so the output size equals
     * entities.size().
     */
    public final ArrayList<DeferredBillInvoice> attachBillAndReceipt(
            ArrayList<DAODeferredBillInvoice> entities, FieldSelection fieldSelection
    ) throws ServiceException {
        // Bulk-batch billInvoice lookups
        HashMap<String, Bill> billById = null;
        if (billRepository != null && FieldFilter.isSelected("billInvoice", fieldSelection)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAODeferredBillInvoice e : entities) {
                // The contains check keeps ids distinct in first-seen order, so a bill shared by
                // several rows is requested once; null ids are skipped.
                if (e.getIdBillInvoice() != null && !ids.contains(e.getIdBillInvoice())) ids.add(e.getIdBillInvoice());
            }
            if (ids.size() > 0) {
                // Only the bill's own requested sub-fields are passed down to the lookup.
                FieldSelection billSel = FieldFilter.subSelection("billInvoice", fieldSelection);
                BillFilterImpl bf = new BillFilterImpl();
                Integer batch = this.batchSize != null ? this.batchSize : null;
                billById = new HashMap<>();
                int idx = 0;
                do {
                    // With no batch size the first pass takes the whole list, so the loop runs
                    // once.
                    if (batch == null) batch = ids.size();
                    // Example: 5 ids with batch 2 give the slices [0,2), [2,4) and [4,5); idx then
                    // reaches 6, which ends the loop.
                    List<String> sub = ids.subList(idx,
                        idx + batch > ids.size() ? ids.size() : idx + batch);
                    // The same filter object is reused, and each pass replaces its id array with
                    // the current slice.
                    bf.setId(sub.toArray(new String[sub.size()]));
                    // Results from every slice are merged into one map keyed by bill id.
                    billById.putAll(this.billRepository.findBillsById(billSel, bf));
                    idx += batch;
                } while (idx < ids.size());
            }
        }

        ArrayList<DeferredBillInvoice> result = new ArrayList<>(entities.size());
        for (DAODeferredBillInvoice e : entities) {
            DeferredBillInvoice i = new DeferredBillInvoiceImpl()
                .setId(e.getId())
                .setInvoiceLive(e.getInvoiceLive())
                .setIdBillInvoice(e.getIdBillInvoice());

            Bill billInvoiceFromMap = e.getIdBillInvoice() != null && billById != null
                ? billById.get(e.getIdBillInvoice()) : null;
            // A bill that was not selected, not found or not looked up still gets an object
            // holding its id, so the link is kept whenever the row has an id.
            if (billInvoiceFromMap == null && e.getIdBillInvoice() != null) {
                billInvoiceFromMap = new BillImpl().setId(e.getIdBillInvoice());
            }
            DeferredBillInvoice withBill = i.setBillInvoice(billInvoiceFromMap).setIdReceipt(e.getIdReceipt());
            // The receipt is built from its id alone; no receipt data is fetched here.
            result.add(withBill.setReceipt(e.getIdReceipt() != null
                ? new ReceiptImpl().setId(e.getIdReceipt())
                : null));
        }
        return result;
    }

    /**
     * criteria must be non-null because its fields are read directly; an AppException from the
     * query is wrapped, while a ServiceException from attachBillAndReceipt passes through.
     */
    public final PagedResult<DeferredBillInvoice> search(FieldSelection fieldSelection, DeferredBillInvoiceFilterImpl criteria) throws ServiceException {
        DeferredBillInvoiceCriteria daoCriteria = new DeferredBillInvoiceCriteria();
        daoCriteria.ids = criteria.id;
        daoCriteria.invoiceLive = criteria.invoiceLive;
        daoCriteria.idBillInvoices = criteria.idBillInvoice;
        daoCriteria.idReceipts = criteria.idReceipt;

        // Each public field maps to the DAO column that backs it; the nested billInvoice and
        // receipt objects are rebuilt from their id columns, so selecting them requests those
        // columns.
        FieldSelection daoFS = null;
        if (fieldSelection != null) {
            daoFS = new FieldSelection();
            if (FieldFilter.isSelected("id", fieldSelection)) daoFS.put("id", true);
            if (FieldFilter.isSelected("invoiceLive", fieldSelection)) daoFS.put("invoiceLive", true);
            if (FieldFilter.isSelected("idBillInvoice", fieldSelection)) daoFS.put("idBillInvoice", true);
            if (FieldFilter.isSelected("billInvoice", fieldSelection)) daoFS.put("idBillInvoice", true); // needed for batch
            if (FieldFilter.isSelected("idReceipt", fieldSelection)) daoFS.put("idReceipt", true);
            if (FieldFilter.isSelected("receipt", fieldSelection)) daoFS.put("idReceipt", true);
        }

        try {
            QueryResult r = this.dao.query(daoFS, null, daoCriteria);
            // The count is taken from the query result unchanged; only the records are
            // transformed.
            return new PagedResult<>(r.count, attachBillAndReceipt((ArrayList) r.records, fieldSelection));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
