/*
 * Exposes the injected ThemeRepository as a public field; the class adds no state or methods of
 * its own.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.repository.ThemeRepository
import javax.inject.Inject

class BaseActivityViewModel @Inject constructor(
    val themeRepository: ThemeRepository,
    application: Application
): DisposableViewModel()
