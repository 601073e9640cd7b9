// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's connection to the store client's URL service (R8 name a_2): it keeps the binder in
// the service handle while connected.
package com.pax.market.android.app.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class a_2 implements ServiceConnection {
    private final c service;
    private final Object params;
    private final Object failureCallback;

    public a_2(c service, Object params, Object failureCallback) {
        this.service = service;
        this.params = params;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service.binder = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service.binder = null;
    }
}
