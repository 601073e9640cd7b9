/*
 * Backs CashDroStatus with four private fields. Each is reached through a getter and setter
 * annotated with the same JSON key and type, so the serializer fills state as a String and total,
 * totalin and totalout as BigDecimal.
 */
package com.torvifen.cassanova.bl.payment.device.cashdro.entity.impl;

import com.torvifen.cassanova.bl.payment.device.cashdro.entity.CashDroStatus;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

public class CashDroStatusImpl implements CashDroStatus {

    /**
     * All four fields start null and stay null until their setter runs.
     */
    private String mState;

    private BigDecimal mTotal;

    private BigDecimal mTotalin;

    private BigDecimal mTotalout;

    @JSONElement(name = "state", type = String.class)
    public String getState() {
        return mState;
    }

    @JSONElement(name = "state", type = String.class)
    public CashDroStatus setState(String state) {
        mState = state;
        return this;
    }

    @JSONElement(name = "total", type = BigDecimal.class)
    public BigDecimal getTotal() {
        return mTotal;
    }

    /**
     * Each setter returns this, typed as the interface, so a status can be filled in one chain
     * such as new CashDroStatusImpl().setState(...).setTotal(...).
     */
    @JSONElement(name = "total", type = BigDecimal.class)
    public CashDroStatus setTotal(BigDecimal total) {
        mTotal = total;
        return this;
    }

    @JSONElement(name = "totalin", type = BigDecimal.class)
    public BigDecimal getTotalin() {
        return mTotalin;
    }

    @JSONElement(name = "totalin", type = BigDecimal.class)
    public CashDroStatus setTotalin(BigDecimal totalin) {
        mTotalin = totalin;
        return this;
    }

    @JSONElement(name = "totalout", type = BigDecimal.class)
    public BigDecimal getTotalout() {
        return mTotalout;
    }

    @JSONElement(name = "totalout", type = BigDecimal.class)
    public CashDroStatus setTotalout(BigDecimal totalout) {
        mTotalout = totalout;
        return this;
    }
}
