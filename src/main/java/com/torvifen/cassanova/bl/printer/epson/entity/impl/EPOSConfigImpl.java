package com.torvifen.cassanova.bl.printer.epson.entity.impl;

import com.torvifen.cassanova.bl.printer.epson.entity.EPOSConfig;
import epos.ConnectionType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The EPOSConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class EPOSConfigImpl implements EPOSConfig {

    public String ipAddress;

    public ConnectionType connectionType;

    public EPOSConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public EPOSConfigImpl(int unused) {
    }

    @Override
    @JSONElement(name = "ipAddress")
    public String getAddress() {
        return ipAddress;
    }

    @JSONElement(name = "ipAddress")
    public void setAddress(String address) {
        this.ipAddress = address;
    }

    @Override
    @JSONElement(name = "connectionType")
    public ConnectionType getDeviceType() {
        return connectionType;
    }

    @Override
    @JSONElement(name = "connectionType")
    public void setDeviceType(ConnectionType deviceType) {
        this.connectionType = deviceType;
    }
}
