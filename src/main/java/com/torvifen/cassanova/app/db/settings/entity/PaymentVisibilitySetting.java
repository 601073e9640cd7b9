package com.torvifen.cassanova.app.db.settings.entity;

import java.util.ArrayList;

/**
 * Value of the PAYMENTS_VISIBILITY setting: the visibility of each payment method.
 */
public interface PaymentVisibilitySetting {

    ArrayList<PaymentVisibilityValue> getPayments();
}
