package com.torvifen.cassanova.bl.printer.custom.entity.impl;

import com.torvifen.cassanova.bl.printer.custom.entity.CustomConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The CustomConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class CustomConfigImpl implements CustomConfig {

    public String ipAddress;

    public CustomConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public CustomConfigImpl(int unused) {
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
