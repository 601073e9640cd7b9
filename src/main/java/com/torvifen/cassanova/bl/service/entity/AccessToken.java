package com.torvifen.cassanova.bl.service.entity;

import java.util.Date;

/**
 * The token that /access-token gives for a login code and password.
 */
public interface AccessToken {

    String getToken();

    AccessToken setToken(String token);

    Date getExpiration();

    AccessToken setExpiration(Date expiration);

}
