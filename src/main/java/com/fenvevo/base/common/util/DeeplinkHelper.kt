package com.fenvevo.base.common.util

import android.content.Intent
import android.net.Uri

object DeeplinkHelper {
    /**
     * The link the activity was opened with, if any.
     */
    @JvmStatic
    fun retrieveDeepLink(intent: Intent?): Uri? = intent?.data
}
