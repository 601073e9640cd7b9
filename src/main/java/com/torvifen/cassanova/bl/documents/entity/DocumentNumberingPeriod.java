/*
 * Read and write view of one numbering period: the getters expose the stored counter, year and
 * sync fields, and each setter returns the period so calls can chain.
 */
package com.torvifen.cassanova.bl.documents.entity;

import java.util.Date;

/**
 * The last number a numbering gave for one document type in one year.
 */
public interface DocumentNumberingPeriod {

    String getId();

    String getIdDocumentNumbering();

    String getDocumentType();

    /**
     * A boxed Long, so callers must handle null before doing arithmetic on it.
     */
    Long getLastNumber();

    Integer getYear();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();

    DocumentNumberingPeriod setId(String id);

    DocumentNumberingPeriod setIdDocumentNumbering(String idDocumentNumbering);

    DocumentNumberingPeriod setDocumentType(String documentType);

    DocumentNumberingPeriod setLastNumber(Long lastNumber);

    DocumentNumberingPeriod setYear(Integer year);

    DocumentNumberingPeriod setClock(Long clock);

    DocumentNumberingPeriod setLastUpdate(java.util.Date lastUpdate);

    DocumentNumberingPeriod setLive(Boolean live);
}
