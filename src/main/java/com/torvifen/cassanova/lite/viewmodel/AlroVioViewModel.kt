package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import com.torvifen.cassanova.lite.common.AlroVioMachine
import javax.inject.Inject

/**
 * The payment device screen's model: the machine holds the device being edited.
 */
class AlroVioViewModel @Inject constructor(
    val alroVioMachine: AlroVioMachine,
    application: Application,
) : BaseViewModel(application)
