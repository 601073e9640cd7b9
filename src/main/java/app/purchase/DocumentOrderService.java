/*
 * Lists document orders through a query repository and turns the returned rows into business
 * entities, optionally filling in each order's document numbering and table. findOrders copies the
 * filter into query criteria, reduces the requested fields to the columns the rows hold, runs the
 * query, and hands the rows to enrichOrders together with the caller's original field selection.
 * enrichOrders collects the distinct numbering and table ids, fetches them in batches from the two
 * lookup services, and then maps each row. The lookup services are public mutable fields that are
 * assigned after construction; when one is left null, the related object comes back as a stub that
 * holds only its id.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.DocumentOrder;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderImpl;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.risto.entity.impl.TableFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentOrder;

import app.dao.AppException;
import app.documents.numbering.DocumentNumberingService;
import order.DeliveryMode;
import app.enums.DocumentOrderStatus;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;
import order.InternalWorkflowStatus;
import order.PrepaymentStatus;
import app.service.ServiceException;
import app.listing.criteria.DocumentOrderFilter;
import app.orders.TableService;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.sqlite2.DocumentOrderQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DocumentOrderService {
    /**
     * Repository whose query call supplies both the row list and the count for findOrders.
     */
    public final DocumentOrderQuery repository;
    /**
     * Maximum number of ids sent in one lookup call by enrichOrders; null means all distinct ids
     * go in a single call.
     */
    public final Integer chunkSize;

    public DocumentOrderService(DocumentOrderQuery repository, Integer chunkSize) {
        this.repository = repository;
        this.chunkSize = chunkSize;
    }

    /**
     * Optional source of document numbering; while null, enrichOrders skips the numbering fetch
     * and gives orders stubs that hold only the id.
     */
    public DocumentNumberingService numberingLookup;
    /**
     * Optional source of tables; a null value is treated the same way as a null numberingLookup.
     */
    public TableService tableLookup;

    /**
     * Returns one DocumentOrder per row, in input order. Related numbering and table objects are
     * fetched only when the matching lookup is set and fields asks for "documentNumbering" or
     * "ristoTable". Errors from either lookup reach the caller as ServiceException.
     */
    public final ArrayList<DocumentOrder> enrichOrders(ArrayList<DAODocumentOrder> rows, FieldSelection fields) throws ServiceException {
        HashMap<String, DocumentNumbering> numberingById = null;
        // numberingById stays null unless this block fetches something, and the mapping loop below
        // reads null as "nothing fetched".
        if (numberingLookup != null && FieldFilter.contains("documentNumbering", fields)) {
            ArrayList<String> numbIds = new ArrayList<>();
            for (DAODocumentOrder r : rows) {
                // The linear contains check keeps each id once, in first-seen order, so no id is
                // requested twice across batches.
                if (r.getIdDocumentNumbering() != null && !numbIds.contains(r.getIdDocumentNumbering()))
                    numbIds.add(r.getIdDocumentNumbering());
            }
            // When no row carries a numbering id, no lookup call is made and numberingById stays
            // null.
            if (numbIds.size() > 0) {
                // Only the sub-fields requested under "documentNumbering" are asked for from the
                // numbering lookup.
                FieldSelection numberingFields = FieldFilter.nested("documentNumbering", fields);
                DocumentNumberingFilterImpl nf = new DocumentNumberingFilterImpl();
                // A local copy is used so that replacing a null chunk size with the list size does
                // not change the field shared by later calls.
                Integer chunkSize = this.chunkSize;
                numberingById = new HashMap<>();
                int startIndex = 0;
                // fetch in batches of chunkSize ids, or all at once when no chunk size is set
                do {
                    if (chunkSize == null)
                        chunkSize = numbIds.size();
                    // The end index is clamped to the list size. For example, 5 ids with chunkSize
                    // 2 give the ranges [0,2), [2,4) and [4,5), and the loop stops once startIndex
                    // reaches 6. With a null chunk size, one pass covers [0,5).
                    List<String> subList = numbIds.subList(startIndex, (startIndex + chunkSize > numbIds.size() ? numbIds.size() : startIndex + chunkSize));
                    // The same filter object is reused for every batch, and each pass replaces its
                    // id array with the current slice.
                    nf.setId(subList.toArray(new String[subList.size()]));
                    // Results from all batches are merged into one map keyed by id. An id that the
                    // lookup does not return is simply absent from the map.
                    numberingById.putAll(this.numberingLookup.findMapById(numberingFields, nf));
                    startIndex += chunkSize;
                } while (startIndex < numbIds.size());
            }
        }
        HashMap<String, Table> tableById = null;
        // The table fetch follows the same steps as the numbering fetch, keyed by "ristoTable" and
        // the row's table id.
        if (tableLookup != null && FieldFilter.contains("ristoTable", fields)) {
            ArrayList<String> tblIds = new ArrayList<>();
            for (DAODocumentOrder r : rows) {
                if (r.getIdTable() != null && !tblIds.contains(r.getIdTable()))
                    tblIds.add(r.getIdTable());
            }
            if (tblIds.size() > 0) {
                FieldSelection tableFields = FieldFilter.nested("ristoTable", fields);
                TableFilterImpl tf = new TableFilterImpl();
                // A separate local copy is kept here because the numbering block may already have
                // replaced its own copy with a different list size.
                Integer chunkSize = this.chunkSize;
                tableById = new HashMap<>();
                int startIndex = 0;
                // fetch in batches of chunkSize ids, or all at once when no chunk size is set
                do {
                    if (chunkSize == null)
                        chunkSize = tblIds.size();
                    // The same clamping applies: each slice ends at the smaller of startIndex +
                    // chunkSize and the number of distinct table ids.
                    List<String> subList = tblIds.subList(startIndex, (startIndex + chunkSize > tblIds.size() ? tblIds.size() : startIndex + chunkSize));
                    tf.setId(subList.toArray(new String[subList.size()]));
                    // Tables are merged by id in the same way as numbering; a table that is not
                    // returned stays absent from the map.
                    tableById.putAll(this.tableLookup.findTablesById(tableFields, tf));
                    startIndex += chunkSize;
                } while (startIndex < tblIds.size());
            }
        }

        ArrayList<DocumentOrder> result = new ArrayList<>(rows.size());
        for (DAODocumentOrder source : rows) {
            // Enum values are converted by constant name from the DAO enum to the business enum. A
            // null stays null, and a name with no counterpart makes valueOf throw
            // IllegalArgumentException.
            DocumentOrder mapped = new DocumentOrderImpl().setId(source.getId()).setIdBill(source.getIdBill()).setExternalChannel(source.getExternalChannel() != null ? ExternalChannel.valueOf(source.getExternalChannel().name()) : null).setInternalWorkflowStatus(source.getInternalWorkflowStatus() != null ? InternalWorkflowStatus.valueOf(source.getInternalWorkflowStatus().name()) : null).setExternalWorkflowStatus(source.getExternalWorkflowStatus() != null ? ExternalWorkflowStatus.valueOf(source.getExternalWorkflowStatus().name()) : null).setStatus(source.getStatus() != null ? DocumentOrderStatus.valueOf(source.getStatus().name()) : null).setNumber(source.getNumber()).setIdDocumentNumbering(source.getIdDocumentNumbering()).setDueDate(source.getDueDate()).setDueDatetime(source.getDueDatetime()).setDeliveryMode(source.getDeliveryMode() != null ? DeliveryMode.valueOf(source.getDeliveryMode().name()) : null).setDestinationStreet(source.getDestinationStreet()).setDestinationCountry(source.getDestinationCountry()).setDestinationCity(source.getDestinationCity()).setDestinationZipcode(source.getDestinationZipcode()).setDestinationDistrict(source.getDestinationDistrict()).setTransportNote(source.getTransportNote()).setPrepay(source.getPrepay()).setPrepaymentType(source.getPrepaymentType()).setPrepaymentStatus(source.getPrepaymentStatus() != null ? PrepaymentStatus.valueOf(source.getPrepaymentStatus().name()) : null).setPrepaymentTransactionId(source.getPrepaymentTransactionId());
            String idDocumentNumbering = source.getIdDocumentNumbering();
            // A value is found only when this row has an id and the numbering fetch actually ran.
            DocumentNumbering documentNumbering =  (idDocumentNumbering != null && numberingById != null ? numberingById.get(idDocumentNumbering) : null );
            // If the row has an id but nothing was fetched for it (no lookup, field not requested,
            // or id not returned), a stub holding only that id is set. A row without an id gets a
            // null relation.
            if (documentNumbering == null && idDocumentNumbering != null) {
                documentNumbering =  ((DocumentNumbering) new DocumentNumberingImpl().setId(idDocumentNumbering) );
            }
            mapped = mapped.setDocumentNumbering(documentNumbering);
            String idTable = source.getIdTable();
            Table ristoTable =  (idTable != null && tableById != null ? tableById.get(idTable) : null );
            // The table relation uses the same fallback: a stub holding only the id when a table
            // id exists but was not fetched.
            if (ristoTable == null && idTable != null) {
                ristoTable =  ((Table) new TableImpl().setId(idTable) );
            }
            mapped = mapped.setRistoTable(ristoTable);
            // The remaining scalar fields are copied after the two relations are set, so idTable
            // appears both as a plain field and inside ristoTable.
            mapped = mapped.setRejectionReason(source.getRejectionReason()).setOtherDeliveryDestination(source.getOtherDeliveryDestination()).setIdTable(source.getIdTable()).setRead(source.getRead()).setDeliveryChannel(source.getDeliveryChannel()).setCode(source.getCode()).setPhoneNumber(source.getPhoneNumber()).setMovedToTable(source.getMovedToTable());
            result.add(mapped);
        }
        return result;
    }

    /**
     * Returns the repository's count together with the enriched entities built from its rows.
     */
    public PagedResult<DocumentOrder> findOrders(FieldSelection fields, DocumentOrderFilterImpl filter) throws ServiceException {
        // Filter values are copied into the criteria unchanged; ids and numbers go into
        // plural-named slots.
        DocumentOrderFilter criteria = new DocumentOrderFilter();
        criteria.ids = filter.id;
        criteria.numbers = filter.number;
        criteria.idBill = filter.idBill;
        criteria.idDocumentNumbering = filter.idDocumentNumbering;
        criteria.idTable = filter.idTable;
        criteria.application = filter.application;
        criteria.applicationThread = filter.applicationThread;
        criteria.internalWorkflowStatus = filter.internalWorkflowStatus;
        criteria.externalWorkflowStatus = filter.externalWorkflowStatus;
        criteria.billStatus = filter.billStatus;
        criteria.billType = filter.billType;
        try {
            // A null field selection is passed on as null, not turned into an empty selection.
            FieldSelection daoFields = null;
            if (fields != null) {
                daoFields = new FieldSelection();
                if (FieldFilter.contains("id", fields))
                    daoFields.put("id", true);
                if (FieldFilter.contains("idBill", fields))
                    daoFields.put("idBill", true);
                if (FieldFilter.contains("externalChannel", fields))
                    daoFields.put("externalChannel", true);
                if (FieldFilter.contains("internalWorkflowStatus", fields))
                    daoFields.put("internalWorkflowStatus", true);
                if (FieldFilter.contains("externalWorkflowStatus", fields))
                    daoFields.put("externalWorkflowStatus", true);
                if (FieldFilter.contains("status", fields))
                    daoFields.put("status", true);
                if (FieldFilter.contains("number", fields))
                    daoFields.put("number", true);
                if (FieldFilter.contains("idDocumentNumbering", fields))
                    daoFields.put("idDocumentNumbering", true);
                if (FieldFilter.contains("dueDate", fields))
                    daoFields.put("dueDate", true);
                if (FieldFilter.contains("dueDatetime", fields))
                    daoFields.put("dueDatetime", true);
                if (FieldFilter.contains("deliveryMode", fields))
                    daoFields.put("deliveryMode", true);
                if (FieldFilter.contains("destinationStreet", fields))
                    daoFields.put("destinationStreet", true);
                if (FieldFilter.contains("destinationCountry", fields))
                    daoFields.put("destinationCountry", true);
                if (FieldFilter.contains("destinationCity", fields))
                    daoFields.put("destinationCity", true);
                if (FieldFilter.contains("destinationZipcode", fields))
                    daoFields.put("destinationZipcode", true);
                if (FieldFilter.contains("destinationDistrict", fields))
                    daoFields.put("destinationDistrict", true);
                if (FieldFilter.contains("transportNote", fields))
                    daoFields.put("transportNote", true);
                if (FieldFilter.contains("prepay", fields))
                    daoFields.put("prepay", true);
                if (FieldFilter.contains("prepaymentType", fields))
                    daoFields.put("prepaymentType", true);
                if (FieldFilter.contains("prepaymentStatus", fields))
                    daoFields.put("prepaymentStatus", true);
                if (FieldFilter.contains("prepaymentTransactionId", fields))
                    daoFields.put("prepaymentTransactionId", true);
                // related entities are loaded through their id columns
                if (FieldFilter.contains("documentNumbering", fields))
                    daoFields.put("idDocumentNumbering", true);
                // Asking for both ristoTable and idTable puts the idTable key twice, which leaves
                // the selection as it was.
                if (FieldFilter.contains("ristoTable", fields))
                    daoFields.put("idTable", true);
                if (FieldFilter.contains("rejectionReason", fields))
                    daoFields.put("rejectionReason", true);
                if (FieldFilter.contains("otherDeliveryDestination", fields))
                    daoFields.put("otherDeliveryDestination", true);
                if (FieldFilter.contains("idTable", fields))
                    daoFields.put("idTable", true);
                if (FieldFilter.contains("read", fields))
                    daoFields.put("read", true);
                if (FieldFilter.contains("deliveryChannel", fields))
                    daoFields.put("deliveryChannel", true);
                if (FieldFilter.contains("code", fields))
                    daoFields.put("code", true);
                if (FieldFilter.contains("phoneNumber", fields))
                    daoFields.put("phoneNumber", true);
                if (FieldFilter.contains("movedToTable", fields))
                    daoFields.put("movedToTable", true);
            }
            QueryResult result = this.repository.query(daoFields, null, criteria);
            // enrichOrders receives the caller's fields rather than daoFields, because it looks
            // for the nested "documentNumbering" and "ristoTable" keys, which daoFields does not
            // contain.
            return new PagedResult<>(result.count, enrichOrders((ArrayList<DAODocumentOrder>) result.records, fields));
        } catch (AppException ex) {
            // Only repository AppExceptions are wrapped here; a ServiceException thrown by
            // enrichOrders passes through this catch unchanged.
            throw new ServiceException(ex);
        }
    }
}
