package com.torvifen.cassanova.bl.documents.entity;

import java.util.Date;

/**
 * A document numbering: prefix and suffix for one document type and visibility.
 */
public interface DocumentNumbering {

    String getId();

    String getPrefix();

    String getSuffix();

    String getDocumentType();

    String getVisibility();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
