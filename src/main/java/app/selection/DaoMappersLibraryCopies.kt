package app.selection

import bn.z1_2

import java.nio.ByteBuffer

import km.d0_2
import km.r1_2
import km.s1_2
import km.x_2
import km.z_2

import serialization.internal.y1_2

/**
 * Library code that R8 merged into DaoMappers: Kotlin's list builder, kotlin-reflect's type origins,
 * kotlinx.serialization's base-class lookup, ktor's URL protocol and buffer helpers, and the
 * messaging SDK's coroutine dispatcher provider (dispatchers.DispatcherProvider is the one its
 * callers use). Nothing in the app calls it; the libraries are on the class path, so this copy is
 * kept out of the build.
 */

/**
 * Callers must use the returned value: when b is zero or less, the shared sj.b_2.d_3 comes back
 * instead of this receiver.
 */
fun sj.b_2<*>.reset(): sj.b_2<*> {
    k()
    c_3 = true
    return if (b > 0) this else sj.b_2.d_3
}

fun <E> create(): sj.b_2<E> = sj.b_2(10)

/**
 * Walks down through y1_2 wrappers until a qn.b_2 is reached; any other kind yields null.
 */
fun qn.e.findBaseClass(): lk.d<*>? = when (this) {
    is qn.b_2 -> b
    is y1_2 -> a.findBaseClass()
    else -> null
}

/**
 * Null unless the receiver is an r1_2.
 */
fun d0_2.findRootOrigin(): d0_2? = (this as? r1_2)?.c0()

/**
 * An origin that is not an r1_2 resolves to null here, so the receiver comes back unwrapped but
 * otherwise unchanged.
 */
fun s1_2.withOrigin(origin: d0_2): s1_2 =
    withOriginInternal(origin.findRootOrigin())

/**
 * The comparison is exact and case-sensitive, so "HTTPS" gives false.
 */
fun gh.n0_2.isSecure(): Boolean {
    val name = a
    return name == "https" || name == "wss"
}

/**
 * Arguments are positional and must follow the pq.a_2 constructor order.
 */
fun sq.g.toPq() = pq.a_2(
    a, b, c, d, e_3, f_3, g_3, h, i, j, k, l, m, n,
    o, p, q, r, s
)

/**
 * r1_2 layers are stripped first; a null origin, or one equal to the receiver, returns the
 * receiver; types other than km.k0 and x_2 throw qj.n_2.
 */
fun s1_2.withOriginInternal(origin: d0_2?): s1_2 = when {
    this is r1_2 -> this.A0().withOriginInternal(origin)
    origin != null && origin != this -> when (this) {
        is km.k0 -> km.n0_2(this, origin)
        is x_2 -> z_2(this, origin)
        else -> throw qj.n_2()
    }
    else -> this
}

/**
 * Writes all of source's remaining bytes or nothing. With e = 16 and c_3 = 10, six bytes fit and
 * seven throw l_2.
 */
fun a_2.writeBufferContent(source: ByteBuffer) {
    val length = source.remaining()
    val bytes = a
    val start = c_3
    val space = e - start
    if (space < length) {
        throw l_2("buffer content", length, space)
    }

    ai.c.h(source, bytes, start)
    a(length)
}

/**
 * Both members are open so a subclass can supply other values.
 */
open class DispatcherProvider {
    open fun dispatcherHolder(): `in`.b_2 = `in`.b_2

    open fun dispatcher(): z1_2 = gn.p.dispatcher
}
