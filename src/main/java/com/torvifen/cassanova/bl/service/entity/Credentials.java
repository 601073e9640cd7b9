package com.torvifen.cassanova.bl.service.entity;

/**
 * A login: the account code and its password.
 */
public interface Credentials {

    String getAccount();

    String getPassword();
}
