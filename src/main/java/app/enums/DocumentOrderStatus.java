package app.enums;

/**
 * Whether an order document has been turned into a bill yet.
 */
public enum DocumentOrderStatus {
    NOT_PROCESSED,
    PROCESSED
}
