/*
 * Searches rooms and builds room entities, optionally filling each room's cover charge and sales
 * mode with objects fetched from two other services. search translates the filter, field selection
 * and sort order into reader types, queries the reader, and passes the rows together with the
 * caller's original selection to toRooms. roomsById reuses search to index the results by id. The
 * two service fields are optional. When one of them is null, or the selection does not ask for its
 * nested object, a room that carries the referenced id still gets a stub holding only that id.
 */
package app.orders;

import app.items.mapper.SalesModeService;

import app.selection.FieldFilter;
import app.database2.RoomReader;
import app.filter.Bounds;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.risto.entity.CoverCharge;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.dal.risto.entity.DAORoom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class RoomService
{
    /**
     * Optional; when null, toRooms never fetches sales modes.
     */
    public SalesModeService salesModeService;

    /**
     * Optional; when null, toRooms never fetches cover charges.
     */
    public CoverChargeMapper coverChargeService;

    public final RoomReader dao;

    public RoomService(RoomReader dao)
    {
        this.dao = dao;
    }

    /**
     * filter must not be null, because its getters are read unconditionally; selection and
     * sortOrder may be null. toRooms receives the caller's selection, not daoSelection, so it can
     * still see the nested names salesMode and coverCharge.
     */
    public final PagedResult search(FieldSelection selection, SortOrder sortOrder, RoomFilterImpl filter) throws ServiceException
    {
        Bounds bounds = new Bounds();
        // Filter values map onto Bounds fields with other names: idCoverCharge goes to names,
        // clock to minDate, clockFrom to maxDate, clockTo to minId, valraTec to maxId and live to
        // deleted.
        bounds.ids = filter.getId();
        bounds.names = filter.getIdCoverCharge();
        bounds.minDate = filter.getClock();
        bounds.maxDate = filter.getClockFrom();
        bounds.minId = filter.getClockTo();
        bounds.maxId = filter.getValraTec();
        bounds.deleted = filter.getLive();

        FieldSelection daoSelection = null;

        if(selection != null)
        {
            daoSelection = new FieldSelection();
            if(FieldFilter.contains("name", selection)) daoSelection.put("name", Boolean.TRUE);
            if(FieldFilter.contains("idCoverCharge", selection)) daoSelection.put("idCoverCharge", Boolean.TRUE);
            // Asking for the nested coverCharge or salesMode object requests its id column
            // instead, because toRooms resolves the object from that id. Asking for both the
            // nested name and the id puts the same key only once.
            if(FieldFilter.contains("coverCharge", selection)) daoSelection.put("idCoverCharge", Boolean.TRUE);
            if(FieldFilter.contains("salesMode", selection)) daoSelection.put("idSalesMode", Boolean.TRUE);
            if(FieldFilter.contains("idSalesMode", selection)) daoSelection.put("idSalesMode", Boolean.TRUE);
            if(FieldFilter.contains("clock", selection)) daoSelection.put("clock", Boolean.TRUE);
            if(FieldFilter.contains("lastUpdate", selection)) daoSelection.put("lastUpdate", Boolean.TRUE);
            if(FieldFilter.contains("live", selection)) daoSelection.put("live", Boolean.TRUE);
            if(FieldFilter.contains("id", selection)) daoSelection.put("id", Boolean.TRUE);
        }

        SortOrder dbSortOrder = null;

        if(sortOrder != null)
        {
            dbSortOrder = new SortOrder();
            // Only these seven keys are forwarded; any other key, including the nested names, is
            // dropped.
            for (String key : sortOrder.keySet())
            {
                if(key.equals("name")) dbSortOrder.put("name", sortOrder.get("name"));
                if(key.equals("idCoverCharge")) dbSortOrder.put("idCoverCharge", sortOrder.get("idCoverCharge"));
                if(key.equals("idSalesMode")) dbSortOrder.put("idSalesMode", sortOrder.get("idSalesMode"));
                if(key.equals("clock")) dbSortOrder.put("clock", sortOrder.get("clock"));
                if(key.equals("lastUpdate")) dbSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                if(key.equals("live")) dbSortOrder.put("live", sortOrder.get("live"));
                if(key.equals("id")) dbSortOrder.put("id", sortOrder.get("id"));
            }
        }

        try
        {
            QueryResult daoResult = this.dao.query(daoSelection, dbSortOrder, bounds);
            return new PagedResult<>(daoResult.count, toRooms((ArrayList) daoResult.records, selection));
        }
        catch (AppException e)
        {
            throw new ServiceException(e);
        }
    }

    /**
     * The selection decides which nested objects are fetched. Each room always keeps its raw ids,
     * and its roomMaps is always set to null.
     */
    public final ArrayList<Room> toRooms(ArrayList<DAORoom> daoEntities, FieldSelection selection) throws ServiceException
    {
        HashMap<String,SalesMode> salesModeMap = null;
        // Collects the distinct non-null sales mode ids in the order they are first seen. For
        // example, ids a, b, a, null give [a, b]. The list contains check makes this quadratic in
        // the number of rows.
        if(this.salesModeService != null && FieldFilter.contains("salesMode", selection))
        {
            ArrayList<String> salesModeIds = new ArrayList<String>();
            for(DAORoom daoEntity : daoEntities)
                if(daoEntity.getIdSalesMode() != null && !salesModeIds.contains(daoEntity.getIdSalesMode())) salesModeIds.add(daoEntity.getIdSalesMode());

            if(salesModeIds.size() > 0)
            {
                FieldSelection subSelection = null;
                // The part of the selection nested under salesMode chooses which sales mode fields
                // the service returns.
                subSelection = FieldFilter.subSelection("salesMode", selection);
                SalesModeFilterImpl salesModeFilter = new SalesModeFilterImpl();
                salesModeMap = new HashMap<String,SalesMode>();
                // Fetch the referenced sales modes in batches; the batch size defaults to the whole id list
                for(Integer _index = 0, _vSize = null; _index < salesModeIds.size(); _index += _vSize)
                {
                    List<String> batch;
                    // _vSize starts null and is set to the full list size on the first pass, so
                    // the loop runs once. For three ids, subList(0, 3) is fetched, then _index
                    // becomes 3 and the loop ends. The ternary clamps the end index at the list
                    // size.
                    if(_vSize == null) _vSize = salesModeIds.size();
                    batch = salesModeIds.subList(_index, _index + _vSize > salesModeIds.size()? salesModeIds.size() : _index + _vSize);
                    salesModeFilter.id = batch.toArray(new String[batch.size()]);
                    // Results from every batch are merged into one map keyed by id; an id that the
                    // service does not return gets no entry.
                    salesModeMap.putAll(this.salesModeService.findSalesModesById(subSelection, salesModeFilter));
                }
            }
        }

        HashMap<String,CoverCharge> coverChargeMap = null;
        // Collects cover charge ids and fetches them in batches the same way as sales modes, here
        // through coverChargeService and the coverCharge sub-selection.
        if(this.coverChargeService != null && FieldFilter.contains("coverCharge", selection))
        {
            ArrayList<String> coverChargeIds = new ArrayList<String>();
            for(DAORoom daoEntity : daoEntities)
                if(daoEntity.getIdCoverCharge() != null && !coverChargeIds.contains(daoEntity.getIdCoverCharge())) coverChargeIds.add(daoEntity.getIdCoverCharge());

            if(coverChargeIds.size() > 0)
            {
                FieldSelection subSelection = null;
                subSelection = FieldFilter.subSelection("coverCharge", selection);
                CoverChargeFilterImpl coverChargeFilter = new CoverChargeFilterImpl();
                coverChargeMap = new HashMap<String,CoverCharge>();
                // Fetch the referenced cover charges in batches; the batch size defaults to the whole id list
                for(Integer _index = 0, _vSize = null; _index < coverChargeIds.size(); _index += _vSize)
                {
                    List<String> batch;
                    if(_vSize == null) _vSize = coverChargeIds.size();
                    batch = coverChargeIds.subList(_index, _index + _vSize > coverChargeIds.size()? coverChargeIds.size() : _index + _vSize);
                    // The same filter object is reused for every batch, so each batch overwrites
                    // the previous id array before the call.
                    coverChargeFilter.setId(batch.toArray(new String[batch.size()]));
                    coverChargeMap.putAll(this.coverChargeService.findCoverChargesById(subSelection, coverChargeFilter));
                }
            }
        }

        ArrayList<Room> entities = new ArrayList<Room>(daoEntities.size());

        for(DAORoom daoEntity : daoEntities)
        {
            Room entity = new RoomImpl().setName(daoEntity.getName()).setIdCoverCharge(daoEntity.getIdCoverCharge());

            {
                CoverCharge _nullEntity = null;
                // Uses the fetched cover charge when there is one. If nothing was fetched or found
                // for a non-null id, a CoverChargeImpl stub holding only that id is used instead,
                // and a null id leaves the cover charge null.
                _nullEntity = daoEntity.getIdCoverCharge() != null && coverChargeMap != null? coverChargeMap.get(daoEntity.getIdCoverCharge()) : null;
                if(_nullEntity == null && (daoEntity.getIdCoverCharge() != null)) _nullEntity = (CoverCharge) new CoverChargeImpl().setId(daoEntity.getIdCoverCharge());
                entity = entity.setCoverCharge(_nullEntity);
            }
            {
                SalesMode _nullEntity = null;
                // The sales mode follows the same rule: the fetched object first, otherwise an
                // id-only SalesModeImpl stub, and null when the id is null.
                _nullEntity = daoEntity.getIdSalesMode() != null && salesModeMap != null? salesModeMap.get(daoEntity.getIdSalesMode()) : null;
                if(_nullEntity == null && (daoEntity.getIdSalesMode() != null)) _nullEntity = (SalesMode) new SalesModeImpl().setId(daoEntity.getIdSalesMode());
                entity = entity.setSalesMode(_nullEntity);
            }
            entity = entity.setIdSalesMode(daoEntity.getIdSalesMode()).setRoomMaps(null);
            entity = (Room) entity.setClock(daoEntity.getClock()).setLastUpdate(daoEntity.getLastUpdate()).setLive(daoEntity.getLive()).setId(daoEntity.getId());

            entities.add(entity);
        }

        return entities;
    }

    /**
     * Runs search with no sort order and keys each returned room by its id. If two rooms share an
     * id, the later one replaces the earlier. filter must not be null.
     */
    public final HashMap<String,Room> roomsById(FieldSelection selection, RoomFilterImpl filter) throws ServiceException
    {
        HashMap<String,Room> entities = new HashMap<String,Room>();
        Collection<Room> entityList = (Collection<Room>) this.search(selection, null, filter).getRecords();

        for(Room entity : entityList)
        {
            entities.put(entity.getId(), entity);
        }

        return entities;
    }
}
