package com.torvifen.cassanova.bl.items.entity.impl;

/**
 * Which taxes a search returns; a null field does not filter. TaxLoader copies every field into
 * the reader's query.
 */
public class TaxFilterImpl {

    public String[] ids;

    public String value;

    public Boolean active;

    public Long since;

    public Long until;

    public Long from;

    public Long to;

    public String[] names;

    public Boolean hidden;

    public TaxFilterImpl() {

    }
}
