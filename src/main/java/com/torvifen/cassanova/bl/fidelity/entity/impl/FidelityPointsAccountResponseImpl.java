/*
 * Wraps one page of points-account results as a total count and a list of records. The records are
 * declared as the FidelityPointsAccount interface but are annotated with FidelityPointsAccountImpl
 * as their element class. Setters store the given list itself and return the instance.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccount;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccountResponse;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsAccountResponse mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsAccountResponseImpl implements FidelityPointsAccountResponse {

    private Integer mTotalCount;

    private List<FidelityPointsAccount> mRecords;

    public FidelityPointsAccountResponseImpl() {

    }

    @JSONElement(name = "totalCount", type = Integer.class)
    public Integer getTotalCount() {
        return mTotalCount;
    }

    @JSONElement(name = "totalCount", type = Integer.class)
    public FidelityPointsAccountResponse setTotalCount(Integer totalCount) {
        mTotalCount = totalCount;
        return this;
    }

    /**
     * The generic attribute names the concrete element class, which the interface type in the list
     * does not supply. Changing the account implementation class means changing this pair of
     * annotations.
     */
    @JSONElement(name = "records", type = ArrayList.class, generic = {FidelityPointsAccountImpl.class})
    public List<FidelityPointsAccount> getRecords() {
        return mRecords;
    }

    @JSONElement(name = "records", type = ArrayList.class, generic = {FidelityPointsAccountImpl.class})
    public FidelityPointsAccountResponse setRecords(List<FidelityPointsAccount> records) {
        mRecords = records;
        return this;
    }

}
