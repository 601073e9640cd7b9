package com.torvifen.cassanova.lite.ui.fragment

import timber.log.Timber

/**
 * Notes the user's choice on the activation summary before the screen navigates on.
 */
class SummaryPresenter(private val fragment: SummaryFragment) {

    /** The summary is left through its back arrow. */
    fun onClose() {
        Timber.tag(TAG).d("Activation summary closed")
    }

    /** The summary's cancel button: another sales point is to be chosen. */
    fun onPrimary() {
        Timber.tag(TAG).d("Activation summary cancelled")
    }

    private companion object {
        const val TAG = "SummaryFragment"
    }
}
