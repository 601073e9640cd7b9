/*
 * Keeps a terminal's IP address, port, ticket-printing choice and one more flag in public fields.
 * Each has a getter and setter bound to the same JSON key.
 */
package com.torvifen.cassanova.bl.payment.device.ingenico.entity.impl;

import com.torvifen.cassanova.bl.payment.device.ingenico.entity.IngenicoEmvItConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The IngenicoEmvItConfig stored as JSON in a payment device's configuration: the serializer reads
 * and writes it through the annotated accessors.
 */
public class IngenicoEmvItConfigImpl implements IngenicoEmvItConfig {

    public String ipAddress;
    public Integer port;
    public Boolean printTicketOnPos;
    public Boolean extraFlag;

    public IngenicoEmvItConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public IngenicoEmvItConfigImpl(int unused) {
    }

    /**
     * The JSON key is ipAddress, not address, so a stored configuration must use that key for
     * getAddress to return a value.
     */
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
    public Integer getPort() {
        return port;
    }

    @JSONElement(name = "port")
    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * The field is printTicketOnPos, but the JSON key keeps the capital POS, matching the
     * interface method.
     */
    @Override
    @JSONElement(name = "printTicketOnPOS")
    public Boolean getPrintTicketOnPOS() {
        return printTicketOnPos;
    }

    @JSONElement(name = "printTicketOnPOS")
    public void setPrintTicketOnPOS(Boolean printTicketOnPOS) {
        this.printTicketOnPos = printTicketOnPOS;
    }

    /**
     * Not part of IngenicoEmvItConfig, so only code holding this concrete type can read or set it.
     */
    @JSONElement(name = "extraFlag")
    public Boolean getExtraFlag() {
        return extraFlag;
    }

    @JSONElement(name = "extraFlag")
    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }
}
