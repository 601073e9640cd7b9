package com.torvifen.cassanova.bl.documents.entity;

/**
 * Which numberings a search returns; a null field adds no condition.
 */
public interface DocumentNumberingFilter {

    String[] getId();

    String getPrefix();

    String getSuffix();

    String getDocumentType();

    Boolean getIsNullPrefix();

    Boolean getIsNullSuffix();

    Long getClock();

    Boolean getLive();
}
