package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Permission as the backend syncs it; its fields mirror the stored row (DAOPermissionImpl).
 */
public interface Permission extends Parcelable, SynchronizedEntity {

    String getPermission();

    Permission setPermission(String permission);

    String getIdRole();

    Permission setIdRole(String idRole);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
