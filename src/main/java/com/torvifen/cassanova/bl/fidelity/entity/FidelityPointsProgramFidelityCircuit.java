package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;

/**
 * The link of a points program to one fidelity circuit it runs on.
 */
public interface FidelityPointsProgramFidelityCircuit extends Parcelable {

    Long getIdFidelityCircuit();

    FidelityPointsProgramFidelityCircuit setIdFidelityCircuit(Long idFidelityCircuit);
}
