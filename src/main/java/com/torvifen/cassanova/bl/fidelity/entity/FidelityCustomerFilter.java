package com.torvifen.cassanova.bl.fidelity.entity;


/**
 * Filter of the fidelity customers call.
 */
public interface FidelityCustomerFilter {

    Long getIdDevice();

    void setIdDevice(Long idDevice);

    String[] getIdCustomer();

    void setIdCustomer(String[] idCustomer);

}
