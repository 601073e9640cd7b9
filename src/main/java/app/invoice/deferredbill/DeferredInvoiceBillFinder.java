/*
 * Turns stored deferred invoice-bill rows into business objects for a paged search. search copies
 * the filter into bill criteria, narrows the requested fields to the columns the DAO must return,
 * and passes the rows to attachBillAndInvoice. That method gathers the distinct bill ids and loads
 * bills in batchSize chunks through the optional billRepository. It then links each row to its
 * loaded bill, or to an object holding only the bill id. Invoices are not loaded; each row gets an
 * InvoiceImpl carrying only its id.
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
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredInvoiceBillFilterImpl;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredInvoiceBillImpl;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredInvoiceBill;
import db.deferredbill.DeferredInvoiceBillRetriever;
import db.criteria.BillCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeferredInvoiceBillFinder {
    /**
     * When null, or when "bill" is not selected, no lookup runs and bills carry only their ids.
     */
    public BillEnricher billRepository;

    public final DeferredInvoiceBillRetriever dao;
    /**
     * null sends every distinct bill id in a single findBillsById call.
     */
    public final Integer batchSize;

    public DeferredInvoiceBillFinder(DeferredInvoiceBillRetriever dao, Integer batchSize) {
        this.dao = dao;
        this.batchSize = batchSize;
    }

    public final ArrayList<DeferredInvoiceBill> attachBillAndInvoice(
            ArrayList<DAODeferredInvoiceBill> entities, FieldSelection fieldSelection
    ) throws ServiceException {
        // Bulk-batch bill lookups
        HashMap<String, Bill> billById = null;
        if (billRepository != null && FieldFilter.isSelected("bill", fieldSelection)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAODeferredInvoiceBill e : entities) {
                // Null and duplicate ids are dropped, so each bill is requested once.
                if (e.getIdBill() != null && !ids.contains(e.getIdBill())) ids.add(e.getIdBill());
            }
            if (ids.size() > 0) {
                FieldSelection billSel = FieldFilter.subSelection("bill", fieldSelection);
                BillFilterImpl bf = new BillFilterImpl();
                Integer batch = this.batchSize != null ? this.batchSize : null;
                billById = new HashMap<>();
                int idx = 0;
                do {
                    // Without a batch size the single pass covers the whole list.
                    if (batch == null) batch = ids.size();
                    // Example: 3 ids with batch 2 yield the slices [0,2) and [2,3); idx then
                    // reaches 4 and the loop ends.
                    List<String> sub = ids.subList(idx,
                        idx + batch > ids.size() ? ids.size() : idx + batch);
                    bf.setId(sub.toArray(new String[sub.size()]));
                    // The maps from all slices are merged by bill id.
                    billById.putAll(this.billRepository.findBillsById(billSel, bf));
                    idx += batch;
                } while (idx < ids.size());
            }
        }

        ArrayList<DeferredInvoiceBill> result = new ArrayList<>(entities.size());
        for (DAODeferredInvoiceBill e : entities) {
            DeferredInvoiceBill i = new DeferredInvoiceBillImpl()
                .setId(e.getId())
                .setIdBill(e.getIdBill());

            Bill billFromMap = e.getIdBill() != null && billById != null
                ? billById.get(e.getIdBill()) : null;
            // Keeps the link when the bill was not found or not looked up.
            if (billFromMap == null && e.getIdBill() != null) {
                billFromMap = new BillImpl().setId(e.getIdBill());
            }
            DeferredInvoiceBill withBill = i.setBill(billFromMap).setIdInvoice(e.getIdInvoice());
            // The invoice carries only its id; nothing about it is fetched here.
            result.add(withBill.setInvoice(e.getIdInvoice() != null
                ? new InvoiceImpl().setId(e.getIdInvoice())
                : null));
        }
        return result;
    }

    public final PagedResult<DeferredInvoiceBill> search(FieldSelection fieldSelection, DeferredInvoiceBillFilterImpl criteria) throws ServiceException {
        // Filters are expressed as BillCriteria with ids, idBills and idInvoices; criteria must be
        // non-null.
        BillCriteria daoCriteria = new BillCriteria();
        daoCriteria.ids = criteria.id;
        daoCriteria.idBills = criteria.idBill;
        daoCriteria.idInvoices = criteria.idInvoice;

        FieldSelection daoFS = null;
        if (fieldSelection != null) {
            daoFS = new FieldSelection();
            if (FieldFilter.isSelected("id", fieldSelection)) daoFS.put("id", true);
            if (FieldFilter.isSelected("idBill", fieldSelection)) daoFS.put("idBill", true);
            if (FieldFilter.isSelected("bill", fieldSelection)) daoFS.put("idBill", true); // needed for batch
            if (FieldFilter.isSelected("idInvoice", fieldSelection)) daoFS.put("idInvoice", true);
            // Selecting the nested invoice requests only its id column, which is all
            // attachBillAndInvoice reads.
            if (FieldFilter.isSelected("invoice", fieldSelection)) daoFS.put("idInvoice", true);
        }

        try {
            QueryResult r = this.dao.queryInvoiceBills(daoFS, null, daoCriteria);
            // An AppException from the query is wrapped; the count is passed through as the query
            // returned it.
            return new PagedResult<>(r.count, attachBillAndInvoice((ArrayList) r.records, fieldSelection));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
