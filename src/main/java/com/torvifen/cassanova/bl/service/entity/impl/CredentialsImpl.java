/*
 * Pairs an account identifier with its password as a JSON-mapped value. It can be built empty and
 * filled through the chaining setters, or built in one step with both values.
 */
package com.torvifen.cassanova.bl.service.entity.impl;

import com.torvifen.cassanova.bl.service.entity.Credentials;

import org.daltelin.framework.serialization.JSONElement;

/**
 * A login as AuthenticationManager reads it from the stored account.
 */
public class CredentialsImpl implements Credentials {

    private String mAccount;

    private String mPassword;

    public CredentialsImpl() {

    }

    /**
     * Stores both arguments exactly as given, with no null or empty check, so the getters return
     * what the caller passed.
     */
    public CredentialsImpl(String account, String password) {
        mAccount = account;
        mPassword = password;
    }

    @JSONElement(name = "account", type = String.class)
    public String getAccount() {
        return mAccount;
    }

    @JSONElement(name = "account", type = String.class)
    public Credentials setAccount(String account) {
        mAccount = account;
        return this;
    }

    @JSONElement(name = "password", type = String.class)
    public String getPassword() {
        return mPassword;
    }

    @JSONElement(name = "password", type = String.class)
    public Credentials setPassword(String password) {
        mPassword = password;
        return this;
    }
}
