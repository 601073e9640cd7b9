/*
 * The cast is unchecked at compile time, so a non-SegmentFinder object throws ClassCastException.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.SegmentFinder;

/**
 * Casts Objects to {@link SegmentFinder}s.
 */
public final class SegmentFinderCast {

    public static SegmentFinder castToSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }
}
