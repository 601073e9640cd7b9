/*
 * Turns a ZallaDexImpl into a TableStatusCriteria, sends it with a filtered sort order to
 * TableStatusQuery.findAll, and wraps the answer in a PagedResult. The query returns
 * DAOTableStatus rows plus a count. toTableStatuses copies each row field by field into a
 * TableStatusImpl, so callers get business entities. Data-access failures arrive as AppException
 * and are rethrown as ServiceException, the only checked exception load declares.
 */
package app.orders;

import app.database2.TableStatusQuery;
import app.filter.TableStatusCriteria;

import com.torvifen.cassanova.bl.risto.entity.TableStatus;
import com.torvifen.cassanova.bl.risto.entity.impl.ZallaDexImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableStatusImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOTableStatus;

import app.dao.AppException;

import paging.PagedResult;

import app.service.ServiceException;

import app.result.QueryResult;

import app.selection.SortOrder;

import java.util.ArrayList;
import java.util.Iterator;

public final class TableStatusLoader {

    /**
     * Set once at construction; load sends every lookup through it, so it must be non-null before
     * load is called.
     */
    public final TableStatusQuery tableStatusQuery;

    public TableStatusLoader(TableStatusQuery tableStatusQuery) {
        this.tableStatusQuery = tableStatusQuery;
    }

    /**
     * Builds a list of the same size and order as rows; an empty list gives an empty result. Every
     * element must be a DAOTableStatus, or the cast throws ClassCastException. Fifteen fields,
     * from amount to id, are copied through the chained setters, and the last setter's return
     * value is cast back to TableStatus.
     */
    public static ArrayList toTableStatuses(ArrayList rows) throws ServiceException {
        ArrayList statuses = new ArrayList(rows.size());
        Iterator it = rows.iterator();
        while (it.hasNext()) {
            DAOTableStatus status = (DAOTableStatus) it.next();
            TableStatus tableStatus = (TableStatus) new TableStatusImpl().setAmount(status.getAmount())
                    .setCurrentCourse(status.getCurrentCourse())
                    .setLastServiceTime(status.getLastServiceTime())
                    .setMaxCourse(status.getMaxCourse())
                    .setOpeningTime(status.getOpeningTime())
                    .setSeatsBusy(status.getSeatsBusy())
                    .setStatus(status.getStatus())
                    .setIdCoverCharge(status.getIdCoverCharge())
                    .setIdOpenerUser(status.getIdOpenerUser())
                    .setIdTable(status.getIdTable()).setIdParentTable(status.getIdParentTable())
                    .setClock(status.getClock()).setLastUpdate(status.getLastUpdate())
                    .setLive(status.getLive()).setId(status.getId());
            statuses.add(tableStatus);
        }
        return statuses;
    }

    public final PagedResult load(SortOrder sortOrder, ZallaDexImpl zallaDexImpl)
            throws ServiceException {
        // Criteria names differ from getter names: getClockFrom feeds clockGreaterThan, getClockTo
        // feeds clockUpTo and getValraTec feeds clockAfter.
        TableStatusCriteria tableStatusCriteria = new TableStatusCriteria();
        tableStatusCriteria.ids = zallaDexImpl.getId();
        tableStatusCriteria.idTables = zallaDexImpl.getIdTable();
        tableStatusCriteria.idOpenerUsers = zallaDexImpl.getIdOpenerUser();
        tableStatusCriteria.seatsAvailable = zallaDexImpl.getSeatsAvailable();
        tableStatusCriteria.clockEquals = zallaDexImpl.getClock();
        tableStatusCriteria.clockGreaterThan = zallaDexImpl.getClockFrom();
        tableStatusCriteria.clockUpTo = zallaDexImpl.getClockTo();
        tableStatusCriteria.clockAfter = zallaDexImpl.getValraTec();
        tableStatusCriteria.live = zallaDexImpl.getLive();
        tableStatusCriteria.idParentTables = zallaDexImpl.getIdParentTable();
        // Only the known table status columns are passed on as sort keys
        SortOrder columnSortOrder = null;
        // A null sortOrder stays null and is passed on as such. Otherwise each key is checked
        // against fifteen column names, and only matching keys keep their value: for {"amount": x,
        // "color": y}, only amount reaches the query.
        if (sortOrder != null) {
            columnSortOrder = new SortOrder();
            Iterator it = sortOrder.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (key.equals("amount")) {
                    columnSortOrder.put("amount", sortOrder.get("amount"));
                }
                if (key.equals("currentCourse")) {
                    columnSortOrder.put("currentCourse", sortOrder.get("currentCourse"));
                }
                if (key.equals("lastServiceTime")) {
                    columnSortOrder.put("lastServiceTime", sortOrder.get("lastServiceTime"));
                }
                if (key.equals("maxCourse")) {
                    columnSortOrder.put("maxCourse", sortOrder.get("maxCourse"));
                }
                if (key.equals("openingTime")) {
                    columnSortOrder.put("openingTime", sortOrder.get("openingTime"));
                }
                if (key.equals("seatsBusy")) {
                    columnSortOrder.put("seatsBusy", sortOrder.get("seatsBusy"));
                }
                if (key.equals("status")) {
                    columnSortOrder.put("status", sortOrder.get("status"));
                }
                if (key.equals("idCoverCharge")) {
                    columnSortOrder.put("idCoverCharge", sortOrder.get("idCoverCharge"));
                }
                if (key.equals("idOpenerUser")) {
                    columnSortOrder.put("idOpenerUser", sortOrder.get("idOpenerUser"));
                }
                if (key.equals("idTable")) {
                    columnSortOrder.put("idTable", sortOrder.get("idTable"));
                }
                if (key.equals("idParentTable")) {
                    columnSortOrder.put("idParentTable", sortOrder.get("idParentTable"));
                }
                if (key.equals("clock")) {
                    columnSortOrder.put("clock", sortOrder.get("clock"));
                }
                if (key.equals("lastUpdate")) {
                    columnSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (key.equals("live")) {
                    columnSortOrder.put("live", sortOrder.get("live"));
                }
                if (key.equals("id")) {
                    columnSortOrder.put("id", sortOrder.get("id"));
                }
            }
        }
        try {
            // The first argument is passed as null. result.count is handed to PagedResult together
            // with result.records, which are cast to ArrayList and converted first.
            QueryResult result = this.tableStatusQuery.findAll(null, columnSortOrder, tableStatusCriteria);
            return new PagedResult<>(result.count, toTableStatuses((ArrayList) result.records));
        } catch (AppException e) {
            // Only AppException is translated here; a ClassCastException from the conversion is
            // not caught and escapes unchecked.
            throw new ServiceException(e);
        }
    }
}
