package com.torvifen.cassanova.bl.payment.device.cashdro.entity;

/**
 * Settings of a CashDro cash drawer, reached through its web service with the given user, stored as JSON in the payment device's configuration.
 */
public interface CashDroConfig {

    String getAddress();

    String getUsername();

    String getPassword();
}
