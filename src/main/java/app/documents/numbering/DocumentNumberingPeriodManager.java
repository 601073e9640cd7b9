/*
 * Converts a business-layer numbering period into its data-layer form and writes it as an update
 * through the writer held in the public dao field. The target rows are chosen by a query built
 * from the filter. The class declares no constructor, so dao must be assigned before update is
 * called. An AppException from the writer is rethrown as ServiceException.
 */
package app.documents.numbering;

import app.dao.AppException;
import app.db.numbering.DocumentNumberingPeriodWriter;
import app.filter3.CustomPaymentQuery;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingPeriod;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingPeriodFilterImpl;
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumberingPeriod;
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingPeriodImpl;

public final class DocumentNumberingPeriodManager {

    public DocumentNumberingPeriodWriter dao;

    /**
     * Copies id, numbering id, document type, last number and year directly. It then sets clock,
     * last update and live through chained setters and casts the chained result back to the
     * data-layer interface.
     */
    static public DAODocumentNumberingPeriod toDao(DocumentNumberingPeriod entity) {
        DAODocumentNumberingPeriodImpl dao = new DAODocumentNumberingPeriodImpl();
        dao.id = entity.getId();
        dao.idDocumentNumbering = entity.getIdDocumentNumbering();
        dao.documentType = entity.getDocumentType();
        dao.lastNumber = entity.getLastNumber();
        dao.year = entity.getYear();
        return (DAODocumentNumberingPeriod) dao
                .setClock(entity.getClock())
                .setLastUpdate(entity.getLastUpdate())
                .setLive(entity.getLive());
    }

    public void update(DocumentNumberingPeriodFilterImpl filter, DocumentNumberingPeriod data) throws ServiceException {
        try {
            DAODocumentNumberingPeriod dao = toDao(data);
            CustomPaymentQuery query=new CustomPaymentQuery();
            // Filter values go into query fields with different names: numbering id to
            // externalIds, document type to description, year to priority, and the null flag on
            // numbering id to live.
            query.ids = filter.getId();
            query.externalIds = filter.getIdDocumentNumbering();
            query.clock =filter.getClock();
            query.description=filter.getDocumentType();
            query.priority=filter.getYear();
            query.live=filter.getIsNullIdDocumentNumbering();
            this.dao.update(query,dao,null);
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
