package com.torvifen.cassanova.bl.printer.axon.entity.impl;

import com.torvifen.cassanova.bl.printer.axon.entity.AxonTCPConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The AxonTCPConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class AxonTCPConfigImpl implements AxonTCPConfig {

    public String ipAddress;

    public AxonTCPConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public AxonTCPConfigImpl(int unused) {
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
}
