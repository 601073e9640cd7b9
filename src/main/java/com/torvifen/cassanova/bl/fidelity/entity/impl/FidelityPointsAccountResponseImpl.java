package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccountResponse;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsAccountResponse mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsAccountResponseImpl implements FidelityPointsAccountResponse {

    private Long mIdFidelityAccount;

    private BigDecimal mPoints;

    public FidelityPointsAccountResponseImpl() {

    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public Long getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public FidelityPointsAccountResponse setIdFidelityAccount(Long idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "points", precision = 5, type = BigDecimal.class)
    public BigDecimal getPoints() {
        return mPoints;
    }

    @JSONElement(name = "points", precision = 5, type = BigDecimal.class)
    public FidelityPointsAccountResponse setPoints(BigDecimal points) {
        mPoints = points;
        return this;
    }

}
