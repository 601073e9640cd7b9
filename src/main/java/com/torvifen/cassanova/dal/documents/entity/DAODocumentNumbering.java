package com.torvifen.cassanova.dal.documents.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A document numbering: prefix and suffix for one document type and visibility.
 */
public interface DAODocumentNumbering extends DAOSynchronizedEntity {

    String getId();

    String getPrefix();

    String getSuffix();

    String getDocumentType();

    String getVisibility();
}
