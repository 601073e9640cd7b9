package com.torvifen.cassanova.bl.printer.datecs.entity;

/**
 * Connection of a Datecs fiscal printer: its address and the login of its web service.
 */
public interface DatecsConfig {

    String getAddress();

    String getUsername();

    String getPassword();
}
