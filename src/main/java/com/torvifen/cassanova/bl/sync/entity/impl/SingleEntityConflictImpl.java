/*
 * Holds one conflict of a sync answer as plain mutable state: the client's copy of the entity, the
 * server's copy and the conflict type. Each setter returns this typed as SingleEntityConflict, so
 * the three assignments can be chained, and no field is checked for null.
 */
package com.torvifen.cassanova.bl.sync.entity.impl;

import app.sync.model.ConflictType;
import com.torvifen.cassanova.bl.sync.entity.SingleEntityConflict;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import org.daltelin.framework.serialization.JSONElement;

/**
 * One conflict of a sync answer, built by SyncResponseSerializer.parseConflicts.
 */
public class SingleEntityConflictImpl implements SingleEntityConflict {

    private SynchronizedEntity mClientEntity;

    private SynchronizedEntity mServerEntity;

    private ConflictType mConflictType;

    public SingleEntityConflictImpl() {

    }

    @JSONElement(name = "clientEntity")
    public SynchronizedEntity getClientEntity() {
        return mClientEntity;
    }

    public SingleEntityConflict setClientEntity(SynchronizedEntity clientEntity) {
        mClientEntity = clientEntity;
        return this;
    }

    @JSONElement(name = "serverEntity")
    public SynchronizedEntity getServerEntity() {
        return mServerEntity;
    }

    public SingleEntityConflict setServerEntity(SynchronizedEntity serverEntity) {
        mServerEntity = serverEntity;
        return this;
    }

    @JSONElement(name = "conflictType", type = ConflictType.class)
    public ConflictType getConflictType() {
        return mConflictType;
    }

    @JSONElement(name = "conflictType", type = ConflictType.class)
    public SingleEntityConflict setConflictType(ConflictType conflictType) {
        mConflictType = conflictType;
        return this;
    }

}
