/*
 * Read-only view of a synchronized entity carrying an id, a locale and the string value for it.
 */
package com.torvifen.cassanova.dal.locale.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A string in one locale.
 */
public interface DAOLocalizedString extends DAOSynchronizedEntity {

    String getId();

    String getLocale();

    String getValue();
}
