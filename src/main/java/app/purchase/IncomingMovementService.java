/*
 * Lists incoming stock movements. It copies selected filter fields into query criteria, keeps only
 * the requested columns, queries the reader, and converts the resulting rows into business
 * entities. toEntities is static, so it can convert rows that came from other sources. Repository
 * errors are raised as ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOIncomingMovement;

import app.listing.criteria.IncomingMovementCriteriaImpl;
import app.sqlite2.IncomingMovementReader;
import app.dao.AppException;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.enums.IncomingMovementType;

import java.util.ArrayList;

public final class IncomingMovementService {
    /**
     * Reader whose query call supplies both the row count and the rows returned by findMovements.
     */
    public final IncomingMovementReader repository;

    public IncomingMovementService(IncomingMovementReader repository) {
        this.repository = repository;
    }

    /**
     * Returns one entity per row, in input order. A column that the query did not select simply
     * carries whatever value the row holds for it.
     */
    public static ArrayList<IncomingMovement> toEntities(ArrayList<DAOIncomingMovement> daoItems) throws ServiceException {
        ArrayList<IncomingMovement> entities = new ArrayList<>(daoItems.size());
        for (DAOIncomingMovement r : daoItems) {
            // The movement type is converted by constant name into the business
            // IncomingMovementType. A null stays null, and an unmatched name makes valueOf throw
            // IllegalArgumentException.
            entities.add((IncomingMovement) new IncomingMovementImpl().setIdStockStatus(r.getIdStockStatus()).setIdOrderIncomingMovement(r.getIdOrderIncomingMovement()).setQuantity(r.getQuantity()).setQuantityDelta(r.getQuantityDelta()).setQuantityDeltaSyncPending(r.getQuantityDeltaSyncPending()).setMovementType(r.getMovementType() != null ? IncomingMovementType.valueOf(r.getMovementType().name()) : null).setDate(r.getDate()).setDatetime(r.getDatetime()).setClock(r.getClock()).setLastUpdate(r.getLastUpdate()).setLive(r.getLive()).setId(r.getId()));
        }
        return entities;
    }


    /**
     * Only id, the pending delta, idStockStatus, idOrderIncomingMovement and idBill are copied
     * from the filter; its other fields do not affect the query.
     */
    public PagedResult<IncomingMovement> findMovements(FieldSelection fields, IncomingMovementFilterImpl criteria) throws ServiceException {
        // The filter's id array goes into the plural ids slot of the criteria.
        IncomingMovementCriteriaImpl selection = new IncomingMovementCriteriaImpl();
        selection.ids = criteria.id;
        selection.quantityDeltaSyncPending = criteria.quantityDeltaSyncPending;
        selection.idStockStatus = criteria.idStockStatus;
        selection.idOrderIncomingMovement = criteria.idOrderIncomingMovement;
        selection.idBill = criteria.idBill;
        try {
            // A null field selection is passed to the reader as null. Otherwise the reader gets a
            // new selection that holds only the requested movement columns.
            FieldSelection daoFields = null;
            if (fields != null) {
                daoFields = new FieldSelection();
                if (FieldFilter.contains("idStockStatus", fields))
                    daoFields.put("idStockStatus", true);
                if (FieldFilter.contains("idOrderIncomingMovement", fields))
                    daoFields.put("idOrderIncomingMovement", true);
                if (FieldFilter.contains("quantity", fields))
                    daoFields.put("quantity", true);
                if (FieldFilter.contains("quantityDelta", fields))
                    daoFields.put("quantityDelta", true);
                if (FieldFilter.contains("quantityDeltaSyncPending", fields))
                    daoFields.put("quantityDeltaSyncPending", true);
                if (FieldFilter.contains("movementType", fields))
                    daoFields.put("movementType", true);
                if (FieldFilter.contains("date", fields))
                    daoFields.put("date", true);
                if (FieldFilter.contains("datetime", fields))
                    daoFields.put("datetime", true);
                if (FieldFilter.contains("clock", fields))
                    daoFields.put("clock", true);
                if (FieldFilter.contains("lastUpdate", fields))
                    daoFields.put("lastUpdate", true);
                if (FieldFilter.contains("live", fields))
                    daoFields.put("live", true);
                if (FieldFilter.contains("id", fields))
                    daoFields.put("id", true);
            }
            // The records are cast to DAO incoming movements before conversion. The count comes
            // from the same query result as the records.
            QueryResult result = this.repository.query(daoFields, null, selection);
            return new PagedResult<>(result.count, toEntities((ArrayList<DAOIncomingMovement>) result.records));
        } catch (AppException ex) {
            // A repository AppException is wrapped so that callers only deal with
            // ServiceException.
            throw new ServiceException(ex);
        }
    }

}
