package billing;

/**
 * Whether a stored bill may still be changed, and if not, why (StorageHandle.getEditStatus).
 */
public enum BillEditStatus {
    OK,
    ALREADY_SENT,
    ALREADY_SYNC,
    OLD_DOCUMENT,
    RECEIPT_IN_DEFERRED,
    SHARED_BILL
}
