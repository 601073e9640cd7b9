/*
 * Declares one value of an option as a parcelable, synchronized entity. It holds the owning option
 * as an id and as an object, a raw value with its type, a position, an external id and localized
 * values. Setters return OptionValue, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import model.OptionValueType;

/**
 * Option value as the backend syncs it; its fields mirror the stored row (DAOOptionValueImpl).
 */
public interface OptionValue extends Parcelable, SynchronizedEntity {

    /**
     * The id and the Option object from getOption are independent fields, so a caller that changes
     * one should update the other.
     */
    String getIdOption();

    OptionValue setIdOption(String idOption);

    /**
     * The value is a String whatever getValueType says, so callers read it according to that type.
     */
    String getValue();

    OptionValue setValue(String value);

    Boolean getLocal();

    OptionValue setLocal(Boolean local);

    OptionValueType getValueType();

    OptionValue setValueType(OptionValueType valueType);

    /**
     * Integer position, so it can be null when no order was given.
     */
    Integer getPosition();

    OptionValue setPosition(Integer position);

    String getExternalId();

    OptionValue setExternalId(String externalId);

    /**
     * One resolved value, while getLocalizedValues holds the full list; each is stored
     * independently.
     */
    String getLocalizedValue();

    OptionValue setLocalizedValue(String localizedValue);

    @Override
    String getId();

    /**
     * Returns BaseEntity, which ends a typed setter chain.
     */
    @Override
    BaseEntity setId(String id);

    Option getOption();

    OptionValue setOption(Option option);

    List<LocalizedString> getLocalizedValues();

    OptionValue setLocalizedValues(List<LocalizedString> localizedValues);
}
