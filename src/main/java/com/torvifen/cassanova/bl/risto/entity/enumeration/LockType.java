package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * An order lock: the kind of lock on a table order or a room (the DAO row holds app.lock.LockType2 of the same names).
 */
public enum LockType {
    ORDER,
    ROOM
}
