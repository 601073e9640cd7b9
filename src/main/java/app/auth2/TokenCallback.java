package app.auth2;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.identity.helper.AuthErrorHelper;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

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

    /**
     * A response carrying an access token is a success; anything else reaches the callback as a
     * login flow error built from the exception.
     */
    @Override
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException ex) {
        if (response != null && response.accessToken != null) {
            callback.onSuccess(response.accessToken);
        } else {
            callback.onError(new AuthErrorHelper().getLoginFlowErrorFromException(ex));
        }
    }
}
