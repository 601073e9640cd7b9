package com.torvifen.cassanova.bl.sync.entity;

import app.sync.model.SyncErrorType;

/**
 * The server refused the request: errorType tells why, entityType and clientEntity name the entity
 * at fault when there is one.
 */
public interface SyncErrorResponse extends SyncResponse {

    String getMsg();

    SyncErrorResponse setMsg(String msg);

    SyncErrorType getErrorType();

    SyncErrorResponse setErrorType(SyncErrorType errorType);

    String getEntityType();

    SyncErrorResponse setEntityType(String entityType);

    SynchronizedEntity getClientEntity();

    SyncErrorResponse setClientEntity(SynchronizedEntity clientEntity);
}
