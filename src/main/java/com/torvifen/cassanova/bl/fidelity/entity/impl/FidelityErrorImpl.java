/*
 * Holds an error id and an error message as a mutable value. Each getter and its matching setter
 * carry the same JSONElement name and type, so one key is used both to read and to write a
 * property. The setters return the instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityError;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityError mapped to JSON through the getter and setter annotations.
 */
public class FidelityErrorImpl implements FidelityError {

    private Integer mErrorId;

    private String mErrorMsg;

    public FidelityErrorImpl() {

    }

    @JSONElement(name = "errorId", type = Integer.class)
    public Integer getErrorId() {
        return mErrorId;
    }

    @JSONElement(name = "errorId", type = Integer.class)
    public FidelityError setErrorId(Integer errorId) {
        mErrorId = errorId;
        return this;
    }

    @JSONElement(name = "errorMsg", type = String.class)
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @JSONElement(name = "errorMsg", type = String.class)
    public FidelityError setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
        return this;
    }

}
