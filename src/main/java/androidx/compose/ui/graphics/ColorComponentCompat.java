/*
 * Reads component 0 of a Color, which is red in RGB color spaces.
 */
package androidx.compose.ui.graphics;

public final class ColorComponentCompat {
    public static float getRedComponent(android.graphics.Color color) {
        return color.getComponent(0);
    }
}
