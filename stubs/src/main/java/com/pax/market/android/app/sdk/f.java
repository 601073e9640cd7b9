// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's drawable resources (R8 name f): its default notification icon.
package com.pax.market.android.app.sdk;

public final class f {
    public static final int ic_notificaiton = android.R.drawable.stat_notify_sync;

    private f() {
    }
}
