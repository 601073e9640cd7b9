package com.torvifen.cassanova.bl.printer.rch.entity;

/**
 * Connection of an RCH fiscal printer: its IP address and port.
 */
public interface RCHConfig {

    String getAddress();

    String getPort();
}
