package com.torvifen.cassanova.bl.sync.entity;

/**
 * What the backend answers to a sync request: a SyncSuccessResponse, a SyncConflictResponse or a
 * SyncErrorResponse.
 */
public interface SyncResponse {
}
