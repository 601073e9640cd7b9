package editor.spans;

import android.text.Editable;
import android.text.Spanned;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.text.StringsKt;

@StabilityInferred(parameters = 1)
public final class SpanHelper {

    public static final SpanHelper INSTANCE = new SpanHelper();

    public static final int $stable = 0;

    public static final int GAP_WIDTH = 50;

    public static final void ensureTrailingNewline(Editable editable) {
        // Empty text stays empty; a newline is appended only when the checked character isn't one.
        if (editable.length() > 0 && StringsKt.last(editable) != '\n') {
            editable.append("\n");
        }
    }

    // Replaces the marker span with the given span, covering from the marker's start to the end of the text.
    public static final void moveSpanToEnd(Editable editable, BaseLoader baseLoader, LabelMarginSpan labelMarginSpan) {
        // Read the start before removing the marker, because a removed span no longer has a
        // position.
        int spanStart = editable.getSpanStart(baseLoader);
        editable.removeSpan(baseLoader);
        int length = editable.length();
        // A marker already at the end would give an empty range, so no span is set.
        if (spanStart != length) {
            // Exclusive at both ends: text typed at the end stays outside the span.
            editable.setSpan(labelMarginSpan, spanStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
