package com.torvifen.cassanova.bl.printer.epson.entity;

import epos.ConnectionType;

/**
 * Connection of an Epson ePOS printer: its address and how it is attached.
 */
public interface EPOSConfig {

    String getAddress();

    ConnectionType getDeviceType();

    void setDeviceType(ConnectionType deviceType);
}
