/*
 * Holds a token string and its expiration date as a JSON-mapped value. The getter and setter of
 * each property carry the same annotation, so reading and writing use one key. Setters return this
 * so calls can be chained.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.AccessToken;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of AccessToken mapped to JSON through the getter and setter annotations.
 */
public class AccessTokenImpl implements AccessToken {

    private String mToken;

    private Date mExpiration;

    public AccessTokenImpl() {

    }

    @JSONElement(name = "token", type = String.class)
    public String getToken() {
        return mToken;
    }

    @JSONElement(name = "token", type = String.class)
    public AccessToken setToken(String token) {
        mToken = token;
        return this;
    }

    /**
     * The expiration is mapped as a TIMESTAMP date on both getter and setter, and the two
     * annotations must stay identical so reading and writing agree on key and date kind.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "expiration", type = Date.class)
    public Date getExpiration() {
        return mExpiration;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "expiration", type = Date.class)
    public AccessToken setExpiration(Date expiration) {
        mExpiration = expiration;
        return this;
    }

}
