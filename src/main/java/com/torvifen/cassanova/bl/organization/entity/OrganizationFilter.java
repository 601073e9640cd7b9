package com.torvifen.cassanova.bl.organization.entity;

/**
 * Which organizations OrganizationMapper.findOrganizations returns. A null value does not
 * restrict.
 */
public interface OrganizationFilter {

    String[] getId();

    String getName();

    String getVatNumber();

    String getTaxCode();

    /** Text matched (LIKE) against name, VAT number or tax code. */
    OrganizationQueryFilter getQuery();

    Boolean getLive();

    Boolean getLiveOnly();

    Boolean getEnableForSale();

    Long getClock();

    Long getClockFrom();

    Long getClockTo();

    Long getValraTec();
}
