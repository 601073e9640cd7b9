package com.torvifen.cassanova.bl.printer.escpos.entity.impl;

import com.torvifen.cassanova.bl.printer.escpos.entity.EscPosConfig;
import escpos.EscPosConnection;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The EscPosConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class EscPosConfigImpl implements EscPosConfig {

    public String ipAddress;

    public Integer lineWidth;

    public EscPosConnection connection;

    public EscPosConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public EscPosConfigImpl(int unused) {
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
    @JSONElement(name = "lineWidth")
    public Integer getLineWidth() {
        return lineWidth;
    }

    @JSONElement(name = "lineWidth")
    public void setLineWidth(Integer lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    @JSONElement(name = "connection")
    public EscPosConnection getDeviceType() {
        return connection;
    }

    @Override
    @JSONElement(name = "connection")
    public void setDeviceType(EscPosConnection deviceType) {
        this.connection = deviceType;
    }
}
