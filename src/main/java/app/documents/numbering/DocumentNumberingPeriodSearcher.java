/*
 * Runs a paged search over numbering periods. The filter is copied into a query object, and the
 * caller's sort order is reduced to known period fields. The reader then runs the query, and the
 * records it returns are converted to business entities. The reader is supplied through the
 * constructor and kept in a final field. An AppException from the reader surfaces as
 * ServiceException.
 */
package app.documents.numbering;

import app.result.QueryResult;
import app.dao.AppException;
import app.db.numbering.DocumentNumberingPeriodReader;
import app.filter3.CustomPaymentQuery;
import paging.PagedResult;
import app.selection.SortOrder;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodImpl;
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumberingPeriod;

import java.util.ArrayList;

public final class DocumentNumberingPeriodSearcher {

    public final DocumentNumberingPeriodReader dao;

    public DocumentNumberingPeriodSearcher(DocumentNumberingPeriodReader dao) {
        this.dao = dao;
    }

    /**
     * Builds one business entity per record, in input order, copying every field including id. The
     * result list is presized to the input size, and an empty input gives an empty list.
     */
    static public ArrayList<DocumentNumberingPeriod> fromDaoList(ArrayList<DAODocumentNumberingPeriod> daolist) throws ServiceException {
        ArrayList<DocumentNumberingPeriod> list = new ArrayList<>(daolist.size());
        for (DAODocumentNumberingPeriod dao : daolist) {
            list.add((DocumentNumberingPeriod) new DocumentNumberingPeriodImpl()
                .setIdDocumentNumbering(dao.getIdDocumentNumbering()).setDocumentType(dao.getDocumentType()).setLastNumber(dao.getLastNumber()).setYear(dao.getYear()).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId()));
        }
        return list;
    }

    public PagedResult<DocumentNumberingPeriod> search(Integer size, SortOrder sortOrder, DocumentNumberingPeriodFilterImpl filter) throws ServiceException {
        CustomPaymentQuery query = new CustomPaymentQuery();
        // The filter is read without a null check, so a null filter throws NullPointerException
        // here. The field mapping matches the one used by the manager's update.
        query.ids = filter.getId();
        query.externalIds = filter.getIdDocumentNumbering();
        query.clock =filter.getClock();
        query.description=filter.getDocumentType();
        query.priority=filter.getYear();
        query.live=filter.getIsNullIdDocumentNumbering();
        // Only the eight recognised period keys are kept, each with the caller's value, and any
        // other key is dropped. For example, {year: desc, foo: asc} becomes {year: desc}. A null
        // sort order is passed on as null.
        if (sortOrder!=null){
            SortOrder so = new SortOrder();
            for (String s : sortOrder.keySet()) {
                if (s.equals("idDocumentNumbering")) {
                    so.put("idDocumentNumbering", sortOrder.get("idDocumentNumbering"));
                }
                if (s.equals("documentType")) {
                    so.put("documentType", sortOrder.get("documentType"));
                }
                if (s.equals("lastNumber")) {
                    so.put("lastNumber", sortOrder.get("lastNumber"));
                }
                if (s.equals("year")) {
                    so.put("year", sortOrder.get("year"));
                }
                if (s.equals("clock")) {
                    so.put("clock", sortOrder.get("clock"));
                }
                if (s.equals("lastUpdate")) {
                    so.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (s.equals("live")) {
                    so.put("live", sortOrder.get("live"));
                }
                if (s.equals("id")) {
                    so.put("id", sortOrder.get("id"));
                }
            }
            // The filtered copy replaces the local reference only, so the caller's SortOrder
            // object is not modified.
            sortOrder=so;
        }
        try {
            // The page size is passed straight through, and the second argument is null.
            QueryResult r = this.dao.query(size, null, sortOrder, query);
            // The raw ArrayList cast requires the reader to return an ArrayList of period records.
            // Otherwise the conversion fails with ClassCastException. The count comes from the
            // query result, not from the size of the converted list.
            return new PagedResult<>(r.count, fromDaoList((ArrayList) r.records));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
