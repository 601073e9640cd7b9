package com.torvifen.cassanova.bl.permission.entity.impl;

/**
 * Which role logs a search returns: those of the given roles. A null field does not restrict.
 */
public class RoleLogFilterImpl {

    private String[] mIdRole;

    public RoleLogFilterImpl() {
    }

    public String[] getIdRole() {
        return mIdRole;
    }

    public RoleLogFilterImpl setIdRole(String[] idRole) {
        mIdRole = idRole;
        return this;
    }
}
