package com.torvifen.cassanova.bl.printer.axon.entity;

/**
 * Connection of an Axon fiscal printer over TCP: its IP address.
 */
public interface AxonTCPConfig {

    String getAddress();
}
