/*
 * Declares a preset variation as a parcelable, synchronized entity. It holds a description, a
 * receipt description, localized descriptions, and a variation given both as a percentage and as
 * an amount. Setters return PresetVariation for chaining, except setId, which returns BaseEntity.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;

/**
 * Preset variation as the backend syncs it; its fields mirror the stored row (DAOPresetVariationImpl).
 */
public interface PresetVariation extends Parcelable, SynchronizedEntity {

    String getDescription();

    PresetVariation setDescription(String description);

    String getDescriptionReceipt();

    PresetVariation setDescriptionReceipt(String descriptionReceipt);

    /**
     * The percentage and absolute variations are separate nullable BigDecimal fields. Nothing in
     * this interface says which one wins when both are set.
     */
    BigDecimal getPercentageVariation();

    PresetVariation setPercentageVariation(BigDecimal percentageVariation);

    BigDecimal getVariation();

    PresetVariation setVariation(BigDecimal variation);

    /**
     * One resolved text, while getLocalizedDescriptions holds the list; the receipt description
     * has no localized counterpart here.
     */
    String getLocalizedDescription();

    PresetVariation setLocalizedDescription(String localizedDescription);

    List<LocalizedString> getLocalizedDescriptions();

    PresetVariation setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);

    @Override
    String getId();

    /**
     * Returns BaseEntity, so further PresetVariation setters need a cast.
     */
    @Override
    BaseEntity setId(String id);

}
