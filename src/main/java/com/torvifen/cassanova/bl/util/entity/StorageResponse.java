package com.torvifen.cassanova.bl.util.entity;

import errors.ErrorCode;

/**
 * The outcome of a write: result false when a uniqueness rule refused it, with the rule's code and
 * the entity that already holds the value.
 */
public interface StorageResponse {

    Boolean getResult();

    StorageResponse setResult(Boolean result);

    ErrorCode getStorageResponseCode();

    StorageResponse setStorageResponseCode(ErrorCode storageResponseCode);

    Object getArgs();

    StorageResponse setArgs(Object args);
}
