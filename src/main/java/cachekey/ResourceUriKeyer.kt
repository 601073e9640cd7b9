package cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import imaging.ConversionContext

class ResourceUriKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, conversion: ConversionContext): String {
        // URIs that are not resource URIs are keyed by their full string alone.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return data.toString()
        }

        // Resources can resolve differently in night mode, so the key includes it.
        val nightMode = conversion.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Day and night get distinct keys, for example "<uri>-16" and "<uri>-32".
        return "$data-${nightMode}"
    }
}
