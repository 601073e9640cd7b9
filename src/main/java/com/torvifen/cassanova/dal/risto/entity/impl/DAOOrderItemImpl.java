/*
 * Mutable order item row behind DAOOrderItem: twenty-five public fields with plain getters, plus
 * synchronization state from the parent. A row comes either from the no-argument constructor
 * followed by field assignments, or from the full constructor. The full constructor passes its
 * last three arguments to the parent and stores the rest unchanged.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import app.model.VariationType;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderItem;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderItemImpl extends DAOSynchronizedEntityImpl implements DAOOrderItem {

    public String id;
    public String idOrder;
    public Boolean updated;
    /**
     * Quantity is a BigDecimal while paidQuantity is an Integer. Code comparing the two must
     * convert one, for example with BigDecimal.valueOf(paidQuantity) after checking that it is not
     * null.
     */
    public BigDecimal quantity;
    public Integer course;
    public BigDecimal price;
    public Integer rowNumber;
    public String idSku;
    public String note;
    public Integer paidQuantity;
    public String idSalesMode;
    public String idUser;
    /**
     * menu, idMenuOrderItem, idMenuCourse and menuNumber are independent nullable values; nothing
     * here requires them to be set together.
     */
    public Boolean menu;
    public String idMenuOrderItem;
    public String idMenuCourse;
    public BigDecimal multiplier;
    public Integer menuNumber;
    public BigDecimal weight;
    public Boolean composition;
    public BigDecimal componentPrice;
    public String idOrderTag;
    /**
     * Here the percentage comes before the type, the reverse of DAOOrderImpl, and the constructor
     * uses this same sequence. Copying arguments between the two constructors therefore needs
     * care.
     */
    public BigDecimal variation;
    public BigDecimal percentageVariation;
    public VariationType variationType;
    public String idPresetVariation;

    /**
     * Leaves all twenty-five own fields null; the parent's no-argument constructor decides the
     * synchronization values.
     */
    public DAOOrderItemImpl() {
    }

    /**
     * Takes the twenty-five columns in field order, then clock, lastUpdate and live. Adjacent
     * same-typed pairs compile when swapped, such as variation and percentageVariation, both
     * BigDecimal, or idSalesMode and idUser, both String.
     */
    public DAOOrderItemImpl(String id, String idOrder, Boolean updated, BigDecimal quantity, Integer course, BigDecimal price, Integer rowNumber, String idSku, String note, Integer paidQuantity, String idSalesMode, String idUser, Boolean menu, String idMenuOrderItem, String idMenuCourse, BigDecimal multiplier, Integer menuNumber, BigDecimal weight, Boolean composition, BigDecimal componentPrice, String idOrderTag, BigDecimal variation, BigDecimal percentageVariation, VariationType variationType, String idPresetVariation, Long clock, Date lastUpdate, Boolean live) {
        // The parent call comes first, as Java requires; afterwards each argument is stored as
        // given.
        super(clock, lastUpdate, live);
        this.id = id;
        this.idOrder = idOrder;
        this.updated = updated;
        this.quantity = quantity;
        this.course = course;
        this.price = price;
        this.rowNumber = rowNumber;
        this.idSku = idSku;
        this.note = note;
        this.paidQuantity = paidQuantity;
        this.idSalesMode = idSalesMode;
        this.idUser = idUser;
        this.menu = menu;
        this.idMenuOrderItem = idMenuOrderItem;
        this.idMenuCourse = idMenuCourse;
        this.multiplier = multiplier;
        this.menuNumber = menuNumber;
        this.weight = weight;
        this.composition = composition;
        this.componentPrice = componentPrice;
        this.idOrderTag = idOrderTag;
        this.variation = variation;
        this.percentageVariation = percentageVariation;
        this.variationType = variationType;
        this.idPresetVariation = idPresetVariation;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOrder() {
        return idOrder;
    }

    @Override
    public Boolean getUpdated() {
        return updated;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public Integer getCourse() {
        return course;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public Integer getRowNumber() {
        return rowNumber;
    }

    @Override
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public Integer getPaidQuantity() {
        return paidQuantity;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
    }

    @Override
    public String getIdUser() {
        return idUser;
    }

    @Override
    public Boolean getMenu() {
        return menu;
    }

    @Override
    public String getIdMenuOrderItem() {
        return idMenuOrderItem;
    }

    @Override
    public String getIdMenuCourse() {
        return idMenuCourse;
    }

    @Override
    public BigDecimal getMultiplier() {
        return multiplier;
    }

    @Override
    public Integer getMenuNumber() {
        return menuNumber;
    }

    @Override
    public BigDecimal getWeight() {
        return weight;
    }

    @Override
    public Boolean getComposition() {
        return composition;
    }

    @Override
    public BigDecimal getComponentPrice() {
        return componentPrice;
    }

    @Override
    public String getIdOrderTag() {
        return idOrderTag;
    }

    @Override
    public BigDecimal getVariation() {
        return variation;
    }

    @Override
    public BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    @Override
    public VariationType getVariationType() {
        return variationType;
    }

    @Override
    public String getIdPresetVariation() {
        return idPresetVariation;
    }
}
