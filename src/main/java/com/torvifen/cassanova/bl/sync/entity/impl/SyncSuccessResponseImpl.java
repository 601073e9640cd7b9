/*
 * Holds a success answer of the sync: the server clock reached, the news counted and grouped by
 * NewsType, and the conflicts the server resolved, counted and grouped the same way. Setters
 * return this typed as the interface that declares them. After setServerClock, setTotalNewsCount
 * or setNews, a chain reaches setTotalResolvedConflictsCount or setResolvedConflicts only through
 * a cast to SyncSuccessResponse.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import app.sync.model.NewsType;
import com.torvifen.cassanova.bl.sync.entity.SingleEntityConflict;
import com.torvifen.cassanova.bl.sync.entity.SyncNotErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncSuccessResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.List;
import java.util.Map;
import org.daltelin.framework.serialization.JSONElement;

/**
 * A success answer of the sync. The news and resolved conflicts are filled by SyncResponseSerializer, which knows each category's entity class.
 */
public class SyncSuccessResponseImpl implements SyncSuccessResponse {

    private Long mServerClock;

    private Long mTotalNewsCount;

    /**
     * The same shape as in SyncConflictResponseImpl: each category maps to an entity list, held by
     * reference after setNews.
     */
    private Map<NewsType, List<SynchronizedEntity>> mNews;

    /**
     * The count is carried separately from the map; nothing here checks that it equals the number
     * of listed conflicts.
     */
    private Long mTotalResolvedConflictsCount;

    /**
     * Each listed conflict pairs the client and server copies of one entity with its ConflictType,
     * grouped by the category of that entity.
     */
    private Map<NewsType, List<SingleEntityConflict>> mResolvedConflicts;

    public SyncSuccessResponseImpl() {

    }

    @JSONElement(name = "serverClock", type = Long.class)
    public Long getServerClock() {
        return mServerClock;
    }

    @JSONElement(name = "serverClock", type = Long.class)
    public SyncNotErrorResponse setServerClock(Long serverClock) {
        mServerClock = serverClock;
        return this;
    }

    @JSONElement(name = "totalNewsCount", type = Long.class)
    public Long getTotalNewsCount() {
        return mTotalNewsCount;
    }

    @JSONElement(name = "totalNewsCount", type = Long.class)
    public SyncNotErrorResponse setTotalNewsCount(Long totalNewsCount) {
        mTotalNewsCount = totalNewsCount;
        return this;
    }

    @JSONElement(name = "news")
    public Map<NewsType, List<SynchronizedEntity>> getNews() {
        return mNews;
    }

    public SyncNotErrorResponse setNews(Map<NewsType, List<SynchronizedEntity>> news) {
        mNews = news;
        return this;
    }

    @JSONElement(name = "totalResolvedConflictsCount", type = Long.class)
    public Long getTotalResolvedConflictsCount() {
        return mTotalResolvedConflictsCount;
    }

    @JSONElement(name = "totalResolvedConflictsCount", type = Long.class)
    public SyncSuccessResponse setTotalResolvedConflictsCount(Long totalResolvedConflictsCount) {
        mTotalResolvedConflictsCount = totalResolvedConflictsCount;
        return this;
    }

    @JSONElement(name = "resolvedConflicts")
    public Map<NewsType, List<SingleEntityConflict>> getResolvedConflicts() {
        return mResolvedConflicts;
    }

    public SyncSuccessResponse setResolvedConflicts(Map<NewsType, List<SingleEntityConflict>> resolvedConflicts) {
        mResolvedConflicts = resolvedConflicts;
        return this;
    }

}
