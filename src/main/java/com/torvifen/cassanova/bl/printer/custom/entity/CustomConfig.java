package com.torvifen.cassanova.bl.printer.custom.entity;

/**
 * Connection of a Custom fiscal printer over TCP: its IP address.
 */
public interface CustomConfig {

    String getAddress();
}
