package com.torvifen.cassanova.bl.sync.entity;

import app.sync.model.ConflictType;

/**
 * One entity changed on both sides: the client's copy, the server's copy and how it was settled.
 */
public interface SingleEntityConflict {

    SynchronizedEntity getClientEntity();

    SingleEntityConflict setClientEntity(SynchronizedEntity clientEntity);

    SynchronizedEntity getServerEntity();

    SingleEntityConflict setServerEntity(SynchronizedEntity serverEntity);

    ConflictType getConflictType();

    SingleEntityConflict setConflictType(ConflictType conflictType);
}
