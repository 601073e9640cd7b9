/*
 * Exposes the system wall-clock time in milliseconds as a function field, called as
 * Clock2.clock().
 */
package coil.util

internal object Clock2 {

    @JvmField
    val clock: () -> Long = System::currentTimeMillis
}
