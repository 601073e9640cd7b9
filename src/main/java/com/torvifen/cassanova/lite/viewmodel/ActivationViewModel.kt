package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.repository.AccountRepository
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.repository.AuthenticationRepository
import com.torvifen.cassanova.lite.repository.LicenseRepository
import com.torvifen.cassanova.lite.repository.SalesPointsRepository
import javax.inject.Inject

/**
 * Only carries the five injected repositories; it declares no state or subscriptions beyond what
 * DisposableViewModel provides.
 */
class ActivationViewModel @Inject constructor(
    val activationRepo: ActivationRepository,
    val accountRepo: AccountRepository,
    val authRepo: AuthenticationRepository,
    val salesPointsRepo: SalesPointsRepository,
    val licenceRepo: LicenseRepository
): DisposableViewModel()
