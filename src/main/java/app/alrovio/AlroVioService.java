/*
 * Loads payment devices through the DAO and turns them into AlroVio entities, optionally filling
 * each one's list of AlroVioMap entries. findByFilter copies the incoming filter and recognised
 * sort keys into DAO arguments, runs dao.query and passes the rows to toPaymentDevices. When a map
 * service is set, that method collects the distinct device ids and fetches their maps with a
 * single alroVioMapService.search call if there are any ids. It groups the maps by device id and
 * then builds one entity per row. The map service is not set by the constructor and must be
 * assigned afterwards for maps to be attached.
 */
package app.alrovio;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioFilter;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapFilterImpl;
import com.torvifen.cassanova.dal.payment.device.entity.DAOAlroVio;

import app.filter2.OptionFilter;
import app.payment.dao.AlroVioDao;
import app.dao.AppException;
import app.result.QueryResult;
import paging.PagedResult;
import app.service.ServiceException;
import app.selection.SortOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Converts DAO payment device rows into business entities, optionally attaching each device's
 * payment maps. alroVioMapService is a public field that may be left null, and then every device gets a
 * null map list.
 */
public final class AlroVioService {
    /**
     * Set once by the constructor and used by findByFilter.
     */
    public final AlroVioDao dao;
    public AlroVioMapService alroVioMapService;

    public AlroVioService(final AlroVioDao dao) {
        this.dao = dao;
    }

    /**
     * The result has the same length and order as dts. A device gets the maps whose
     * idAlroVio equals its id, or null when none were found, its id is null, or alroVioMapService
     * is unset.
     */
    public final ArrayList<AlroVio> toPaymentDevices(final ArrayList<DAOAlroVio> dts) throws ServiceException {
        // Groups maps by their idAlroVio; it stays null without a map service and remains an empty
        // map when there are no ids.
        Map<String, List<AlroVioMap>> mapMap = null;
        if (alroVioMapService != null) {
            final ArrayList<String> ids = new ArrayList<String>();
            // Collects each distinct device id once, in first-seen order; contains does a linear
            // scan of the list for every row.
            for (final DAOAlroVio dt : dts) {
                // Get id
                final String id = dt.getId();
                // Add to list
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            final AlroVioMapFilterImpl filter = new AlroVioMapFilterImpl();
            Integer next = (false ? 1 : 0);
            Integer size = null;
            mapMap = new HashMap<String, List<AlroVioMap>>();
            if (ids.size() > 0) {
                do {
                    // Get slice size
                    if (size == null) {
                        // The slice size is the full id count, so one pass covers every id. With
                        // ids [a, b, c], next is 0, the slice is subList(0, 3), next becomes 3 and
                        // the loop ends.
                        size = ids.size();
                    }
                    // Set id filter
                    final List<String> idsSlice = ids.subList(next, (next + size) > ids.size() ? ids.size() : next + size);
                    filter.idAlroVio = idsSlice.toArray(new String[idsSlice.size()]);
                    // Get objects
                    final Collection<AlroVioMap> maps = alroVioMapService.search(null, null, filter).getRecords();
                    for (final AlroVioMap map : maps) {
                        // A LinkedList is created for an id the first time it is seen and keeps
                        // the maps in the order search returned them.
                        List<AlroVioMap> maps4Id = mapMap.get(map.getAlroVioId());
                        if (maps4Id == null) {
                            maps4Id = new LinkedList<AlroVioMap>();
                            mapMap.put(map.getAlroVioId(), maps4Id);
                        }
                        maps4Id.add(map);
                    }
                    // Get next slice index
                    next += size;
                } while (next < ids.size());
            }
        }
        final ArrayList<AlroVio> paymentDevices = new ArrayList<AlroVio>(dts.size());
        for (final DAOAlroVio dt : dts) {
            final AlroVioImpl impl = new AlroVioImpl();
            impl.setDescription(dt.getDescription());
            impl.setConfig(dt.getConfig());
            impl.setModel(dt.getModel());
            List<AlroVioMap> maps = null;
            final String id = dt.getId();
            // A device whose id is null gets a null list, and so does a device with no maps,
            // because the lookup misses; neither gets an empty list.
            if ((id != null) && (mapMap != null)) {
                maps = mapMap.get(id);
            }
            impl.setAlroVioMap(maps);
            impl.setClock(dt.getClock());
            impl.setLastUpdate(dt.getLastUpdate());
            impl.setLive(dt.getLive());
            impl.setId(dt.getId());
            paymentDevices.add(impl);
        }
        return paymentDevices;
    }

    /**
     * filter must not be null, because every getter below is called on it unconditionally.
     */
    public final PagedResult<AlroVio> findByFilter(final SortOrder sortOrder, final AlroVioFilter filter) throws ServiceException {
        // Get filter
        final OptionFilter daoFilter = new OptionFilter(1);
        daoFilter.names = filter.getId();
        daoFilter.codes = filter.getModel();
        daoFilter.active = filter.getLive();
        daoFilter.value = filter.getLocal();
        daoFilter.maxClock = filter.getClock();
        daoFilter.minId = filter.getClockFrom();
        daoFilter.minClock = filter.getClockTo();
        daoFilter.maxId = filter.getValraTec();
        // Get sort order
        SortOrder daoSortOrder = null;
        // Only the seven listed sort keys are forwarded, each with its incoming direction; other
        // keys are dropped.
        if (sortOrder != null) {
            daoSortOrder = new SortOrder();
            for (final String field : sortOrder.keySet()) {
                if (field.equals("description")) {
                    daoSortOrder.put("description", sortOrder.get("description"));
                }
                if (field.equals("config")) {
                    daoSortOrder.put("config", sortOrder.get("config"));
                }
                if (field.equals("model")) {
                    daoSortOrder.put("model", sortOrder.get("model"));
                }
                if (field.equals("clock")) {
                    daoSortOrder.put("clock", sortOrder.get("clock"));
                }
                if (field.equals("lastUpdate")) {
                    daoSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (field.equals("live")) {
                    daoSortOrder.put("live", sortOrder.get("live"));
                }
                if (field.equals("id")) {
                    daoSortOrder.put("id", sortOrder.get("id"));
                }
            }
        }
        // Execute query
        try {
            // A null selection is passed, so no field selection reaches the DAO.
            final QueryResult queryResult = this.dao.query(null, daoSortOrder, daoFilter);
            // records must be an ArrayList of DAOAlroVio, or the casts throw. A null total
            // stays null.
            return new PagedResult<AlroVio>(queryResult.count, toPaymentDevices((ArrayList<DAOAlroVio>) queryResult.records));
        } catch (final AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
