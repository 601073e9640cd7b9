/*
 * Pairs a payment method id with a visibility flag under the JSON keys "id" and "isVisible";
 * setters return this typed as the class, so they chain.
 */
package com.torvifen.cassanova.app.db.settings.entity.impl;

import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilityValue;

import org.daltelin.framework.serialization.JSONElement;

/**
 * One entry of the PAYMENTS_VISIBILITY setting as read from its JSON.
 */
public class PaymentVisibilityValueImpl implements PaymentVisibilityValue {

    private String mId;
    /**
     * Boxed: null until set, or when built with a null flag, so unbox only after a null check.
     */
    private Boolean mIsVisible;

    public PaymentVisibilityValueImpl() {
    }

    /**
     * Builds an entry without JSON, e.g. new PaymentVisibilityValueImpl("cash", false) marks the
     * method with id "cash" as not visible.
     */
    public PaymentVisibilityValueImpl(String id, Boolean isVisible) {
        this.mId = id;
        this.mIsVisible = isVisible;
    }

    @Override
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public PaymentVisibilityValueImpl setId(String id) {
        this.mId = id;
        return this;
    }

    @Override
    @JSONElement(name = "isVisible", type = Boolean.class)
    public Boolean getIsVisible() {
        return mIsVisible;
    }

    @JSONElement(name = "isVisible", type = Boolean.class)
    public PaymentVisibilityValueImpl setIsVisible(Boolean isVisible) {
        this.mIsVisible = isVisible;
        return this;
    }
}
