package com.torvifen.cassanova.bl.fidelity.entity;

import java.math.BigDecimal;

/**
 * A customer's points balance on one points program, as the backend returns it after a points
 * transaction.
 */
public interface FidelityPointsAccount {

    Long getIdFidelityPointsProgram();

    FidelityPointsAccount setIdFidelityPointsProgram(Long idFidelityPointsProgram);

    BigDecimal getAmount();

    FidelityPointsAccount setAmount(BigDecimal amount);

}
