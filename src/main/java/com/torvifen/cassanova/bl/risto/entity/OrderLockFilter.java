package com.torvifen.cassanova.bl.risto.entity;

import com.torvifen.cassanova.bl.risto.entity.enumeration.LockType;

/**
 * Which order locks a search returns, as OrderEnricher copies it onto the DAO criteria: ids, devices, lock
 * type. A null value does not restrict.
 */
public interface OrderLockFilter {

    String[] getId();

    OrderLockFilter setId(String[] id);

    String[] getIdDevice();

    OrderLockFilter setIdDevice(String[] idDevice);

    LockType getLockType();

    OrderLockFilter setLockType(LockType lockType);
}
