/*
 * Checks SpanHelper's trailing-newline and span-replacement helpers on SpannableStringBuilder
 * text.
 */
package editor.spans;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanHelperTest {

    @Test
    public void trailingNewlineIsAddedOnce() {
        SpannableStringBuilder text = new SpannableStringBuilder("riga");
        SpanHelper.ensureTrailingNewline(text);
        // The second call finds the newline already there and adds nothing. Empty text gets no
        // newline at all.
        SpanHelper.ensureTrailingNewline(text);
        assertEquals("riga\n", text.toString());
        SpannableStringBuilder empty = new SpannableStringBuilder();
        SpanHelper.ensureTrailingNewline(empty);
        assertEquals("", empty.toString());
    }

    @Test
    public void markerIsReplacedBySpanToTheEnd() {
        SpannableStringBuilder text = new SpannableStringBuilder("titolo corpo");
        StabilityMarker marker = new StabilityMarker();
        text.setSpan(marker, 7, 7, 17);
        LabelMarginSpan label = new LabelMarginSpan();
        // The zero-length marker at 7 is removed. The label then spans from 7 to 12, the text's
        // length, and its first-line margin is GAP_WIDTH.
        SpanHelper.moveSpanToEnd(text, marker, label);

        assertEquals(-1, text.getSpanStart(marker));
        assertEquals(7, text.getSpanStart(label));
        assertEquals(12, text.getSpanEnd(label));
        assertEquals(SpanHelper.GAP_WIDTH, label.getLeadingMargin(true));
    }
}
