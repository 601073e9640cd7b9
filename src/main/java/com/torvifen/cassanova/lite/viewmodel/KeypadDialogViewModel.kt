package com.torvifen.cassanova.lite.viewmodel

import app.billing.DisposableViewModel
import com.torvifen.cassanova.lite.common.KeypadDialogMachine
import javax.inject.Inject

/**
 * The keypad dialog's model: each dialog gets its own machine, which holds what is typed.
 */
class KeypadDialogViewModel @Inject constructor(
    val keypad: KeypadDialogMachine,
) : DisposableViewModel()
