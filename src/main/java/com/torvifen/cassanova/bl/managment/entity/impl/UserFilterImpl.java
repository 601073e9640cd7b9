package com.torvifen.cassanova.bl.managment.entity.impl;

/**
 * Which users a search returns, as UserRepository copies it into the reader's filter. A null field
 * does not restrict.
 */
public class UserFilterImpl {

    public String[] ids;

    public Long clockEquals;

    public Boolean live;

    public UserFilterImpl() {
    }
}
