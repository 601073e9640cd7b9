/*
 * Holds a MaterialDynamicColors instance and passes it, with the DynamicScheme given to apply, to
 * the static s0. There is no selector, so every call takes this single path.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class x0_2
implements Function {
    public final MaterialDynamicColors a;

    @Override
    public final Object apply(Object object) {
        return MaterialDynamicColors.s0(this.a, (DynamicScheme)object);
    }

    public x0_2(MaterialDynamicColors materialDynamicColors) {
        this.a = materialDynamicColors;
    }

    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
