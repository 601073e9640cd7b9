/*
 * Reflection helpers decide whether a callable needs inline-class unboxing. invokeUnboxed and
 * wrapIfNeeded both consult getReceiverOrOwnerType, and invokeUnboxed then resolves a class
 * through jvmClassOfType and jvmClassOfDescriptor before calling the unbox-impl method from
 * getUnboxMethod. The jvmErasure extensions reduce classifiers to a KClass. The remaining
 * functions share no state.
 */
package app.bill

import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

import km.d0_2
import km.q1

import kotlin.math.min
import kotlin.reflect.KClass

import lk.q_2
import lk.r_2
import lk.x_2

import ok.i0_2
import ok.m0_2
import ok.u0_2

import pk.f
import pk.h_2

import uk.e1_2
import uk.o0_2

import wl.j

fun erasedType(typeInfo: zh.a_2): zh.a_2 {
    // Either !! throws NullPointerException when c is null or when the first argument's b is null.
    val type = typeInfo.c!!.arguments[0].b!!
    val classifier = type.b() as KClass<*>
    val javaType: Type = x_2.d(type)
    return zh.a_2(javaType, classifier, type)
}

fun invokeUnboxed(value: Any?, descriptor: uk.b_2): Any? {
    var result: Any? = value
    // Each early exit returns value as given.
    if (descriptor is o0_2 && j.d(descriptor as e1_2)) return result
    val receiverType = getReceiverOrOwnerType(descriptor) ?: return result
    val c: Class<*> = jvmClassOfType(receiverType) ?: return result
    val unboxMethod = getUnboxMethod(c, descriptor)
    return unboxMethod.invoke(value)
}

fun wrapIfNeeded(caller: f<*>, descriptor: uk.b_2, flag: Boolean): f<*> {
    if (!j.a(descriptor)) {
        val list = descriptor.f()
        // This becomes true as soon as any parameter type passes j.c, and that forces wrapping.
        val allNeedWrap = list.any {
            j.c(it.type)
        }
        if (!allNeedWrap) {
            val returnType = descriptor.returnType
            if ((returnType == null || !j.c(returnType)) &&
                (caller is pk.e || getReceiverOrOwnerType(descriptor)?.let { j.c(it) } != true)
            ) {
                return caller
            }
        }
    }
    return h_2(caller, descriptor, flag)
}

fun getReceiverOrOwnerType(descriptor: uk.b_2): d0_2? {
    val extensionReceiver = descriptor.I()
    val dispatchReceiver = descriptor.F()
    // An extension receiver wins. A dispatch receiver's own type is used only for uk.j; in every
    // other case the k() of a uk.e owner is used.
    if (extensionReceiver != null) {
        return extensionReceiver.type
    }
    if (dispatchReceiver != null) {
        if (descriptor is uk.j) {
            return dispatchReceiver.type
        }
        val owner: uk.e? = descriptor.d_4() as? uk.e
        if (owner != null) {
            return owner.k()
        }
    }

    return null
}

/**
 * 型分類子の JVM 上の消去型を [KClass] として返します。
 * @receiver [lk.e]
 * @return [KClass]
 */
fun lk.e.jvmErasure(): KClass<*> {
    return when (this) {
        is KClass<*> -> this
        is r_2 -> {
            // Class bounds that are neither interfaces nor annotations come first, then any bound,
            // and Any when there are no bounds.
            val jetBrainsClasses = upperBounds.filter {
                val h = (it as i0_2).a_5.E0().i()
                h is uk.e && h.e() != uk.f.INTERFACE && h.e() != uk.f.ANNOTATION_CLASS
            }
            val firstUpperBound = jetBrainsClasses.firstOrNull() ?: upperBounds.firstOrNull()
            firstUpperBound?.jvmErasure() ?: Any::class
        }
        else -> throw m0_2("Cannot calculate JVM erasure for type: $this")
    }
}

/**
 * [q_2] から [KClass] を導出します。
 * @receiver [q_2]
 * @return [KClass]
 * @throws m0_2
 */
