/*
 * Writes outgoing stock movements back through the store. The caller's entity becomes a DAO row,
 * the caller's filter becomes update criteria, and the caller's field selection is reduced to
 * known column names; then the store's update call runs. toDao and toFieldSelection are static, so
 * other code can reuse them. Store errors are raised as ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOOutgoingMovement;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOOutgoingMovementImpl;

import app.dao.AppException;
import app.criteria.OutgoingMovementCriteriaImpl;
import app.service.ServiceException;
import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.movement.DaoOutgoingMovementType;

public final class OutgoingMovementWriter {
    /**
     * The store's type is written out in full because this class has the same simple name.
     */
    public final app.sqlite2.OutgoingMovementWriter store;

    public OutgoingMovementWriter(app.sqlite2.OutgoingMovementWriter store) {
        this.store = store;
    }

    /**
     * A null entity gives a null row; otherwise every movement column is copied into a new DAO
     * row.
     */
    public static DAOOutgoingMovement toDao(OutgoingMovement source) {
        if (source == null)
            return null;
        DAOOutgoingMovementImpl row = new DAOOutgoingMovementImpl();
        row.id = source.getId();
        row.idStockStatus = source.getIdStockStatus();
        row.idOrderOutgoingMovement = source.getIdOrderOutgoingMovement();
        row.quantity = source.getQuantity();
        row.quantityDelta = source.getQuantityDelta();
        row.quantityDeltaSyncPending = source.getQuantityDeltaSyncPending();
        // The business movement type is converted by constant name into DaoOutgoingMovementType; a
        // null stays null.
        row.movementType = source.getMovementType() != null ? DaoOutgoingMovementType.valueOf(source.getMovementType().name()) : null;
        row.date = source.getDate();
        row.datetime = source.getDatetime();
        // Clock, lastUpdate and live are set through chained setters, and the chain's result is
        // cast back to DAOOutgoingMovement.
        return (DAOOutgoingMovement) row.setClock(source.getClock()).setLastUpdate(source.getLastUpdate()).setLive(source.getLive());
    }

    /**
     * A null selection stays null. Otherwise only the twelve movement column names are kept,
     * unchanged, and any other requested key is dropped.
     */
    public static FieldSelection toFieldSelection(FieldSelection fields) {
        if (fields == null)
            return null;
        FieldSelection daoSelection = new FieldSelection();
        if (FieldFilter.contains("idStockStatus", fields))
            daoSelection.put("idStockStatus", true);
        if (FieldFilter.contains("idOrderOutgoingMovement", fields))
            daoSelection.put("idOrderOutgoingMovement", true);
        if (FieldFilter.contains("quantity", fields))
            daoSelection.put("quantity", true);
        if (FieldFilter.contains("quantityDelta", fields))
            daoSelection.put("quantityDelta", true);
        if (FieldFilter.contains("quantityDeltaSyncPending", fields))
            daoSelection.put("quantityDeltaSyncPending", true);
        if (FieldFilter.contains("movementType", fields))
            daoSelection.put("movementType", true);
        if (FieldFilter.contains("date", fields))
            daoSelection.put("date", true);
        if (FieldFilter.contains("datetime", fields))
            daoSelection.put("datetime", true);
        if (FieldFilter.contains("clock", fields))
            daoSelection.put("clock", true);
        if (FieldFilter.contains("lastUpdate", fields))
            daoSelection.put("lastUpdate", true);
        if (FieldFilter.contains("live", fields))
            daoSelection.put("live", true);
        if (FieldFilter.contains("id", fields))
            daoSelection.put("id", true);
        return daoSelection;
    }


    /**
     * Updates the rows that match the criteria, using values from the given movement and limited
     * to the columns named in fields.
     */
    public void save(OutgoingMovementFilterImpl criteria, OutgoingMovement value, FieldSelection fields) throws ServiceException {
        try {
            // A null value becomes a null row, which is still handed to the store.
            DAOOutgoingMovement daoValue = toDao(value);
            OutgoingMovementCriteriaImpl selection = new OutgoingMovementCriteriaImpl();
            // The id goes into the single-valued id slot. The pending-delta value is not copied,
            // so it does not narrow the update, unlike findMovements.
            selection.id = criteria.id;
            selection.idStockStatus = criteria.idStockStatus;
            selection.idOrderOutgoingMovement = criteria.idOrderOutgoingMovement;
            selection.idBill = criteria.idBill;
            // The column selection is reduced to known movement columns before the store applies
            // the update.
            this.store.update(selection, daoValue, toFieldSelection(fields));
        } catch (AppException ex) {
            // A store AppException is wrapped as ServiceException.
            throw new ServiceException(ex);
        }
    }
}
