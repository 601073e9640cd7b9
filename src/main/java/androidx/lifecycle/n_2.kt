/*
 * Packs several unrelated zero-argument actions into one function object: the constructor stores a
 * receiver in b and a kind number in a, and invoke switches on a, casts b to the type that kind
 * expects, and returns that kind's result. Kinds 3, 7 and 8 run only for their side effect and
 * return Unit. Every number outside 0 to 10 falls to the last branch. A receiver of the wrong type
 * for its kind fails with ClassCastException when invoked, not when constructed.
 */
package androidx.lifecycle

import android.widget.ImageButton

import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.findNavController

import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.ui.view.CounterView

import data.DataModel

import events.Effect
import events.Trigger

import holders.DataHolder

import java.math.BigDecimal

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.compactArray

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** Lambda group: [a] selects the action that [invoke] runs on [b]. */
class n_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (a) {
            0 -> SavedStateHandlesProvider.a(b as ViewModelStoreOwner)
            1 -> NavDeepLink.d(b as NavDeepLink)
            2 -> DataModel.fromSource((b as DataHolder).source)
            // The trailing Unit makes this kind return Unit whatever the view-model call returns.
            3 -> {
                (b as MessagingActivity).messagingScreenViewModel.b(zendesk.messaging.android.internal.messagingscreen.c.c_2)
                Unit
            }
            4 -> (b as CategoriesFragment).findNavController()
            5 -> (b as SummaryFragment).findNavController()
            // Returns null, not an exception, when no view with this id is in the counter view's
            // hierarchy.
            6 -> (b as CounterView).findViewById<ImageButton>(R.id.counter_view_add)
            7 -> {
                (b as ConversationScreenView).a.t.invoke()
                Unit
            }
            8 -> {
                (b as ConversationExtensionBottomSheetFragment).conversationExtensionViewModel
                    .a(zendesk.messaging.android.internal.conversationscreen.conversationextension.a_2.d)
                Unit
            }
            9 -> {
                val originalNotCashedAmount: BigDecimal = (b as ReconciliationImpl).originalNotCashedAmount
                originalNotCashedAmount
            }
            // The null-safe chain passes a null list to compactArray when there is no generated
            // serializer, so compactArray decides that case instead of it failing here.
            10 -> (b as PluginGeneratedSerialDescriptor).generatedSerializer
                ?.typeParametersSerializers()
                ?.map { it.descriptor }
                .compactArray()
            else -> Effect.Value((b as Trigger.Value).value)
        }
    }
}
