/*
 * Mutable StorageResponse whose setters return this, so a response can be built in one chained
 * expression. Every field starts null, including result, so unboxing getResult() before setResult
 * has been called throws NullPointerException.
 */
package com.torvifen.cassanova.bl.util.entity.impl;

import com.torvifen.cassanova.bl.util.entity.StorageResponse;

import errors.ErrorCode;

public class StorageResponseImpl implements StorageResponse {

    private Boolean mResult;

    private ErrorCode mStorageResponseCode;

    private Object mArgs;

    public StorageResponseImpl() {
    }

    public Boolean getResult() {
        return mResult;
    }

    public StorageResponse setResult(Boolean result) {
        mResult = result;
        return this;
    }

    public ErrorCode getStorageResponseCode() {
        return mStorageResponseCode;
    }

    public StorageResponse setStorageResponseCode(ErrorCode storageResponseCode) {
        mStorageResponseCode = storageResponseCode;
        return this;
    }

    public Object getArgs() {
        return mArgs;
    }

    public StorageResponse setArgs(Object args) {
        mArgs = args;
        return this;
    }
}
