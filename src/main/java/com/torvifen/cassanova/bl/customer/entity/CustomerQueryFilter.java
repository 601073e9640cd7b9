package com.torvifen.cassanova.bl.customer.entity;

/**
 * The text search of a customer filter: a customer matches when any given value matches.
 */
public interface CustomerQueryFilter {

    String getName();

    String getVatNumber();

    String getTaxCode();

    String getEmail();
}
