package androidx.navigation

import android.net.Uri

/**
 * Helper method for constructing a Uri from [uriString].
 */
public fun NavUri(uriString: String): Uri = NavUriUtils.parse(uriString)
