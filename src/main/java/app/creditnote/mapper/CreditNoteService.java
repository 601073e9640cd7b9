/*
 * Runs credit-note searches and turns the raw records into business objects, optionally resolving
 * each record's printer. findCreditNotes converts the filter and the caller's field selection,
 * queries creditNoteDao, then hands the records and the original selection to attachPrinters.
 * attachPrinters looks printers up through printerDao in batches of pageSize ids and builds one
 * CreditNote per record. The constructor does not set printerDao, so printers are looked up only
 * after it is assigned. Until then each note with a printer id gets a placeholder printer holding
 * just that id.
 */
package app.creditnote.mapper;

import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNoteFilter;
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl;
import com.torvifen.cassanova.dal.credit.note.entity.DAOCreditNote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.creditnote.sqlite.CreditNoteSearch;
import app.dao.AppException;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.model.connectionfilter.ConnectionFilter;
import app.printer.mapping.PrinterService;
import app.selection.FieldSelection;

public final class CreditNoteService {

    public final CreditNoteSearch creditNoteDao;
    /**
     * Left null by the constructor; while null, attachPrinters skips the printer lookup entirely.
     */
    public PrinterService printerDao;

    /**
     * Number of printer ids sent per lookup request; null means all ids go in one request.
     */
    public final Integer pageSize;

    public CreditNoteService(CreditNoteSearch creditNoteDao, Integer pageSize) {
        this.creditNoteDao = creditNoteDao;
        this.pageSize = pageSize;
    }

    /**
     * Returns a list with the same size and order as daoItems, one note per record.
     */
    public ArrayList<CreditNote> attachPrinters(ArrayList<DAOCreditNote> daoItems, FieldSelection req)
            throws ServiceException {
        Map<String, Printer> mapPrinter = null;
        // Printers are fetched only when a lookup service is set and the selection asks for
        // "printer".
        if (printerDao != null && FieldFilter.contains("printer", req)) {
            ArrayList<String> ids = new ArrayList<String>();
            for (DAOCreditNote item : daoItems) {
                String itemId = item.getIdPrinter();
                // Collects distinct non-null printer ids in first-seen order, so each printer is
                // requested once even if many notes share it.
                if (itemId != null && !ids.contains(itemId)) {
                    ids.add(itemId);
                }
            }
            if (ids.size() > 0) {
                // The nested "printer" part of the selection decides which printer fields the
                // lookup loads.
                FieldSelection printerSelection = FieldFilter.subSelection("printer", req);
                PrinterFilterImpl filter = new PrinterFilterImpl();
                int i = 0;
                Integer batchSize = pageSize;
                if (batchSize == null) { batchSize = null; }
                mapPrinter = new HashMap<String, Printer>();
                // With no pageSize, the whole id list forms a single batch.
                if (batchSize == null) { batchSize = ids.size(); }
                ArrayList<String> batchIds = null;
                // load the printers in batches of pageSize ids
                do {
                    // The end index is clamped to the list size. Example: 5 ids with pageSize 2
                    // gives the ranges [0,2), [2,4) and [4,5). The guard ids.size() > 0 ensures
                    // the first pass is never empty.
                    List<String> subList = ids.subList(i, batchSize + i > ids.size() ? ids.size() : i + batchSize);
                    // The sublist is copied before toArray, and the same filter object is reused,
                    // with its ids replaced on each pass.
                    batchIds = new ArrayList<String>(subList);
                    filter.ids = batchIds.toArray(new String[batchIds.size()]);
                    // Results from every batch are merged into one map keyed by printer id.
                    mapPrinter.putAll(printerDao.findMapById(printerSelection, filter));
                    i = i + batchSize;
                } while (i < ids.size());
            }
        }
        ArrayList<CreditNote> items = new ArrayList<CreditNote>(daoItems.size());
        for (DAOCreditNote rsltItem : daoItems) {
            // Record fields are copied in two setter chains around setPrinter; each setter returns
            // the note, which is why the result is reassigned.
            CreditNote item = new CreditNoteImpl()
                .setId(rsltItem.getId())
                .setIdPrinter(rsltItem.getIdPrinter())
                .setReceiptNumber(rsltItem.getReceiptNumber())
                .setIdDocumentNumbering(rsltItem.getIdDocumentNumbering())
                .setRefundNumber(rsltItem.getRefundNumber())
                .setIdBill(rsltItem.getIdBill())
                .setExtraDataDocumentId(rsltItem.getExtraDataDocumentId())
                .setExtraDataDate(rsltItem.getExtraDataDate())
                .setReceiptZNumber(rsltItem.getReceiptZNumber());
            String sitesPrinter = rsltItem.getIdPrinter();
            Printer printer = null;
            // mapPrinter stays null when no lookup ran, so the printer can then come only from the
            // fallback below.
            if (mapPrinter != null && sitesPrinter != null) {
                printer = mapPrinter.get(sitesPrinter);
            }
            // A printer id with no loaded printer still yields a PrinterImpl holding only that id.
            // This covers both a skipped lookup and an id the lookup did not return. A null id
            // leaves the printer null.
            if (printer == null && sitesPrinter != null) {
                printer = (Printer) new PrinterImpl().setId(sitesPrinter);
            }
            item = item.setPrinter(printer);
            item = item
                .setSplitPayment(rsltItem.getSplitPayment())
                .setExtraDataNature(rsltItem.getExtraDataNature())
                .setExtraDataCCC(rsltItem.getExtraDataCCC())
                .setExtraDataCUP(rsltItem.getExtraDataCUP())
                .setExtraDataCIG(rsltItem.getExtraDataCIG());
            items.add(item);
        }
        return items;
    }

