package com.torvifen.cassanova.bl.printer.escpos.entity;

import escpos.EscPosConnection;

/**
 * Connection of an ESC/POS printer: its address (IP, or USB device name), how it is attached and its characters per line.
 */
public interface EscPosConfig {

    String getAddress();

    Integer getLineWidth();

    EscPosConnection getDeviceType();

    void setDeviceType(EscPosConnection deviceType);
}
