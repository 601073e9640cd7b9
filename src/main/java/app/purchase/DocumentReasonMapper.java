package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.DocumentReason;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentReasonImpl;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentReason;

import app.service.ServiceException;

import java.util.ArrayList;

/**
 * Stateless conversion from document reason rows to entities.
 */
public final class DocumentReasonMapper {

    /**
     * One entity per row, in input order; an empty list yields an empty list. A null element
     * throws NullPointerException.
     */
    public static ArrayList<DocumentReason> toEntities(ArrayList<DAODocumentReason> daoItems) throws ServiceException {
        ArrayList<DocumentReason> entities = new ArrayList<>(daoItems.size());
        for (DAODocumentReason r : daoItems) {
            entities.add((DocumentReason) new DocumentReasonImpl().setDescription(r.getDescription()).setLocal(r.getLocal()).setClock(r.getClock()).setLastUpdate(r.getLastUpdate()).setLive(r.getLive()).setId(r.getId()));
        }
        return entities;
    }

}
