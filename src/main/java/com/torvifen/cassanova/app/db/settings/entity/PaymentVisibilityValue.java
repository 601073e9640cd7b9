package com.torvifen.cassanova.app.db.settings.entity;

/**
 * Whether one payment method (by id) is shown at checkout.
 */
public interface PaymentVisibilityValue {

    String getId();

    Boolean getIsVisible();
}
