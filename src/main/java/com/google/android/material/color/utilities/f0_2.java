/*
 * Applies one of four MaterialDynamicColors static methods to a DynamicScheme, picked by the
 * stored int.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class f0_2 implements Function{
    public final int a;
    public f0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // Each branch casts on its own instead of once before the switch. The effect is the same:
        // a non-DynamicScheme input gives a ClassCastException in any branch.
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.i1((DynamicScheme) ob);
            case 1:
                return MaterialDynamicColors.O((DynamicScheme) ob);
            case 2:
                return MaterialDynamicColors.t((DynamicScheme) ob);
            default:
                return MaterialDynamicColors.W1((DynamicScheme) ob);
        }
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
