/*
 * Converts work shift records from the data layer into business entities, and runs paged, sorted
 * and filtered queries for them through the reader held in service. queryWorkShifts copies the
 * caller's filter into a ScaleFilter and keeps only the sort keys that name a known column. It
 * passes the caller's row limit, the keys and the filter to the reader, and then converts the
 * returned rows with the static toWorkShifts. The count from the query result and the converted
 * list are returned together in a PagedResult. Reader failures come back as ServiceException.
 */
package cashflow.mapper;

import app.db.workshift.WorkShiftReader;
import app.dao.AppException;

import com.torvifen.cassanova.bl.cash.flow.entity.WorkShift;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftFilterImpl;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.WorkShiftImpl;
import com.torvifen.cassanova.dal.cash.flow.entity.DAOWorkShift;

import filter.ScaleFilter;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.selection.SortOrder;

import java.util.ArrayList;

public final class WorkShiftMapper {
    
    /**
     * Assigned once in the constructor without a null check; a null reader fails only when
     * queryWorkShifts runs.
     */
    public final WorkShiftReader service;
    
    public WorkShiftMapper (final WorkShiftReader service) {
        this.service = service;
    }
    
    /**
     * Copies all seventeen fields of each record straight across, with no nested objects and no
     * enum conversion, so no field value can make the conversion fail. The output keeps the input
     * order and size, and an empty input gives an empty list. A null list or a null element throws
     * NullPointerException.
     */
    public static ArrayList <WorkShift> toWorkShifts (final ArrayList <DAOWorkShift> daoWorkshifts)
            throws ServiceException {
        
        final ArrayList <WorkShift> workShifts =
                new ArrayList <> (daoWorkshifts.size ());
        
        daoWorkshifts
        
            .forEach ((daoWorkShift) -> {
                
                final WorkShift workshift = (WorkShift) new WorkShiftImpl ()
                        
                        .setStartDate (daoWorkShift.getStartDate ())
                        .setStartDatetime (daoWorkShift.getStartDatetime ())
                        .setEndDate (daoWorkShift.getEndDate ())
                        .setEndDatetime (daoWorkShift.getEndDatetime ())
                        .setComputedStartCashAmount (daoWorkShift.getComputedStartCashAmount ())
                        .setStartCashAmount (daoWorkShift.getStartCashAmount ())
                        .setComputedEndCashAmount (daoWorkShift.getComputedEndCashAmount ())
                        .setEndCashAmount (daoWorkShift.getEndCashAmount ())
                        .setIdStartUser (daoWorkShift.getIdStartUser ())
                        .setIdEndUser (daoWorkShift.getIdEndUser ())
                        .setIdReconciliation (daoWorkShift.getIdReconciliation ())
                        .setNote (daoWorkShift.getNote ())
                        .setIdDevice (daoWorkShift.getIdDevice ())
                        .setClock (daoWorkShift.getClock ())
                        .setLastUpdate (daoWorkShift.getLastUpdate ())
                        .setLive (daoWorkShift.getLive ())
                        .setId (daoWorkShift.getId ());
                
                workShifts
                
                        .add (workshift);
            });
        
        return workShifts;
    }
    
    /**
     * The limit is not checked or changed here. It goes to the reader as is, so null or any
     * integer value reaches the query unaltered.
     */
    public final PagedResult <WorkShift> queryWorkShifts (final Integer queryLimit,
            final SortOrder sortOrder,
            final WorkShiftFilterImpl workShiftFilter) throws ServiceException {
        
        // Eleven filter fields are copied into the ScaleFilter, several under other names:
        // idReconciliation goes to codes, reconciled to live, open to connected and live to
        // strict. A null filter throws NullPointerException before any query runs.
        final ScaleFilter scaleFilter = new ScaleFilter ();
        scaleFilter.ids = workShiftFilter.ids;
        scaleFilter.codes = workShiftFilter.idReconciliation;
        scaleFilter.live = workShiftFilter.reconciled;
        scaleFilter.enabled = workShiftFilter.enabled;
        scaleFilter.connected = workShiftFilter.open;
        scaleFilter.ascending = workShiftFilter.ascending;
        scaleFilter.clockAfter = workShiftFilter.clockAfter;
        scaleFilter.clockUntil = workShiftFilter.clockUntil;
        scaleFilter.clockAt = workShiftFilter.clockAt;
        scaleFilter.clockSince = workShiftFilter.clockSince;
        scaleFilter.strict = workShiftFilter.live;
        
        // With no sort order the reader gets null for the sort argument rather than an empty
        // mapping.
        SortOrder mappedKeys = null;
        
        if (sortOrder != null) {
            
            mappedKeys = new SortOrder ();
            
            // only the known columns are passed on
            for (final String key : sortOrder.keySet ()) {
                
                // The seventeen accepted names match the seventeen fields toWorkShifts copies, and
                // each key is passed through unchanged with its value. A key outside the list is
                // dropped silently. For example, {endDate: v1, shift: v2} becomes {endDate: v1}.
                // Because the names are distinct, each key can match at most one branch.
                if (key.equals ("startDate")) {
                    
                    mappedKeys.put ("startDate",
                            sortOrder.get ("startDate"));
                }
                
                if (key.equals ("startDatetime")) {
                    
                    mappedKeys.put ("startDatetime",
                            sortOrder.get ("startDatetime"));
                }
                
                if (key.equals ("endDate")) {
                    
                    mappedKeys.put ("endDate",
                            sortOrder.get ("endDate"));
                }
                
                if (key.equals ("endDatetime")) {
                    
                    mappedKeys.put ("endDatetime",
                            sortOrder.get ("endDatetime"));
                }
                
                if (key.equals ("computedStartCashAmount")) {
                    
                    mappedKeys.put ("computedStartCashAmount",
                            sortOrder.get ("computedStartCashAmount"));
                }
                
                if (key.equals ("startCashAmount")) {
                    
                    mappedKeys.put ("startCashAmount",
                            sortOrder.get ("startCashAmount"));
                }
                
                if (key.equals ("computedEndCashAmount")) {
                    
                    mappedKeys.put ("computedEndCashAmount",
                            sortOrder.get ("computedEndCashAmount"));
                }
                
                if (key.equals ("endCashAmount")) {
                    
                    mappedKeys.put ("endCashAmount",
                            sortOrder.get ("endCashAmount"));
                }
                
                if (key.equals ("idStartUser")) {
                    
                    mappedKeys.put ("idStartUser",
                            sortOrder.get ("idStartUser"));
                }
                
                if (key.equals ("idEndUser")) {
                    
                    mappedKeys.put ("idEndUser",
                            sortOrder.get ("idEndUser"));
                }
                
                if (key.equals ("idReconciliation")) {
                    
                    mappedKeys.put ("idReconciliation",
                            sortOrder.get ("idReconciliation"));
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
            // The caller's limit goes first and the second argument is always null, followed by
            // the filtered sort keys and the filter.
            final QueryResult queryResult =
                    this.service.query (queryLimit,
                            null,
                            mappedKeys,
                            scaleFilter);
            // The count is taken from the result as is. The records are cast to a raw ArrayList
            // without a check, so a row of the wrong type only fails inside toWorkShifts with
            // ClassCastException, which this block does not catch.
            return new PagedResult <> (queryResult.count, toWorkShifts ((ArrayList) queryResult.records));
        } catch (AppException ex) {
            
            // Only AppException from the reader is wrapped; any runtime exception from the
            // conversion propagates unchanged.
            throw new ServiceException (ex);
        }
    }
}
