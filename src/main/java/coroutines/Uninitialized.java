/*
 * Single shared sentinel that SafeLazy compares by identity to mean no value yet.
 */
package coroutines;

public final class Uninitialized {
    public static final Uninitialized INSTANCE = new Uninitialized();
}
