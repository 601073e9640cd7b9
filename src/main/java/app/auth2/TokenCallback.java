package app.auth2;

import com.fenvevo.identity.auth.AuthManager;

import net.openid.appauth.AuthorizationService;

/**
 * AppAuth token response callback holding an authorization callback.
 */
public final class TokenCallback implements AuthorizationService.TokenResponseCallback {

    /**
     * This is the callback to notify for the token request. It is kept as given.
     */
    public final AuthManager.AuthorizationCallback callback;

    /**
     * No null check is made.
     */
    public TokenCallback(final AuthManager.AuthorizationCallback callback) {
        this.callback = callback;
    }

}
