package com.fenvevo.identity.token;

import com.fenvevo.identity.auth.data.network.model.TokenError;

/**
 * Hands out a fresh access token through a callback.
 */
public interface TokenProvider {
    void getToken(TokenCallback callback);

    interface TokenCallback {
        void onSuccess(String accessToken);

        void onError(TokenError tokenError);
    }
}
