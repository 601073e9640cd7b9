/*
 * Carries the device id and the customer ids for the fidelity customers call, with each getter and
 * setter annotated so the serialization framework maps them under the keys idDevice and
 * idCustomer.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomerFilter;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityCustomerFilter mapped to JSON through the getter and setter annotations.
 */
public class FidelityCustomerFilterImpl implements FidelityCustomerFilter {

    private Long mIdDevice;

    private String[] mIdCustomer;

    public FidelityCustomerFilterImpl() {

    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    /**
     * The setters return void, so this filter is filled by separate statements rather than a
     * chain.
     */
    @JSONElement(name = "idDevice", type = Long.class)
    public void setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
    }

    /**
     * Mapped as a String array; the array is stored and returned as is, without copying.
     */
    @JSONElement(name = "idCustomer", type = String[].class)
    public String[] getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String[].class)
    public void setIdCustomer(String[] idCustomer) {
        mIdCustomer = idCustomer;
    }

}
