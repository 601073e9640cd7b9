package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;

/**
 * The fidelity (loyalty) side of a sales point: its id and the fidelity account it books on.
 */
public interface FidelitySalesPoint extends Parcelable {

    Long getId();

    FidelitySalesPoint setId(Long id);

    Long getIdSalesPoint();

    FidelitySalesPoint setIdSalesPoint(Long idSalesPoint);

    Long getIdFidelityAccount();

    FidelitySalesPoint setIdFidelityAccount(Long idFidelityAccount);

    String getName();

    FidelitySalesPoint setName(String name);

}
