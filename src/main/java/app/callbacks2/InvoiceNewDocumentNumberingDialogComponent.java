package app.callbacks2;

/** @noinspection all*/
public interface InvoiceNewDocumentNumberingDialogComponent {}
