/*
 * Loads reconciliation tax rows through ReconciliationTaxDao and turns them into ReconciliationTax
 * entities, optionally enriched with their tax, departments and payments. findReconciliationTaxes
 * maps the caller's filter and field selection onto DAO criteria, runs the query and hands the raw
 * rows, together with the caller's original selection, to assembleReconciliationTaxes. That method
 * does one lookup per enabled relation: it collects distinct keys from the rows, queries the
 * matching service and builds a map keyed by tax id or by reconciliation tax id. It then copies
 * each row into a new entity and attaches whatever the maps hold. The three services are public
 * fields the constructor leaves null, and a relation whose service is still null is skipped
 * without error.
 */
package app.reconciliation;

import app.items.mapper.TaxLoader;

import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxPayment;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxDepartmentFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxPaymentFilterImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliationTax;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.dao.AppException;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.db.reconciliation.ReconciliationTaxDao;
import app.filter4.DeviceSelection;
import app.selection.FieldSelection;

public final class ReconciliationTaxLoader {
    /**
     * Supplies taxes by id; while null, no tax lookup runs and each entity with a tax id gets a
     * tax that carries only that id.
     */
    public TaxLoader taxService;
    /**
     * Supplies departments per reconciliation tax; while null, every entity's department list is
     * null.
     */
    public ReconciliationTaxDepartmentConverter departmentService;
    /**
     * Supplies payments per reconciliation tax; while null, every entity's payment list is null.
     */
    public ReconciliationTaxPaymentConverter paymentService;

    /**
     * Source of the raw rows; only findReconciliationTaxes queries it.
     */
    public final ReconciliationTaxDao reconciliationTaxDao;

    /**
     * Only the DAO is set here, so the three services must be assigned afterwards for their
     * relations to load.
     */
    public ReconciliationTaxLoader(final ReconciliationTaxDao reconciliationTaxDao){
        this.reconciliationTaxDao = reconciliationTaxDao;
    }

