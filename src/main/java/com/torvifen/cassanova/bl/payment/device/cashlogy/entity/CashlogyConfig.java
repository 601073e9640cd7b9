package com.torvifen.cassanova.bl.payment.device.cashlogy.entity;

/**
 * Settings of an automatic Cashlogy cash drawer reached over TCP, stored as JSON in the payment device's configuration.
 */
public interface CashlogyConfig {

    String getAddress();

    Integer getPort();
}
