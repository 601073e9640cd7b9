/*
 * Carries image search criteria, mostly as arrays of accepted values plus single clock and live
 * values. Callers fill it by assigning the public fields, since only idItem has a setter.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;

import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImageFilter;

/**
 * A filter with public fields; a null field sets no condition.
 */
public class ItemImageFilterImpl implements ItemImageFilter {

    public String[] id;
    public String[] idItem;
    public String[] imageUrl;
    /**
     * Short[] here while ItemImage positions are Integer, so a caller building this filter from
     * entities has to narrow each value.
     */
    public Short[] position;
    public Boolean live;
    public Long clock;
    public Long clockFrom;
    public Long clockTo;
    public Long valraTec;

    @Override
    public String[] getId() {
        // Returns the stored array itself, so changing its elements changes the filter.
        return id;
    }

    @Override
    public String[] getIdItem() {
        return idItem;
    }

    public ItemImageFilterImpl setIdItem(String[] idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    public String[] getImageUrl() {
        return imageUrl;
    }

    @Override
    public Short[] getPosition() {
        return position;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Long getClockFrom() {
        return clockFrom;
    }

    @Override
    public Long getClockTo() {
        return clockTo;
    }

    @Override
    public Long getValraTec() {
        return valraTec;
    }
}
