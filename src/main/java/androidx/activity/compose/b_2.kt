/*
 * apply picks its mapping from a: when a is 4 it reads the id of a DAOTax, and any other a ignores
 * the input and returns a new, empty PagedResult. The companion helpers do not depend on a or on
 * each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.activity.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.RememberObserver
import androidx.fragment.app.Fragment

import kotlinx.coroutines.CoroutineScope

import com.torvifen.cassanova.dal.items.entity.DAOTax

import paging.PagedResult

import java.util.ArrayList

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory

import kotlin.reflect.KProperty1


class b_2(@JvmField val a: Int) : com.google.common.base.Function<Any?, Any?>, java.util.function.Function<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return when (a) {
            // A value that is not a DAOTax throws ClassCastException here.
            4 -> (value as DAOTax).id
            else -> PagedResult(0, ArrayList<Any?>())
        }
    }

    companion object {
        @JvmStatic
        fun a(scope: CoroutineScope, composer: Composer): RememberObserver {
            val canceller = CompositionScopedCoroutineScopeCanceller(scope)
            // Storing the canceller as the remembered value ties it to the composition, which can
            // then deliver its remember and forget callbacks; the same object is returned.
            composer.updateRememberedValue(canceller)
            return canceller
        }

        @JvmStatic
        fun b(prefix: String, fragment: Fragment, suffix: String): String = "$prefix$fragment$suffix"

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): String =
            "$first$second$third$fourth$fifth"

        /**
         * Wraps owner, name, JVM signature and flags in a PropertyReference1Impl and lets the
         * factory turn it into a one-receiver property reference.
         */
        @JvmStatic
        fun d(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KProperty1<*, *> =
            factory.property1(PropertyReference1Impl(owner, name, signature, flags))
    }
}
