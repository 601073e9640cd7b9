package com.torvifen.cassanova.bl.risto.entity.enumeration;

/**
 * An order lock: whether the lock is held (the DAO row holds app.lock.LockState2 of the same names).
 */
public enum LockState {
    LOCKED,
    UNLOCKED
}
