/*
 * Declares a shared bill reason as a parcelable synced entity. It holds a plain description, a
 * single localized description string and a list of LocalizedString entries. setId returns
 * BaseEntity, so calls chained after it lose the SharedBillReason type.
 */
package com.torvifen.cassanova.bl.risto.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Shared bill reason as the backend syncs it; its fields mirror the stored row (DAOSharedBillReasonImpl).
 */
public interface SharedBillReason extends Parcelable, SynchronizedEntity {

    String getDescription();

    SharedBillReason setDescription(String description);

    String getLocalizedDescription();

    SharedBillReason setLocalizedDescription(String localizedDescription);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    List<LocalizedString> getLocalizedDescriptions();

    SharedBillReason setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);
}
