package com.torvifen.cassanova.bl.locale.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Localized string as the backend syncs it; its fields mirror the stored row (DAOLocalizedStringImpl).
 */
public interface LocalizedString extends Parcelable, SynchronizedEntity {

    String getLocale();

    LocalizedString setLocale(String locale);

    String getValue();

    LocalizedString setValue(String value);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
