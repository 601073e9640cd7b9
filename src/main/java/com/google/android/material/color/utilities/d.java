/*
 * Uses the int passed to the constructor to pick one of five MaterialDynamicColors static methods,
 * and applies it to the DynamicScheme given to apply.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class d implements Function{
    public final int a;
    public d(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.b2(dynamicScheme);
            case 1:
                return MaterialDynamicColors.t1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.A(dynamicScheme);
            case 3:
                return MaterialDynamicColors.c1(dynamicScheme);
            // Both 4 and any out-of-range selector reach this branch. Adding a case for a new
            // value changes behavior for instances already built with that value.
            default:
                return MaterialDynamicColors.K0(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
