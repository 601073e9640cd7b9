/*
 * Static bodies for GraphicsLayerScope members: getters return fixed defaults, setters discard
 * their value, and the rest pass the scope and argument on to a_2 or b_2 in the unit package.
 * Methods j to n and q to t only call a to e and f to i, so changing one of those changes both
 * routes. No state is held, so a value given to f to i is never returned by a to e.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.unit.DpRect;

public final class g0_2 {
    public static Rect A(GraphicsLayerScope $this, DpRect rect) {
        return androidx.compose.ui.unit.a_2.h($this, rect);
    }

    public static long B(GraphicsLayerScope $this, long value) {
        return androidx.compose.ui.unit.a_2.i($this, value);
    }

    public static long C(GraphicsLayerScope $this, float value) {
        return androidx.compose.ui.unit.b_2.b($this, value);
    }

    public static long D(GraphicsLayerScope $this, float value) {
        return androidx.compose.ui.unit.a_2.j($this, value);
    }

    public static long E(GraphicsLayerScope $this, int value) {
        return androidx.compose.ui.unit.a_2.k($this, value);
    }

    public static long a(GraphicsLayerScope $this) {
        // a and e return the same default shadow color.
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static int b(GraphicsLayerScope $this) {
        // The Auto compositing strategy, read from the companion on each call.
        return CompositingStrategy.Companion.getAuto__NrFUSI();
    }

    public static RenderEffect c(GraphicsLayerScope $this) {
        // Always null, so callers must handle a missing render effect.
        return null;
    }

    public static long d(GraphicsLayerScope $this) {
        // Size.Unspecified is a packed sentinel, not a zero size; test it through the Size API
        // rather than by comparing raw longs.
        return Size.Companion.getUnspecified_NH_jbRc();
    }

    public static long e(GraphicsLayerScope $this) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    /**
     * Discards the value, so nothing set here is seen by the getters a to e.
     */
    public static void f(GraphicsLayerScope $this, long value) {
    }

    public static void g(GraphicsLayerScope $this, int value) {
    }

    public static void h(GraphicsLayerScope $this, RenderEffect effect) {
    }

    public static void i(GraphicsLayerScope $this, long value) {
    }

    /**
     * Forwards to a, so it returns the same value as a and e.
     */
    public static long j(GraphicsLayerScope $this) {
        return a($this);
    }

    public static int k(GraphicsLayerScope $this) {
        return b($this);
    }

    public static RenderEffect l(GraphicsLayerScope $this) {
        return c($this);
    }

    public static long m(GraphicsLayerScope $this) {
        return d($this);
    }

    public static long n(GraphicsLayerScope $this) {
        return e($this);
    }

    public static int o(GraphicsLayerScope $this, long value) {
        return androidx.compose.ui.unit.a_2.a($this, value);
    }

    public static int p(GraphicsLayerScope $this, float value) {
        return androidx.compose.ui.unit.a_2.b($this, value);
    }

    /**
     * Forwards to f and so also discards the value.
     */
    public static void q(GraphicsLayerScope $this, long value) {
        f($this, value);
    }

    public static void r(GraphicsLayerScope $this, int value) {
        g($this, value);
    }

    public static void s(GraphicsLayerScope $this, RenderEffect effect) {
        h($this, effect);
    }

    public static void t(GraphicsLayerScope $this, long value) {
        i($this, value);
    }

    public static float u(GraphicsLayerScope $this, long value) {
        return androidx.compose.ui.unit.b_2.a($this, value);
    }

    public static float v(GraphicsLayerScope $this, float value) {
        return androidx.compose.ui.unit.a_2.c($this, value);
    }

    public static float w(GraphicsLayerScope $this, int value) {
        return androidx.compose.ui.unit.a_2.d($this, value);
    }

    public static long x(GraphicsLayerScope $this, long value) {
        return androidx.compose.ui.unit.a_2.e($this, value);
    }

    public static float y(GraphicsLayerScope $this, long value) {
        return androidx.compose.ui.unit.a_2.f($this, value);
    }

    public static float z(GraphicsLayerScope $this, float value) {
        return androidx.compose.ui.unit.a_2.g($this, value);
    }
}
