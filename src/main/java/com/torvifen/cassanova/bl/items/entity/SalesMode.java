/*
 * Declares a sales mode as a parcelable, synchronized entity. It holds a description, a local
 * flag, a type string, an external id, and a department kept both as an id and as an object.
 * Setters return SalesMode, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Sales mode as the backend syncs it; its fields mirror the stored row (DAOSalesModeImpl).
 */
public interface SalesMode extends Parcelable, SynchronizedEntity {

    String getDescription();

    SalesMode setDescription(String description);

    Boolean getLocal();

    SalesMode setLocal(Boolean local);

    /**
     * The type is a free String here, so no set of allowed values is enforced at this level.
     */
    String getSalesModeType();

    SalesMode setSalesModeType(String salesModeType);

    String getIdDepartment();

    SalesMode setIdDepartment(String idDepartment);

    /**
     * The Department object is independent of getIdDepartment, so a caller that sets one should
     * keep the other matching.
     */
    Department getDepartment();

    SalesMode setDepartment(Department department);

    String getExternalId();

    SalesMode setExternalId(String externalId);

    @Override
    String getId();

    /**
     * Returns BaseEntity, which ends a typed SalesMode chain.
     */
    @Override
    BaseEntity setId(String id);

}
