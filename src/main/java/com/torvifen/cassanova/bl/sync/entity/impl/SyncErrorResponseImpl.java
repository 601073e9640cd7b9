/*
 * Holds an error answer of the sync: a message, the SyncErrorType, and, when an entity is at
 * fault, its type name and the client's copy. Each setter returns this as SyncErrorResponse so the
 * four can be chained, and every field starts out null.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import app.sync.model.SyncErrorType;
import com.torvifen.cassanova.bl.sync.entity.SyncErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import org.daltelin.framework.serialization.JSONElement;

/**
 * An error answer of the sync. The client entity is read by SyncErrorResponseSerializer with the class that entityType names.
 */
public class SyncErrorResponseImpl implements SyncErrorResponse {

    private String mMsg;

    private SyncErrorType mErrorType;

    private String mEntityType;

    private SynchronizedEntity mClientEntity;

    public SyncErrorResponseImpl() {

    }

    @JSONElement(name = "msg", type = String.class)
    public String getMsg() {
        return mMsg;
    }

    @JSONElement(name = "msg", type = String.class)
    public SyncErrorResponse setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    /**
     * The same key and enum type sit on getter and setter; errorType stays null when it is never
     * set.
     */
    @JSONElement(name = "errorType", type = SyncErrorType.class)
    public SyncErrorType getErrorType() {
        return mErrorType;
    }

    @JSONElement(name = "errorType", type = SyncErrorType.class)
    public SyncErrorResponse setErrorType(SyncErrorType errorType) {
        mErrorType = errorType;
        return this;
    }

    @JSONElement(name = "entityType", type = String.class)
    public String getEntityType() {
        return mEntityType;
    }

    @JSONElement(name = "entityType", type = String.class)
    public SyncErrorResponse setEntityType(String entityType) {
        mEntityType = entityType;
        return this;
    }

    @JSONElement(name = "clientEntity")
    public SynchronizedEntity getClientEntity() {
        return mClientEntity;
    }

    /**
     * Only the getter names the clientEntity key, and this setter has none; getClientEntity
     * returns null until it is called, so callers must allow for an error that names no entity.
     */
    public SyncErrorResponse setClientEntity(SynchronizedEntity clientEntity) {
        mClientEntity = clientEntity;
        return this;
    }

}
