package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Role log as the backend syncs it; its fields mirror the stored row (DAORoleLogImpl).
 */
public interface RoleLog extends Parcelable, SynchronizedEntity {

    String getDefaultRole();

    RoleLog setDefaultRole(String defaultRole);

    String getIdRole();

    RoleLog setIdRole(String idRole);

    String getLog();

    RoleLog setLog(String log);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
