package androidx.activity.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.fragment.app.Fragment

import bn.h0_2

import com.torvifen.cassanova.dal.items.entity.DAOTax

import paging.PagedResult

import java.util.ArrayList

import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.r0_2

import lk.j

import function.e

class b_2(@JvmField val a: Int) : v1.b_2<Any?, Any?>, e<Any?, Any?> {
    /**
     * Only a == 4 casts the input to DAOTax and returns its id; other values ignore it and return
     * a new empty PagedResult.
     */
    override fun apply(value: Any?): Any? {
        return when (a) {
            4 -> (value as DAOTax).id
            else -> PagedResult(0, ArrayList<Any?>())
        }
    }

    companion object {
        @JvmStatic
        fun a(scope: h0_2, composer: Composer): CompositionScopedCoroutineScopeCanceller {
            // The canceller stored in the composer is the same instance returned.
            val canceller = CompositionScopedCoroutineScopeCanceller(scope)
            composer.updateRememberedValue(canceller)
            return canceller
        }

        /**
         * The fragment contributes its toString text.
         */
        @JvmStatic
        fun b(prefix: String, fragment: Fragment, suffix: String): String = "$prefix$fragment$suffix"

        @JvmStatic
        fun c(first: String, second: String, third: String, fourth: String, fifth: String): String =
            "$first$second$third$fourth$fifth"

        @JvmStatic
        fun d(owner: Class<*>, name: String, signature: String, flags: Int, factory: r0_2): j =
            factory.e(b0_2(owner, name, signature, flags))
    }
}
