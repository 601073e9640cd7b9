/*
 * Declares a plain fluent lock record. Unlike most entities in this package it extends neither
 * Parcelable nor SynchronizedEntity, so it declares its own id accessors.
 */
package com.torvifen.cassanova.bl.risto.entity;

import java.util.Date;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockOperation;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockState;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockType;

/**
 * A device's lock on a table order or a room, as OrderLockLoader builds it from DAOOrderLock; user and room
 * are id-only stubs.
 */
public interface OrderLock {

    String getId();

    OrderLock setId(String id);

    /**
     * idUser and idRoom pair with the User and Room objects at the end; the interface sets no link
     * between each id and its object, so a caller must set both to keep them consistent.
     */
    String getIdUser();

    OrderLock setIdUser(String idUser);

    String getIdDevice();

    OrderLock setIdDevice(String idDevice);

    String getDeviceDesc();

    OrderLock setDeviceDesc(String deviceDesc);

    String getOwnerIdDevice();

    OrderLock setOwnerIdDevice(String ownerIdDevice);

    /**
     * Type, operation and state are three independent enum fields, and a lock is described by
     * their combination, for example ORDER, WRITE, LOCKED.
     */
    LockType getLockType();

    OrderLock setLockType(LockType lockType);

    LockOperation getOperation();

    OrderLock setOperation(LockOperation operation);

    LockState getState();

    OrderLock setState(LockState state);

    Date getLockTime();

    OrderLock setLockTime(Date lockTime);

    String getIdRoom();

    OrderLock setIdRoom(String idRoom);

    User getUser();

    OrderLock setUser(User user);

    Room getRoom();

    OrderLock setRoom(Room room);
}
