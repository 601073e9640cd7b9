package androidx.compose.animation;

import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

/**
 * Outlined helpers for inspector properties and string building, also usable as an interpolator.
 */
public final class DpInspectorHelpers implements Interpolator {

    /** Sets a Dp property on the sequence and returns the inspector's properties. */
    public static ValueElementSequence addDpProperty(
            float value,
            ValueElementSequence sequence,
            String propertyName,
            InspectorInfo inspectorInfo) {
        // The float is boxed into a Dp before it is stored, so the inspector sees a Dp rather than
        // a bare float.
        sequence.set(propertyName, Dp.box_impl(value));
        return inspectorInfo.getProperties();
    }

    /**
     * Returns the builder's whole content, not just the appended part, so any text already in the
     * builder is included.
     */
    public static String appendClassName(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends the parts and throws an IllegalStateException with the built message. */
    public static void appendAndThrow(
            StringBuilder builder, int value, String first, String second, String third) {
        // The message joins the value and the three strings with no separators; 3, "a", "b", "c"
        // gives "3abc".
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        PreconditionsKt.throwIllegalStateException(builder.toString());
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.f(f);
    }
}
