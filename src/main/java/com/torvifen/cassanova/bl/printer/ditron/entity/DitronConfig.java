package com.torvifen.cassanova.bl.printer.ditron.entity;

/**
 * Connection of a Ditron fiscal printer: its address and the login of its web service.
 */
public interface DitronConfig {

    String getAddress();

    String getUsername();

    String getPassword();
}
