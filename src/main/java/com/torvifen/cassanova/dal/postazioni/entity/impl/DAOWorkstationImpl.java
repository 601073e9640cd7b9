/*
 * Holds one workstation row as public fields returned unchanged by the DAOWorkstation getters; its
 * second constructor sets every field as well as passing the sync state to the superclass.
 */
package com.torvifen.cassanova.dal.postazioni.entity.impl;

import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstation;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOWorkstationImpl extends DAOSynchronizedEntityImpl implements DAOWorkstation {

    public String id;
    public String name;
    public String idPrinter;
    public String kMonitorId;
    /**
     * Boxed, so an unread active column is null rather than false; unboxing getActive needs a null
     * check.
     */
    public Boolean active;
    public String idRoom;

    public DAOWorkstationImpl() {
    }

    /**
     * Arguments are stored as given, with no null or range checks; the sync values come last, in
     * clock, lastUpdate, live order.
     */
    public DAOWorkstationImpl(String id, String name, String idPrinter, String kMonitorId, Boolean active, String idRoom, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.name = name;
        this.idPrinter = idPrinter;
        this.kMonitorId = kMonitorId;
        this.active = active;
        this.idRoom = idRoom;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIdPrinter() {
        return idPrinter;
    }

    @Override
    public String getKMonitorId() {
        return kMonitorId;
    }

    @Override
    public Boolean getActive() {
        return active;
    }

    @Override
    public String getIdRoom() {
        return idRoom;
    }
}
