/*
 * Carries the current user's id as a single string under the JSON key idCurrentUser.
 */
package com.torvifen.cassanova.bl.managment.entity.impl;

import com.torvifen.cassanova.bl.managment.entity.CurrentUser;

import org.daltelin.framework.serialization.JSONElement;

public class CurrentUserImpl implements CurrentUser {

    private String mIdCurrentUser;

    public CurrentUserImpl() {
    }

    @JSONElement(name = "idCurrentUser", type = String.class)
    public String getIdCurrentUser() {
        return mIdCurrentUser;
    }

    @JSONElement(name = "idCurrentUser", type = String.class)
    public CurrentUser setIdCurrentUser(String idCurrentUser) {
        mIdCurrentUser = idCurrentUser;
        return this;
    }
}
