package com.torvifen.cassanova.bl.fidelity.entity;

/**
 * One points transaction of a bill, with the points program it is booked on.
 */
public interface FidelityPointsTransactionEntity {

    FidelityPointsTransaction getFidelityPointsTransaction();

    FidelityPointsTransactionEntity setFidelityPointsTransaction(FidelityPointsTransaction fidelityPointsTransaction);

    Long getIdFidelityPointsProgram();

    FidelityPointsTransactionEntity setIdFidelityPointsProgram(Long idFidelityPointsProgram);

}
