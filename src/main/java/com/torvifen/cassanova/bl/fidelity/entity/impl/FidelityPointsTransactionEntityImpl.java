/*
 * Pairs one points transaction with the id of the points program it belongs to, for mapping to
 * JSON. The transaction is held through its interface and mapped with its implementation class, so
 * it is read and written as a nested object. Setters return the instance for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsTransactionEntity;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsTransactionEntity mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsTransactionEntityImpl implements FidelityPointsTransactionEntity {

    private FidelityPointsTransaction mFidelityPointsTransaction;

    private Long mIdFidelityPointsProgram;

    public FidelityPointsTransactionEntityImpl() {

    }

    /**
     * The type attribute names FidelityPointsTransactionImpl, the concrete class that the
     * interface return type does not provide. A nested transaction given to the setter is stored
     * by reference.
     */
    @JSONElement(name = "fidelityPointsTransaction", type = FidelityPointsTransactionImpl.class)
    public FidelityPointsTransaction getFidelityPointsTransaction() {
        return mFidelityPointsTransaction;
    }

    @JSONElement(name = "fidelityPointsTransaction", type = FidelityPointsTransactionImpl.class)
    public FidelityPointsTransactionEntity setFidelityPointsTransaction(FidelityPointsTransaction fidelityPointsTransaction) {
        mFidelityPointsTransaction = fidelityPointsTransaction;
        return this;
    }

    @JSONElement(name = "idFidelityPointsProgram", type = Long.class)
    public Long getIdFidelityPointsProgram() {
        return mIdFidelityPointsProgram;
    }

    @JSONElement(name = "idFidelityPointsProgram", type = Long.class)
    public FidelityPointsTransactionEntity setIdFidelityPointsProgram(Long idFidelityPointsProgram) {
        mIdFidelityPointsProgram = idFidelityPointsProgram;
        return this;
    }

}
