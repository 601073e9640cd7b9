/*
 * Searches document numberings. A business filter, a field selection and a sort order are each
 * translated into the data layer's own types. The retriever runs the query, and its records come
 * back as business entities inside a paged result. findMapById reuses search to index those
 * results by id. Any of the three inputs may be null, and a null input stays null in the call to
 * the retriever. An AppException from the retriever is rethrown as ServiceException.
 */
package app.documents.numbering;

import app.result.QueryResult;
import app.dao.AppException;
import app.db.numbering.DocumentNumberingRetriever;
import app.filter3.CustomPaymentFilter;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.selection.FieldFilter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingFilter;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl;
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering;

import java.util.ArrayList;
import java.util.HashMap;

public final class DocumentNumberingService {

    public final DocumentNumberingRetriever dao;

    public DocumentNumberingService(DocumentNumberingRetriever dao) {
        this.dao = dao;
    }

    /**
     * Copies prefix, suffix, document type, visibility, clock, last update, live and id into a new
     * entity for each record, keeping input order. An empty input yields an empty list.
     */
    static public ArrayList<DocumentNumbering> fromDaoList(ArrayList<DAODocumentNumbering> daolist) throws ServiceException {
        ArrayList<DocumentNumbering> list = new ArrayList<>(daolist.size());
        for (DAODocumentNumbering dao : daolist) {
            list.add((DocumentNumbering) new DocumentNumberingImpl()
                .setPrefix(dao.getPrefix()).setSuffix(dao.getSuffix()).setDocumentType(dao.getDocumentType()).setVisibility(dao.getVisibility()).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId()));
        }
        return list;
    }

    public PagedResult<DocumentNumbering> search(FieldSelection select, SortOrder sortOrder, DocumentNumberingFilter filter) throws ServiceException {
        // Stays null when no filter is given, so the retriever receives no filter at all.
        CustomPaymentFilter documentNumberingFilter = null;
        if (filter != null) {
            documentNumberingFilter = new CustomPaymentFilter();
            // The values land in fields with different names: prefix to live, suffix to
            // externalId, document type to paymentGateway, the prefix and suffix null flags to
            // changeEnabled and local, and live to paymentSystem.
            documentNumberingFilter.ids = filter.getId();
            documentNumberingFilter.clock =filter.getClock();
            documentNumberingFilter.live=filter.getPrefix();
            documentNumberingFilter.externalId=filter.getSuffix();
            documentNumberingFilter.paymentGateway=filter.getDocumentType();
            documentNumberingFilter.changeEnabled=filter.getIsNullPrefix();
            documentNumberingFilter.local=filter.getIsNullSuffix();
            documentNumberingFilter.paymentSystem=filter.getLive();
        }
        FieldSelection documentNumberingSelect = null;
        // Only the eight known fields that FieldFilter reports as selected are copied, each set to
        // true, and unknown names are dropped. A non-null selection with no recognised field
        // therefore becomes an empty but non-null selection.
        if (select != null) {
            documentNumberingSelect = new FieldSelection();
            if (FieldFilter.isSelected("prefix", select)){
                documentNumberingSelect.put("prefix", true); 
            } 
            if (FieldFilter.isSelected("suffix", select)){
                documentNumberingSelect.put("suffix", true); 
            } 
            if (FieldFilter.isSelected("documentType", select)){
                documentNumberingSelect.put("documentType", true); 
            } 
            if (FieldFilter.isSelected("visibility", select)){
                documentNumberingSelect.put("visibility", true); 
            } 
            if (FieldFilter.isSelected("clock", select)){
                documentNumberingSelect.put("clock", true); 
            } 
            if (FieldFilter.isSelected("lastUpdate", select)){
                documentNumberingSelect.put("lastUpdate", true); 
            } 
            if (FieldFilter.isSelected("live", select)){
                documentNumberingSelect.put("live", true); 
            } 
            if (FieldFilter.isSelected("id", select)){
                documentNumberingSelect.put("id", true); 
            } 
        }
        SortOrder documentNumberingSortOrder = null;
        // Keeps only the eight recognised keys with the caller's values, as the period searcher
        // does. For example, {prefix: asc, x: desc} becomes {prefix: asc}.
        if (sortOrder != null) {
            documentNumberingSortOrder = new SortOrder();
            for (String s : sortOrder.keySet()) {
                if (s.equals("prefix")) {
                    documentNumberingSortOrder.put("prefix", sortOrder.get("prefix"));
                }
                if (s.equals("suffix")) {
                    documentNumberingSortOrder.put("suffix", sortOrder.get("suffix"));
                }
                if (s.equals("documentType")) {
                    documentNumberingSortOrder.put("documentType", sortOrder.get("documentType"));
                }
                if (s.equals("visibility")) {
                    documentNumberingSortOrder.put("visibility", sortOrder.get("visibility"));
                }
                if (s.equals("clock")) {
                    documentNumberingSortOrder.put("clock", sortOrder.get("clock"));
                }
                if (s.equals("lastUpdate")) {
                    documentNumberingSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (s.equals("live")) {
                    documentNumberingSortOrder.put("live", sortOrder.get("live"));
                }
                if (s.equals("id")) {
                    documentNumberingSortOrder.put("id", sortOrder.get("id"));
                }
            }
        }
         try {
            // The raw ArrayList cast requires the retriever to return an ArrayList of numbering
            // records. Otherwise conversion throws ClassCastException.
            QueryResult r = this.dao.query(documentNumberingSelect, documentNumberingSortOrder, documentNumberingFilter);
            return new PagedResult<>(r.count, fromDaoList((ArrayList) r.records));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Runs an unsorted search and keys each result by its id. When two records share an id, the
     * later one overwrites the earlier. A record with a null id is stored under the null key,
     * which HashMap permits.
     */
    public HashMap<String, DocumentNumbering> findMapById(FieldSelection select, DocumentNumberingFilterImpl filter) throws ServiceException {
        HashMap<String, DocumentNumbering> map = new HashMap<>();
        for (DocumentNumbering data : this.search(select, null, filter).getRecords()) {
            map.put(data.getId(), data);
        }
        return map;
    }

}
