/*
 * Runs stock-configuration queries through a DAO and turns each raw DAOStockConfig into a
 * StockConfig with an attached StockStatus. queryStockConfigs translates sort, filter and fields,
 * calls the DAO, then passes the records and the caller's original field selection to
 * attachStockStatus. That step looks up statuses whose id equals the config's own id, in batches
 * of batchSize, through stockStatusQuery. stockStatusQuery is assigned after construction and may
 * stay null, in which case every config with an id gets a status holding only that id.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.StockConfig;
import com.torvifen.cassanova.bl.items.entity.StockStatus;
import com.torvifen.cassanova.bl.items.entity.impl.StockConfigFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockConfigImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusImpl;
import com.torvifen.cassanova.dal.items.entity.DAOStockConfig;

import app.criteria.impl.ScopeFilter;

import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class StockConfigQuery {

    public final app.db2.StockConfigQuery stockConfigDao;
    /**
     * Number of ids sent per status lookup; null sends all ids in a single call.
     */
    public final Integer batchSize;
    
    public StockStatusQuery stockStatusQuery;

    public StockConfigQuery(
        app.db2.StockConfigQuery stockConfigQuery,
        final Integer batchSize) {

        this.stockConfigDao = stockConfigQuery;
        this.batchSize = batchSize;
    }

    /**
     * Populate associated stockStatus records in the given records
     */
    public final ArrayList attachStockStatus (ArrayList records, FieldSelection fields)
        throws ServiceException {

        final Integer bSize = batchSize;

        // load associated resources in chunks of size batchSize
        HashMap <String, StockStatus> stockStatusMap = null;
        // Lookups run only when a status query is wired and the caller selected stockStatus. The
        // ids are the configs' own ids, each collected once, with nulls skipped.
        if (stockStatusQuery != null && FieldFilter.isSelected("stockStatus", fields)) {
            ArrayList<String> stockStatusIds = new ArrayList<>();
            for (DAOStockConfig record : (ArrayList<DAOStockConfig>) records) {
                if (record.getId() != null && !stockStatusIds.contains(record.getId())) {
                    stockStatusIds.add(record.getId());
                }
            }

            // fetch associated stockStatus
            if (stockStatusIds.size() > 0) {
                // evaluate associated resources filters
                FieldSelection stockStatusFields = FieldFilter.subSelection("stockStatus", fields);
                StockStatusFilterImpl queryFilter = new StockStatusFilterImpl();
                stockStatusMap = new HashMap<>();
                // Walks the id list in windows of limit ids, the last window cut at the list end;
                // for example 5 ids with batchSize 2 give calls for ids 0-1, 2-3 and 4. The same
                // filter object is reused, its ids replaced each round before fetchPage reads it,
                // and only the stockStatus sub-selection of fields is requested.
                for (int offset = 0, limit = bSize == null ? stockStatusIds.size() : bSize; offset < stockStatusIds.size(); offset += limit) {
                    List<String> chunkKeys = stockStatusIds.subList(offset, limit + offset > stockStatusIds.size() ? stockStatusIds.size() : offset + limit);
                    queryFilter.ids = chunkKeys.toArray(new String[chunkKeys.size()]);
                    HashMap<String, StockStatus> chunkMap = new HashMap<>();
                    for (StockStatus status : (Collection<StockStatus>) stockStatusQuery.fetchPage(stockStatusFields, null, queryFilter).getRecords()) {
                        chunkMap.put(status.getId(), status);
                    }
                    stockStatusMap.putAll(chunkMap);
                }
            }
        }
        
        // map associated stockStatus to records
        ArrayList<StockConfig> items = new ArrayList<>(records.size());
        for (DAOStockConfig record : (ArrayList<DAOStockConfig>) records) {
            // A config with no id gets no status. One whose id was not found, or not looked up at
            // all because stockStatusMap is null, gets a StockStatusImpl carrying only that id, so
            // the reference is present on every config that has an id.
            StockStatus stockStatusRef = record.getId() == null || stockStatusMap == null ? null : stockStatusMap.get(record.getId());
            if (stockStatusRef == null && record.getId() != null) {
                stockStatusRef = (StockStatus) new StockStatusImpl().setId(record.getId());
            }
            // convert record to schema item
            StockConfig item = (StockConfig) new StockConfigImpl()
                .setIdSku(record.getIdSku())
                .setStockStatus(stockStatusRef)
                .setWarningLevel(record.getWarningLevel())
                .setClock(record.getClock())
                .setLastUpdate(record.getLastUpdate())
                .setLive(record.getLive())
                .setId(record.getId());
            items.add(item);
        }
        return items;
    }

    /**
     * Query stockConfigs using filters
     */
    public final PagedResult queryStockConfigs (
            FieldSelection fields,
            SortOrder sort,
            StockConfigFilterImpl queryFilter
        ) throws ServiceException {

        // translate sort fields to dao sort fields
        SortOrder daoSort = null;
        if (sort != null) {
            daoSort = new SortOrder();
            for (String field : sort.keySet()) {
                if (field.equals("idSku")) { daoSort.put("idSku", sort.get("idSku")); }
                if (field.equals("warningLevel")) { daoSort.put("warningLevel", sort.get("warningLevel")); }
                if (field.equals("clock")) { daoSort.put("clock", sort.get("clock")); }
                if (field.equals("lastUpdate")) { daoSort.put("lastUpdate", sort.get("lastUpdate")); }
                if (field.equals("live")) { daoSort.put("live", sort.get("live")); }
                if (field.equals("id")) { daoSort.put("id", sort.get("id")); }
            }
        }
        // copy query filter to DAO query filter
        ScopeFilter daoFilter = new ScopeFilter();
        daoFilter.ids = queryFilter.ids;
        daoFilter.names = queryFilter.names;
        daoFilter.active = queryFilter.active;
        daoFilter.since = queryFilter.since;
        daoFilter.until = queryFilter.until;
        daoFilter.from = queryFilter.from;
        daoFilter.to = queryFilter.to;

        FieldSelection daoFields = null;
        if (fields != null) {
            daoFields = new FieldSelection();
            if (FieldFilter.isSelected("idSku", fields)) {
                daoFields.put("idSku", true);
            }
            if (FieldFilter.isSelected("stockStatus", fields)) {
                // stockStatus is resolved from the config's own id, so selecting it must load the
                // id column.
                daoFields.put("id", true);
            }
            if (FieldFilter.isSelected("warningLevel", fields)) {
                daoFields.put("warningLevel", true);
            }
            if (FieldFilter.isSelected("clock", fields)) {
                daoFields.put("clock", true);
            }
            if (FieldFilter.isSelected("lastUpdate", fields)) {
                daoFields.put("lastUpdate", true);
            }
            if (FieldFilter.isSelected("live", fields)) {
                daoFields.put("live", true);
            }
            if (FieldFilter.isSelected("id", fields)) {
                daoFields.put("id", true);
            }
        }
        
        // execute query
        try {
            // The original fields go to attachStockStatus, which needs the stockStatus selection
            // and its sub-fields to decide whether and what to fetch.
            QueryResult result = stockConfigDao.query(daoFields, daoSort, daoFilter);
            // populate associated records
            return new PagedResult(result.count, attachStockStatus((ArrayList) result.records, fields));
        }
        catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
