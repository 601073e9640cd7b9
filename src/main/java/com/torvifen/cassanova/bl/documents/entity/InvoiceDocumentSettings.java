package com.torvifen.cassanova.bl.documents.entity;

/**
 * Where and how invoices print, as StorageHandle keeps them in the invoice_document_settings file.
 */
public interface InvoiceDocumentSettings extends DocumentSettings {

    InvoiceDocumentSettings setIdPrinter(String idPrinter);

    InvoiceDocumentSettings setCourtesySentence(String courtesySentence);

}
