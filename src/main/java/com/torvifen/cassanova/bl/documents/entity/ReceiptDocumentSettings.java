package com.torvifen.cassanova.bl.documents.entity;

/**
 * Where and how receipts print, as StorageHandle keeps them in the receipt_document_settings file; withReceiptDefaults fills what is unset.
 */
public interface ReceiptDocumentSettings extends DocumentSettings {

    ReceiptDocumentSettings setIdPrinter(String idPrinter);

    ReceiptDocumentSettings setCourtesySentence(String courtesySentence);

    Boolean getPrintVatIntoReceipt();

    ReceiptDocumentSettings setPrintVatIntoReceipt(Boolean printVatIntoReceipt);

    Boolean getDoubleCopy();

    ReceiptDocumentSettings setDoubleCopy(Boolean doubleCopy);

    Boolean getPrintXZReport();

    ReceiptDocumentSettings setPrintXZReport(Boolean printXZReport);

    String getEReceiptType();

    ReceiptDocumentSettings setEReceiptType(String eReceiptType);

}
