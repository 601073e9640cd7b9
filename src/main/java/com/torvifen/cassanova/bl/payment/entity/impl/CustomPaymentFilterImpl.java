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

    /** Set by the daily closure (ReconciliationHelper.createTaxPayments); no store reads it. */
    public Boolean disabled;

    /** Set by the daily closure (ReconciliationHelper.createTaxPayments); no store reads it. */
    public Boolean discount;

    public CustomPaymentFilterImpl() {

    }
}
