/*
 * Carries one sync request: the device's client, server and history clocks, its device id, OS, OS
 * version and app version, and its changed entities grouped by NewsType. It is a plain bean that
 * implements no interface, and each setter returns this as SyncRequestImpl, so all of the fields
 * can be set in one chain. Every scalar getter and its setter name the same JSON key and type.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import app.sync.model.NewsType;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.List;
import java.util.Map;
import org.daltelin.framework.serialization.JSONElement;

/**
 * What the device sends to /sync: its clocks, who it is, and its changed entities by category.
 */
public class SyncRequestImpl {

    /**
     * The clocks are boxed Long and stay null until their setters run; nothing here fills a
     * default.
     */
    private Long mClientClock;

    private Long mServerClock;

    /**
     * A single history clock, whereas SyncClockInfo keeps both a current and a synced one; the
     * caller decides which value goes here.
     */
    private Long mHistoryClock;

    private Long mDeviceId;

    private String mDeviceOS;

    private String mDeviceOSVersion;

    private String mDeviceAppVersion;

    /**
     * Changed entities by category. The map and its lists are kept as passed, not copied, so
     * editing them after setEntities alters this request.
     */
    private Map<NewsType, List<SynchronizedEntity>> mEntities;

    public SyncRequestImpl() {

    }

    @JSONElement(name = "clientClock", type = Long.class)
    public Long getClientClock() {
        return mClientClock;
    }

    @JSONElement(name = "clientClock", type = Long.class)
    public SyncRequestImpl setClientClock(Long clientClock) {
        mClientClock = clientClock;
        return this;
    }

    @JSONElement(name = "serverClock", type = Long.class)
    public Long getServerClock() {
        return mServerClock;
    }

    @JSONElement(name = "serverClock", type = Long.class)
    public SyncRequestImpl setServerClock(Long serverClock) {
        mServerClock = serverClock;
        return this;
    }

    @JSONElement(name = "historyClock", type = Long.class)
    public Long getHistoryClock() {
        return mHistoryClock;
    }

    @JSONElement(name = "historyClock", type = Long.class)
    public SyncRequestImpl setHistoryClock(Long historyClock) {
        mHistoryClock = historyClock;
        return this;
    }

    @JSONElement(name = "deviceId", type = Long.class)
    public Long getDeviceId() {
        return mDeviceId;
    }

    @JSONElement(name = "deviceId", type = Long.class)
    public SyncRequestImpl setDeviceId(Long deviceId) {
        mDeviceId = deviceId;
        return this;
    }

    @JSONElement(name = "deviceOS", type = String.class)
    public String getDeviceOS() {
        return mDeviceOS;
    }

    @JSONElement(name = "deviceOS", type = String.class)
    public SyncRequestImpl setDeviceOS(String deviceOS) {
        mDeviceOS = deviceOS;
        return this;
    }

    @JSONElement(name = "deviceOSVersion", type = String.class)
    public String getDeviceOSVersion() {
        return mDeviceOSVersion;
    }

    @JSONElement(name = "deviceOSVersion", type = String.class)
    public SyncRequestImpl setDeviceOSVersion(String deviceOSVersion) {
        mDeviceOSVersion = deviceOSVersion;
        return this;
    }

    @JSONElement(name = "deviceAppVersion", type = String.class)
    public String getDeviceAppVersion() {
        return mDeviceAppVersion;
    }

    @JSONElement(name = "deviceAppVersion", type = String.class)
    public SyncRequestImpl setDeviceAppVersion(String deviceAppVersion) {
        mDeviceAppVersion = deviceAppVersion;
        return this;
    }

    @JSONElement(name = "entities")
    public Map<NewsType, List<SynchronizedEntity>> getEntities() {
        return mEntities;
    }

    public SyncRequestImpl setEntities(Map<NewsType, List<SynchronizedEntity>> entities) {
        mEntities = entities;
        return this;
    }

}