    /**
     * Every element of records is cast to DAOReconciliationTax, so any other element type throws
     * ClassCastException. The result holds one entity per record, in input order. fieldSelection
     * decides which relations are fetched and is narrowed per relation before it goes to each
     * service.
     */
    public final ArrayList assembleReconciliationTaxes(ArrayList records, FieldSelection fieldSelection)throws ServiceException{
        
        // Stays null when the tax lookup is disabled or no row has a tax id; the per-row lookup
        // below checks for this null.
        HashMap hmTax = null;
        
        if (taxService != null && FieldFilter.isSelected("tax", fieldSelection)) {

            ArrayList<String> ids = new ArrayList<>();

            DAOReconciliationTax DAOReconciliationTax;
            // Collects distinct non-null tax ids in first-seen order, e.g. rows with tax ids A,
            // null, A, B give [A, B].
            for (Iterator itDAOReconciliationTax = records.iterator(); 
                 itDAOReconciliationTax.hasNext(); 
                 ) {
                DAOReconciliationTax = (DAOReconciliationTax)itDAOReconciliationTax.next();
                 if(DAOReconciliationTax.getIdTax()==null)
                     continue;
                 if(!ids.contains(DAOReconciliationTax.getIdTax()))
                    ids.add(DAOReconciliationTax.getIdTax());
            }
            
            // With no ids, no service call is made and hmTax remains null.
            if(ids.size() > 0) {
                // Passes on only the nested field choices made under "tax", so the tax service
                // loads just those fields.
                FieldSelection parentFieldSelection = FieldFilter.subSelection("tax", fieldSelection);

                // One filter object serves every batch; its ids are overwritten on each pass.
                TaxFilterImpl f = new TaxFilterImpl();
                hmTax = new HashMap();
                Integer batchSize = null;
                for (Integer bp = 0; ; ) {

                    // The batch size becomes the full id count on the first pass, so the loop
                    // makes exactly one call: with 2 ids, subList(0, 2) is sent, bp becomes 2, and
                    // 2 >= 2 ends the loop.
                    if (batchSize == null)
                        batchSize = ids.size();

                    // The end index is clamped to the list size, so a final batch may be shorter
                    // than batchSize.
                    List batchValues = ids.subList(bp, ((bp + batchSize) > ids.size()) ? ids.size() : (bp + batchSize));
                    
                    f.ids = (String[]) batchValues.toArray(new String[batchValues.size()]);
                    // putAll merges each batch's map into hmTax; a key seen again replaces the
                    // earlier value.
                    hmTax.putAll(taxService.findTaxMap(parentFieldSelection, f));
                    if ((bp +=  batchSize) >= ids.size())
                        break;
                }
            }
        }        
        
        // Null means departments were not requested; once the lookup is enabled the map is created
        // even when no ids are found.
        HashMap hmReconciliationTaxDepartment = null;
        
        if (departmentService != null && FieldFilter.isSelected("reconciliationTaxDepartments", fieldSelection)) {

            ArrayList<String> ids = new ArrayList<>();

            DAOReconciliationTax DAOReconciliationTax;
            for (Iterator itDAOReconciliationTax = records.iterator(); 
                 itDAOReconciliationTax.hasNext(); 
                 ) {
                DAOReconciliationTax = (DAOReconciliationTax)itDAOReconciliationTax.next();
                 // Departments are matched on the reconciliation tax's own id, deduplicated in
                 // first-seen order as for taxes.
                 if(!ids.contains(DAOReconciliationTax.getId()))
                    ids.add(DAOReconciliationTax.getId());
            }

            
            // Narrows the selection to the fields chosen under "reconciliationTaxDepartments" for
            // the department service.
            FieldSelection parentFieldSelection = FieldFilter.subSelection("reconciliationTaxDepartments", fieldSelection);
            ReconciliationTaxDepartmentFilterImpl f = new ReconciliationTaxDepartmentFilterImpl();
            
            hmReconciliationTaxDepartment = new HashMap();
            
            if(ids.size() > 0) {                
                
                Integer batchSize = null;
                for (Integer bp = 0; ; ) {

                    if (batchSize == null)
                        batchSize = ids.size();

                    List batchValues = ids.subList(bp, ((bp + batchSize) > ids.size()) ? ids.size() : (bp + batchSize));
                    
                    f.idReconciliationTax = (String[]) batchValues.toArray(new String[batchValues.size()]);
                    // Only the records of the paged result are used; its count is ignored.
                    PagedResult<ReconciliationTaxDepartment> PagedReconciliationTaxDepartment = departmentService.findDepartments(parentFieldSelection, f);
                    // group departments by their reconciliation tax
                    for(ReconciliationTaxDepartment u : PagedReconciliationTaxDepartment.getRecords()){
                        // A LinkedList is created the first time a reconciliation tax id appears,
                        // and departments are appended in the order the service returns them.
                        List lst = (List)hmReconciliationTaxDepartment.get(u.getIdReconciliationTax());
                        if(lst==null){
                            lst = new LinkedList();
                            hmReconciliationTaxDepartment.put(u.getIdReconciliationTax(), lst);
                        }
                        lst.add(u);
                    }

                    // Same single-pass batching as the tax lookup: the step equals the id count,
                    // so the loop ends after one call.
                    if ((bp +=  batchSize) >= ids.size())
                        break;
                }
            }
        }        
        
        // Mirrors the department lookup, using paymentService and the "reconciliationTaxPayments"
        // selection.
        HashMap hmReconciliationTaxPayment = null;
        
        if (paymentService != null && FieldFilter.isSelected("reconciliationTaxPayments", fieldSelection)) {

            ArrayList<String> ids = new ArrayList<>();

            DAOReconciliationTax DAOReconciliationTax;
            for (Iterator itDAOReconciliationTax = records.iterator(); 
                 itDAOReconciliationTax.hasNext(); 
                 ) {
                DAOReconciliationTax = (DAOReconciliationTax)itDAOReconciliationTax.next();
                 if(!ids.contains(DAOReconciliationTax.getId()))
                    ids.add(DAOReconciliationTax.getId());
            }

            
            // Narrows the selection to the fields chosen under "reconciliationTaxPayments" for the
            // payment service.
            FieldSelection parentFieldSelection = FieldFilter.subSelection("reconciliationTaxPayments", fieldSelection);
            ReconciliationTaxPaymentFilterImpl f = new ReconciliationTaxPaymentFilterImpl();
            
            hmReconciliationTaxPayment = new HashMap();
            
            if(ids.size() > 0) {                
                
                Integer batchSize = null;
                for (Integer bp = 0; ; ) {

                    if (batchSize == null)
                        batchSize = ids.size();

                    List batchValues = ids.subList(bp, ((bp + batchSize) > ids.size()) ? ids.size() : (bp + batchSize));
                    
                    f.idReconciliationTax = (String[]) batchValues.toArray(new String[batchValues.size()]);
                    // As with departments, only the returned records are used and the page count
                    // is ignored.
                    PagedResult<ReconciliationTaxPayment> PagedReconciliationTaxPayment = paymentService.findPayments(parentFieldSelection, f);
                    // group payments by their reconciliation tax
                    for(ReconciliationTaxPayment u : PagedReconciliationTaxPayment.getRecords()){
                        // Payments are grouped into one LinkedList per reconciliation tax id, kept
                        // in service order.
                        List lst = (List)hmReconciliationTaxPayment.get(u.getIdReconciliationTax());
                        if(lst==null){
                            lst = new LinkedList();
                            hmReconciliationTaxPayment.put(u.getIdReconciliationTax(), lst);
                        }
                        lst.add(u);
                    }

                    if ((bp +=  batchSize) >= ids.size())
                        break;
                }
            }
        }        
        
        // Sized to the input, since exactly one entity is built per row.
        ArrayList<ReconciliationTax> resultRecords = new ArrayList<>(records.size());
            for (Iterator it = records.iterator(); it.hasNext(); ) {
                DAOReconciliationTax DAOReconciliationTax = (DAOReconciliationTax)it.next();
                ReconciliationTax pReconciliationTax = new ReconciliationTaxImpl()
                    .setIdReconciliation(DAOReconciliationTax.getIdReconciliation())
                    .setIdTax(DAOReconciliationTax.getIdTax());
                // Resolves the tax in three cases: a null tax id gives null; an id found in hmTax
                // gives the loaded tax; otherwise, lookup skipped or id not returned, the fallback
                // below builds a tax with only that id, e.g. tax id T1 with the lookup disabled
                // yields a TaxImpl whose id is T1.
                Tax tax = (DAOReconciliationTax.getIdTax()==null || hmTax==null)?null:(Tax)hmTax.get(DAOReconciliationTax.getIdTax());
                // fall back to a tax holding only its id
                if (tax == null && DAOReconciliationTax.getIdTax() != null)
                    tax = (Tax)new TaxImpl().setId(DAOReconciliationTax.getIdTax());
                // The amount fields are copied unchanged from the row, with no calculation. A row
                // whose id has no entry in the payment or department map gets null for that list,
                // not an empty list.
                resultRecords.add(pReconciliationTax
                .setTax(tax)
                
                    .setOriginalReceiptsAmount(DAOReconciliationTax.getOriginalReceiptsAmount())
                    .setOriginalNotCashedAmount(DAOReconciliationTax.getOriginalNotCashedAmount())
                    .setOriginalInvoicesAmount(DAOReconciliationTax.getOriginalInvoicesAmount())
                    .setOriginalReceiptsCanceledAmount(DAOReconciliationTax.getOriginalReceiptsCanceledAmount())
                    .setOriginalCreditNotesAmount(DAOReconciliationTax.getOriginalCreditNotesAmount())
                    .setOriginalPendingGoodsAmount(DAOReconciliationTax.getOriginalPendingGoodsAmount())
                    .setOriginalNotCashedServicesAmount(DAOReconciliationTax.getOriginalNotCashedServicesAmount())
                    .setOriginalNotCashedGiftsAmount(DAOReconciliationTax.getOriginalNotCashedGiftsAmount())
                    .setOriginalCashAmount(DAOReconciliationTax.getOriginalCashAmount())
                    .setOriginalElectronicAmount(DAOReconciliationTax.getOriginalElectronicAmount())
                    .setOriginalDiscountOnPaymentAmount(DAOReconciliationTax.getOriginalDiscountOnPaymentAmount())
                    .setOriginalTicketsAmount(DAOReconciliationTax.getOriginalTicketsAmount())
                    .setOriginalDeferredReceiptsAmount(DAOReconciliationTax.getOriginalDeferredReceiptsAmount())
                    .setReceiptsAmount(DAOReconciliationTax.getReceiptsAmount())
                    .setNotCashedAmount(DAOReconciliationTax.getNotCashedAmount())
                    .setInvoicesAmount(DAOReconciliationTax.getInvoicesAmount())
                    .setReceiptsCanceledAmount(DAOReconciliationTax.getReceiptsCanceledAmount())                
                    .setCashAmount(DAOReconciliationTax.getCashAmount())
                    .setElectronicAmount(DAOReconciliationTax.getElectronicAmount())
                    .setDiscountOnPaymentAmount(DAOReconciliationTax.getDiscountOnPaymentAmount())
                    .setTicketsAmount(DAOReconciliationTax.getTicketsAmount())
                    .setDeferredReceiptsAmount(DAOReconciliationTax.getDeferredReceiptsAmount())
                    .setCreditNotesAmount(DAOReconciliationTax.getCreditNotesAmount())
                    .setPendingGoodsAmount(DAOReconciliationTax.getPendingGoodsAmount())
                    .setNotCashedServicesAmount(DAOReconciliationTax.getNotCashedServicesAmount())
                    .setNotCashedGiftsAmount(DAOReconciliationTax.getNotCashedGiftsAmount())
                    .setOriginalBillsAmount(DAOReconciliationTax.getOriginalBillsAmount())
                    .setOriginalBillsCanceledAmount(DAOReconciliationTax.getOriginalBillsCanceledAmount())
                    .setOriginalInvoicesCanceledAmount(DAOReconciliationTax.getOriginalInvoicesCanceledAmount())
                .setReconciliationTaxPayments( (List)((DAOReconciliationTax.getId()==null || hmReconciliationTaxPayment==null)?null:hmReconciliationTaxPayment.get(DAOReconciliationTax.getId())) )
                .setReconciliationTaxDepartments( (List)((DAOReconciliationTax.getId()==null || hmReconciliationTaxDepartment==null)?null:hmReconciliationTaxDepartment.get(DAOReconciliationTax.getId())) )
                
                .setId(DAOReconciliationTax.getId())
                );
            }
            return resultRecords;
    }    

