package com.torvifen.cassanova.sync.bl;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

import javax.inject.Inject;

/**
 * The state of the sync: running or not, the error code of the last failed sync (the codes of
 * SyncException) and when the last sync ended. Every change is broadcast as Events.ON_UPDATE.
 */
public class SyncStatusManager {

    public static SyncStatusManager instance;

    Context mContext;

    private Status status = new Status(false, null, null);

    @Inject
    public SyncStatusManager() {
    }

    public static synchronized SyncStatusManager getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    public final synchronized Status getStatus() {
        return status;
    }

    public final synchronized boolean isInProgress() {
        return status.inProgress;
    }

    public final void setInProgress() {
        update(new Status(true, null, status.lastSyncEnd));
    }

    public final void setCompleted() {
        update(new Status(false, null, new Date()));
    }

    public final void setError(int errorCode) {
        update(new Status(false, errorCode, new Date()));
    }

    private void update(Status newStatus) {
        synchronized (this) {
            status = newStatus;
        }
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Events.ON_UPDATE));
        }
    }

    public static final class Events {
        public static final String ON_UPDATE = "com.torvifen.cassanova.sync.bl.SyncStatusManager.ON_UPDATE";

        private Events() {
        }
    }

    /**
     * errorCode is null when the last sync succeeded or none ran yet.
     */
    public static final class Status {
        public final boolean inProgress;
        public final Integer errorCode;
        public final Date lastSyncEnd;

        public Status(boolean inProgress, Integer errorCode, Date lastSyncEnd) {
            this.inProgress = inProgress;
            this.errorCode = errorCode;
            this.lastSyncEnd = lastSyncEnd;
        }
    }
}
