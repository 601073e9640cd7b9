/*
 * Holds one permission row as public fields returned unchanged by the DAOPermission getters; it
 * also has setters that assign the same public fields, so direct assignment and the setters lead
 * to the same state.
 */
package com.torvifen.cassanova.dal.permission.entity.impl;

import com.torvifen.cassanova.dal.permission.entity.DAOPermission;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPermissionImpl extends DAOSynchronizedEntityImpl implements DAOPermission {

    public String id;
    public String permission;
    public String idRole;

    public DAOPermissionImpl() {
    }

    /**
     * Only the sync state is set; id, permission and idRole stay null.
     */
    public DAOPermissionImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public String getIdRole() {
        return idRole;
    }

    /**
     * The setters do no checks; a null or duplicate id is stored as given.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setIdRole(String idRole) {
        this.idRole = idRole;
    }
}
