package com.torvifen.cassanova.bl.sync.entity.impl;

import com.torvifen.cassanova.bl.sync.entity.SyncResponse;

/**
 * The class a sync answer is read as: the serializer registered for it (SyncResponseSerializer)
 * builds the success, conflict or error response that the JSON holds.
 */
public class SyncResponseImpl implements SyncResponse {

    public SyncResponseImpl() {

    }
}
