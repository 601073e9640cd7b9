/*
 * Reads outgoing stock movements, either as a counted page of entities or as a map keyed by
 * movement id. findMovements builds the query criteria and column selection, queries the
 * repository and converts the rows; findMovementsById reuses findMovements and re-indexes its
 * records. Repository errors are raised as ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOOutgoingMovement;

import app.sqlite2.OutgoingMovementQuery;
import app.dao.AppException;
import app.criteria.OutgoingMovementCriteriaImpl;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.enums.OutgoingMovementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class OutgoingMovementService {
    /**
     * Repository queried by findMovements, and through it by findMovementsById.
     */
    public final OutgoingMovementQuery repository;

    public OutgoingMovementService(OutgoingMovementQuery repository) {
        this.repository = repository;
    }

    /**
     * Returns one entity per row, in input order, copying every column, including clock,
     * lastUpdate and live.
     */
    public static ArrayList<OutgoingMovement> toEntities(ArrayList<DAOOutgoingMovement> daoItems) throws ServiceException {
        ArrayList<OutgoingMovement> entities = new ArrayList<>(daoItems.size());
        for (DAOOutgoingMovement r : daoItems) {
            // The movement type is converted by constant name into OutgoingMovementType. A null
            // stays null, and an unmatched name makes valueOf throw IllegalArgumentException.
            entities.add(new OutgoingMovementImpl().setIdStockStatus(r.getIdStockStatus()).setIdOrderOutgoingMovement(r.getIdOrderOutgoingMovement()).setQuantity(r.getQuantity()).setQuantityDelta(r.getQuantityDelta()).setQuantityDeltaSyncPending(r.getQuantityDeltaSyncPending()).setMovementType(r.getMovementType() != null ? OutgoingMovementType.valueOf(r.getMovementType().name()) : null).setDate(r.getDate()).setDatetime(r.getDatetime()).setClock(r.getClock()).setLastUpdate(r.getLastUpdate()).setLive(r.getLive()).setId(r.getId()));
        }
        return entities;
    }


    /**
     * Only id, idStockStatus, idOrderOutgoingMovement, idBill and the pending delta are copied from
     * the filter into the query criteria.
     */
    public PagedResult<OutgoingMovement> findMovements(FieldSelection fields, OutgoingMovementFilterImpl criteria) throws ServiceException {
        OutgoingMovementCriteriaImpl selection = new OutgoingMovementCriteriaImpl();
        // The filter's id array goes into the plural ids slot, unlike the writer's save, which
        // fills the single-valued id slot.
        selection.ids = criteria.id;
        selection.idStockStatus = criteria.idStockStatus;
        selection.idOrderOutgoingMovement = criteria.idOrderOutgoingMovement;
        selection.idBill = criteria.idBill;
        // The pending-delta value goes into the syncPendingDelta slot of the criteria.
        selection.syncPendingDelta = criteria.quantityDeltaSyncPending;
        try {
            // A null field selection is passed on as null. Otherwise the new selection holds only
            // the requested movement columns and keeps their names unchanged.
            FieldSelection daoFields = null;
            if (fields != null) {
                daoFields = new FieldSelection();
                if (FieldFilter.contains("idStockStatus", fields))
                    daoFields.put("idStockStatus", true);
                if (FieldFilter.contains("idOrderOutgoingMovement", fields))
                    daoFields.put("idOrderOutgoingMovement", true);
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
            QueryResult result = this.repository.query(daoFields, null, selection);
            // The count and the converted records both come from the same query result.
            return new PagedResult<>(result.count, toEntities((ArrayList<DAOOutgoingMovement>) result.records));
        } catch (AppException ex) {
            // A repository AppException is wrapped as ServiceException.
            throw new ServiceException(ex);
        }
    }

    /**
     * Runs the same query as findMovements, drops the count and keys each movement by its id. If
     * two rows share an id, the later one replaces the earlier. The id column must be selected, or
     * else every key is whatever getId returns for unselected rows.
     */
    public HashMap<String, OutgoingMovement> findMovementsById(FieldSelection fields, OutgoingMovementFilterImpl criteria) throws ServiceException {
        PagedResult<OutgoingMovement> res = findMovements(fields, criteria);
        HashMap<String, OutgoingMovement> map = new HashMap<>();
        // The records are cast to a collection of OutgoingMovement; their iteration order only
        // decides which duplicate wins.
        for (OutgoingMovement row : (Collection<OutgoingMovement>) res.getRecords()) {
            map.put(row.getId(), row);
        }
        return map;
    }

}
