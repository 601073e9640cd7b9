/*
 * A saved-state ViewModel factory that always builds a ConversationExtensionViewModel from the
 * SavedStateHandle and returns it as the requested type.
 */
package messaging.extension

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModel

internal class ConversationExtensionViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The cast is unchecked because of erasure, so requesting any other class fails with a
     * ClassCastException only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = ConversationExtensionViewModel(handle) as T
}
