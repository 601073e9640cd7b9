/*
 * Declares a cover charge entity that is both Parcelable and a SynchronizedEntity. It has a
 * description, a BigDecimal price, a department held both as an id and as an attached object, and
 * a localized description. Setters return CoverCharge for chaining.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Cover charge as the backend syncs it; its fields mirror the stored row (DAOCoverChargeImpl).
 */
public interface CoverCharge extends Parcelable, SynchronizedEntity {

    String getDescription();

    CoverCharge setDescription(String description);

    BigDecimal getPrice();

    CoverCharge setPrice(BigDecimal price);

    String getIdDepartment();

    CoverCharge setIdDepartment(String idDepartment);

    com.torvifen.cassanova.bl.items.entity.Department getDepartment();

    CoverCharge setDepartment(com.torvifen.cassanova.bl.items.entity.Department department);

    String getLocalizedDescription();

    CoverCharge setLocalizedDescription(String localizedDescription);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so calling it in the middle of a chain loses the CoverCharge
     * setters unless the result is cast.
     */
    @Override
    BaseEntity setId(String id);

}
