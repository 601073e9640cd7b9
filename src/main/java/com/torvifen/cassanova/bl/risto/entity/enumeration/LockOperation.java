package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * An order lock: what the lock holder does (the DAO row holds app.lock.LockOperation2 of the same names).
 */
public enum LockOperation {
    READ,
    WRITE
}
