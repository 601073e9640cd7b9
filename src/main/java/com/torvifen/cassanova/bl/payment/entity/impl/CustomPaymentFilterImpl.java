package com.torvifen.cassanova.bl.payment.entity.impl;

/**
 * Which custom payments a search returns; a null field does not filter. Converters
 * (toCustomPaymentFilterDto) turns it into the DAO query's filter.
 */
public class CustomPaymentFilterImpl {

    public String[] ids;

    public String descriptionFilter;

    public String textFilter;

    public String[] idsSecondary;

    public Boolean localFilter;

    public String[] clockIds;

    public Boolean liveFilter;

    public Long clockValue;

    public CustomPaymentFilterImpl() {

    }
}
