package app.pricelist;

import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingFilterImpl;
import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;

import app.criteria.impl.SearchFilter;
import app.dal.sqlite2.ItemListBindingQuery;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.service.ServiceException;
import paging.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Searches item list bindings for the business layer, returning entities in place of DAO rows.
 */
public final class ItemListBindingAdapter {
    public final ItemListBindingQuery repository;

    /**
     * When set, search gives each binding the item list it points at (getItemList), read in one
     * query.
     */
    public ItemListAdapter itemListService;

    public ItemListBindingAdapter(ItemListBindingQuery repository) {
        this.repository = repository;
    }

    /**
     * The bindings the filter matches, with the fields the selection names (all when null).
     */
    public PagedResult<ItemListBinding> search(FieldSelection fields, ItemListBindingFilterImpl filter) throws ServiceException {
        // The item_list_binding reader's slots: names = idItemList IN, tags = idItem IN,
        // roles = idCategory IN (kind 1: its value/extra flags are Booleans, left unset).
        SearchFilter selection = new SearchFilter(1);
        selection.names = filter.idItemList;
        selection.tags = filter.idItem;
        selection.roles = filter.idCategory;
        try {
            QueryResult result = repository.query(fields, null, selection);
            ArrayList<ItemListBinding> bindings = new ArrayList<>();
            LinkedHashSet<String> itemListIds = new LinkedHashSet<>();
            for (DAOItemListBindingImpl row : (ArrayList<DAOItemListBindingImpl>) result.records) {
                ItemListBindingImpl binding = new ItemListBindingImpl();
                binding.setId(row.getId());
                binding.setIdItemList(row.getIdItemList());
                binding.setIdItem(row.getIdItem());
                binding.setIdCategory(row.getIdCategory());
                binding.setClock(row.getClock());
                binding.setLastUpdate(row.getLastUpdate());
                binding.setLive(row.getLive());
                bindings.add(binding);
                if (row.getIdItemList() != null) {
                    itemListIds.add(row.getIdItemList());
                }
            }
            if (itemListService != null && !itemListIds.isEmpty()) {
                HashMap<String, ItemList> itemLists = itemListService.findByIds(itemListIds.toArray(new String[0]));
                for (ItemListBinding binding : bindings) {
                    binding.setItemList(itemLists.get(binding.getIdItemList()));
                }
            }
            return new PagedResult<>(result.count, bindings);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
