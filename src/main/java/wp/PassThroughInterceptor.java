/*
 * OkHttp interceptor that adds nothing: each request goes down the chain and its response comes
 * back untouched.
 */
package wp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class PassThroughInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Hands the request on unchanged.
        return chain.proceed(chain.request());
    }
}
