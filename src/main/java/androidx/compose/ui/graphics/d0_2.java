/*
 * Turns a Function1 into a DoubleUnaryOperator whose applyAsDouble forwards the stored function
 * and the input value to ColorSpaceVerificationHelper.c; compose and andThen use the interface's
 * default chaining.
 */
package androidx.compose.ui.graphics;

import j$.util.function.DoubleUnaryOperator$_CC;

import java.util.function.DoubleUnaryOperator;

import functions.Function1;

public final class d0_2 implements DoubleUnaryOperator {
    public final Function1 a;

    public d0_2(Function1 function1) {
        this.a = function1;
    }

    @Override
    public final double applyAsDouble(double d) {
        return ColorSpaceVerificationHelper.c(a, d);
    }

    @Override
    public final DoubleUnaryOperator compose(DoubleUnaryOperator before) {
        return DoubleUnaryOperator$_CC.$default$compose(this, before);
    }

    @Override
    public final DoubleUnaryOperator andThen(DoubleUnaryOperator after) {
        return DoubleUnaryOperator$_CC.$default$andThen(this, after);
    }
}
