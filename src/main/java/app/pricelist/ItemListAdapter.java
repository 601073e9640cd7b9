package app.pricelist;

import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListImpl;

import app.criteria.impl.SettingFilter;
import app.dal.sqlite2.ItemListRetriever;
import app.dao.AppException;
import app.result.QueryResult;
import app.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads item lists for the business layer, returning entities in place of DAO rows.
 */
public final class ItemListAdapter {
    public final ItemListRetriever repository;

    public ItemListAdapter(ItemListRetriever repository) {
        this.repository = repository;
    }

    /**
     * The item lists with the given ids, by id. An id with no stored list has no entry.
     */
    public HashMap<String, ItemList> findByIds(String[] ids) throws ServiceException {
        // SettingFilter kind 1 is the item_list reader's filter: ids is its id IN slot.
        SettingFilter filter = new SettingFilter(1);
        filter.ids = ids;
        try {
            QueryResult result = repository.queryItems(null, null, null, filter);
            HashMap<String, ItemList> itemLists = new HashMap<>();
            for (DAOItemListImpl row : (ArrayList<DAOItemListImpl>) result.records) {
                ItemListImpl itemList = new ItemListImpl();
                itemList.setId(row.getId());
                itemList.setDescription(row.getDescription());
                itemList.setExternalId(row.getExternalId());
                itemList.setLockedPrices(row.getLockedPrices());
                itemList.setClock(row.getClock());
                itemList.setLastUpdate(row.getLastUpdate());
                itemList.setLive(row.getLive());
                itemLists.put(itemList.getId(), itemList);
            }
            return itemLists;
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
