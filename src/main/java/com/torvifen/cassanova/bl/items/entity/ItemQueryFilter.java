package com.torvifen.cassanova.bl.items.entity;

/**
 * The text search of an item filter: the words AbstractItemQuery.queryItems looks for in the
 * description, label, receipt description, barcode and tag.
 */
public interface ItemQueryFilter {

    String getDescription();

    String getDescriptionLabel();

    String getText();

    String getDescriptionReceipt();

    String getBarcode();

    String getTag();
}
