package com.torvifen.cassanova.bl.printer.bixolon.entity.impl;

import com.torvifen.cassanova.bl.printer.bixolon.entity.BixolonConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The BixolonConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class BixolonConfigImpl implements BixolonConfig {

    public String ipAddress;

    public BixolonConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public BixolonConfigImpl(int unused) {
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
