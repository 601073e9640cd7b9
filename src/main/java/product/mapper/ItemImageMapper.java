/*
 * Converts stored item image rows into business-layer ItemImage objects and runs image searches
 * through an ItemImageDao. searchItemImages copies the caller's filter and whitelisted sort keys
 * into the DAO's types and runs the query. It then feeds the returned rows through toItemImageList
 * into a PagedResult with the query's count. The DAO passed to the constructor is the only state,
 * and every search uses it.
 */
package product.mapper;

import app.dal.sqlite.ItemImageDao;
import app.dao.AppException;
import app.filter2.ItemImageFilter2;
import paging.PagedResult;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImageFilter;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemImageImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemImage;

import java.util.ArrayList;

public final class ItemImageMapper {

    public final ItemImageDao dataSource;

    public ItemImageMapper(ItemImageDao dataSource) {
        this.dataSource = dataSource;
    }

	    public static ArrayList < ItemImage > toItemImageList(ArrayList < DAOItemImage > entityList) throws ServiceException {
		    // A null entityList throws NullPointerException at size().
		    final ArrayList < ItemImage > entityResultList = new ArrayList < ItemImage > (entityList.size());
		    for(final DAOItemImage daoEntity: entityList) {
			    // The item is a new ItemImpl holding only idItem, or null when idItem is null.
			    // Image URL, position and the bookkeeping columns are copied unchanged.
			    final ItemImage entity = new ItemImageImpl()
			          .setIdItem(daoEntity.getIdItem()) 
			          .setItem(daoEntity.getIdItem() != null ? new ItemImpl().setId(daoEntity.getIdItem()) : null) 
			          .setImageUrl(daoEntity.getImageUrl())
			          .setPosition(daoEntity.getPosition())
			          .setClock(daoEntity.getClock())
	                  .setLastUpdate(daoEntity.getLastUpdate())
		              .setLive(daoEntity.getLive()) 
		              .setId(daoEntity.getId());
			    entityResultList.add(entity);
		    }
		    return entityResultList;
	    }

    public final PagedResult < ItemImage > searchItemImages(SortOrder sort, ItemImageFilter filter) throws ServiceException {
		// Map the filter into the local one to run into the dao component layer
		ItemImageFilter2 localFilter = null;
		// A null filter leaves localFilter null, so the DAO receives no filter. Otherwise the
		// clock getters map as follows: getClock to clockAfter, getClockFrom to clockFrom,
		// getClockTo to clockBefore and getValraTec to clockEquals.
		if (filter != null) {
			localFilter = new ItemImageFilter2();
			localFilter.ids = filter.getId();
			localFilter.idItems = filter.getIdItem();
			localFilter.imageUrls = filter.getImageUrl();
			localFilter.positions = filter.getPosition();
			localFilter.liveValues = filter.getLive();
			localFilter.clockAfter = filter.getClock();
			localFilter.clockFrom = filter.getClockFrom();
			localFilter.clockBefore = filter.getClockTo();
			localFilter.clockEquals = filter.getValraTec();
		}

        // Map the sort order into the local one to run into the dao component layer
        SortOrder localSort = null; 
        
		// Only the seven listed names pass through with their direction value. For example,
		// {position: p, value: v} becomes {position: p}, because value is not accepted here. A
		// null sort gives a null localSort.
		if(sort != null) {
			localSort = new SortOrder();
			for(final String field : sort.keySet()) {
				if(field.equals("idItem")) {
	                localSort.put("idItem", sort.get("idItem"));
				}
				if(field.equals("imageUrl")) {
	                localSort.put("imageUrl", sort.get("imageUrl"));
				}
				if(field.equals("position")) {
	                localSort.put("position", sort.get("position"));
				}
				if(field.equals("clock")) {
	                localSort.put("clock", sort.get("clock"));
				}
				if(field.equals("lastUpdate")) {
	                localSort.put("lastUpdate", sort.get("lastUpdate"));
				}
				if(field.equals("live")) {
	                localSort.put("live", sort.get("live"));
				}
				if(field.equals("id")) {
	                localSort.put("id", sort.get("id"));
				}
			}
		}
		
		try {
			 // The first query argument is always null here. The raw ArrayList cast is unchecked
			 // and throws ClassCastException if records is another list type. AppException is
			 // rewrapped as ServiceException.
			 QueryResult < DAOItemImage > result = dataSource.query(null, localSort, localFilter);
		     return new PagedResult < ItemImage > (result.count, toItemImageList((ArrayList) result.records));
		} catch (AppException ae) {
			throw new ServiceException(ae);
		}
    }

}