    /**
     * A null filter and a null selection each pass through to the search as null.
     */
    public PagedResult<CreditNote> findCreditNotes(FieldSelection req, CreditNoteFilter filter) throws ServiceException {
        ConnectionFilter connectionFilter = null;
        if (filter != null) {
            connectionFilter = new ConnectionFilter();
            connectionFilter.ids = filter.getId();
            connectionFilter.idItems = filter.getIdPrinter();
            connectionFilter.clocks = filter.getReceiptNumber();
            connectionFilter.positions = filter.getRefundNumber();
            connectionFilter.connectionTypes = filter.getIdBill();
        }
        // Builds a fresh selection for the store from the requested field names; names not tested
        // here never reach the query.
        FieldSelection rsltFields = null;
        if (req != null) {
            rsltFields = new FieldSelection();
            if (FieldFilter.contains("id", req)) {
                rsltFields.put("id", true);
            }
            if (FieldFilter.contains("idPrinter", req)) {
                rsltFields.put("idPrinter", true);
            }
            if (FieldFilter.contains("receiptNumber", req)) {
                rsltFields.put("receiptNumber", true);
            }
            if (FieldFilter.contains("idDocumentNumbering", req)) {
                rsltFields.put("idDocumentNumbering", true);
            }
            if (FieldFilter.contains("refundNumber", req)) {
                rsltFields.put("refundNumber", true);
            }
            if (FieldFilter.contains("idBill", req)) {
                rsltFields.put("idBill", true);
            }
            if (FieldFilter.contains("extraDataDocumentId", req)) {
                rsltFields.put("extraDataDocumentId", true);
            }
            if (FieldFilter.contains("extraDataDate", req)) {
                rsltFields.put("extraDataDate", true);
            }
            if (FieldFilter.contains("receiptZNumber", req)) {
                rsltFields.put("receiptZNumber", true);
            }
            // Asking for "printer" forces idPrinter into the query, so that attachPrinters has ids
            // to resolve.
            if (FieldFilter.contains("printer", req)) {
                rsltFields.put("idPrinter", true);
            }
            if (FieldFilter.contains("splitPayment", req)) {
                rsltFields.put("splitPayment", true);
            }
            if (FieldFilter.contains("extraDataNature", req)) {
                rsltFields.put("extraDataNature", true);
            }
            if (FieldFilter.contains("extraDataCCC", req)) {
                rsltFields.put("extraDataCCC", true);
            }
            if (FieldFilter.contains("extraDataCUP", req)) {
                rsltFields.put("extraDataCUP", true);
            }
            if (FieldFilter.contains("extraDataCIG", req)) {
                rsltFields.put("extraDataCIG", true);
            }
        }
        try {
            // The second search argument is passed as null. The records are later cast to
            // ArrayList, so the store must return that concrete list type or a ClassCastException
            // follows.
            QueryResult<DAOCreditNote> rsltSearch = creditNoteDao.search(rsltFields, null, connectionFilter);
            // attachPrinters gets the caller's req, not rsltFields, because rsltFields never holds
            // a "printer" key and would disable the printer lookup.
            return new PagedResult<CreditNote>(rsltSearch.count, attachPrinters(
                (ArrayList<DAOCreditNote>) rsltSearch.records, req));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
