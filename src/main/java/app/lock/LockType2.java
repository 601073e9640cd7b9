package app.lock;

/**
 * What an order lock covers, as table_order_locks stores it by name. The first commit names no
 * constant; these are the plain kinds that its columns (idRoom, idDevice) imply.
 */
public enum LockType2 {
    ORDER,
    ROOM
}
