/*
 * Builds a finder over the given text that splits it at grapheme cluster boundaries, using the
 * given paint.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeSegmentFinderFactory {

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(
            CharSequence text, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }
}
