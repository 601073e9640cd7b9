/*
 * Answers authentication requests with credentials kept per thread: a thread stores a
 * PasswordAuthentication in the shared ThreadLocal, and getPasswordAuthentication returns that
 * thread's value.
 */
package app.auth;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public final class ProxyAuthenticator extends Authenticator {
    public static final ThreadLocal<PasswordAuthentication> credentials = new ThreadLocal<>();

    public static final class InstanceHolder {
        public static final ProxyAuthenticator instance = new ProxyAuthenticator();
    }

    public static void clearCredentials() {
        // Touching the holder forces the shared instance to be created
        ProxyAuthenticator instance = InstanceHolder.instance;
        // Clears only the calling thread's entry; other threads keep theirs.
        credentials.set(null);
    }

    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        return credentials.get();
    }
}
