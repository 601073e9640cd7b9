/*
 * Maps a DynamicScheme through one of four MaterialDynamicColors static methods, chosen by the int
 * supplied at construction, which never changes afterward.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class h0_2 implements Function{
    public final int a;
    public h0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // The cast comes before the switch, so a wrong input type fails the same way for every
        // selector.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.z(dynamicScheme);
            case 1:
                return MaterialDynamicColors.b1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.d2(dynamicScheme);
            // Selector 3 and any value outside 0 to 3, for instance 99, all call h1.
            default:
                return MaterialDynamicColors.h1(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
