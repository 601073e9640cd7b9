/*
 * Exposes the injected ThemeRepository as a public field and adds no other state or behaviour.
 */
package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.repository.ThemeRepository
import javax.inject.Inject

class BaseDialogViewModel @Inject constructor(
    val themeRepository: ThemeRepository
): DisposableViewModel()
