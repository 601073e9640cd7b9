package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A points program: how much is spent for how many points.
 */
public interface FidelityPointsProgram extends Parcelable {

    Long getId();

    FidelityPointsProgram setId(Long id);

    String getName();

    FidelityPointsProgram setName(String name);

    Boolean getSelected();

    FidelityPointsProgram setSelected(Boolean selected);

    BigDecimal getCurrencyConversionFactor();

    FidelityPointsProgram setCurrencyConversionFactor(BigDecimal currencyConversionFactor);

    BigDecimal getPointsConversionFactor();

    FidelityPointsProgram setPointsConversionFactor(BigDecimal pointsConversionFactor);

    Date getValidityStartDate();

    FidelityPointsProgram setValidityStartDate(Date validityStartDate);

    Date getValidityEndDate();

    FidelityPointsProgram setValidityEndDate(Date validityEndDate);

    /** The program's priority: lower comes first when programs are ordered. */
    Integer getPriority();

    FidelityPointsProgram setPriority(Integer priority);

    /** Whether the program adds to the others of the circuit (false: it is picked on its own). */
    Boolean getCombinable();

    FidelityPointsProgram setCombinable(Boolean combinable);

    /** The circuits the program runs on. */
    java.util.List<FidelityPointsProgramFidelityCircuit> getFidelityCircuits();

    FidelityPointsProgram setFidelityCircuits(java.util.List<FidelityPointsProgramFidelityCircuit> fidelityCircuits);

}
