package com.torvifen.cassanova.lite.repository

import android.app.Application

import javax.inject.Inject

/**
 * Holds only the injected Application and declares no members.
 */
class AccountRepository @Inject constructor(
    private val application: Application,
)
