/*
 * Supplies one of two values through a single ValueProvider, chosen by which constructor ran: the
 * locale-based one yields HeaderFactory instances, the other yields the analytics kit cache
 * directory under a Context's cache dir.
 */
package app.analytics.di

import android.content.Context
import di.provider.ProviderDelegate
import di.provider.ValueProvider
import proactive.jwt.DecoderProvider
import java.io.File
import zendesk.analyticskit.android.internal.di.AnalyticsKitNetworkModule
import zendesk.core.ui.android.internal.local.LocaleProvider
import zendesk.messaging.android.internal.rest.HeaderFactory

/**
 * Provides either a [HeaderFactory] (mode 0) or the analytics kit cache directory (mode 1).
 */
internal class AnalyticsKitModuleFactory : ValueProvider<Any> {
  private val mode: Int
  private val delegate: ValueProvider<*>?

  constructor(module: AnalyticsKitNetworkModule, contextProvider: DecoderProvider) {
    mode = 1
    delegate = contextProvider
  }

  constructor(localeProvider: ProviderDelegate) {
    mode = 0
    delegate = localeProvider
  }

  /**
   * Each call builds a fresh object; the casts hold because each constructor pairs its mode with
   * the matching delegate type.
   */
  override fun get(): Any {
    return when(mode) {
      0 -> {
        val locale = (delegate as ProviderDelegate).get().let{ it as LocaleProvider }
        HeaderFactory(locale)
      }
      else -> {
        val context = (delegate as DecoderProvider).instance.let{ it as Context }
        File(context.cacheDir, "zendesk.analyticskit.android")
      }
    }
  }
}
