/*
 * Flags computed once at class load. The platform is fixed to Jvm, so isBrowser and isNative are
 * always false. isDevelopment is true only when the io.ktor.development system property is set and
 * Boolean.parseBoolean accepts it, so "TRUE" counts but "1" does not.
 */
package app.util4;

public final class PlatformFlags {
    public static final PlatformFlags INSTANCE;
    public static final boolean isBrowser;
    public static final boolean isDevelopment;
    public static final boolean isNative;

    static {
        PlatformFlags platformFlags = new PlatformFlags();
        INSTANCE = platformFlags;
        io.ktor.util.Platform platform = io.ktor.util.Platform.Jvm;
        isBrowser = platform == io.ktor.util.Platform.Browser;
        isNative = platform == io.ktor.util.Platform.Native;
        String property = System.getProperty("io.ktor.development");
        isDevelopment = property != null && Boolean.parseBoolean(property);
    }
}
