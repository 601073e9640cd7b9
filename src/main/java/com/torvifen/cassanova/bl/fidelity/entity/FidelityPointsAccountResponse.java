package com.torvifen.cassanova.bl.fidelity.entity;

import java.math.BigDecimal;

/**
 * The points account after a points transaction.
 */
public interface FidelityPointsAccountResponse {

    Long getIdFidelityAccount();

    FidelityPointsAccountResponse setIdFidelityAccount(Long idFidelityAccount);

    BigDecimal getPoints();

    FidelityPointsAccountResponse setPoints(BigDecimal points);

}
