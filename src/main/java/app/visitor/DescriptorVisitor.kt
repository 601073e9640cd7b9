/*
 * Implements the m_2 visitor by wrapping the constructor's target. a, g and m forward to e, which
 * returns a v_2 built from the target, and d picks one of six constructors. b, c, f, h, i, j, k
 * and l all return null. d and e cast target to r_2 and data to qj.g0_2 on each call, so a null
 * value or a value of another type makes the call throw.
 */
package app.visitor

import ok.c0_2
import ok.d0_2
import ok.e0_2
import ok.m0_2
import ok.r_2
import ok.v_2
import ok.w_2
import ok.x_2
import ok.y_2
import uk.m_2
import xk.b0_2
import xk.g0_2
import xk.h0_2
import xk.i0_2
import xk.p0_2

/**
 * target is cast on each call rather than here, so a target of the wrong type fails only when d, e
 * or flush runs.
 */
open class DescriptorVisitor(val target: Any?) : m_2
{
    override fun a(descriptor: i0_2, data: Any?) = e(descriptor, data)
    override fun b(descriptor: xk.g, data: Any?): Any? = null
    override fun c(descriptor: xk.d, data: Any?): Any? = null

    /**
     * Picks the property wrapper from [g0_2.f_3] and from how many of
     * [g0_2.t] and [g0_2.u] are set.
     *
     * @throws m0_2 if no wrapper fits the descriptor
     */
    override fun d(descriptor: g0_2, data: Any?): Any?
    {
        val unitValue = data as qj.g0_2
        val container = target as r_2
        // Counts how many of t and u are non-null, giving 0 to 2. For example, t set and u null
        // gives 1, which yields x_2 when f_3 is true and d0_2 otherwise.
        val propertyTypeSummary = (if(descriptor.t !== null) 1 else 0) + (if(descriptor.u !== null) 1 else 0)

        if(descriptor.f_3)
        {
            when(propertyTypeSummary)
            {
                0 -> return w_2(container, descriptor)
                1 -> return x_2(container, descriptor)
                2 -> return y_2(container, descriptor)
            }
        }
        else
        {
            when(propertyTypeSummary)
            {
                0 -> return c0_2(container, descriptor)
                1 -> return d0_2(container, descriptor)
                2 -> return e0_2(container, descriptor)
            }
        }

        throw m0_2("Unsupported property: $descriptor")
    }

    override fun e(descriptor: uk.u_2, data: Any?): Any?
    {
        val unit = data as qj.g0_2
        return v_2(target as r_2, descriptor)
    }

    override fun f(descriptor: xk.d0_2, data: Any?): Any? = null

    override fun g(descriptor: xk.i_2, data: Any?) = e(descriptor, data)

    override fun h(descriptor: xk.w_2, data: Any?): Any? = null

    override fun i(descriptor: xk.f, data: Any?): Any? = null

    override fun j(descriptor: xk.y_2, data: Any?): Any? = null

    override fun k(descriptor: p0_2, data: Any?): Any? = null

    override fun l(descriptor: b0_2, data: Any?): Any? = null

    override fun m(descriptor: h0_2, data: Any?) = e(descriptor, data)

    // flush needs target to be a GattConnection, whereas d and e need it to be an r_2. A
    // mismatched target makes the cast throw.
    fun flush()
    {
        val gattConnection = target as GattConnection
        gattConnection.listener.b()
    }
}
