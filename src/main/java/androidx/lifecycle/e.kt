@file:JvmName("e")

package androidx.lifecycle

// No-op lifecycle callbacks; only the owner has to be non-null.

fun a(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}

/**
 * No body reads either argument, so these calls have no effect and a null observer is accepted.
 */
fun b(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}

fun c(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}

fun d(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}

fun e(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}

fun f(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
}
