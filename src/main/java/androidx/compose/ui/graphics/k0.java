/*
 * Supplies the omitted startWithMoveTo argument of PathMeasure.getSegment and returns its result.
 */
package androidx.compose.ui.graphics;

public final class k0 {
    // Bit 8 of defaultsMask selects the default (true) for the last argument.
    public static boolean a(PathMeasure pathMeasure, float startDistance, float stopDistance, Path destination, boolean startWithMoveTo, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        // Example: mask 8 with startWithMoveTo false still passes true; without that bit the given
        // value is used.
        return pathMeasure.getSegment(startDistance, stopDistance, destination, (defaultsMask & 8) != 0 ? true : startWithMoveTo);
    }
}
