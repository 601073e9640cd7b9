/*
 * Adapts a list of ft.b_2 items through nine renderer delegates. The no-argument constructor
 * creates and configures the delegates, and the primary constructor registers them in a
 * SparseArrayCompat keyed by view type. The companion object is the DiffUtil.ItemCallback handed
 * to the superclass. It matches items by subtype and an id-like field, and for text and image
 * messages it also compares their first postback action, found through comparePostbackActions.
 */
package app.conversation2

import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import zendesk.conversationkit.android.model.MessageContent

/**
 * Message list adapter made of nine cell delegates; each delegate is registered
 * under the first free view type, starting at the current count.
 */
class ConversationAdapter private constructor(
    @JvmField val imageRenderer: os.f0_2,
    @JvmField val attachmentRenderer: os.c0_2,
    @JvmField val typingRenderer: os.b0_2,
    @JvmField val buttonRenderer: os.e0_2,
    @JvmField val errorRenderer: os.o0_2,
    @JvmField val textRenderer: os.m_2,
    @JvmField val webViewRenderer: os.a0_2,
    @JvmField val postbackRenderer: os.n_2,
    @JvmField val formRenderer: os.f,
) : js.c<ft.b_2>(
    Companion,
    js.b_2<ft.b_2>().apply {
        /**
         * A fresh map is installed before registration, so the view types of each adapter start
         * from an empty set.
         */
        a = SparseArrayCompat()
        for (delegate in arrayOf(
            postbackRenderer,
            textRenderer,
            imageRenderer,
            attachmentRenderer,
            errorRenderer,
            typingRenderer,
            buttonRenderer,
            webViewRenderer,
            formRenderer,
        )) {
            val registered = a
            // Starting at the current size and stepping past taken keys gives the lowest free key
            // at or above the size. With the empty map, postback gets 0, text 1, image 2,
            // attachment 3, error 4, typing 5, button 6, web view 7 and form 8. This follows the
            // array order, not the constructor's parameter order.
            var viewType = registered.size()
            while (registered.get(viewType) != null) {
                viewType++
            }
            registered.put(viewType, delegate)
        }
    },
) {

    // Builds every delegate with its fixed settings before the primary constructor registers them.
    // Most values come from shared objects such as ft.g.t, but the postback renderer gets a new
    // HashMap for each adapter built here.
    constructor() : this(
        imageRenderer = os.f0_2().apply {
            a = ts.b_2.b
            b = `is`.r_2.INSTANCE
            c = `is`.s_2.INSTANCE
            d_3 = ft.g.t
            e_3 = ts.b_2.f
            f = ts.b_2.e
        },
        attachmentRenderer = os.c0_2().apply {
            a = ft.g.t
        },
        typingRenderer = os.b0_2(),
        buttonRenderer = os.e0_2().apply {
            a = ts.b_2.a
            b = ft.g.t
        },
        errorRenderer = os.o0_2().apply {
            a = ft.g.t
        },
        textRenderer = os.m_2().apply {
            a = ts.b_2.b
            b = `is`.r_2.INSTANCE
            c_3 = ts.b_2.j
            d_3 = ft.g.t
        },
        webViewRenderer = os.a0_2().apply {
            a = `is`.r_2.INSTANCE
            b = `is`.s_2.INSTANCE
            c_3 = ft.g.t
            d_3 = ts.b_2.e
            e_3 = ts.b_2.b
        },
        postbackRenderer = os.n_2().apply {
            a = ts.b_2.c
            b = ts.b_2.h
            c = ts.b_2.i
            d_3 = HashMap<String, lu.a_2>()
            e_3 = ft.g.t
        },
        formRenderer = os.f().apply {
            a = ts.b_2.d
            b = ft.g.t
        },
    )

    // The companion is passed as the first superclass argument, so these checks drive list
    // diffing. areItemsTheSame decides whether an entry keeps its identity, and areContentsTheSame
    // decides whether a matched entry counts as changed.
    companion object : DiffUtil.ItemCallback<ft.b_2>() {

        /** Finds the first postback action of the old and the new text (or image) content. */
        fun comparePostbackActions(
            oldRecord: MessageContent,
            newRecord: MessageContent,
            isTextRecord: Boolean,
        ): PostbackDiffData {
            var oldPostbackAction: ir.z_2.e? = null
            var newPostbackAction: ir.z_2.e? = null
            var isOldPostbackMessageAction = false
            var isNewPostbackMessageAction = false
            // isTextRecord picks the casts: true reads both records as MessageContent.Text through
            // d, and false reads them as MessageContent.Image through h. A record of the other
            // kind throws ClassCastException. A null action list, or one without a POSTBACK entry,
            // leaves that side's flag false and its action null.
            if (isTextRecord) {
                (newRecord as MessageContent.Text).d?.firstOrNull { action -> action.a == ir.g0_2.POSTBACK }
                    ?.let { action ->
                        isNewPostbackMessageAction = true
                        newPostbackAction = action as ir.z_2.e
                    }
                (oldRecord as MessageContent.Text).d?.firstOrNull { action -> action.a == ir.g0_2.POSTBACK }
                    ?.let { action ->
                        isOldPostbackMessageAction = true
                        oldPostbackAction = action as ir.z_2.e
                    }
            } else {
                (newRecord as MessageContent.Image).h?.firstOrNull { action -> action.a == ir.g0_2.POSTBACK }
                    ?.let { action ->
                        isNewPostbackMessageAction = true
                        newPostbackAction = action as ir.z_2.e
                    }
                (oldRecord as MessageContent.Image).h?.firstOrNull { action -> action.a == ir.g0_2.POSTBACK }
                    ?.let { action ->
                        isOldPostbackMessageAction = true
                        oldPostbackAction = action as ir.z_2.e
                    }
            }
            return PostbackDiffData(
                isOldPostbackMessageAction,
                isNewPostbackMessageAction,
                oldPostbackAction,
                newPostbackAction
            )
        }

        override fun areContentsTheSame(oldItem: ft.b_2, newItem: ft.b_2): Boolean {
            // Relies on the equals of the item subtypes; any difference reports a change for an
            // item that areItemsTheSame matched.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ft.b_2, newItem: ft.b_2): Boolean {
            if (oldItem is ft.b_2.e && newItem is ft.b_2.e) {
                return oldItem.a == newItem.a
            }

            if (oldItem is ft.b_2.g && newItem is ft.b_2.g) {
                return oldItem.b == newItem.b
            }
            if (oldItem is ft.b_2.i_2 && newItem is ft.b_2.i_2) {
                val oldMessage = oldItem.i
                val oldRecord = oldMessage.g
                val oldMessageId = oldMessage.j
                // Only a pair of TEXT records is compared here. Otherwise control falls through to
                // the later checks and, unless one matches, ends at false.
                if (oldRecord.a == ir.r0_2.TEXT) {
                    val newMessage = newItem.i
                    val newRecord = newMessage.g
                    val newMessageId = newMessage.j
                    if (newRecord.a == ir.r0_2.TEXT) {
                        with(
                            comparePostbackActions(oldRecord, newRecord, true)
                        ) {
                            // When both messages carry a postback action, the id and the action
                            // must both match. For example, the same id j with old action A and
                            // new action B gives false, so the entry is treated as replaced rather
                            // than changed. If either side lacks an action, only the ids decide.
                            return if (isNewPostbackMessageAction && isOldPostbackMessageAction) {
                                oldMessageId == newMessageId && newPostbackMessageAction == oldPostbackMessageAction
                            } else {
                                oldMessageId == newMessageId
                            }
                        }
                    }
                }
            }

            if (oldItem is ft.b_2.d && newItem is ft.b_2.d) {
                val oldMessage = oldItem.h
                val oldMessageRecord = oldMessage.g
                val oldMessageId = oldMessage.j
                // Applies the same rule as the text branch, this time for IMAGE records read
                // through the image cast.
                if (oldMessageRecord.a == ir.r0_2.IMAGE) {
                    val newMessage = newItem.h
                    val newMessageRecord = newMessage.g
                    val newMessageId = newMessage.j
                    if (newMessageRecord.a == ir.r0_2.IMAGE) {
                        with(
                            comparePostbackActions(oldMessageRecord, newMessageRecord, false)
                        ) {
                            return if (isNewPostbackMessageAction && isOldPostbackMessageAction) {
                                oldMessageId == newMessageId &&
                                        newPostbackMessageAction == oldPostbackMessageAction
                            } else {
                                oldMessageId == newMessageId
                            }
                        }
                    }
                }
            }
            if (oldItem is ft.b_2.f && newItem is ft.b_2.f) {
                return oldItem.i.j == newItem.i.j
            }
            if (oldItem is ft.b_2.a_2 && newItem is ft.b_2.a_2) {
                return oldItem.i.j == newItem.i.j
            }
            if (oldItem is ft.b_2.b_3 && newItem is ft.b_2.b_3) {
                return oldItem.i.j == newItem.i.j
            }
            if (oldItem is ft.b_2.c && newItem is ft.b_2.c) {
                return oldItem.i.j == newItem.i.j
            }
            if (oldItem is ft.b_2.h_2 && newItem is ft.b_2.h_2) {
                return oldItem.b == newItem.b
            }
            if (oldItem is ft.b_2.j && newItem is ft.b_2.j) {
                return oldItem.a == newItem.a
            }

            // Reached for items of different subtypes, for subtypes not listed above, and for text
            // or image pairs whose record types don't match.
            return false
        }

        // Holds the result of comparePostbackActions. Each flag is true exactly when its action
        // was found, so an action is null whenever its flag is false.
        data class PostbackDiffData(
            @JvmField val isOldPostbackMessageAction: Boolean,
            @JvmField val isNewPostbackMessageAction: Boolean,
            @JvmField val oldPostbackMessageAction: ir.z_2.e?,
            @JvmField val newPostbackMessageAction: ir.z_2.e?,
        )
    }
}