    /**
     * Runs one DAO query and assembles its rows; the returned count is the DAO's, while the
     * records carry whichever relations the selection and the assigned services allow.
     */
    public final PagedResult findReconciliationTaxes(FieldSelection fieldSelection, ReconciliationTaxFilterImpl filter)throws ServiceException{
        
        DeviceSelection fi = new DeviceSelection();
        
        // Only the ids and the reconciliation ids are copied from the filter into the query criteria.
        fi.ids = filter.ids;
        
        // The reconciliation ids go into the criteria's models field.
        fi.models = filter.idsReconciliation;

        // With no selection, daofs stays null and is passed to the query as is.
        FieldSelection daofs = null;
        if (fieldSelection != null) {
            daofs = new FieldSelection();
            if (FieldFilter.isSelected("idReconciliation", fieldSelection))
                daofs.put("idReconciliation", true);
            if (FieldFilter.isSelected("idTax", fieldSelection))
                daofs.put("idTax", true);
            // Choosing "tax" also requests idTax, because both the tax lookup and the id-only
            // fallback read the tax id from the row.
            if (FieldFilter.isSelected("tax", fieldSelection))
                daofs.put("idTax", true);            
            if (FieldFilter.isSelected("originalReceiptsAmount", fieldSelection))
                daofs.put("originalReceiptsAmount", true); 
            if (FieldFilter.isSelected("originalNotCashedAmount", fieldSelection))
                daofs.put("originalNotCashedAmount", true); 
            if (FieldFilter.isSelected("originalInvoicesAmount", fieldSelection))
                daofs.put("originalInvoicesAmount", true); 
            if (FieldFilter.isSelected("originalReceiptsCanceledAmount", fieldSelection))
                daofs.put("originalReceiptsCanceledAmount", true); 
            if (FieldFilter.isSelected("originalCreditNotesAmount", fieldSelection))
                daofs.put("originalCreditNotesAmount", true); 
            if (FieldFilter.isSelected("originalPendingGoodsAmount", fieldSelection))
                daofs.put("originalPendingGoodsAmount", true); 
            if (FieldFilter.isSelected("originalNotCashedServicesAmount", fieldSelection))
                daofs.put("originalNotCashedServicesAmount", true); 
            if (FieldFilter.isSelected("originalNotCashedGiftsAmount", fieldSelection))
                daofs.put("originalNotCashedGiftsAmount", true); 
            if (FieldFilter.isSelected("originalCashAmount", fieldSelection))
                daofs.put("originalCashAmount", true); 
            if (FieldFilter.isSelected("originalElectronicAmount", fieldSelection))
                daofs.put("originalElectronicAmount", true); 
            if (FieldFilter.isSelected("originalDiscountOnPaymentAmount", fieldSelection))
                daofs.put("originalDiscountOnPaymentAmount", true); 
            if (FieldFilter.isSelected("originalTicketsAmount", fieldSelection))
                daofs.put("originalTicketsAmount", true); 
            if (FieldFilter.isSelected("originalDeferredReceiptsAmount", fieldSelection))
                daofs.put("originalDeferredReceiptsAmount", true); 
            if (FieldFilter.isSelected("receiptsAmount", fieldSelection))
                daofs.put("receiptsAmount", true); 
            if (FieldFilter.isSelected("notCashedAmount", fieldSelection))
                daofs.put("notCashedAmount", true); 
            if (FieldFilter.isSelected("invoicesAmount", fieldSelection))
                daofs.put("invoicesAmount", true); 
            if (FieldFilter.isSelected("receiptsCanceledAmount", fieldSelection))
                daofs.put("receiptsCanceledAmount", true);             
            if (FieldFilter.isSelected("cashAmount", fieldSelection))
                daofs.put("cashAmount", true);
            if (FieldFilter.isSelected("electronicAmount", fieldSelection))
                daofs.put("electronicAmount", true);
            if (FieldFilter.isSelected("discountOnPaymentAmount", fieldSelection))
                daofs.put("discountOnPaymentAmount", true);
            if (FieldFilter.isSelected("ticketsAmount", fieldSelection))
                daofs.put("ticketsAmount", true);
            if (FieldFilter.isSelected("deferredReceiptsAmount", fieldSelection))
                daofs.put("deferredReceiptsAmount", true);
            if (FieldFilter.isSelected("creditNotesAmount", fieldSelection))
                daofs.put("creditNotesAmount", true);
            if (FieldFilter.isSelected("pendingGoodsAmount", fieldSelection))
                daofs.put("pendingGoodsAmount", true);
            if (FieldFilter.isSelected("notCashedServicesAmount", fieldSelection))
                daofs.put("notCashedServicesAmount", true);
            if (FieldFilter.isSelected("notCashedGiftsAmount", fieldSelection))
                daofs.put("notCashedGiftsAmount", true);
            if (FieldFilter.isSelected("originalBillsAmount", fieldSelection))
                daofs.put("originalBillsAmount", true);
            if (FieldFilter.isSelected("originalBillsCanceledAmount", fieldSelection))
                daofs.put("originalBillsCanceledAmount", true);
            if (FieldFilter.isSelected("originalInvoicesCanceledAmount", fieldSelection))
                daofs.put("originalInvoicesCanceledAmount", true);
            // Departments and payments are grouped by this id, yet it is added to daofs only when
            // "id" itself is selected.
            if (FieldFilter.isSelected("id", fieldSelection))
                daofs.put("id", true);
        }

        try {
            // The second query argument is always null here.
            QueryResult queryResult = reconciliationTaxDao.query(daofs, null, fi);
            // The assembler receives the caller's full selection, not daofs, so relation names
            // such as "tax" and "reconciliationTaxPayments" are still seen there.
            return new PagedResult<ReconciliationTax>(queryResult.count, (ArrayList<ReconciliationTax>)assembleReconciliationTaxes((ArrayList)queryResult.records, fieldSelection));
        } catch (AppException ex) {
            // AppException from the DAO or the assembly is wrapped so callers deal only with
            // ServiceException.
            throw new ServiceException(ex);
        }
        
    }    
}
