/*
 * Declares read access to one item row: descriptions with localized variants, department and
 * category ids, image, weight and tare settings, position, color and a set of sale, visibility and
 * channel flags, with the sync values of DAOSynchronizedEntity. Every getter returns a boxed type,
 * so each may yield null.
 */
package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the table that ItemImpl reads and writes.
 */
public interface DAOItem extends DAOSynchronizedEntity {

    String getId();

    String getDescription();

    String getDescriptionLabel();

    String getIdDepartment();

    String getIdCategory();

    Boolean getStarred();

    String getImage();

    Boolean getSoldByWeight();

    /**
     * An Integer, unlike the BigDecimal quantities used elsewhere in this package.
     */
    Integer getDefaultTare();

    Boolean getMultivariant();

    Boolean getLocal();

    String getExternalId();

    Integer getPosition();

    Boolean getMenu();

    String getColor();

    Boolean getRistoEnabled();

    Boolean getInItemList();

    String getDescriptionExtended();

    Boolean getEnableForSale();

    Boolean getVisibleInItemList();

    Boolean getSalable();

    Boolean getEnableForECommerce();

    Boolean getEnableForMobileCommerce();

    Boolean getEnableForSelfOrderMenu();

    Boolean getEnableForKiosk();

    Boolean getComposition();

    Boolean getSoldOnlyInComposition();

    String getLocalizedDescription();

    String getLocalizedDescriptionLabel();

    String getLocalizedDescriptionExtended();

    Boolean getSalesHidden();
}
