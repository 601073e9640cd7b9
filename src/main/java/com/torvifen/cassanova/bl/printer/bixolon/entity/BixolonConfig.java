package com.torvifen.cassanova.bl.printer.bixolon.entity;

/**
 * Connection of a Bixolon printer: its address.
 */
public interface BixolonConfig {

    String getAddress();
}
