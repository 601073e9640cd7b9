package com.torvifen.cassanova.bl.risto.entity.impl;

import com.torvifen.cassanova.bl.risto.entity.enumeration.LockType;
import com.torvifen.cassanova.bl.risto.entity.OrderLockFilter;

/**
 * Which order locks a search returns, as OrderEnricher copies it onto the DAO criteria: ids, devices, lock
 * type. A null value does not restrict.
 */
public class OrderLockFilterImpl implements OrderLockFilter {

    public String[] id;

    public String[] idDevice;

    public LockType lockType;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public OrderLockFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdDevice() {
        return idDevice;
    }

    @Override
    public OrderLockFilter setIdDevice(String[] idDevice) {
        this.idDevice = idDevice;
        return this;
    }

    @Override
    public LockType getLockType() {
        return lockType;
    }

    @Override
    public OrderLockFilter setLockType(LockType lockType) {
        this.lockType = lockType;
        return this;
    }
}
