package com.torvifen.cassanova.bl.items.entity.impl;

/**
 * Which option values a search returns; a null field does not filter. OptionValueQuery copies
 * every field into the DAO's criteria.
 */
public class OptionValueFilterImpl {

    public String[] id;

    public String[] name;

    public Boolean enabled;

    public Boolean hidden;

    public Boolean pinned;

    public Long since;

    public String[] tags;

    public OptionValueFilterImpl() {

    }
}
