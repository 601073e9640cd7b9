/*
 * Carries the code and data fields of a CashDro reply, bound by matching getter and setter
 * annotations to the JSON keys code and data.
 */
package com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl;

import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroResult;
import org.daltelin.framework.serialization.JSONElement;

public class CashDroResultImpl implements CashDroResult {

    private Integer mCode;

    private String mData;

    @JSONElement(name = "code", type = Integer.class)
    public Integer getCode() {
        return mCode;
    }

    /**
     * Returns this so a reply can be built in one chained expression.
     */
    @JSONElement(name = "code", type = Integer.class)
    public CashDroResult setCode(Integer code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "data", type = String.class)
    public String getData() {
        return mData;
    }

    @JSONElement(name = "data", type = String.class)
    public CashDroResult setData(String data) {
        mData = data;
        return this;
    }
}
