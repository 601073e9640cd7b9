package com.torvifen.cassanova.lite.repository

import android.accounts.Account
import android.app.Application

import app.util5.AccountUtils

import javax.inject.Inject

/**
 * Holds the injected Application and finds the signed-in account through it.
 */
class AccountRepository @Inject constructor(
    private val application: Application,
) {

    /**
     * The account of the stored user id, or null when no user has signed in.
     */
    fun account(): Account? = AccountUtils.findAccount(application, AccountUtils.getUserId(application))
}
