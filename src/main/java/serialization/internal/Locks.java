/*
 * A single static Object that code can share as a synchronization monitor.
 */
package serialization.internal;

public final class Locks {

    public static final Object LOCK = new Object();
}
