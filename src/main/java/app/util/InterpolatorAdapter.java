/*
 * Collects stateless static helpers for int mixing, SAX attribute lookup, path building, string
 * building and parcel writing. It also implements three interfaces whose methods each pass their
 * argument straight to a single static call elsewhere.
 */
package app.util;

import android.os.Parcel;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.Iterator;
import java.util.LinkedList;

import org.xml.sax.Attributes;

public final class InterpolatorAdapter implements Interpolator, ShapeAppearanceModel.CornerSizeUnaryOperator, ObjectConstructor {
    /**
     * The result is (bits + seed) * multiplier, with int wraparound. floatToIntBits maps every NaN
     * to one bit pattern, so all NaNs give the same result, while 0.0f and -0.0f give different
     * ones.
     */
    public static int floatHashStep(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    /**
     * For example, (3, 5, 2, 1) gives 8 rotated left by 2 = 32, plus 1 = 33. Only the low five
     * bits of shift count.
     */
    public static int rotateSum(int first, int second, int shift, int addend) {
        return Integer.rotateLeft(first + second, shift) + addend;
    }

    public static int attributeOrdinal(Attributes attributes, int index) {
        return r1.k.g.a(attributes.getLocalName(index)).ordinal();
    }

    /**
     * Starts a new path at (x, y) and adds one line to (x + dx, y + dy).
     */
    public static PathBuilder pathWithLine(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    /**
     * Puts the number before the suffix and returns the builder's whole text. A builder holding
     * "n", with value 3 and suffix "px", gives "n3px".
     */
    public static String appendIntAndString(StringBuilder builder, String suffix, int value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The size is written before any element, so the caller must then write each element from the
     * returned iterator. Changing the list in between would make the written count wrong.
     */
    public static Iterator writeSizeAndIterate(LinkedList list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    @Override
    public final CornerSize apply(CornerSize it) {
        return MaskableFrameLayout.a(it);
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.b(f);
    }

    @Override
    public final Object construct() {
        return ConstructorConstructor.j();
    }
}
