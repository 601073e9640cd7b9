package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.repository.AccountRepository
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.repository.AuthenticationRepository
import com.torvifen.cassanova.lite.repository.LicenseRepository
import com.torvifen.cassanova.lite.repository.SalesPointsRepository
import javax.inject.Inject

/**
 * Carries the five injected repositories; startDestination decides where the splash screen goes.
 */
class ActivationViewModel @Inject constructor(
    val activationRepo: ActivationRepository,
    val accountRepo: AccountRepository,
    val authRepo: AuthenticationRepository,
    val salesPointsRepo: SalesPointsRepository,
    val licenceRepo: LicenseRepository
): DisposableViewModel() {

    /**
     * The action the splash screen takes: the main screen when this device has both a signed-in
     * account and a stored activation, otherwise the activation wizard.
     */
    fun startDestination(): Int =
        if (accountRepo.account() != null && activationRepo.activation() != null) R.id.toMainActivity
        else R.id.toWizard
}
