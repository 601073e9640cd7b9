/*
 * Holds shared Cache-Control directive values, each a HeaderValue built with an empty parameter
 * list so it carries only the directive name, plus a single INSTANCE of the holder class.
 */
package http.cache;

import io.ktor.http.HeaderValue;
import kotlin.collections.EmptyList;

public final class CacheControl {

    public static final CacheControl INSTANCE = new CacheControl();

    public static final HeaderValue NO_STORE = new HeaderValue("no-store", EmptyList.INSTANCE);
    public static final HeaderValue NO_CACHE = new HeaderValue("no-cache", EmptyList.INSTANCE);
    public static final HeaderValue PRIVATE = new HeaderValue("private", EmptyList.INSTANCE);
    public static final HeaderValue ONLY_IF_CACHED = new HeaderValue("only-if-cached", EmptyList.INSTANCE);
    public static final HeaderValue MUST_REVALIDATE = new HeaderValue("must-revalidate", EmptyList.INSTANCE);

}
