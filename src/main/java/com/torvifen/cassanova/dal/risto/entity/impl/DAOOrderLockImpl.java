/*
 * Mutable order lock row behind DAOOrderLock: ten public fields, each returned as is by its
 * getter. Unlike DAOOrderImpl, it extends no synchronization parent, so it carries no clock,
 * update time or live flag.
 */
package com.torvifen.cassanova.dal.risto.entity.impl;

import app.lock.LockOperation2;
import app.lock.LockState2;
import app.lock.LockType2;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderLock;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrderLockImpl implements DAOOrderLock {

    public String id;
    public String idUser;
    /**
     * Two device ids are kept, idDevice and ownerIdDevice. Both are plain strings, and nothing
     * here compares them.
     */
    public String idDevice;
    public String deviceDesc;
    public String ownerIdDevice;
    /**
     * Type, operation and state are typed with the lock types imported above and start null like
     * every other field.
     */
    public LockType2 lockType;
    public LockOperation2 operation;
    public LockState2 state;
    /**
     * The getter returns this Date object itself, so changing it changes the row.
     */
    public Date lockTime;
    public String idRoom;

    public DAOOrderLockImpl() {
    }

    /**
     * The argument is ignored; every field starts null.
     */
    public DAOOrderLockImpl(int variant) {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdUser() {
        return idUser;
    }

    @Override
    public String getIdDevice() {
        return idDevice;
    }

    @Override
    public String getDeviceDesc() {
        return deviceDesc;
    }

    @Override
    public String getOwnerIdDevice() {
        return ownerIdDevice;
    }

    @Override
    public LockType2 getLockType() {
        return lockType;
    }

    @Override
    public LockOperation2 getOperation() {
        return operation;
    }

    @Override
    public LockState2 getState() {
        return state;
    }

    @Override
    public Date getLockTime() {
        return lockTime;
    }

    @Override
    public String getIdRoom() {
        return idRoom;
    }
}
