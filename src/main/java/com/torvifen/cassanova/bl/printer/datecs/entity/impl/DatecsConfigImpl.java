package com.torvifen.cassanova.bl.printer.datecs.entity.impl;

import com.torvifen.cassanova.bl.printer.datecs.entity.DatecsConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The DatecsConfig stored as JSON in a printer's configuration: the serializer reads and writes it
 * through the annotated accessors.
 */
public class DatecsConfigImpl implements DatecsConfig {

    public String ipAddress;

    public String username;

    public String password;

    public DatecsConfigImpl() {
    }

    /**
     * An empty configuration, for the caller to fill in.
     */
    public DatecsConfigImpl(int unused) {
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
