/*
 * Runs order-tag searches: it copies the caller's filter into a Lookup, narrows the requested
 * fields to the five order-tag columns, queries the dao and converts the rows into domain
 * entities, paged with the dao's count.
 */
package app.orders;

import app.selection.FieldFilter;

import app.database2.OrderTagDao;
import app.filter.Lookup;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTagImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderTag;

import java.util.ArrayList;

public final class OrderTagService
{
    /**
     * No constructor sets this, so it must be assigned before search is called.
     */
    public OrderTagDao dao;
    
    /**
     * filter must not be null, because its getters are read before any check; selection may be
     * null, which sends a null selection. The sort order passed to the dao is always null, and a
     * dao AppException is rethrown as ServiceException.
     */
    public final PagedResult search(FieldSelection selection, OrderTagFilterImpl filter) throws ServiceException
    {
        FieldSelection daoSelection = null;
        
        Lookup lookup = new Lookup();
        // Filter values go into differently named Lookup fields: description goes to names,
        // position to codes and idOrder to tags.
        lookup.ids = filter.getId();
        lookup.names = filter.getDescription();
        lookup.codes = filter.getPosition();
        lookup.tags = filter.getIdOrder();
        
        if(selection != null)
        {
            // Only the five listed field names are forwarded; any other name in selection is
            // ignored.
            daoSelection = new FieldSelection();
            if(FieldFilter.contains("id", selection)) daoSelection.put("id", Boolean.TRUE);
            if(FieldFilter.contains("description", selection)) daoSelection.put("description", Boolean.TRUE);
            if(FieldFilter.contains("position", selection)) daoSelection.put("position", Boolean.TRUE);
            if(FieldFilter.contains("idOrder", selection)) daoSelection.put("idOrder", Boolean.TRUE);
            if(FieldFilter.contains("seatsNumber", selection)) daoSelection.put("seatsNumber", Boolean.TRUE);
        }
        
        try
        {
            QueryResult daoResult = this.dao.query(daoSelection, null, lookup);
            return new PagedResult<>(daoResult.count, toOrderTags((ArrayList) daoResult.records));
        }
        catch (AppException e)
        {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Returns a raw list with one OrderTagImpl per row, in input order, each having all five
     * fields copied; daoEntities must not be null.
     */
    public final static ArrayList toOrderTags(ArrayList<DAOOrderTag> daoEntities) throws ServiceException
    {
        ArrayList entities = new ArrayList<>(daoEntities.size());

        for(DAOOrderTag daoEntity : daoEntities)
        {
            entities.add(new OrderTagImpl().setId(daoEntity.getId()).setDescription(daoEntity.getDescription()).setPosition(daoEntity.getPosition()).setIdOrder(daoEntity.getIdOrder()).setSeatsNumber(daoEntity.getSeatsNumber()));
        }

        return entities;
    }
}
