package app.callbacks2;

/** @noinspection all*/
public interface CreditNoteNewDocumentNumberingDialogComponent {}
