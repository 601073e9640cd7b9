/*
 * Caches a branevia URL in shared preferences as Gson JSON together with its write time. The entry
 * is rewritten only when nothing is cached or the cached entry is older than one hour, and the URL
 * is then passed to a caller waiting on a latch.
 */
package branevia;

import android.content.Context;
import android.content.SharedPreferences;

import app.constants.locale.LocaleConstants;

import com.google.gson.Gson;
import com.pax.market.android.app.sdk.dto.DcUrlInfo;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

public final class BraneViaCache implements LocaleConstants {
    /**
     * These are cast on use: context must be a Context, builder a StringBuilder and latch a
     * CountDownLatch, or storeBraneVia throws ClassCastException.
     */
    public Object context;
    public Serializable builder;
    public Object latch;

    // Stores the URL at most once an hour, then hands it to the waiting caller.
    public void storeBraneVia(String braneVia) {
        Context appContext = (Context) context;
        SharedPreferences prefs = appContext.getSharedPreferences("PAXSTORE_SDK_FERENCE", Context.MODE_PRIVATE);
        String cachedJson = prefs.getString("sp_last_get_branevia_time", null);
        Gson gson = new Gson();
        DcUrlInfo cached = gson.fromJson(cachedJson, DcUrlInfo.class);

        // Gson returns null when no entry is stored, so a missing cache counts as expired.
        // Otherwise only an age above 3600000 ms counts, such as 3600001.
        boolean expired = cached == null;
        if (!expired) {
            long age = System.currentTimeMillis() - cached.getLastAccessTime();
            long maxAge = 3600000L;
            expired = age > maxAge;
        }

        if (expired) {
            DcUrlInfo updated = new DcUrlInfo();
            updated.setBraneVia(braneVia);
            updated.setLastAccessTime(System.currentTimeMillis());
            String updatedJson = gson.toJson(updated);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sp_last_get_branevia_time", updatedJson);
            // commit writes synchronously, and the append and countDown that follow run whether or
            // not the cache was rewritten.
            editor.commit();
        }
        ((StringBuilder) builder).append(braneVia);
        ((CountDownLatch) latch).countDown();
    }
}
