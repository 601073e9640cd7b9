/*
 * Keeps one image loader for the process in the static imageLoader field. On the first call,
 * getImageLoader sets three builder values from qj.l_2.b, a component list that depends on the SDK
 * level and a u_2 callback, then stores the result for reuse.
 */
package app.ui3;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.FragmentInvoker;

import config.AppConstants;

import conversation.model.SerializerFactory2;

import coil.util.u_2;

import java.io.IOException;
import java.util.ArrayList;

import w.p;
import w.q_2;
import w.y_2;

import app.network.b0_2;
import app.network.g0_2;
import app.network.w_2;

@StabilityInferred(parameters = 0)
public final class ImageLoaderHolder {
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();
    public static final int $stable = 8;
    public static u.g imageLoader = null;

    // Adds an "Accept: */*" header to every request
    public static final class AcceptHeaderInterceptor implements w_2 {
        @Override
        public final g0_2 intercept(w_2.a_2 chain) throws IOException {
            co.g realChain = (co.g) chain;
            b0_2.a_2 requestBuilder = realChain.e.b();
            requestBuilder.a("Accept", "*/*");
            // Sends the rebuilt request on through realChain.a and returns its result unchanged.
            return realChain.a(requestBuilder.b());
        }
    }

    // Builds the image loader once and reuses it afterwards
    public static u.e getImageLoader(Context context) {
        u.g realImageLoader = imageLoader;
        // Once the loader is set, the context argument goes unused, so only the first caller's
        // context reaches the builder.
        if (realImageLoader != null) {
            return realImageLoader;
        }
        u.e.a_2 builder = new u.e.a_2(context);
        builder.e = qj.l_2.b(new SerializerFactory2(5));
        builder.d = qj.l_2.b(new androidx.navigation.d(context, 10));
        builder.c_3 = qj.l_2.b(new FragmentInvoker(context, 8));
        u.b_2.a_2 builder2 = new u.b_2.a_2();
        int i = Build.VERSION.SDK_INT;
        ArrayList arrayList = builder2.e;
        // At API level 28 and above, one extra entry goes in ahead of the two added on every
        // level, giving three entries there and two below.
        if (i >= 28) {
            arrayList.add(new q_2.a_2());
        }
        arrayList.add(new p.b_2());
        arrayList.add(new y_2.b_2(0));
        builder.f = builder2.c();
        builder.h = new u_2() {
            @Override
            public final void a(String str) {
                int i = AppConstants.value;
            }
        };
        u.g build = builder.a();
        imageLoader = build;
        return build;
    }
}
