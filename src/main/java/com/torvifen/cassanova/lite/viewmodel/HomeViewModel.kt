package com.torvifen.cassanova.lite.viewmodel

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The home screen's model that the receipt payment screen obtains from its activity; that screen
 * calls nothing on it.
 */
class HomeViewModel @Inject constructor() : ViewModel()
