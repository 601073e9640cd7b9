/*
 * Runs one of several one-argument bodies chosen by a, using the two captured values b and c. Kind
 * 0 builds navigation options through NavController, kind 2 sends a text reply to a conversation
 * screen, and kind 3 passes a list to two callbacks in turn. Every other kind, including 1, copies
 * a payment status response into a drawer status and notifies listeners when the drawer is open.
 */
package androidx.navigation

import callbacks.DrawerCallbacks
import com.torvifen.cassanova.bl.payment.device.entity.impl.AutomaticDrawerStatusImpl
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import app.callbacks2.BaseDocumentNumberingDialog
import app.inventory.model.AutomaticDrawerListener
import drawerstatus.DrawerStatusMapper
import operations.DrawerOperationResult
import payment.PaymentStatusResponse
import zendesk.messaging.android.internal.conversationscreen.b_2
import zendesk.messaging.android.internal.conversationscreen.k
import zendesk.ui.android.conversation.form.a_2
import java.util.concurrent.atomic.AtomicBoolean

// Kinds R8 merged into androidx.navigation.g besides kind 1 (BaseDocumentNumberingDialog's saved numbering):
// NavController internals, the automatic drawer's status and kind 2 (messaging SDK quick reply, built only by
// app/conversation2/StoreFactory). Kept out of the build.
class gUncalledCases(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.a) {
            0 -> NavController.c(b as NavDestination, c as NavController, p1 as NavOptionsBuilder)
            2 -> {
                val text = b as String?
                val conversationScreen = c as k
                val reply = p1 as ir.z_2.f

                // A null captured text sends nothing; otherwise three of the reply's fields and
                // the text are combined into the value passed to e.
                if (text != null) {
                    conversationScreen.e(
                        b_2.n_2(
                            reply.f_3,
                            reply.h,
                            text,
                            reply.e_3,
                        ),
                    )
                }
                Unit
            }
            3 -> {
                val onSelected = b as lu.y_2
                val onCountDialogShown = c as a_2.b_2

                // onSelected runs before f, and both get the same list; an argument that is not a
                // List fails at the first cast.
                p1.apply {
                    onSelected.invoke(this as List<*>)
                    onCountDialogShown.f.invoke(this as List<*>)
                }
                Unit
            }
            else -> {
                val drawerCallbacks = b as DrawerCallbacks
                val response = p1 as PaymentStatusResponse

                val receiver = c as AutomaticDrawerStatusImpl
                val isDrawerOpen = drawerCallbacks.drawerOpen as AtomicBoolean

                // Only response code 1 counts as OK; every other code, 0 included, gives FAILURE.
                receiver.automaticDrawerResponse = when (response.responseCode) {
                    1 -> DrawerOperationResult.OK
                    else -> DrawerOperationResult.FAILURE
                }

                // A missing paymentDetails counts as 0 here and in the three fields below.
                receiver.amount = DrawerStatusMapper.toAmount(
                    (response.paymentDetails?.amount ?: 0)
                )

                receiver.paid = DrawerStatusMapper.toAmount(
                    (response.paymentDetails?.inserted ?: 0)
                )

                receiver.change = DrawerStatusMapper.toAmount(
                    (response.paymentDetails?.rest ?: 0),
                )

                // Missing change is inserted minus amount minus rest. For example, inserted 1000,
                // amount 700 and rest 200 give 100. With no payment details every term is 0, so
                // the result is 0.
                receiver.missingChange = DrawerStatusMapper.toAmount(
                    (response.paymentDetails?.inserted ?: 0) - (response.paymentDetails?.amount
                        ?: 0) - (response.paymentDetails?.rest ?: 0)
                )

                // Only payment status 1 marks the drawer as open.
                receiver.open =
                    (response.paymentStatus == 1)

                // Listeners are notified only when the drawer is open. Both branches return the
                // shared flag's current value, which this call never writes.
                when (receiver.open) {
                    false -> isDrawerOpen.get()

                    else -> {
                        (drawerCallbacks.listeners as ArrayList<AutomaticDrawerListener>).forEach {
                            it.onDrawerStatusChanged(receiver)
                        }
                        isDrawerOpen.get()
                    }
                }
            }
        }
    }
}
