package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import com.torvifen.cassanova.manager.AuthenticationManager
import javax.inject.Inject

/**
 * Holds no state; it only exposes authenticationManager.
 */
class TSAccountLoginViewModel @Inject constructor(val authenticationManager: AuthenticationManager) : DisposableViewModel()
