/*
 * Role as synced with the backend: a description, a local flag, and the lists of its permissions
 * and log entries, on top of the SynchronizedEntity fields. getId and setId are redeclared here.
 * Because setId returns BaseEntity, a setter chain loses the Role type after it.
 */
package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Role as the backend syncs it; its fields mirror the stored row (DAORoleImpl).
 */
public interface Role extends Parcelable, SynchronizedEntity {

    String getDescription();

    Role setDescription(String description);

    Boolean getLocal();

    Role setLocal(Boolean local);

    java.util.List<Permission> getPermissionList();

    Role setPermissionList(java.util.List<Permission> permissionList);

    java.util.List<RoleLog> getLogList();

    Role setLogList(java.util.List<RoleLog> logList);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
