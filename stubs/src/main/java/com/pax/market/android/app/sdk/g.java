// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's string resources (R8 name g): the notification channel's name.
package com.pax.market.android.app.sdk;

public final class g {
    public static final int app_name = com.teamsystem.cassaessential.R.string.app_name;

    private g() {
    }
}
