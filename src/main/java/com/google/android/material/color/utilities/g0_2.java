/*
 * Binds a MaterialDynamicColors instance so that applying a DynamicScheme calls
 * MaterialDynamicColors.B with both. There is no selector, so every call takes the same path.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class g0_2 implements Function{
    public final MaterialDynamicColors a;
    public g0_2(MaterialDynamicColors Mdc){
        this.a = Mdc;
    }
    @Override
    public Object apply(Object obj){
        return MaterialDynamicColors.B(a, (DynamicScheme) obj);
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
