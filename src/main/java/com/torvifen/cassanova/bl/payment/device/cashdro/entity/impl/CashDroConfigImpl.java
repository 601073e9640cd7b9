/*
 * Holds the address, username and password for a CashDro device. Each getter and setter pair is
 * bound to the same JSON key, so the serializer can both read and write the object.
 */
package com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl;

import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroConfig;
import org.daltelin.framework.serialization.JSONElement;

/** The CashDroConfig as the serializer reads and writes it through the annotated accessors. */
public class CashDroConfigImpl implements CashDroConfig {

    /**
     * The fields are public, so code can also set them without the setters. A new instance leaves
     * all three null.
     */
    public String address;
    public String username;
    public String password;

    public CashDroConfigImpl() {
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
    @JSONElement(name = "username")
    public String getUsername() {
        return username;
    }

    @JSONElement(name = "username")
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    @JSONElement(name = "password")
    public String getPassword() {
        return password;
    }

    @JSONElement(name = "password")
    public void setPassword(String password) {
        this.password = password;
    }
}
