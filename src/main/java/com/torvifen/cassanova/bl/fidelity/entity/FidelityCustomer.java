package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A customer as the fidelity backend knows it: its points account and identifiers.
 */
public interface FidelityCustomer extends Parcelable {

    Long getId();

    FidelityCustomer setId(Long id);

    String getIdCustomer();

    FidelityCustomer setIdCustomer(String idCustomer);

    Long getIdFidelityAccount();

    FidelityCustomer setIdFidelityAccount(Long idFidelityAccount);

    List<FidelityIdentifier> getFidelityIdentifiers();

    FidelityCustomer setFidelityIdentifiers(List<FidelityIdentifier> fidelityIdentifiers);

}
