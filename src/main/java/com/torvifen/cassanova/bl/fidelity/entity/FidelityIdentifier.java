/*
 * Declares the parcelable contract for a fidelity identifier: a code plus the circuit it belongs
 * to, reachable both by id and as an object, with every setter returning the identifier so calls
 * chain.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;

/**
 * A card or code that identifies a fidelity customer.
 */
public interface FidelityIdentifier extends Parcelable {

    Long getId();

    FidelityIdentifier setId(Long id);

    String getCode();

    FidelityIdentifier setCode(String code);

    Long getIdFidelityCircuit();

    FidelityIdentifier setIdFidelityCircuit(Long idFidelityCircuit);

    FidelityCircuit getFidelityCircuit();

    FidelityIdentifier setFidelityCircuit(FidelityCircuit fidelityCircuit);
}
