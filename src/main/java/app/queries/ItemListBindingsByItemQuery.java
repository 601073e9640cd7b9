package app.queries;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingFilterImpl;

import app.dal.sqlite2.ItemListBindingQuery;
import app.dal.sqlite2.ItemListRetriever;
import app.pricelist.ItemListAdapter;
import app.pricelist.ItemListBindingAdapter;
import app.service.ServiceException;
import app.util5.BatchQueryHelper;
import paging.PagedResult;

import java.util.List;

/**
 * One batch of BatchQueryHelper.queryInBatches: the item list bindings of the given item ids, each
 * with its item list.
 */
public final class ItemListBindingsByItemQuery implements BatchQueryHelper.BatchQuery {

    @Override
    public PagedResult query(SQLiteDatabase db, List itemIds) throws ServiceException {
        ItemListBindingFilterImpl filter = new ItemListBindingFilterImpl();
        filter.idItem = (String[]) itemIds.toArray(new String[0]);
        ItemListBindingAdapter bindings = new ItemListBindingAdapter(new ItemListBindingQuery(db));
        bindings.itemListService = new ItemListAdapter(new ItemListRetriever(db));
        return bindings.search(null, filter);
    }
}
