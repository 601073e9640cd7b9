package editor.spans;

import android.text.style.LeadingMarginSpan;

/**
 * Indents the paragraphs it covers by SpanHelper.GAP_WIDTH pixels.
 */
public class LabelMarginSpan extends LeadingMarginSpan.Standard {
    public LabelMarginSpan() {
        super(SpanHelper.GAP_WIDTH);
    }
}
