/*
 * Groups several one-argument functions into one type, picking the behaviour by caseIndex. Each
 * case casts its argument and throws ClassCastException when the type is wrong. It then returns
 * Unit, returns the cast value, returns another value, or changes the argument. Case 1 sets up an
 * HTTP client config with a polymorphic serializers module and installs three plugins.
 */
package app.conversation.form

import payment.n0_2
import payment.o0_2
import payment.p0_2

import com.torvifen.cassanova.app.bl.billutils.entity.PaymentSumpUp
import com.torvifen.cassanova.bl.payment.entity.Payment

import io.ktor.client.HttpClientConfig

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

class MultiCaseFunction(
  private val caseIndex: Int,
) : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    // Indices 0 through 8 have their own branches, and every other index, negatives included,
    // falls through to the last branch.
    return when (caseIndex) {
      0 -> {
        // The cast here only checks the type, so cases 0 and 8 behave the same way.
        value as Boolean
        Unit
      }
      1 -> {
        val config = value as HttpClientConfig<*>
        // Registers eight subclasses under each of two base types, so each concrete type can be
        // serialized through its base.
        val module = SerializersModule {
          polymorphic(bg.a0_2::class) {
            subclass(bg.a_2::class, bg.a_2.serializer())
            subclass(bg.l_2::class, bg.l_2.serializer())
            subclass(bg.o_2::class, bg.o_2.serializer())
            subclass(bg.i_2::class, bg.i_2.serializer())
            subclass(p0_2::class, p0_2.serializer())
            subclass(n0_2::class, n0_2.serializer())
            subclass(bg.c::class, bg.c.serializer())
            subclass(bg.s_2::class, bg.s_2.serializer())
          }
          polymorphic(bg.c0_2::class) {
            subclass(bg.b_2::class, bg.b_2.serializer())
            subclass(bg.m_2::class, bg.m_2.serializer())
            subclass(bg.p::class, bg.p.serializer())
            subclass(bg.q0_2::class, bg.q0_2.serializer())
            subclass(o0_2::class, o0_2.serializer())
            subclass(bg.d::class, bg.d.serializer())
            subclass(bg.t_2::class, bg.t_2.serializer())
            subclass(bg.e::class, bg.e.serializer())
          }
        }
        config.install(yg.b_2.Plugin, ed.c(module, 13))
        config.install(wg.d.Companion)
        config.install(zg.i_2.Companion, androidx.navigation.u_2(6))
        Unit
      }
      2 -> {
        value as ir.x_2
        Unit
      }
      // After checking the type, this returns the argument itself.
      3 -> value as ou.b_2
      4 -> {
        value as Throwable
        vi.m_2
      }
      5 -> {
        val payment: Payment = (value as PaymentSumpUp).payment
        bf.e.k(payment)
      }
      6 -> {
        val payment: Payment = (value as PaymentSumpUp).payment
        bf.e.i(payment)
      }
      7 -> {
        val builder = value as tn.g
        builder.c = true
        Unit
      }
      8 -> {
        value as Boolean
        Unit
      }
      else -> value as zs.h_2
    }
  }
}
