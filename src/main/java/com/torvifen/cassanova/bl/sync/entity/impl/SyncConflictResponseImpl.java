/*
 * Holds a conflict answer of the sync: the server clock reached, the news counted and grouped by
 * NewsType, and the count of conflicts still unresolved. Setters return this typed as the
 * interface that declares them, so after setServerClock, setTotalNewsCount or setNews a chain sees
 * only SyncNotErrorResponse and reaches setTotalUnresolvedConflictsCount only through a cast.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import app.sync.model.NewsType;
import com.torvifen.cassanova.bl.sync.entity.SyncConflictResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncNotErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.List;
import java.util.Map;
import org.daltelin.framework.serialization.JSONElement;

/**
 * A conflict answer of the sync: the news are filled by SyncResponseSerializer.
 */
public class SyncConflictResponseImpl implements SyncConflictResponse {

    private Long mServerClock;

    private Long mTotalNewsCount;

    /**
     * The map is stored as passed, not copied, and getNews hands back the same instance, so
     * changing it or its lists changes this response.
     */
    private Map<NewsType, List<SynchronizedEntity>> mNews;

    private Long mTotalUnresolvedConflictsCount;

    public SyncConflictResponseImpl() {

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

    @JSONElement(name = "totalUnresolvedConflictsCount", type = Long.class)
    public Long getTotalUnresolvedConflictsCount() {
        return mTotalUnresolvedConflictsCount;
    }

    @JSONElement(name = "totalUnresolvedConflictsCount", type = Long.class)
    public SyncConflictResponse setTotalUnresolvedConflictsCount(Long totalUnresolvedConflictsCount) {
        mTotalUnresolvedConflictsCount = totalUnresolvedConflictsCount;
        return this;
    }

}
