package com.torvifen.cassanova.bl.talrotix.entity.impl;

/**
 * Which customer-authenticator bindings a search returns; a null field does not filter.
 * CustomerAuthenticatorBindingFinder copies the fields in order into the DAO's filter: ids,
 * customer ids, authenticator ids, the clock bounds (&gt;, &gt;, &lt;=, =) and live.
 */
public class CustomerAuthenticatorBindingFilterImpl {

    public String[] field1;

    public String[] field2;

    public String[] field3;

    public Long field4;

    public Long field5;

    public Long field6;

    public Long field7;

    public Boolean field8;

    public CustomerAuthenticatorBindingFilterImpl() {

    }
}
