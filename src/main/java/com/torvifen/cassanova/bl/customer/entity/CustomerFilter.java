package com.torvifen.cassanova.bl.customer.entity;

/**
 * Which customers CustomerService.findCustomers returns. A null value does not restrict.
 */
public interface CustomerFilter {

    String[] getId();

    Boolean getLive();

    Boolean getLocal();

    Long getClock();

    String[] getExternalId();

    /** Text matched (LIKE) against name, VAT number, tax code or e-mail. */
    CustomerQueryFilter getQuery();
}
