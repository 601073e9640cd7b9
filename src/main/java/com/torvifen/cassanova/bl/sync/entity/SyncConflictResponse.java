package com.torvifen.cassanova.bl.sync.entity;

/**
 * The client's entities were refused because some conflict with the server's: the client applies
 * the news and sends again.
 */
public interface SyncConflictResponse extends SyncNotErrorResponse {

    Long getTotalUnresolvedConflictsCount();

    SyncConflictResponse setTotalUnresolvedConflictsCount(Long totalUnresolvedConflictsCount);
}
