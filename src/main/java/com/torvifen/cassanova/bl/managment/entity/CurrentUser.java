package com.torvifen.cassanova.bl.managment.entity;

/**
 * The operator logged in at the till, as CurrentOperatorManager keeps it in its file.
 */
public interface CurrentUser {

    String getIdCurrentUser();

    CurrentUser setIdCurrentUser(String idCurrentUser);
}
