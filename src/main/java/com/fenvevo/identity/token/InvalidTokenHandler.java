package com.fenvevo.identity.token;

/**
 * Told when the stored session can no longer be refreshed, so the host can sign the user out.
 */
public interface InvalidTokenHandler {
    void onInvalidToken();
}
