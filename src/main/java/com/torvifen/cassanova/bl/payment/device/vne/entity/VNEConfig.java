package com.torvifen.cassanova.bl.payment.device.vne.entity;

/**
 * Settings of an automatic VNE cash drawer reached over HTTP, stored as JSON in the payment device's configuration.
 */
public interface VNEConfig {

    String getAddress();
}
