/*
 * Carries the id lists a bill promotion search matches on, in public arrays that can be read or
 * written directly or through setters that return the same filter for chaining. Getters hand back
 * the stored array itself rather than a copy.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.BillPromoFilter;

/**
 * Which bill promotions a search returns, as BillPromoQuery copies it onto the DAO criteria. A null value does not
 * restrict.
 */
public class BillPromoFilterImpl implements BillPromoFilter {

    /**
     * Public, so a direct write to the field has the same effect as calling the setter.
     */
    public String[] id;

    public String[] idBill;

    public String[] idPromo;

    public String[] idCommunication;

    public String[] fidelitySystem;

    public String[] idCustomerDevice;

    /**
     * Account ids are strings here, while FidelityCustomer and FidelityCircuit hold them as Long,
     * so a Long id has to be turned into its string form to go in.
     */
    public String[] idFidelityAccount;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public BillPromoFilter setId(String[] id) {
        // The caller's array is stored without copying, so changing its elements later also
        // changes what the filter holds.
        this.id = id;
        return this;
    }

    @Override
    public String[] getIdBill() {
        return idBill;
    }

    @Override
    public BillPromoFilter setIdBill(String[] idBill) {
        this.idBill = idBill;
        return this;
    }

    @Override
    public String[] getIdPromo() {
        return idPromo;
    }

    @Override
    public BillPromoFilter setIdPromo(String[] idPromo) {
        this.idPromo = idPromo;
        return this;
    }

    @Override
    public String[] getIdCommunication() {
        return idCommunication;
    }

    @Override
    public BillPromoFilter setIdCommunication(String[] idCommunication) {
        this.idCommunication = idCommunication;
        return this;
    }

    @Override
    public String[] getFidelitySystem() {
        return fidelitySystem;
    }

    @Override
    public BillPromoFilter setFidelitySystem(String[] fidelitySystem) {
        this.fidelitySystem = fidelitySystem;
        return this;
    }

    /**
     * The customer device ids are strings too, matching the String field of the same name on
     * BillPromoImpl.
     */
    @Override
    public String[] getIdCustomerDevice() {
        return idCustomerDevice;
    }

    @Override
    public BillPromoFilter setIdCustomerDevice(String[] idCustomerDevice) {
        this.idCustomerDevice = idCustomerDevice;
        return this;
    }

    @Override
    public String[] getIdFidelityAccount() {
        return idFidelityAccount;
    }

    @Override
    public BillPromoFilter setIdFidelityAccount(String[] idFidelityAccount) {
        this.idFidelityAccount = idFidelityAccount;
        return this;
    }
}
