/*
 * Holds one lock record as plain public fields behind fluent accessors. Each setter stores its
 * argument and returns the same instance, so calls can be chained. The id fields and the object
 * fields for the user and the room are independent of each other. Setting idUser or idRoom leaves
 * user and room untouched, and the reverse is also true, so whoever fills the object must keep
 * each pair consistent.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import java.util.Date;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockOperation;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockState;
import com.torvifen.cassanova.bl.risto.entity.enumeration.LockType;
import com.torvifen.cassanova.bl.risto.entity.OrderLock;

/**
 * A device's lock on a table order or a room, as OrderLockLoader builds it from DAOOrderLock; user and room
 * are id-only stubs.
 */
public class OrderLockImpl implements OrderLock {

    public String id;

    public String idUser;

    public String idDevice;

    public String deviceDesc;

    /**
     * Stored separately from idDevice; nothing in this class compares the two or keeps them in
     * step.
     */
    public String ownerIdDevice;

    public LockType lockType;

    public LockOperation operation;

    public LockState state;

    /**
     * The given Date is kept by reference, not copied, so a caller that later mutates that Date
     * object also changes this lock's time.
     */
    public Date lockTime;

    /**
     * The room id and the room object are set through separate setters; neither setter derives or
     * clears the other.
     */
    public String idRoom;

    public User user;

    public Room room;

    @Override
    public String getId() {
        return id;
    }

    /**
     * Every setter is declared to return OrderLock rather than OrderLockImpl, so a chain that
     * needs the public fields of the implementation has to cast.
     */
    @Override
    public OrderLock setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getIdUser() {
        return idUser;
    }

    @Override
    public OrderLock setIdUser(String idUser) {
        this.idUser = idUser;
        return this;
    }

    @Override
    public String getIdDevice() {
        return idDevice;
    }

    @Override
    public OrderLock setIdDevice(String idDevice) {
        this.idDevice = idDevice;
        return this;
    }

    @Override
    public String getDeviceDesc() {
        return deviceDesc;
    }

    @Override
    public OrderLock setDeviceDesc(String deviceDesc) {
        this.deviceDesc = deviceDesc;
        return this;
    }

    @Override
    public String getOwnerIdDevice() {
        return ownerIdDevice;
    }

    @Override
    public OrderLock setOwnerIdDevice(String ownerIdDevice) {
        this.ownerIdDevice = ownerIdDevice;
        return this;
    }

    @Override
    public LockType getLockType() {
        return lockType;
    }

    @Override
    public OrderLock setLockType(LockType lockType) {
        this.lockType = lockType;
        return this;
    }

    @Override
    public LockOperation getOperation() {
        return operation;
    }

    @Override
    public OrderLock setOperation(LockOperation operation) {
        this.operation = operation;
        return this;
    }

    @Override
    public LockState getState() {
        return state;
    }

    @Override
    public OrderLock setState(LockState state) {
        this.state = state;
        return this;
    }

    @Override
    public Date getLockTime() {
        return lockTime;
    }

    @Override
    public OrderLock setLockTime(Date lockTime) {
        this.lockTime = lockTime;
        return this;
    }

    @Override
    public String getIdRoom() {
        return idRoom;
    }

    @Override
    public OrderLock setIdRoom(String idRoom) {
        this.idRoom = idRoom;
        return this;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public OrderLock setUser(User user) {
        this.user = user;
        return this;
    }

    @Override
    public Room getRoom() {
        return room;
    }

    @Override
    public OrderLock setRoom(Room room) {
        this.room = room;
        return this;
    }
}
