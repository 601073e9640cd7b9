/*
 * Holds process-wide session state in static mutable fields shared by every caller; INSTANCE
 * itself carries no state.
 */
package api;

import payments.network.PaymentsApi;

import com.torvifen.cassanova.manager.AuthenticationManager;

public final class SessionHolder {

    public static AuthenticationManager authManager;
    public static PaymentsApi apiClient;
    public static String token;
    public static final SessionHolder INSTANCE = new SessionHolder();
}
