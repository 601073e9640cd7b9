package com.fenvevo.base.common.affiliate

import android.app.Activity

/**
 * Handed in by the host app through the base scope: answers an affiliate (SDK) call that cannot
 * go on.
 */
interface AffiliateHelper {
    fun cancelAffiliateCallNotLoggedIn(activity: Activity, message: String)
}
