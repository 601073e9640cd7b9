/*
 * Declares an option as a parcelable, synchronized entity. It holds a description, a local flag,
 * an external id and localized descriptions. Setters return Option for chaining, except setId,
 * which returns BaseEntity.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Option as the backend syncs it; its fields mirror the stored row (DAOOptionImpl).
 */
public interface Option extends Parcelable, SynchronizedEntity {

    String getDescription();

    Option setDescription(String description);

    Boolean getLocal();

    Option setLocal(Boolean local);

    String getExternalId();

    Option setExternalId(String externalId);

    /**
     * Holds one resolved text, while getLocalizedDescriptions holds every LocalizedString. Setting
     * one leaves the other as it was.
     */
    String getLocalizedDescription();

    Option setLocalizedDescription(String localizedDescription);

    @Override
    String getId();

    /**
     * Returns BaseEntity, so a chain must cast back to Option before calling further setters.
     */
    @Override
    BaseEntity setId(String id);

    List<LocalizedString> getLocalizedDescriptions();

    Option setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);
}
