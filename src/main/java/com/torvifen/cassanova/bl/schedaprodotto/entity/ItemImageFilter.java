package com.torvifen.cassanova.bl.schedaprodotto.entity;

/**
 * Search of item images; a null field sets no condition.
 */
public interface ItemImageFilter {
    String[] getId();

    String[] getIdItem();

    String[] getImageUrl();

    Short[] getPosition();

    Boolean getLive();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();
}
