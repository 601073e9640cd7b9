/*
 * Holds, in final fields, two click callbacks and a ButtonBannerState taken from a mutable
 * Builder. a(), and toBuilder through it, copies the three values back into a fresh Builder, so a
 * caller can change one and construct a new rendering with the rest kept. The no-argument
 * constructor takes the Builder's defaults.
 */
package zendesk.ui.android.common.buttonbanner;

import androidx.compose.runtime.internal.StabilityInferred;

import conversation.model.k0;
import conversation.model.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 0)
public final class ButtonBannerRendering {
    public static final int $stable = 8;
    public final Function0<Unit> a;
    public final Function0<Unit> b;
    public final ButtonBannerState c;

    /**
     * The builder's values are copied, so reassigning its fields afterwards does not change this
     * rendering.
     */
    public ButtonBannerRendering(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
    }

    public final Builder a() {
        Builder builder = new Builder();
        builder.a = a;
        builder.b = b;
        builder.c = c;
        return builder;
    }

    // The name the message log's banner renderers call it by.
    public final Builder toBuilder() {
        return a();
    }

    public ButtonBannerRendering() {
        this(new Builder());
    }

    @StabilityInferred(parameters = 0)
    public static final class Builder {
        public static final int $stable = 8;
        public Function0<Unit> a = new k0(3);
        public Function0<Unit> b = new o0_2(6);
        /**
         * Each Builder creates its own default callbacks and state, so two builders never share a
         * default ButtonBannerState.
         */
        public ButtonBannerState c = new ButtonBannerState();

        // The names the message log's banner renderers set them by: a is the primary click, b the
        // secondary click, c the banner's state.
        public Function0<Unit> getOnPrimaryClick() { return a; }
        public void setOnPrimaryClick(Function0<Unit> onPrimaryClick) { a = onPrimaryClick; }
        public Function0<Unit> getOnSecondaryClick() { return b; }
        public void setOnSecondaryClick(Function0<Unit> onSecondaryClick) { b = onSecondaryClick; }
        public ButtonBannerState getState() { return c; }
        public void setState(ButtonBannerState state) { c = state; }
    }
}
