package com.torvifen.cassanova.bl.payment.entity;

/**
 * How the amount paid with a custom payment is collected: at once, or left uncollected for goods
 * or services (the fiscal receipt tells them apart).
 */
public enum CollectableType {
    COLLECTED,
    UNCOLLECTED_GOODS,
    UNCOLLECTED_SERVICES
}
