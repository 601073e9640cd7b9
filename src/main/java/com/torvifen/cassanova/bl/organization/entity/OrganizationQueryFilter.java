package com.torvifen.cassanova.bl.organization.entity;

/**
 * The text search of an organization filter: an organization matches when any given value
 * matches.
 */
public interface OrganizationQueryFilter {

    String getName();

    String getVatNumber();

    String getTaxCode();
}
