package com.torvifen.cassanova.dal.risto.entity;

import app.lock.LockOperation2;
import app.lock.LockState2;
import app.lock.LockType2;
import java.util.Date;

/**
 * A row of table_order_locks: who holds a lock on an order, from which device.
 */
public interface DAOOrderLock {
    String getId();

    String getIdUser();

    String getIdDevice();

    String getDeviceDesc();

    String getOwnerIdDevice();

    LockType2 getLockType();

    LockOperation2 getOperation();

    LockState2 getState();

    Date getLockTime();

    String getIdRoom();
}
