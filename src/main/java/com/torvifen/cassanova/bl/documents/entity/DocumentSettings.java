package com.torvifen.cassanova.bl.documents.entity;

/**
 * What the receipt and invoice document settings share: the printer the documents go to and the
 * courtesy sentence printed at their foot.
 */
public interface DocumentSettings {

    String getIdPrinter();

    String getCourtesySentence();
}
