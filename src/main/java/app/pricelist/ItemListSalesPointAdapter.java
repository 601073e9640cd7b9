package app.pricelist;

import com.torvifen.cassanova.app.bl.listini.entity.ItemListSalesPoint;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointFilterImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;

import app.dal.sqlite2.ItemListSalesPointRetriever;
import app.dao.AppException;
import app.result.QueryResult;
import app.service.ServiceException;
import paging.PagedResult;
import query.TypedFilter;

import java.util.ArrayList;

/**
 * Searches the sales point rows of item lists for the business layer, returning entities in place
 * of DAO rows.
 */
public final class ItemListSalesPointAdapter {
    public final ItemListSalesPointRetriever repository;

    public ItemListSalesPointAdapter(ItemListSalesPointRetriever repository) {
        this.repository = repository;
    }

    /**
     * The rows of the item lists the filter names, with all their fields.
     */
    public PagedResult<ItemListSalesPoint> search(ItemListSalesPointFilterImpl filter) throws ServiceException {
        // TypedFilter kind 1 is the item_list_salespoint reader's filter: codes = idItemList IN.
        TypedFilter selection = new TypedFilter(1);
        selection.codes = filter.idItemList;
        try {
            QueryResult result = repository.queryItems(null, null, selection);
            ArrayList<ItemListSalesPoint> rows = new ArrayList<>();
            for (DAOItemListSalesPointImpl row : (ArrayList<DAOItemListSalesPointImpl>) result.records) {
                ItemListSalesPointImpl salesPoint = new ItemListSalesPointImpl();
                salesPoint.setId(row.getId());
                salesPoint.setItemListId(row.getItemListId());
                salesPoint.setClock(row.getClock());
                salesPoint.setLastUpdate(row.getLastUpdate());
                salesPoint.setLive(row.getLive());
                rows.add(salesPoint);
            }
            return new PagedResult<>(result.count, rows);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
