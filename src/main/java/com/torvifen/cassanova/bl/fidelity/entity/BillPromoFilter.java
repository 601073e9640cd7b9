package com.torvifen.cassanova.bl.fidelity.entity;

/**
 * Which bill promotions a search returns, as BillPromoQuery copies it onto the DAO criteria. A null value does not
 * restrict.
 */
public interface BillPromoFilter {

    String[] getId();

    BillPromoFilter setId(String[] id);

    String[] getIdBill();

    BillPromoFilter setIdBill(String[] idBill);

    String[] getIdPromo();

    BillPromoFilter setIdPromo(String[] idPromo);

    String[] getIdCommunication();

    BillPromoFilter setIdCommunication(String[] idCommunication);

    String[] getFidelitySystem();

    BillPromoFilter setFidelitySystem(String[] fidelitySystem);

    String[] getIdCustomerDevice();

    BillPromoFilter setIdCustomerDevice(String[] idCustomerDevice);

    String[] getIdFidelityAccount();

    BillPromoFilter setIdFidelityAccount(String[] idFidelityAccount);
}
