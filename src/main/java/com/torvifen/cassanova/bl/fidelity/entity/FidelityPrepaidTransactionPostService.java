package com.torvifen.cassanova.bl.fidelity.entity;


/**
 * What the prepaid transaction post sends: the transaction and the device.
 */
public interface FidelityPrepaidTransactionPostService {

    Long getIdDevice();

    void setIdDevice(Long idDevice);

    FidelityPrepaidTransaction getFidelityPrepaidTransaction();

    void setFidelityPrepaidTransaction(FidelityPrepaidTransaction fidelityPrepaidTransaction);

}
