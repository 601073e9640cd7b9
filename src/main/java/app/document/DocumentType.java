package app.document;

/** The kinds of document the till issues or records; DocumentTypeNames gives each its stored name. */
public enum DocumentType {
    BILL,
    RECEIPT,
    INVOICE,
    QUOTATION,
    ORDER,
    DDT,
    CREDIT_NOTE,
    CREDIT_NOTE_ON_RECEIPT,
    PURCHASE_DDT,
    PURCHASE_ORDER,
    PURCHASE_INVOICE
}
