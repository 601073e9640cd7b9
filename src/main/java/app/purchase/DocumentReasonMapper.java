/*
 * Converts document reasons with static methods: DAO rows to business entities, an entity to a DAO
 * row, and a reason filter to SalesFilter criteria.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.DocumentReason;
import com.torvifen.cassanova.bl.bill.entity.DocumentReasonFilter;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentReasonImpl;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentReason;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentReasonImpl;

import app.listing.criteria.SalesFilter;

import app.service.ServiceException;

import java.util.ArrayList;

public final class DocumentReasonMapper {

    /**
     * Builds a list sized to the input with one entity per row, keeping the input order. No step
     * in the method throws ServiceException.
     */
    public static ArrayList<DocumentReason> toEntities(ArrayList<DAODocumentReason> daoItems) throws ServiceException {
        ArrayList<DocumentReason> entities = new ArrayList<>(daoItems.size());
        for (DAODocumentReason r : daoItems) {
            entities.add(new DocumentReasonImpl().setDescription(r.getDescription()).setLocal(r.getLocal()).setClock(r.getClock()).setLastUpdate(r.getLastUpdate()).setLive(r.getLive()).setId(r.getId()));
        }
        return entities;
    }

    /**
     * The reason as DocumentReasonWriter stores it.
     */
    public static DAODocumentReason toDao(DocumentReason entity) {
        DAODocumentReasonImpl impl = new DAODocumentReasonImpl();
        // Id, description and local are set directly as fields. Clock, lastUpdate and live go
        // through chained setters, and the chain's result is cast back to the DAO type.
        impl.id = entity.getId();
        impl.description = entity.getDescription();
        impl.local = entity.getLocal();
        return (DAODocumentReason) impl.setClock(entity.getClock()).setLastUpdate(entity.getLastUpdate()).setLive(entity.getLive());
    }

    /**
     * The filter in the slots of the reader's and writer's criteria, in the order of their WHERE clause.
     */
    public static SalesFilter toDaoFilter(DocumentReasonFilter filter) {
        // Each filter value goes into the criteria slot at its position, whatever that slot is
        // named. For example, the clock value goes into minId and getValraTec goes into maxTotal.
        SalesFilter criteria = new SalesFilter();
        criteria.codes = filter.getId();
        criteria.names = filter.getDescription();
        criteria.minId = filter.getClock();
        criteria.maxId = filter.getClockFrom();
        criteria.minTotal = filter.getClockTo();
        criteria.maxTotal = filter.getValraTec();
        criteria.active = filter.getLive();
        return criteria;
    }

}
