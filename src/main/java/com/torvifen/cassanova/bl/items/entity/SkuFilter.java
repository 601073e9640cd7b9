/*
 * Declares the search criteria for SKUs as a fluent interface. Each setter returns the filter so
 * conditions can be chained, and each getter gives back what was set, with null leaving that
 * condition out.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.items.entity.SkuQueryFilter;

/**
 * Which SKUs a search returns, as AbstractItemQuery.querySkus copies it onto the DAO criteria; query holds the
 * text search. A null value does not restrict.
 */
public interface SkuFilter {

    /**
     * Id, item id, code and external id take arrays, so one filter can match several values at
     * once; the barcode is a single string.
     */
    String[] getId();

    SkuFilter setId(String[] id);

    String[] getIdItem();

    SkuFilter setIdItem(String[] idItem);

    Boolean getSalable();

    SkuFilter setSalable(Boolean salable);

    Boolean getLocal();

    SkuFilter setLocal(Boolean local);

    Boolean getVisible();

    SkuFilter setVisible(Boolean visible);

    Boolean getInItemList();

    SkuFilter setInItemList(Boolean inItemList);

    Boolean getEnabled();

    SkuFilter setEnabled(Boolean enabled);

    Boolean getStarred();

    SkuFilter setStarred(Boolean starred);

    String[] getCode();

    SkuFilter setCode(String[] code);

    String getBarcode();

    SkuFilter setBarcode(String barcode);

    /**
     * The clock can be given as one exact value or as a from and to pair.
     */
    Long getClock();

    SkuFilter setClock(Long clock);

    Long getClockFrom();

    SkuFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    SkuFilter setClockTo(Long clockTo);

    Long getValraTec();

    SkuFilter setValraTec(Long valraTec);

    String[] getExternalId();

    SkuFilter setExternalId(String[] externalId);

    Boolean getLive();

    SkuFilter setLive(Boolean live);

    SkuQueryFilter getQuery();

    SkuFilter setQuery(SkuQueryFilter query);
}
