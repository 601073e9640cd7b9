package app.sync.model;

/**
 * Why the backend refused a sync request (the "errorType" of a SyncErrorResponse).
 */
public enum SyncErrorType {
    GENERIC,
    BL_NOTNULL_INTEGRITY_VIOLATED,
    BL_UNIQUE_INTEGRITY_VIOLATED,
    BL_FOREIGNKEY_INTEGRITY_VIOLATED,
    BL_VALIDATION_FAILED
}
