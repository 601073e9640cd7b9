package com.torvifen.cassanova.bl.fidelity.entity;

import java.util.List;

/**
 * The points accounts of the customer after a points transaction, one per program.
 */
public interface FidelityPointsAccountResponse {

    Integer getTotalCount();

    FidelityPointsAccountResponse setTotalCount(Integer totalCount);

    List<FidelityPointsAccount> getRecords();

    FidelityPointsAccountResponse setRecords(List<FidelityPointsAccount> records);

}
