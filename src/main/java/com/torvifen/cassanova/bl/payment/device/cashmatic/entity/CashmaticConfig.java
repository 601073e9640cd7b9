package com.torvifen.cassanova.bl.payment.device.cashmatic.entity;

/**
 * Settings of an automatic Cashmatic cash drawer reached over TCP, stored as JSON in the payment device's configuration.
 */
public interface CashmaticConfig {

    String getAddress();
}
