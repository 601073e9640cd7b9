/*
 * Turns invoice rows from the store into invoice business objects and back. queryInvoices converts
 * an invoice filter and a field selection into a store query, reads the rows, then passes them to
 * enrichInvoices. enrichInvoices loads the related document numberings and deferred bills in id
 * batches, so each related record is fetched once per batch rather than once per invoice. It then
 * copies each row into an InvoiceImpl. The two loaders are public, non-final fields that the
 * constructor leaves null; either relation is loaded only when its loader has been set and the
 * relation is selected. toDao runs the other way, copying an invoice into a storage row.
 */
package app.invoice.service;

import app.selection.FieldFilter;

import app.db.invoice.InvoiceReader;
import app.documents.numbering.DocumentNumberingService;
import app.invoice.deferredbill.DeferredInvoiceBillFinder;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredInvoiceBillFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceFilterImpl;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl;
import com.torvifen.cassanova.dal.invoice.entity.DAOInvoice;
import com.torvifen.cassanova.dal.invoice.entity.impl.DAOInvoiceImpl;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;

import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import query.filter.StringListFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class InvoiceMapper {

    /**
     * Source of deferred bills. While this is null, enrichInvoices skips the bill lookup and every
     * result gets a null bill list.
     */
    public DeferredInvoiceBillFinder deferredBillLoader;
    /**
     * Source of document numberings. While this is null, each invoice that has a numbering id gets
     * an id-only reference instead of the loaded record.
     */
    public DocumentNumberingService documentNumberingLoader;
    /**
     * Reader that queryInvoices queries for the raw invoice rows.
     */
    public final InvoiceReader store;
    /**
     * Largest number of ids sent in one loader lookup. When it is null, all collected ids go in a
     * single lookup.
     */
    public final Integer batchSize;

    /**
     * Sets only the reader and batch size. Callers assign the two loader fields separately, before
     * enrichment, if they want related data loaded.
     */
    public InvoiceMapper(InvoiceReader store, Integer batchSize) {
        this.store = store;
        this.batchSize = batchSize;
    }

    /**
     * The row that StorageHandle.insertInvoice writes: every stored field of the invoice, the
     * numbering id included. A null invoice gives null.
     */
    public static DAOInvoiceImpl toDao(Invoice source) {
        if (source == null) {
            return null;
        }
        DAOInvoiceImpl dest = new DAOInvoiceImpl();
        dest.id = source.getId();
        dest.idBill = source.getIdBill();
        dest.idPrinter = source.getIdPrinter();
        dest.deferred = source.getDeferred();
        dest.number = source.getNumber();
        dest.payed = source.getPayed();
        dest.shipping = source.getShipping();
        dest.internalWorkflowStatus = source.getInternalWorkflowStatus();
        dest.packages = source.getPackages();
        dest.weight = source.getWeight();
        dest.transporter = source.getTransporter();
        dest.transportReason = source.getTransportReason();
        dest.transportNote = source.getTransportNote();
        dest.appearance = source.getAppearance();
        dest.carrierName = source.getCarrierName();
        dest.carrierFirstname = source.getCarrierFirstname();
        dest.carrierLastname = source.getCarrierLastname();
        dest.carrierVatNumber = source.getCarrierVatNumber();
        dest.carrierCountry = source.getCarrierCountry();
        dest.destinationStreet = source.getDestinationStreet();
        dest.destinationCity = source.getDestinationCity();
        dest.destinationZipcode = source.getDestinationZipcode();
        dest.destinationDistrict = source.getDestinationDistrict();
        dest.destinationCountry = source.getDestinationCountry();
        dest.dueDate = source.getDueDate();
        dest.dueDateTime = source.getDueDateTime();
        dest.idDocumentNumbering = source.getIdDocumentNumbering();
        dest.splitPayment = source.getSplitPayment();
        dest.extraDataNature = source.getExtraDataNature();
        dest.extraDataDocumentId = source.getExtraDataDocumentId();
        dest.extraDataDate = source.getExtraDataDate();
        dest.extraDataCCC = source.getExtraDataCCC();
        dest.extraDataCUP = source.getExtraDataCUP();
        dest.extraDataCIG = source.getExtraDataCIG();
        return dest;
    }

    /**
     * Expects the list to hold DAOInvoice rows and returns one InvoiceImpl per row, in the same
     * order. Related records are fetched first, in batches, into id-keyed maps. The rows are then
     * copied and each one is matched against those maps. The selection decides which relations are
     * loaded, and its "documentNumbering" and "deferredBills" sub-selections go to the matching
     * loader.
     */
    public final ArrayList enrichInvoices(ArrayList paramArrayList, FieldSelection paramFieldSelection) throws ServiceException {
        Integer numZero = 0;
        Object objLoaded = null;
        ArrayList normalizedSelection;
        Object obj2 = null;
        int iSize;
        Integer chunkSize;
        if (this.documentNumberingLoader != null && FieldFilter.isSelected("documentNumbering", paramFieldSelection)) {
            normalizedSelection = new ArrayList();
            Iterator iterator = paramArrayList.iterator();

            while (iterator.hasNext()) {
                DAOInvoice invoiceItem = (DAOInvoice) iterator.next();
                // Gathers the distinct non-null numbering ids so that each is requested once. For
                // example, rows with numbering ids A, A, null and B give [A, B].
                if (invoiceItem.getIdDocumentNumbering() != null && !normalizedSelection.contains(invoiceItem.getIdDocumentNumbering())) {
                    normalizedSelection.add(invoiceItem.getIdDocumentNumbering());
                }
            }

            // Without this check, a list of rows that have no numbering id would still cause one
            // lookup with an empty id array. Here it causes none, and obj2 stays null.
            if (normalizedSelection.size() > 0) {
                // The nested selection under "documentNumbering" sets which numbering fields the
                // loader fills in.
                FieldSelection l1 = FieldFilter.subSelection("documentNumbering", paramFieldSelection);
                DocumentNumberingFilterImpl filter = new DocumentNumberingFilterImpl();
                iSize = normalizedSelection.size();
                // Fetch in chunks of batchSize ids, or all at once when no batch size is set
                chunkSize = this.batchSize != null ? this.batchSize : iSize;
                // Maps each numbering id to its loaded record. It stays null when nothing was
                // looked up, and the row loop below checks for that.
                obj2 = new HashMap();
                int i = numZero;

                // The loop advances i by chunkSize until it passes the end, and the subList end is
                // capped at the list size. For example, 5 ids with a batch size of 2 give the
                // ranges [0,2), [2,4) and [4,5), which is three lookups. With no batch size,
                // chunkSize is 5 and there is one lookup.
                do {
                    List subList = normalizedSelection.subList(i, i + chunkSize > normalizedSelection.size() ? normalizedSelection.size() : i + chunkSize);
                    // One filter object is reused, and its id array is replaced for each chunk.
                    // Each chunk's results are merged into the same map, so a later chunk
                    // overwrites any key it repeats.
                    filter.setId((String[]) subList.toArray(new String[subList.size()]));
                    ((HashMap) obj2).putAll(this.documentNumberingLoader.findMapById(l1, filter));
                } while ((i = i + chunkSize) < normalizedSelection.size());

            }
        }

        if (this.deferredBillLoader != null && FieldFilter.isSelected("deferredBills", paramFieldSelection)) {
            normalizedSelection = new ArrayList();
            Iterator iterator = paramArrayList.iterator();

            while (iterator.hasNext()) {
                DAOInvoice invoiceItem = (DAOInvoice) iterator.next();
                // Collects the distinct invoice ids; each deferred bill is linked back through its
                // invoice id.
                if (!normalizedSelection.contains(invoiceItem.getId())) {
                    normalizedSelection.add(invoiceItem.getId());
                }
            }

            FieldSelection l2 = FieldFilter.subSelection("deferredBills", paramFieldSelection);
            DeferredInvoiceBillFilterImpl filter = new DeferredInvoiceBillFilterImpl();
            iSize = normalizedSelection.size();
            chunkSize = this.batchSize != null ? this.batchSize : iSize;
            // This map is created even when there are no ids. As a result, invoices without bills
            // get null from the lookup below rather than being skipped.
            objLoaded = new HashMap();
            if (normalizedSelection.size() > 0) {
                int i = numZero;

                do {
                    List subList = normalizedSelection.subList(i, i + chunkSize > normalizedSelection.size() ? normalizedSelection.size() : i + chunkSize);
                    // The bill search is narrowed to the invoice ids in this chunk only.
                    filter.idInvoice = (String[]) subList.toArray(new String[subList.size()]);
                    Iterator billIterator = this.deferredBillLoader.search(l2, filter).getRecords().iterator();

                    // Group the loaded bills by the invoice they belong to
                    while (billIterator.hasNext()) {
                        DeferredInvoiceBill billItem = (DeferredInvoiceBill) billIterator.next();
                        List billList;
                        // Creates the list for an invoice when its first bill arrives. Bills for
                        // the same invoice keep the order in which the searches returned them,
                        // across all chunks.
                        if ((billList = (List) ((HashMap) objLoaded).get(billItem.getIdInvoice())) == null) {
                            ((HashMap) objLoaded).put(billItem.getIdInvoice(), billList = new LinkedList());
                        }
                        billList.add(billItem);
                    }
                } while ((i = i + chunkSize) < normalizedSelection.size());

            }
        }

        // Sized to the input; there is exactly one result per row.
        ArrayList resultList = new ArrayList(paramArrayList.size());
        Iterator iterator = paramArrayList.iterator();

        while (iterator.hasNext()) {
            DAOInvoice invoiceItem = (DAOInvoice) iterator.next();
            InvoiceImpl invoiceImpl = new InvoiceImpl();
            invoiceImpl.setId(invoiceItem.getId());
            invoiceImpl.setIdBill(invoiceItem.getIdBill());
            invoiceImpl.setIdPrinter(invoiceItem.getIdPrinter());
            invoiceImpl.setDeferred(invoiceItem.getDeferred());
            invoiceImpl.setNumber(invoiceItem.getNumber());
            invoiceImpl.setPayed(invoiceItem.getPayed());
            invoiceImpl.setShipping(invoiceItem.getShipping());
            invoiceImpl.setInternalWorkflowStatus(invoiceItem.getInternalWorkflowStatus());
            invoiceImpl.setPackages(invoiceItem.getPackages());
            invoiceImpl.setWeight(invoiceItem.getWeight());
            invoiceImpl.setTransporter(invoiceItem.getTransporter());
            invoiceImpl.setTransportReason(invoiceItem.getTransportReason());
            invoiceImpl.setTransportNote(invoiceItem.getTransportNote());
            invoiceImpl.setAppearance(invoiceItem.getAppearance());
            invoiceImpl.setCarrierName(invoiceItem.getCarrierName());
            invoiceImpl.setCarrierFirstname(invoiceItem.getCarrierFirstname());
            invoiceImpl.setCarrierLastname(invoiceItem.getCarrierLastname());
            invoiceImpl.setCarrierVatNumber(invoiceItem.getCarrierVatNumber());
            invoiceImpl.setCarrierCountry(invoiceItem.getCarrierCountry());
            invoiceImpl.setDestinationStreet(invoiceItem.getDestinationStreet());
            invoiceImpl.setDestinationCity(invoiceItem.getDestinationCity());
            invoiceImpl.setDestinationZipcode(invoiceItem.getDestinationZipcode());
            invoiceImpl.setDestinationDistrict(invoiceItem.getDestinationDistrict());
            invoiceImpl.setDestinationCountry(invoiceItem.getDestinationCountry());
            invoiceImpl.setDueDate(invoiceItem.getDueDate());
            invoiceImpl.setDueDateTime(invoiceItem.getDueDateTime());
            invoiceImpl.setIdDocumentNumbering(invoiceItem.getIdDocumentNumbering());
            invoiceImpl.setSplitPayment(invoiceItem.getSplitPayment());
            String documentNumberingId = invoiceItem.getIdDocumentNumbering();
            Object documentNumbering = null;
            // The obj2 check covers the cases where numberings were not selected, no loader is
            // set, or no row had a numbering id.
            if (documentNumberingId != null && obj2 != null) {
                documentNumbering = (DocumentNumbering) ((HashMap) obj2).get(documentNumberingId);
            }

            // Fall back to a reference holding only the id when the numbering was not loaded
            if (documentNumbering == null && documentNumberingId != null) {
                // For example, if id N is missing from the loaded map, or was never loaded, the
                // invoice still gets a numbering whose id is N and whose other fields are unset.
                // An invoice with no numbering id gets null.
                documentNumbering = new DocumentNumberingImpl().setId(documentNumberingId);
            }

            invoiceImpl.setDocumentNumbering((DocumentNumbering) documentNumbering);
            List deferredBills = null;
            String invoiceId = invoiceItem.getId();
            // The list stays null, not empty, when bills were not loaded or when the invoice has
            // no bills. Callers must handle null.
            if (invoiceId != null && objLoaded != null) {
                deferredBills = (List) ((HashMap) objLoaded).get(invoiceId);
            }

            invoiceImpl.setDeferredBills(deferredBills);
            // The extra-data fields are copied after the relations are set; the order of these
            // setter calls has no effect.
            invoiceImpl.setExtraDataNature(invoiceItem.getExtraDataNature());
            invoiceImpl.setExtraDataDocumentId(invoiceItem.getExtraDataDocumentId());
            invoiceImpl.setExtraDataDate(invoiceItem.getExtraDataDate());
            invoiceImpl.setExtraDataCCC(invoiceItem.getExtraDataCCC());
            invoiceImpl.setExtraDataCUP(invoiceItem.getExtraDataCUP());
            invoiceImpl.setExtraDataCIG(invoiceItem.getExtraDataCIG());
            resultList.add(invoiceImpl);
        }

        return resultList;
    }

    /**
     * Reads one page of invoice rows matching the filter and returns the store's total count
     * together with the enriched invoices. Any AppException from the store or from enrichment is
     * wrapped in a ServiceException.
     */
    public final PagedResult queryInvoices(FieldSelection paramFieldSelection, InvoiceFilterImpl paramInvoiceFilterImpl) throws ServiceException {
        FieldSelection invoiceFieldSelection = null;
        // Converts the invoice filter into the store's generic list filter: invoice ids become
        // ids, bill ids become codes, and the deferred flag becomes enabled.
        StringListFilter stringListFilter = new StringListFilter();
        stringListFilter.ids = paramInvoiceFilterImpl.id;
        stringListFilter.codes = paramInvoiceFilterImpl.idBill;
        stringListFilter.enabled = paramInvoiceFilterImpl.deferred;

        // A null selection stays null and is passed to the store as null. Otherwise, each selected
        // invoice field is copied across as a store column.
        if (paramFieldSelection != null) {
            invoiceFieldSelection = new FieldSelection();
            if (FieldFilter.isSelected("id", paramFieldSelection)) {
                invoiceFieldSelection.put("id", true);
            }
            if (FieldFilter.isSelected("idBill", paramFieldSelection)) {
                invoiceFieldSelection.put("idBill", true);
            }
            if (FieldFilter.isSelected("idPrinter", paramFieldSelection)) {
                invoiceFieldSelection.put("idPrinter", true);
            }
            if (FieldFilter.isSelected("deferred", paramFieldSelection)) {
                invoiceFieldSelection.put("deferred", true);
            }
            if (FieldFilter.isSelected("number", paramFieldSelection)) {
                invoiceFieldSelection.put("number", true);
            }
            if (FieldFilter.isSelected("payed", paramFieldSelection)) {
                invoiceFieldSelection.put("payed", true);
            }
            if (FieldFilter.isSelected("shipping", paramFieldSelection)) {
                invoiceFieldSelection.put("shipping", true);
            }
            if (FieldFilter.isSelected("internalWorkflowStatus", paramFieldSelection)) {
                invoiceFieldSelection.put("internalWorkflowStatus", true);
            }
            if (FieldFilter.isSelected("packages", paramFieldSelection)) {
                invoiceFieldSelection.put("packages", true);
            }
            if (FieldFilter.isSelected("weight", paramFieldSelection)) {
                invoiceFieldSelection.put("weight", true);
            }
            if (FieldFilter.isSelected("transporter", paramFieldSelection)) {
                invoiceFieldSelection.put("transporter", true);
            }
            if (FieldFilter.isSelected("appearance", paramFieldSelection)) {
                invoiceFieldSelection.put("appearance", true);
            }
            if (FieldFilter.isSelected("carrierName", paramFieldSelection)) {
                invoiceFieldSelection.put("carrierName", true);
            }
            if (FieldFilter.isSelected("carrierFirstname", paramFieldSelection)) {
                invoiceFieldSelection.put("carrierFirstname", true);
            }
            if (FieldFilter.isSelected("carrierLastname", paramFieldSelection)) {
                invoiceFieldSelection.put("carrierLastname", true);
            }
            if (FieldFilter.isSelected("carrierVatNumber", paramFieldSelection)) {
                invoiceFieldSelection.put("carrierVatNumber", true);
            }
            if (FieldFilter.isSelected("carrierCountry", paramFieldSelection)) {
                invoiceFieldSelection.put("carrierCountry", true);
            }
            if (FieldFilter.isSelected("destinationStreet", paramFieldSelection)) {
                invoiceFieldSelection.put("destinationStreet", true);
            }
            if (FieldFilter.isSelected("destinationCity", paramFieldSelection)) {
                invoiceFieldSelection.put("destinationCity", true);
            }
            if (FieldFilter.isSelected("destinationZipcode", paramFieldSelection)) {
                invoiceFieldSelection.put("destinationZipcode", true);
            }
            if (FieldFilter.isSelected("destinationDistrict", paramFieldSelection)) {
                invoiceFieldSelection.put("destinationDistrict", true);
            }
            if (FieldFilter.isSelected("destinationCountry", paramFieldSelection)) {
                invoiceFieldSelection.put("destinationCountry", true);
            }
            if (FieldFilter.isSelected("dueDate", paramFieldSelection)) {
                invoiceFieldSelection.put("dueDate", true);
            }
            if (FieldFilter.isSelected("dueDateTime", paramFieldSelection)) {
                invoiceFieldSelection.put("dueDateTime", true);
            }
            if (FieldFilter.isSelected("idDocumentNumbering", paramFieldSelection)) {
                invoiceFieldSelection.put("idDocumentNumbering", true);
            }
            if (FieldFilter.isSelected("splitPayment", paramFieldSelection)) {
                invoiceFieldSelection.put("splitPayment", true);
            }
            // The numbering itself is loaded later through its id
            if (FieldFilter.isSelected("documentNumbering", paramFieldSelection)) {
                invoiceFieldSelection.put("idDocumentNumbering", true);
            }
            // Deferred bills are matched later through the invoice id
            if (FieldFilter.isSelected("deferredBills", paramFieldSelection)) {
                invoiceFieldSelection.put("id", true);
            }

            if (FieldFilter.isSelected("extraDataNature", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataNature", true);
            }
            if (FieldFilter.isSelected("extraDataDocumentId", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataDocumentId", true);
            }
            if (FieldFilter.isSelected("extraDataDate", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataDate", true);
            }
            if (FieldFilter.isSelected("extraDataCCC", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataCCC", true);
            }
            if (FieldFilter.isSelected("extraDataCUP", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataCUP", true);
            }
            if (FieldFilter.isSelected("extraDataCIG", paramFieldSelection)) {
                invoiceFieldSelection.put("extraDataCIG", true);
            }
        }

        try {
            // The second query argument is always null here.
            QueryResult invoiceQueryResult = this.store.queryInvoices(invoiceFieldSelection, null, stringListFilter);
            // Enrichment receives the caller's original selection, not the column selection, so
            // the relation keys "documentNumbering" and "deferredBills" are still visible to it.
            return new PagedResult<>(invoiceQueryResult.count, this.enrichInvoices((ArrayList) invoiceQueryResult.records, paramFieldSelection));
        } catch (AppException exception) {
            throw new ServiceException(exception);
        }
    }
}
