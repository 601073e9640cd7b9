/*
 * Runnable that, when run, calls setColorFilter on button.a using the stored ARGB color.
 */
package zendesk.ui.state;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import zendesk.ui.android.common.button.ButtonView;

public final class TintApplier implements Runnable {
    public final ButtonView button;
    public final int color;

    public TintApplier(ButtonView buttonView, int i) {
        this.button = buttonView;
        this.color = i;
    }

    @Override
    public final void run() {
        // SRC_ATOP draws the color only over existing non-transparent pixels and keeps their
        // alpha.
        this.button.a.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(this.color, BlendModeCompat.SRC_ATOP));
    }
}
