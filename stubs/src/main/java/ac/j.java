// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The SDK's initialization parameters (R8 name ac.j): the context, app key, app secret and the
// store processor they are for.
package ac;

import android.content.Context;

import com.pax.market.android.app.sdk.h_2;

public class j {
    public Context a;
    public String b;
    public String c;
    public h_2 d;
}
