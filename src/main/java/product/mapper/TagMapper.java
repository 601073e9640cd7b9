/*
 * Converts stored tag rows into business-layer Tag objects and runs tag searches through a
 * TagRetriever. searchTags fills a ValueFilter from the caller's TagFilterImpl, whitelists sort
 * keys and runs the query. It then passes the rows through toTagList into a PagedResult carrying
 * the query's count. The retriever given to the constructor is the only state.
 */
package product.mapper;

import app.dal.sqlite.TagRetriever;
import app.dao.AppException;
import app.filter2.ValueFilter;
import paging.PagedResult;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.schedaprodotto.entity.Tag;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.TagFilterImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.TagImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOTag;

import java.util.ArrayList;

public final class TagMapper {

    public final TagRetriever dataSource;

    public TagMapper(TagRetriever dataSource) {
        this.dataSource = dataSource;
    }

	    public static ArrayList < Tag > toTagList(ArrayList < DAOTag > entityList) throws ServiceException {
		    final ArrayList < Tag > entityResultList = new ArrayList < Tag > (entityList.size());
		    for(final DAOTag daoEntity: entityList) {
			    // Copies value, local and the bookkeeping columns unchanged. A null entityList
			    // throws NullPointerException at size().
			    final Tag entity = new TagImpl()
			          .setValue(daoEntity.getValue()) 
			          .setLocal(daoEntity.getLocal()) 
			          .setClock(daoEntity.getClock())
	                  .setLastUpdate(daoEntity.getLastUpdate())
		              .setLive(daoEntity.getLive()) 
		              .setId(daoEntity.getId());
			    entityResultList.add(entity);
		    }
		    return entityResultList;
	    }

    public final PagedResult < Tag > searchTags(SortOrder sort, TagFilterImpl filter) throws ServiceException {
		// Map the filter into the local one to run into the dao component layer
		ValueFilter localFilter = new ValueFilter(0);
		// filter is read with no null check, so it must not be null. Each getter lands in the
		// ValueFilter field assigned on its line; for example, getValueLike goes into name and
		// getClockTo into minClock.
		localFilter.minValue = filter.getId();
		localFilter.maxValue = filter.getValue();
		localFilter.active = filter.getLocal();
		localFilter.value = filter.getLive();
		localFilter.minId = filter.getClock();
		localFilter.maxId = filter.getClockFrom();
		localFilter.minClock = filter.getClockTo();
		localFilter.maxClock = filter.getValraTec();
		localFilter.name = filter.getValueLike();

        // Map the sort order into the local one to run into the dao component layer
        SortOrder localSort = null; 
        
		// Six names are accepted, so a key such as position is dropped. A null sort leaves
		// localSort null.
		if(sort != null) {
			localSort = new SortOrder();
			for(final String field : sort.keySet()) {
				if(field.equals("value")) {
	                localSort.put("value", sort.get("value"));
				}
				if(field.equals("local")) {
	                localSort.put("local", sort.get("local"));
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
			 // The first query argument is always null. records is cast to a raw ArrayList, so a
			 // different list type throws ClassCastException. AppException is rewrapped as
			 // ServiceException.
			 QueryResult < DAOTag > result = dataSource.query(null, localSort, localFilter);
		     return new PagedResult < Tag > (result.count, toTagList((ArrayList) result.records));
		} catch (AppException ae) {
			throw new ServiceException(ae);
		}
    }

}
