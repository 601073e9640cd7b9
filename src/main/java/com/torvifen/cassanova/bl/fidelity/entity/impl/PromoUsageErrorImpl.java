/*
 * Carries a promo-usage error as a code and a message, each bound to a same-named JSON key on both
 * its getter and its setter. The setters return this, so a caller can chain setCode and
 * setMessage.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.PromoUsageError;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of PromoUsageError mapped to JSON through the getter and setter annotations.
 */
public class PromoUsageErrorImpl implements PromoUsageError {

    private String mCode;

    private String mMessage;

    /**
     * Both fields stay null until set or filled from JSON.
     */
    public PromoUsageErrorImpl() {

    }

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public PromoUsageError setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "message", type = String.class)
    public String getMessage() {
        return mMessage;
    }

    @JSONElement(name = "message", type = String.class)
    public PromoUsageError setMessage(String message) {
        mMessage = message;
        return this;
    }

}
