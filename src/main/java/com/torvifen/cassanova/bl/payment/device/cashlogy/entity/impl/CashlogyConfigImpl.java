/*
 * Holds the TCP address and port of a Cashlogy drawer, each exposed through a getter and setter
 * bound to one JSON key for the serializer.
 */
package com.torvifen.cassanova.bl.payment.device.cashlogy.entity.impl;

import com.torvifen.cassanova.bl.payment.device.cashlogy.entity.CashlogyConfig;
import org.daltelin.framework.serialization.JSONElement;

/** The CashlogyConfig as the serializer reads and writes it through the annotated accessors. */
public class CashlogyConfigImpl implements CashlogyConfig {

    public String address;
    /**
     * An Integer rather than an int, so an unset port reads as null instead of zero, and callers
     * must handle null.
     */
    public Integer port;

    public CashlogyConfigImpl() {
    }

    @Override
    @JSONElement(name = "address")
    public String getAddress() {
        return address;
    }

    @JSONElement(name = "address")
    public void setAddress(String address) {
        this.address = address;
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
}
