/*
 * Holds one item row as plain values and exposes them through the DAOItem interface, with clock,
 * lastUpdate and live passed on to DAOSynchronizedEntityImpl. An instance is filled either by the
 * 34-argument constructor or by assigning the public fields after the no-argument constructor.
 * Every getter returns its field as stored, so nothing here computes a value, falls back between
 * related fields or checks that ids point at existing rows. All flags are boxed Boolean values and
 * can be null as well as true or false.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOItem;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemImpl extends DAOSynchronizedEntityImpl implements DAOItem {

    public String id;
    public String description;
    public String descriptionLabel;
    /**
     * idDepartment and idCategory are stored as plain strings; nothing in this class checks that
     * they match a department or category row.
     */
    public String idDepartment;
    public String idCategory;
    public Boolean starred;
    public String image;
    public Boolean soldByWeight;
    /**
     * Boxed Integer, so it is null when the column was not read; arithmetic on it must check for
     * null before unboxing.
     */
    public Integer defaultTare;
    public Boolean multivariant;
    public Boolean local;
    public String externalId;
    public Integer position;
    public Boolean menu;
    public String color;
    public Boolean ristoEnabled;
    /**
     * inItemList and visibleInItemList are separate fields, set and returned independently;
     * neither is derived from the other here.
     */
    public Boolean inItemList;
    public String descriptionExtended;
    public Boolean enableForSale;
    public Boolean visibleInItemList;
    public Boolean salable;
    public Boolean enableForECommerce;
    public Boolean enableForMobileCommerce;
    public Boolean enableForSelfOrderMenu;
    public Boolean enableForKiosk;
    /**
     * composition and soldOnlyInComposition are independent flags; nothing here stops
     * soldOnlyInComposition being true while composition is false or null.
     */
    public Boolean composition;
    public Boolean soldOnlyInComposition;
    /**
     * The localized descriptions are kept apart from description, descriptionLabel and
     * descriptionExtended, and no getter falls back from one to the other when one of them is
     * null.
     */
    public String localizedDescription;
    public String localizedDescriptionLabel;
    public String localizedDescriptionExtended;
    public Boolean salesHidden;

    /**
     * Assigns nothing here, so all 31 fields declared in this class start null until set.
     */
    public DAOItemImpl() {
    }

    /**
     * Takes the 31 item values in field declaration order, followed by clock, lastUpdate and live,
     * for 34 parameters in all. Most parameters are String or Boolean, so moving one argument by a
     * single position still compiles and shifts values into the wrong fields. For example,
     * swapping enableForSale and visibleInItemList produces no error.
     */
    public DAOItemImpl(String id, String description, String descriptionLabel, String idDepartment, String idCategory, Boolean starred, String image, Boolean soldByWeight, Integer defaultTare, Boolean multivariant, Boolean local, String externalId, Integer position, Boolean menu, String color, Boolean ristoEnabled, Boolean inItemList, String descriptionExtended, Boolean enableForSale, Boolean visibleInItemList, Boolean salable, Boolean enableForECommerce, Boolean enableForMobileCommerce, Boolean enableForSelfOrderMenu, Boolean enableForKiosk, Boolean composition, Boolean soldOnlyInComposition, String localizedDescription, String localizedDescriptionLabel, String localizedDescriptionExtended, Boolean salesHidden, Long clock, Date lastUpdate, Boolean live) {
        // The synchronization values reach the superclass before any item field is set, since Java
        // requires the super call first.
        super(clock, lastUpdate, live);
        this.id = id;
        this.description = description;
        this.descriptionLabel = descriptionLabel;
        this.idDepartment = idDepartment;
        this.idCategory = idCategory;
        this.starred = starred;
        this.image = image;
        this.soldByWeight = soldByWeight;
        this.defaultTare = defaultTare;
        this.multivariant = multivariant;
        this.local = local;
        this.externalId = externalId;
        this.position = position;
        this.menu = menu;
        this.color = color;
        this.ristoEnabled = ristoEnabled;
        this.inItemList = inItemList;
        this.descriptionExtended = descriptionExtended;
        this.enableForSale = enableForSale;
        this.visibleInItemList = visibleInItemList;
        this.salable = salable;
        this.enableForECommerce = enableForECommerce;
        this.enableForMobileCommerce = enableForMobileCommerce;
        this.enableForSelfOrderMenu = enableForSelfOrderMenu;
        this.enableForKiosk = enableForKiosk;
        this.composition = composition;
        this.soldOnlyInComposition = soldOnlyInComposition;
        this.localizedDescription = localizedDescription;
        this.localizedDescriptionLabel = localizedDescriptionLabel;
        this.localizedDescriptionExtended = localizedDescriptionExtended;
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
    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public Boolean getStarred() {
        return starred;
    }

    @Override
    public String getImage() {
        return image;
    }

    /**
     * Returns the stored Boolean as is, so unboxing it to a boolean throws a NullPointerException
     * when the column was left unread; the same applies to every Boolean getter below.
     */
    @Override
    public Boolean getSoldByWeight() {
        return soldByWeight;
    }

    /**
     * Returns the Integer without a default, so null means the value was never loaded, not zero.
     */
    @Override
    public Integer getDefaultTare() {
        return defaultTare;
    }

    @Override
    public Boolean getMultivariant() {
        return multivariant;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    /**
     * Returns the boxed position unchanged; sorting by it must account for null entries.
     */
    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public Boolean getMenu() {
        return menu;
    }

    @Override
    public String getColor() {
        return color;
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
    public String getDescriptionExtended() {
        return descriptionExtended;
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
    public Boolean getSalable() {
        return salable;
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
    public Boolean getComposition() {
        return composition;
    }

    @Override
    public Boolean getSoldOnlyInComposition() {
        return soldOnlyInComposition;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    @Override
    public String getLocalizedDescriptionLabel() {
        return localizedDescriptionLabel;
    }

    @Override
    public String getLocalizedDescriptionExtended() {
        return localizedDescriptionExtended;
    }

    @Override
    public Boolean getSalesHidden() {
        return salesHidden;
    }
}
