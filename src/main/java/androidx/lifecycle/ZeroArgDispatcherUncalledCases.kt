package androidx.lifecycle

import android.view.LayoutInflater
import android.widget.ListView

import androidx.navigation.NavBackStackEntry

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.dal.items.entity.DAOOptionValue
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel

import syvator.ConversationListState

import cursor.CursorTimeReader

import app.callbacks2.BaseDocumentNumberingDialog

import zendesk.messaging.android.internal.syvator.ConversationListFragment

/**
 * Kinds R8 merged into androidx.lifecycle.ZeroArgDispatcher besides kinds 3 (BaseDocumentNumberingDialog's view model) and 5 (the
 * categories list): library
 * internals (CoroutineLiveData, NavBackStackEntry), screen lambdas no file constructs, and kind 7 (messaging SDK
 * conversation list, built only by app/conversation2/ScreenRenderingFunction). Kept out of the build.
 */
class ZeroArgDispatcherUncalledCases(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    /**
     * The unchecked cast covers the list cast in case 2, whose element type cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any a outside 0..6 takes the else branch, so a receiver of another type throws
        // ClassCastException there.
        return when (a) {
            0 -> CoroutineLiveData.a(b as CoroutineLiveData<*>)
            1 -> NavBackStackEntry.a(b as NavBackStackEntry)
            // Keeps the list's order, pairing each id with its localized value.
            2 -> (b as ArrayList<DAOOptionValue>).map { value -> Pair(value.id, value.localizedValue) }
            4 -> {
                val fragment = b as HomeItemsFragment
                // Inflated with a null root, so only the ListView is kept and no parent layout
                // params are applied.
                LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.popup_list, null)
                    .findViewById<ListView>(R.id.listView)
            }
            6 -> {
                (b as CursorTimeReader).onEnd.invoke()
                // Returns Unit so every case yields a value.
                Unit
            }
            else -> {
                (b as ConversationListFragment).syvaTorViewModel.dispatch(ConversationListState.Empty)
                Unit
            }
        }
    }
}
