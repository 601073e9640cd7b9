package com.torvifen.cassanova.bl.items.entity;

/**
 * The text search of a SKU filter: the words, the receipt description and the barcode that
 * AbstractItemQuery.querySkus looks for.
 */
public interface SkuQueryFilter {

    String getText();

    String getDescriptionReceipt();

    String getBarcode();
}
