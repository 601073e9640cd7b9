/*
 * Searches table-map rows through the dao and converts them into domain table maps. Before each
 * search, any null fields of the caller's filter are filled in place from an optional default
 * filter. The filter is then translated into a Query and the requested fields into a dao field
 * selection. The result is a paged result that pairs the dao's count with the converted entities.
 */
package app.orders;

import app.selection.FieldFilter;

import app.database2.TableMapDao;
import app.filter.Query;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.risto.entity.TableMap;
import com.torvifen.cassanova.bl.risto.entity.TableMapFilter;
import enums.TableShape;
import com.torvifen.cassanova.bl.risto.entity.impl.TableMapImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOTableMap;

import java.util.ArrayList;

public final class TableMapService
{
    public final TableMapDao dao;
    /**
     * Optional; when non-null, it supplies id, idTable and live for any of those the caller's
     * filter leaves null.
     */
    public final TableMapFilter defaultFilter;
    
    public TableMapService(TableMapDao dao, TableMapFilter defaultFilter)
    {
        this.dao = dao;
        this.defaultFilter = defaultFilter;
    }
    
    /**
     * filter must not be null. The defaults are written into the caller's filter object itself, so
     * a caller that reuses it will see the filled values. The sort order passed to the dao is
     * always null.
     */
    public final PagedResult search(FieldSelection selection, TableMapFilter filter) throws ServiceException
    {
        if(this.defaultFilter != null)
        {
            // Each field is filled only when it is null, so the caller's own value wins. For
            // example, with idTable set and id and live null, the defaults supply id and live and
            // the caller's idTable is kept.
            if(filter.getId() == null) filter.setId(this.defaultFilter.getId());
            if(filter.getIdTable() == null) filter.setIdTable(this.defaultFilter.getIdTable());
            if(filter.getLive() == null) filter.setLive(this.defaultFilter.getLive());
        }

        FieldSelection daoSelection = null;

        Query query = new Query();
        // idTable goes into query.names and live into query.extra.
        query.ids = filter.getId();
        query.names = filter.getIdTable();
        query.extra = filter.getLive();

        if(selection != null)
        {
            // Only the thirteen listed table-map fields are forwarded; any other name in selection
            // is dropped.
            daoSelection = new FieldSelection();
            if(FieldFilter.contains("idTable", selection)) daoSelection.put("idTable", Boolean.TRUE);
            if(FieldFilter.contains("idRoomMap", selection)) daoSelection.put("idRoomMap", Boolean.TRUE);
            if(FieldFilter.contains("tableWidth", selection)) daoSelection.put("tableWidth", Boolean.TRUE);
            if(FieldFilter.contains("tableHeight", selection)) daoSelection.put("tableHeight", Boolean.TRUE);
            if(FieldFilter.contains("positionX", selection)) daoSelection.put("positionX", Boolean.TRUE);
            if(FieldFilter.contains("positionY", selection)) daoSelection.put("positionY", Boolean.TRUE);
            if(FieldFilter.contains("tableShape", selection)) daoSelection.put("tableShape", Boolean.TRUE);
            if(FieldFilter.contains("rotation", selection)) daoSelection.put("rotation", Boolean.TRUE);
            if(FieldFilter.contains("seatsAvailable", selection)) daoSelection.put("seatsAvailable", Boolean.TRUE);
            if(FieldFilter.contains("clock", selection)) daoSelection.put("clock", Boolean.TRUE);
            if(FieldFilter.contains("lastUpdate", selection)) daoSelection.put("lastUpdate", Boolean.TRUE);
            if(FieldFilter.contains("live", selection)) daoSelection.put("live", Boolean.TRUE);
            if(FieldFilter.contains("id", selection)) daoSelection.put("id", Boolean.TRUE);
        }

        try
        {
            // The dao's count is passed through unchanged, and an AppException from the dao is
            // rethrown wrapped in ServiceException.
            QueryResult daoResult = this.dao.query(daoSelection, null, query);
            return new PagedResult<>(daoResult.count, toTableMaps((ArrayList) daoResult.records));
        }
        catch (AppException e)
        {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Builds one entity per row, in input order, with all thirteen fields copied. daoEntities must
     * not be null, and an empty list gives an empty list.
     */
    public final static ArrayList<TableMap> toTableMaps(ArrayList<DAOTableMap> daoEntities) throws ServiceException
    {
        ArrayList<TableMap> entities = new ArrayList<TableMap>(daoEntities.size());

        for(DAOTableMap daoEntity : daoEntities)
        {
            // tableShape is converted by constant name. A DAO shape with no same-named
            // TableShape constant makes valueOf throw IllegalArgumentException; a null shape
            // stays null.
            TableMap entity = (TableMap) new TableMapImpl().setIdTable(daoEntity.getIdTable()).setIdRoomMap(daoEntity.getIdRoomMap()).setTableWidth(daoEntity.getTableWidth()).setTableHeight(daoEntity.getTableHeight()).setPositionX(daoEntity.getPositionX()).setPositionY(daoEntity.getPositionY()).setTableShape(daoEntity.getTableShape() != null? TableShape.valueOf(daoEntity.getTableShape().name()) : null).setRotation(daoEntity.getRotation()).setSeatsAvailable(daoEntity.getSeatsAvailable()).setClock(daoEntity.getClock()).setLastUpdate(daoEntity.getLastUpdate()).setLive(daoEntity.getLive()).setId(daoEntity.getId());

            entities.add(entity);
        }

        return entities;
    }
}
