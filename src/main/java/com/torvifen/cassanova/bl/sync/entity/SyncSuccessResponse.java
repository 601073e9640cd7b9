package com.torvifen.cassanova.bl.sync.entity;

import java.util.List;
import java.util.Map;

import app.sync.model.NewsType;

/**
 * The client's entities were accepted; the conflicts the server resolved come back by category.
 */
public interface SyncSuccessResponse extends SyncNotErrorResponse {

    Long getTotalResolvedConflictsCount();

    SyncSuccessResponse setTotalResolvedConflictsCount(Long totalResolvedConflictsCount);

    Map<NewsType, List<SingleEntityConflict>> getResolvedConflicts();

    SyncSuccessResponse setResolvedConflicts(Map<NewsType, List<SingleEntityConflict>> resolvedConflicts);
}
