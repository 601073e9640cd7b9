/*
 * Wraps a prepaid transaction and a device id as the JSON body for posting that transaction. The
 * nested transaction is mapped with the FidelityPrepaidTransactionImpl class. The setters return
 * void, so they cannot be chained, and the wrapper has no Parcel support.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransactionPostService;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPrepaidTransactionPostService mapped to JSON through the getter and setter annotations.
 */
public class FidelityPrepaidTransactionPostServiceImpl implements FidelityPrepaidTransactionPostService {

    private Long mIdDevice;

    private FidelityPrepaidTransaction mFidelityPrepaidTransaction;

    public FidelityPrepaidTransactionPostServiceImpl() {

    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public void setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
    }

    /**
     * The type attribute names the concrete class, so the nested object is read and written with
     * FidelityPrepaidTransactionImpl. The setter stores the reference it is given.
     */
    @JSONElement(name = "fidelityPrepaidTransaction", type = FidelityPrepaidTransactionImpl.class)
    public FidelityPrepaidTransaction getFidelityPrepaidTransaction() {
        return mFidelityPrepaidTransaction;
    }

    @JSONElement(name = "fidelityPrepaidTransaction", type = FidelityPrepaidTransactionImpl.class)
    public void setFidelityPrepaidTransaction(FidelityPrepaidTransaction fidelityPrepaidTransaction) {
        mFidelityPrepaidTransaction = fidelityPrepaidTransaction;
    }

}
