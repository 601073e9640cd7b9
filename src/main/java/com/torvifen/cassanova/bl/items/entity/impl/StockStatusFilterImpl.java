package com.torvifen.cassanova.bl.items.entity.impl;

/**
 * Which stock statuses a search returns; a null field does not filter. Converters
 * (toStockStatusFilterDto) turns it into the DAO query's filter.
 */
public class StockStatusFilterImpl {

    public String[] ids;

    public String descriptionFilter;

    public String textFilter;

    public String[] idsSecondary;

    public Boolean localFilter;

    public Long clockIds;

    public Boolean liveFilter;

    public Long clockValue;

    /** The fields StockStatusQuery.fetchPage copies onto the DAO criteria. */
    public String[] idItem;

    public String[] idSalesPoint;

    public Boolean live;

    public Long clock;

    public Long clockFrom;

    public Long clockTo;

    public Long valraTec;

    public StockStatusFilterImpl() {

    }
}
