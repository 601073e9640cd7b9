// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's DelayService; the app only starts services from it. It does no work here.
package com.pax.market.android.app.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DelayService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
