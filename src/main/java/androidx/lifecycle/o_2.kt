/*
 * Maps one argument through one of three kinds chosen by a, with b, c and d holding captured
 * values that each kind casts back to the type it expects. Kind 0 forwards all three captures plus
 * the argument to Transformations.e. Kind 1 rebuilds a conversation-extension rendering from the
 * one passed in. Every other kind sends a text string either to a handler or to a callback,
 * depending on the screen state's mode.
 */
package androidx.lifecycle

import messaging.extension.ConversationExtensionUpdateAction

import handlers.StringHandler

import kotlin.jvm.internal.Ref

import modes.Mode

import rendering.ConversationExtensionData
import rendering.ConversationExtensionRendering
import conversation.extension.ConversationExtensionState

import screen.ScreenModel

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

/** Lambda group: [a] selects how [invoke] maps its argument using [b], [c] and [d]. */
class o_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * The arguments are reordered so that the callback lands in b, the state in c and the handler
     * in d, which are the slots the last branch reads; it always builds kind 2.
     */
    constructor(state: ScreenModel.State?, textHandler: StringHandler?, callback: ((Any?) -> Any?)?) :
        this(callback, state, textHandler, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> Transformations.e(b as (Any?) -> Any?, c as Ref.ObjectRef<*>, d as MediatorLiveData<*>, o)
            1 -> {
                val fragment = b as ConversationExtensionBottomSheetFragment
                val extension = c as zendesk.messaging.android.internal.conversationscreen.conversationextension.d
                val data = d as ConversationExtensionData
                val rendering = o as ConversationExtensionRendering
                val builder = ConversationExtensionRendering.Builder()
                val state = rendering.state
                // The old state is copied in first and then replaced by the updated state, so the
                // update is always computed from the rendering being replaced.
                builder.state = state
                // The update result is cast to ConversationExtensionState, so any other return
                // type fails here with ClassCastException.
                builder.state = ConversationExtensionUpdateAction(fragment, extension, data).invoke(state) as ConversationExtensionState
                builder.onWebSdkUpdateTitle = fragment.f
                builder.onWebViewError = fragment.e_3
                val onClose = fragment.g_3
                // The same close handler serves both the web SDK close and the close button, so
                // both paths behave the same.
                builder.onWebSdkClose = onClose
                builder.onCloseButtonClicked = onClose
                builder.onRetryButtonClicked = fragment.d_3
                builder.onUrlUpdated = fragment.i
                builder.onPageLoadingComplete = fragment.j
                builder.onBackButtonClicked = fragment.h
                ConversationExtensionRendering(builder)
            }
            else -> {
                val state = c as ScreenModel.State
                val textHandler = d as StringHandler
                val callback = b as (Any?) -> Any?
                val text = o as String
                // In redirected mode the incoming text is ignored and the callback gets the
                // state's value instead; in every other mode the text goes to the handler.
                if (state.mode !is Mode.Redirected) {
                    textHandler.invoke(text)
                } else {
                    callback.invoke(state.value)
                }
                // Returns Unit on both paths, so callers get no result from either the handler or
                // the callback.
                Unit
            }
        }
    }
}
