/*
 * Holds one localized string as public fields behind the DAOLocalizedString getters, with sync
 * metadata inherited. Id, locale and value are independent fields, and nothing here checks that
 * they belong together.
 */
package com.torvifen.cassanova.dal.locale.entity.impl;

import com.torvifen.cassanova.dal.locale.entity.DAOLocalizedString;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOLocalizedStringImpl extends DAOSynchronizedEntityImpl implements DAOLocalizedString {

    public String id;
    public String locale;
    public String value;

    public DAOLocalizedStringImpl() {
    }

    /**
     * Passes only the sync metadata up; id, locale and value remain null until assigned.
     */
    public DAOLocalizedStringImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getValue() {
        return value;
    }
}
