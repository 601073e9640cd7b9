package com.torvifen.cassanova.bl.sync.entity;

import java.util.List;
import java.util.Map;

import app.sync.model.NewsType;

/**
 * A sync response that carries news: the entities changed on the server since the client's server
 * clock, by category, and the server clock they reach.
 */
public interface SyncNotErrorResponse extends SyncResponse {

    Long getServerClock();

    SyncNotErrorResponse setServerClock(Long serverClock);

    Long getTotalNewsCount();

    SyncNotErrorResponse setTotalNewsCount(Long totalNewsCount);

    Map<NewsType, List<SynchronizedEntity>> getNews();

    SyncNotErrorResponse setNews(Map<NewsType, List<SynchronizedEntity>> news);
}
