// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's handle on the store client's URL service (R8 name c): a is the context that binds it,
// b() the proxy settings the client gave, none until it has answered.
package com.pax.market.android.app.sdk;

import android.content.Context;
import android.os.IBinder;

import com.pax.market.android.app.sdk.dto.StoreProxyInfo;

public class c {
    public final Context a;
    IBinder binder;
    StoreProxyInfo proxyInfo;

    public c(Context context) {
        this.a = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    public StoreProxyInfo b() {
        return proxyInfo;
    }
}
