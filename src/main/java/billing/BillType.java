package billing;

/**
 * Kind of a bill row (the bill table's billType column holds the constant name).
 */
public enum BillType {
    RECEIPT,
    INVOICE,
    DEFERRED_INVOICE,
    RECEIPT_FOR_DEFERRED_INVOICE,
    CREDITNOTE,
    CREDITNOTE_ON_RECEIPT,
    ORDER,
    BILL
}
