package com.torvifen.cassanova.dal.documents.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * The last number given by a numbering for one document type in one year.
 */
public interface DAODocumentNumberingPeriod extends DAOSynchronizedEntity {

    String getId();

    String getIdDocumentNumbering();

    String getDocumentType();

    Long getLastNumber();

    Integer getYear();
}
