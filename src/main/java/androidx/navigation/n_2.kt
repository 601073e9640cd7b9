/*
 * Selects one of eight branches by a, casts b to that branch's type, and returns what the branch
 * computes: a deep-link value, the last cancel-all time, a view model, a filtered and flattened
 * device list, or Unit after an optional callback. Any a outside 0 to 5 uses one of the last two
 * branches. For 6, b must be a list; for everything else, b must be a uq.b0_2.b0_3. The private
 * latest helper serves only the conversation branch.
 */
package androidx.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.utils.PreferenceUtils
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioFilterImpl
import com.torvifen.cassanova.lite.ui.dialog.KeypadDialog
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import com.torvifen.cassanova.lite.viewmodel.KeypadDialogViewModel
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import functions.FilterMapLambda
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class n_2(@JvmField val b: Any, @JvmField val a: Int) : Function0<Any?> {
        override fun invoke(): Any? {
            return when (a) {
                0 -> {
                    val navDeepLink = b as NavDeepLink
                    NavDeepLink.g(navDeepLink)
                }
                1 -> {
                    val preferenceUtils = b as PreferenceUtils
                    preferenceUtils.getLastCancelAllTimeMillis()
                }
                2 -> {
                    val dialog = b as KeypadDialog
                    // The provider is scoped to the dialog, so repeated invokes for the same
                    // dialog get the instance already held in its ViewModelStore.
                    ViewModelProvider(dialog).get(KeypadDialogViewModel::class.java) as KeypadDialogViewModel
                }
                3 -> {
                    val fragment = b as AuthenticationFragment
                    fragment.obtainViewModel(ActivationViewModel::class) as ActivationViewModel
                }
                4 -> {
                    val viewModel = b as PaymentDevicesViewModel
                    // The filter asks only for live devices whose model is one of the four listed
                    // names.
                    val records = viewModel.storageHandle.getPaymentDevices(AlroVioFilterImpl().apply {
                        setLive(java.lang.Boolean.TRUE)
                        setModel(arrayOf("INGENICO_EMV_IT", "PAX", "NEXI", "POSTEPAY_SMART_POS"))
                    }).getRecords()
                    // A null record array becomes an empty list, which yields an empty n.b_2.
                    val devices = records?.toList() ?: emptyList()
                    // Each device is mapped to a list and the lists are joined into one result
                    val mapper = FilterMapLambda(androidx.work.impl.model.d(viewModel, 12), 2)
                    val collected = ArrayList<Any?>()
                    for (device in devices) {
                        // Each mapped result must be an n.b_2 whose a is iterable. For example,
                        // devices mapping to [x] and [y, z] give n.b_2([x, y, z]).
                        collected.addAll((mapper.invoke(device) as n.b_2<*>).a as Iterable<Any?>)
                    }
                    n.b_2(collected)
                }
                5 -> {
                    val view = b as ConversationScreenView
                    val lastRenderedMessage = view.a.y.f_3
                    // The callback runs only when the last rendered message's l holds at least 100
                    // entries. With 99 or fewer entries, or with no message, the branch just
                    // returns Unit.
                    if (lastRenderedMessage != null && lastRenderedMessage.l.size >= 100) {
                        // A size of at least 100 means the list is non-empty, so latest() returns
                        // its final element here.
                        val messageKey = lastRenderedMessage.l.latest()!!.f_3
                        view.a.r.invoke(messageKey)
                    }
                    Unit
                }
                6 -> {
                    val snapshots = b as List<*>
                    (snapshots[0] as lk.q_2).b()
                }
                else -> {
                    // Every a other than 0 to 6 lands here.
                    val b0 = b as uq.b0_2.b0_3
                    tq.e.s_2(b0.a)
                }
            }
        }

        /**
         * Returns null for an empty list instead of throwing as last() would.
         */
        private fun <E> List<E>.latest() = if (isEmpty()) null else this[lastIndex]
    }
