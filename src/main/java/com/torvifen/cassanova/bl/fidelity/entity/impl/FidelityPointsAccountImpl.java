/*
 * Holds the balance of one points account, keyed by the id of the points program it belongs to.
 * Both properties are mapped through JSONElement accessors that share name and type, and setters
 * return the instance for chaining. The balance is a BigDecimal, so decimal amounts keep their
 * exact scale rather than being rounded as with binary floating point.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccount;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsAccount mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsAccountImpl implements FidelityPointsAccount {

    private Long mIdFidelityPointsProgram;

    private BigDecimal mAmount;

    public FidelityPointsAccountImpl() {

    }

    @JSONElement(name = "idFidelityPointsProgram", type = Long.class)
    public Long getIdFidelityPointsProgram() {
        return mIdFidelityPointsProgram;
    }

    @JSONElement(name = "idFidelityPointsProgram", type = Long.class)
    public FidelityPointsAccount setIdFidelityPointsProgram(Long idFidelityPointsProgram) {
        mIdFidelityPointsProgram = idFidelityPointsProgram;
        return this;
    }

    /**
     * The getter and the setter must declare the same precision of 5, so that reading and writing
     * use one rule.
     */
    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public FidelityPointsAccount setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

}
