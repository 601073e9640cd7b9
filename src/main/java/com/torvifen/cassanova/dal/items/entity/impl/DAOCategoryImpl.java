/*
 * Carries one category row in public fields that the DAOCategory getters return unchanged, on top
 * of the sync values of DAOSynchronizedEntityImpl. It can be built empty and filled field by
 * field, or built whole by the twenty-argument constructor. That constructor passes clock,
 * lastUpdate and live to the superclass and copies the other seventeen values into their fields.
 * It has no setters and no validation, so nulls are stored as given.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCategoryImpl extends DAOSynchronizedEntityImpl implements DAOCategory {

    public String id;
    public String description;
    public Boolean local;
    public String externalId;
    public Integer position;
    /**
     * The ten Boolean fields are boxed, so each can be true, false or null; unboxing a null one,
     * as in if (getEnableForKiosk()), throws NullPointerException.
     */
    public Boolean ristoEnabled;
    public Boolean inItemList;
    public Boolean enableForSale;
    public Boolean visibleInItemList;
    public Boolean enableForECommerce;
    public Boolean enableForMobileCommerce;
    public Boolean enableForSelfOrderMenu;
    public Boolean enableForKiosk;
    public String imageUrl;
    /**
     * Separate from position; the class stores both and relates them in no way.
     */
    public Integer mobileCommercePosition;
    public String localizedDescription;
    public Boolean salesHidden;

    public DAOCategoryImpl() {
    }

    /**
     * Parameters are positional and eight Booleans run in a row, from ristoEnabled to
     * enableForKiosk, so swapping two of them still compiles but stores each flag in the wrong
     * field.
     */
    public DAOCategoryImpl(String id, String description, Boolean local, String externalId, Integer position, Boolean ristoEnabled, Boolean inItemList, Boolean enableForSale, Boolean visibleInItemList, Boolean enableForECommerce, Boolean enableForMobileCommerce, Boolean enableForSelfOrderMenu, Boolean enableForKiosk, String imageUrl, Integer mobileCommercePosition, String localizedDescription, Boolean salesHidden, Long clock, Date lastUpdate, Boolean live) {
        // Java requires the superclass call before any field assignment, which is why it runs
        // first although clock, lastUpdate and live are the last three arguments.
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.local = local;
        this.externalId = externalId;
        this.position = position;
        this.ristoEnabled = ristoEnabled;
        this.inItemList = inItemList;
        this.enableForSale = enableForSale;
        this.visibleInItemList = visibleInItemList;
        this.enableForECommerce = enableForECommerce;
        this.enableForMobileCommerce = enableForMobileCommerce;
        this.enableForSelfOrderMenu = enableForSelfOrderMenu;
        this.enableForKiosk = enableForKiosk;
        this.imageUrl = imageUrl;
        this.mobileCommercePosition = mobileCommercePosition;
        this.localizedDescription = localizedDescription;
        this.salesHidden = salesHidden;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public Boolean getRistoEnabled() {
        return ristoEnabled;
    }

    @Override
    public Boolean getInItemList() {
        return inItemList;
    }

    @Override
    public Boolean getEnableForSale() {
        return enableForSale;
    }

    @Override
    public Boolean getVisibleInItemList() {
        return visibleInItemList;
    }

    @Override
    public Boolean getEnableForECommerce() {
        return enableForECommerce;
    }

    @Override
    public Boolean getEnableForMobileCommerce() {
        return enableForMobileCommerce;
    }

    @Override
    public Boolean getEnableForSelfOrderMenu() {
        return enableForSelfOrderMenu;
    }

    @Override
    public Boolean getEnableForKiosk() {
        return enableForKiosk;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Integer getMobileCommercePosition() {
        return mobileCommercePosition;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    @Override
    public Boolean getSalesHidden() {
        return salesHidden;
    }
}
