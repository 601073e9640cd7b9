/*
 * Converts cash-flow movement records from the data layer into business entities, and runs paged,
 * sorted and filtered queries for them. queryCashFlowMovements copies the caller's filter into a
 * Bounds object and keeps only the sort keys that name a known column. It hands both to the
 * gateway held in service. The returned rows go through the static toCashFlowMovements, which
 * builds one entity per record, and the total count travels with them in a PagedResult. Gateway
 * failures surface as ServiceException, and the gateway reference is the only state kept between
 * calls.
 */
package cashflow.mapper;

import app.db.workshift.CashFlowMovementGateway;
import app.dao.AppException;
import app.filter.Bounds;

import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementFilterImpl;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementImpl;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftImpl;
import com.torvifen.cassanova.dal.cash.flow.entity.DAOCashFlowMovement;

import cashflowtype.CashFlowReason;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.selection.SortOrder;

import java.util.ArrayList;

public final class CashFlowMovementMapper {
    
    /**
     * Set once by the constructor and used by every query; the constructor does no null check, so
     * a null gateway only fails when queryCashFlowMovements calls it.
     */
    public final CashFlowMovementGateway service;
    
    public CashFlowMovementMapper (final CashFlowMovementGateway service) {
        this.service = service;
    }
    
    /**
     * Builds a new list with the same size and order as the input, one entity per record. An empty
     * list gives an empty result. A null list fails with NullPointerException at size(), and a
     * null element fails inside the lambda.
     */
    public static ArrayList <CashFlowMovement> toCashFlowMovements (final ArrayList <DAOCashFlowMovement> daoCashFlowMovements)
            throws ServiceException {
        
        final ArrayList <CashFlowMovement> cashFlowMovements =
                new ArrayList <> (daoCashFlowMovements.size ());
        
        daoCashFlowMovements
        
            .forEach ((daoCashFlowMovement) -> {
                
                // Every field is copied as is except two. A non-null work shift id also becomes a
                // WorkShiftImpl that carries only that id. The reason enum is converted by
                // constant name, so a data-layer reason whose name has no CashFlowReason constant
                // throws IllegalArgumentException from valueOf. A null id or reason stays null.
                final CashFlowMovement cashFlowMovement = (CashFlowMovement) new CashFlowMovementImpl ()
                        
                        .setIdWorkShift (daoCashFlowMovement.getIdWorkShift ())
                        .setWorkShift (daoCashFlowMovement.getIdWorkShift () != null ?
                                (WorkShiftImpl) new WorkShiftImpl ()
                                    .setId (daoCashFlowMovement.getIdWorkShift ()) :
                                null)
                        .setDate (daoCashFlowMovement.getDate ())
                        .setDatetime (daoCashFlowMovement.getDatetime ())
                        .setIdUser (daoCashFlowMovement.getIdUser ())
                        .setAmount (daoCashFlowMovement.getAmount ())
                        .setReason (daoCashFlowMovement.getReason () != null ?
                                CashFlowReason.valueOf (daoCashFlowMovement.getReason ()
                                        .name ()) :
                                null)
                        .setNote (daoCashFlowMovement.getNote ())
                        .setIdDevice (daoCashFlowMovement.getIdDevice ())
                        .setClock (daoCashFlowMovement.getClock ())
                        .setLastUpdate (daoCashFlowMovement.getLastUpdate ())
                        .setLive (daoCashFlowMovement.getLive ())
                        .setId (daoCashFlowMovement.getId ());
                
                cashFlowMovements
                
                        .add (cashFlowMovement);
            });
        
        return cashFlowMovements;
    }
    
    public final PagedResult <CashFlowMovement> queryCashFlowMovements (final SortOrder sortOrder,
            final CashFlowMovementFilterImpl cashFlowMovementFilter) throws ServiceException {
        
        // Seven filter fields are copied into the gateway's Bounds, and the work shift ids go into
        // its names field. A null filter throws NullPointerException here, before any query runs.
        final Bounds bounds = new Bounds ();
        bounds.ids = cashFlowMovementFilter.ids;
        bounds.names = cashFlowMovementFilter.idWorkShift;
        bounds.minDate = cashFlowMovementFilter.minDate;
        bounds.maxDate = cashFlowMovementFilter.maxDate;
        bounds.minId = cashFlowMovementFilter.minId;
        bounds.maxId = cashFlowMovementFilter.maxId;
        bounds.deleted = cashFlowMovementFilter.deleted;
        
        // Stays null when no sort order is given, and the gateway then receives null as its sort
        // argument.
        SortOrder mappedKeys = null;
        
        if (sortOrder != null) {
            
            mappedKeys = new SortOrder ();
            
            // only the known columns are passed on
            for (final String key : sortOrder.keySet ()) {
                
                // The accepted names are distinct, so each key matches at most one branch and is
                // copied with its own value, while any other key is dropped. For example, {amount:
                // v1, foo: v2} becomes {amount: v1}. Twelve columns are accepted, and workShift is
                // not one of them. An empty sort order gives an empty, non-null mapping.
                if (key.equals ("idWorkShift")) {
                    
                    mappedKeys.put ("idWorkShift",
                            sortOrder.get ("idWorkShift"));
                }
                
                if (key.equals ("date")) {
                    
                    mappedKeys.put ("date",
                            sortOrder.get ("date"));
                }
                
                if (key.equals ("datetime")) {
                    
                    mappedKeys.put ("datetime",
                            sortOrder.get ("datetime"));
                }
                
                if (key.equals ("idUser")) {
                    
                    mappedKeys.put ("idUser",
                            sortOrder.get ("idUser"));
                }
                
                if (key.equals ("amount")) {
                    
                    mappedKeys.put ("amount",
                            sortOrder.get ("amount"));
                }
                
                if (key.equals ("reason")) {
                    
                    mappedKeys.put ("reason",
                            sortOrder.get ("reason"));
                }
                
                if (key.equals ("note")) {
                    
                    mappedKeys.put ("note",
                            sortOrder.get ("note"));
                }
                
                if (key.equals ("idDevice")) {
                    
                    mappedKeys.put ("idDevice",
                            sortOrder.get ("idDevice"));
                }
                
                if (key.equals ("clock")) {
                    
                    mappedKeys.put ("clock",
                            sortOrder.get ("clock"));
                }
                
                if (key.equals ("lastUpdate")) {
                    
                    mappedKeys.put ("lastUpdate",
                            sortOrder.get ("lastUpdate"));
                }
                
                if (key.equals ("live")) {
                    
                    mappedKeys.put ("live",
                            sortOrder.get ("live"));
                }
                
                if (key.equals ("id")) {
                    
                    mappedKeys.put ("id",
                            sortOrder.get ("id"));
                }
            }
        }
        try {
            // The first query argument is always null from this method; only the filtered sort
            // keys and the bounds vary.
            final QueryResult queryResult =
                    this.service.query (null,
                            mappedKeys,
                            bounds);
            // The raw ArrayList cast is unchecked, so a record that is not a DAOCashFlowMovement
            // raises ClassCastException during conversion. Like the IllegalArgumentException from
            // the reason lookup, it is not caught by this block.
            return new PagedResult <> (queryResult.count, toCashFlowMovements ((ArrayList) queryResult.records));
        } catch (AppException ex) {
            
            // Only AppException from the gateway is converted, and it is passed to
            // ServiceException as its constructor argument.
            throw new ServiceException (ex);
        }
    }
}
