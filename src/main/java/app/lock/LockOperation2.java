package app.lock;

/**
 * The operation an order lock guards, stored by name in table_order_locks.
 */
public enum LockOperation2 {
    READ,
    WRITE
}
