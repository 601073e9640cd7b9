package com.torvifen.cassanova.app.bl.supplier.entity;

/**
 * Search of SKU supplier codes; a null field sets no condition.
 */
public interface SkuSupplierCodeFilter {
    String[] getId();

    String[] getIdSku();

    String[] getIdSupplier();

    String[] getCode();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();

    Boolean getLive();

    Boolean getLocal();
}
