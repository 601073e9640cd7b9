package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import app.billing.Result
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Shared by the login activity and its screen: the outcome of the last sign-in.
 */
class AccountSwitchViewModel @Inject constructor() : DisposableViewModel() {

    val signInResult: BehaviorSubject<Result> = BehaviorSubject.create()

    fun success(result: Result) = signInResult.onNext(result)
}
