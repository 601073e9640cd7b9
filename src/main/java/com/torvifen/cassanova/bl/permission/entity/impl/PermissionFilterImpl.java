package com.torvifen.cassanova.bl.permission.entity.impl;

/**
 * Which permissions a search returns: those of the given roles. A null field does not restrict.
 */
public class PermissionFilterImpl {

    private String[] mIdRole;

    public PermissionFilterImpl() {
    }

    public String[] getIdRole() {
        return mIdRole;
    }

    public PermissionFilterImpl setIdRole(String[] idRole) {
        mIdRole = idRole;
        return this;
    }
}
