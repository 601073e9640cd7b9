/*
 * Three getters only: a String id, a description, and a Boolean local flag that can be null.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the DocumentReason table.
 */
public interface DAODocumentReason extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    Boolean getLocal();
}
