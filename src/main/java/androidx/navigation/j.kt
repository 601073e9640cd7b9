/*
 * Maps one argument to a result through a body chosen by a. Several kinds are predicates returning
 * Boolean, some read a field or forward to a helper, and a few set flags on the argument and
 * return Unit.
 */
package androidx.navigation

import app.ui.adapter.ItemType
import app.ui.adapter.ModeLabel
import androidx.lifecycle.viewmodel.CreationExtras
import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import paymentutils.isDeferred
import app.procedure.PaxPayDeskStep
import app.payment2.ValueHolder
import app.worker.tasks.ParamsStatus
import kotlin.reflect.KClass

// Several single-argument functions in one class; [a] picks the body that runs.
class j(
    @JvmField val a: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.a) {
            0 -> NavControllerViewModelKt.a(p1 as CreationExtras)
            // Ignores its Unit argument and always answers false.
            1 -> (p1 as Unit).run {
                false
            }
            2 -> (p1 as ModeLabel).run {
                // True only for labels whose mode is DISCOUNT.
                mode == ItemType.DISCOUNT
            }
            3 -> (p1 as ParamsStatus).run {
                success
            }
            4 -> (p1 as List<*>).run {
                Unit
            }
            5 -> (p1 as tn.g).run {
                // Sets both a and c on the argument in place, so the caller sees the change.
                this.a = true
                this.c = true
                Unit
            }
            // Serializer of the class, or a polymorphic one when the class qualifies for it.
            6 -> (p1 as KClass<*>).let {
                // The fallback runs only when the first lookup gives null; if the class also fails
                // the check, the result is null.
                ah.b_2.s(it) ?: if (sn.o1_2.c(it)) on.f(it) else null
            }

            7 -> p1 as pu.b_2
            8 -> (p1 as qn.a_2).run {
                Unit
            }
            // A null value passes the nullable cast and then throws a bare Throwable; a non-null
            // value of another type throws ClassCastException.
            9 -> ((p1 as ValueHolder).value as PaxPayDeskStep.TransactionResult?) ?: throw Throwable()

            10 -> (p1 as PaymentSumpUp).totalAmount

            // Kind 11 and any a above 11 give the same deferred check.
            11 -> isDeferred(
                payment = (p1 as PaymentSumpUp).payment,
            )
            else -> isDeferred(
                payment = (p1 as PaymentSumpUp).payment,
            )
        }
    }
}
