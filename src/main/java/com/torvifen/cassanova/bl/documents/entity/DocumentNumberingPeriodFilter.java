package com.torvifen.cassanova.bl.documents.entity;

/**
 * Which numbering periods a search or update selects; a null field adds no condition.
 */
public interface DocumentNumberingPeriodFilter {

    String[] getId();

    String[] getIdDocumentNumbering();

    String getDocumentType();

    Integer getYear();

    Boolean getIsNullIdDocumentNumbering();

    Long getClock();
}
