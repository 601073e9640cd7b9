/*
 * Holds the per-payment visibility entries under the JSON key "payments", each element built as a
 * PaymentVisibilityValueImpl.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilitySetting;
import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilityValue;

import java.util.ArrayList;

import org.daltelin.framework.serialization.JSONElement;

/**
 * The PAYMENTS_VISIBILITY setting's value as read from its JSON.
 */
public class PaymentVisibilitySettingImpl implements PaymentVisibilitySetting {

    /**
     * Null until set; the list is stored and returned by reference, never copied, so edits through
     * the getter change this object.
     */
    private ArrayList<PaymentVisibilityValue> mPayments;

    public PaymentVisibilitySettingImpl() {
    }

    @Override
    @JSONElement(name = "payments", type = ArrayList.class, generic = {PaymentVisibilityValueImpl.class})
    public ArrayList<PaymentVisibilityValue> getPayments() {
        return mPayments;
    }

    /**
     * Returns void, so unlike the entry setters it does not chain.
     */
    @JSONElement(name = "payments", type = ArrayList.class, generic = {PaymentVisibilityValueImpl.class})
    public void setPayments(ArrayList<PaymentVisibilityValue> payments) {
        this.mPayments = payments;
    }
}
