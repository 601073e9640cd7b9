package app.lock;

/**
 * Whether an order lock is held, stored by name in table_order_locks.
 */
public enum LockState2 {
    LOCKED,
    UNLOCKED
}
