package reconciliation;

/**
 * State of a closure's electronic submission, stored by its name in the eReconciliationStatus
 * column. The sync marks a closure IN_PROGRESS once it is sent.
 */
public enum ReconciliationStatus {
    IN_PROGRESS
}
