/*
 * Declares read access to one category row: description and its localized form, position, image
 * URL, several enable and visibility flags, and the sync values inherited from
 * DAOSynchronizedEntity.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that CategoryImpl reads and writes.
 */
public interface DAOCategory extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    Boolean getLocal();

    String getExternalId();

    Integer getPosition();

    Boolean getRistoEnabled();

    Boolean getInItemList();

    Boolean getEnableForSale();

    Boolean getVisibleInItemList();

    Boolean getEnableForECommerce();

    Boolean getEnableForMobileCommerce();

    Boolean getEnableForSelfOrderMenu();

    Boolean getEnableForKiosk();

    String getImageUrl();

    /**
     * A second position, separate from getPosition; the interface does not relate the two.
     */
    Integer getMobileCommercePosition();

    String getLocalizedDescription();

    Boolean getSalesHidden();
}
