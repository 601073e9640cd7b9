/*
 * Maps a DynamicScheme through one of four MaterialDynamicColors static methods, chosen by the int
 * given to the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class l_2 implements Function{
    public final int a;
    public l_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.e(dynamicScheme);
            case 1:
                return MaterialDynamicColors.W0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.v(dynamicScheme);
            // Taken for 3 and any unlisted selector, so selector 8 behaves like 3.
            default:
                return MaterialDynamicColors.P(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    /**
     * Returns a function that runs the given function first and applies this one to its output.
     */
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
