/*
 * Holds one option value row with its id, the owning idOption, the raw value, an OptionValueType,
 * a position, an external id and a localized value. Values are set by the full constructor or by
 * field assignment and come back unchanged through the DAOOptionValue getters. The synchronization
 * values belong to DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOptionValue;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;
import model.OptionValueType;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionValueImpl extends DAOSynchronizedEntityImpl implements DAOOptionValue {

    public String id;
    public String idOption;
    /**
     * Stored as a String whatever valueType says; nothing here parses or checks it against the
     * type.
     */
    public String value;
    public Boolean local;
    /**
     * Holds the enum constant, or null when the column was not selected.
     */
    public OptionValueType valueType;
    public Integer position;
    public String externalId;
    /**
     * Kept apart from value, with no fallback between the two in the getters.
     */
    public String localizedValue;

    public DAOOptionValueImpl() {
    }

    /**
     * Arguments follow field declaration order, then clock, lastUpdate and live, which are passed
     * to the superclass before the fields are set.
     */
    public DAOOptionValueImpl(String id, String idOption, String value, Boolean local, OptionValueType valueType, Integer position, String externalId, String localizedValue, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idOption = idOption;
        this.value = value;
        this.local = local;
        this.valueType = valueType;
        this.position = position;
        this.externalId = externalId;
        this.localizedValue = localizedValue;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOption() {
        return idOption;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public OptionValueType getValueType() {
        return valueType;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public String getLocalizedValue() {
        return localizedValue;
    }
}
