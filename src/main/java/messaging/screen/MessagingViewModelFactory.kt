/*
 * Supplies MessagingScreenViewModel instances to MessagingActivity, passing in the entry-point
 * handler, the analytics processor and the SavedStateHandle that the AndroidX saved-state factory
 * makes for each request.
 */
package messaging.screen

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModel

/**
 * The activity is the saved-state registry owner, and args become the default values of each
 * SavedStateHandle.
 */
internal class MessagingViewModelFactory(
    private val entryPointHandler: MessagingEntryPointHandler,
    private val analyticsProcessor: AnalyticsProcessor,
    activity: MessagingActivity,
    args: Bundle?
) : AbstractSavedStateViewModelFactory(activity, args) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The key and modelClass are not read, so the cast is unchecked and every request returns
        // a MessagingScreenViewModel.
        @Suppress("UNCHECKED_CAST")
        return MessagingScreenViewModel(
            entryPointHandler = entryPointHandler,
            savedStateHandle = handle,
            analyticsProcessor = analyticsProcessor
        ) as T
    }
}
