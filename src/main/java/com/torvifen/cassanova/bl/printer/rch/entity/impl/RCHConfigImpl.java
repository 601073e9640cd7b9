package com.torvifen.cassanova.bl.printer.rch.entity.impl;

import com.torvifen.cassanova.bl.printer.rch.entity.RCHConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The RCHConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class RCHConfigImpl implements RCHConfig {

    public String ipAddress;

    public String port;

    public RCHConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public RCHConfigImpl(int unused) {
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
    @JSONElement(name = "port")
    public String getPort() {
        return port;
    }

    @JSONElement(name = "port")
    public void setPort(String port) {
        this.port = port;
    }
}