fun q_2.jvmErasure(): KClass<*> {
    return this.b()?.jvmErasure() ?: throw m0_2("Cannot calculate JVM erasure for type: $this")
}

fun berLengthBytes(i: Int): Int {
    // A value below 128 needs one byte. Otherwise the result is one byte per value byte plus one,
    // so 200 gives 2 and 4660 gives 3.
    if (i < 128) return 1
    var len = 0
    var tmp = i
    while (tmp != 0) {
        len++
        tmp = tmp shr 8
    }
    if (len > 15) throw IllegalArgumentException("len ${i}to big for BER TLV!")
    return len + 1
}

fun getUnboxMethod(c: Class<*>, descriptor: uk.b_2): Method {
    try {
        return c.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw m0_2("No unbox method found in inline class: $c (calling $descriptor)")
    }
}

/**
 * ステップ単位で目標位置へ近づけ、最終位置が許容範囲内に収まるかを判定します。
 */
fun advanceToTarget(state: p1.k, target: Long, limit: Long, start: Long, step: Long, tolerance: Long): Boolean {
    val low = target - tolerance
    val high = target + tolerance
    var position = start
    // Each step decrements state.n[state.o - 1], and stepping stops early when position is nearer
    // to low than next is. With target 100, tolerance 10, start 0, step 25 and limit 1000,
    // position reaches 100 in four steps.
    while (position < low && limit - position >= step) {
        val next = position + step
        if (next >= low && low - position < next - low) {
            break
        }
        state.n[state.o - 1]--
        position = next
    }
    // This fails if one more step would land below high or nearer to it; in the example 125 is
    // farther away, so it passes.
    if (position < high && limit - position >= step) {
        val next = position + step
        if (next < high || high - position > next - high) {
            return false
        }
    }
    // In the example the range is [20, 960], so it returns true.
    return 2L * tolerance <= position && position <= limit - 4L * tolerance
}

fun causeChain(throwable: Throwable?): List<Throwable> {
    val causes = LinkedHashSet<Throwable>()
    var current = throwable
    // The set stops at a repeated throwable, so a cyclic chain still ends; null gives an empty
    // list.
    while (current != null && causes.add(current)) {
        current = current.cause
    }
    return causes.toList()
}

fun jvmClassOfType(type: d0_2): Class<*>? = jvmClassOfDescriptor(type.E0().i())?.takeIf {
    if (q1.f(type)) {
        val underlying = j.f(type)
        return@takeIf underlying != null && (!q1.f(underlying) && !rk.j.F(underlying))
    }
    return@takeIf true
}

fun jvmClassOfDescriptor(descriptor: uk.k?): Class<*>? =
    if (descriptor is uk.e && j.b(descriptor))
        u0_2.j(descriptor)
            ?: throw m0_2("Class object for the class ${descriptor.name} cannot be found (classId=${am.c.f(descriptor)})")
    else null

fun Throwable.unwrapCancellationException(): Throwable {
    var it: Throwable? = this
    // A self-referencing cause, or a chain that ends in null, yields the original throwable.
    while (it is CancellationException) {
        if (it == it.cause)
            return this
        it = it.cause
    }
    return it ?: this
}

fun di.a_2.appendFrom(other: di.a_2, length: Int): Int {
    val writableSize = min(other.c_3 - other.b, length)
    val end = this.e
    val writePosition = this.c_3
    val space = end - writePosition
    // When the room up to e is at most the count, f - e plus that room must cover the count. For
    // example, e 10, c_3 8, f 20 and count 5 passes this check, and because 8 + 5 exceeds 10, e is
    // set to 20.
    if (space <= writableSize) {
        val capacity = this.f
        if (capacity - end + space < writableSize) {
            throw IllegalArgumentException(
                "Can't append buffer: not enough free space at the end"
            )
        }
        if (writePosition + writableSize - end > 0) {
            this.e = capacity
        }
    }
    val dest: ByteBuffer = this.a
    // The same count goes to other.c and this.a, and it is also the return value.
    ai.b_2.a(other.a, dest, other.b, writableSize, writePosition)
    other.c(writableSize)
    this.a(writableSize)
    return writableSize
}
