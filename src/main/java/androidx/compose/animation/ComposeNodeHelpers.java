package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import functions.Invokable2;

import coroutines.MissingFieldsException;

/**
 * Outlined helpers for Compose nodes, also usable as an interpolator and an object constructor.
 */
public final class ComposeNodeHelpers implements Interpolator, ObjectConstructor {

    /** Combines a string's hash with a value and a multiplier. */
    public static int hashCombine(int value, int multiplier, String propertyName) {
        // Computes multiplier times (hash plus value); a hash of 10, a value of 2 and a multiplier
        // of 31 give 372. Overflow wraps silently, and a null propertyName throws
        // NullPointerException.
        return multiplier * (propertyName.hashCode() + value);
    }

    /**
     * Sets the measure policy and resolved composition locals, then returns the composite key
     * hash setter.
     */
    public static Invokable2 setNodeMeasureAndLocals(
            ComposeUiNode.Companion companion,
            Composer composer1,
            MeasurePolicy measurePolicy,
            Composer composer2,
            CompositionLocalMap compositionLocalMap) {
        // Set measure policy
        Updater.set_impl_2(
                composer1, measurePolicy, companion.getSetMeasurePolicy());
        // Set resolved composition locals
        Updater.set_impl_2(
                composer2,
                compositionLocalMap,
                companion.getSetResolvedCompositionLocals());
        // Return hash code update function
        return companion.getSetCompositeKeyHash();
    }

    /**
     * Signals an unsupported operation, then creates a placeholder value.
     */
    public static MissingFieldsException createPlaceholder() {
        // The placeholder is created only if this call returns normally.
        SnapshotStateMapKt.unsupported();
        return new MissingFieldsException(0);
    }

    @Override
    public Object construct() {
        return ConstructorConstructor.p();
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.c(f);
    }
}
