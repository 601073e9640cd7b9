package com.torvifen.cassanova.dal.items.entity;

import java.util.Date;

/**
 * A row of the catalog table that DAOCategory stores, as the DAOs read and write it.
 */
public interface DAOCategory {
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

    Integer getMobileCommercePosition();

    String getLocalizedDescription();

    Boolean getSalesHidden();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
