/*
 * Picks one of four MaterialDynamicColors static methods by the selector given to the constructor
 * and applies it to the DynamicScheme argument.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class h_2 implements Function{
    public final int a;
    public h_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.n(dynamicScheme);
            case 1:
                return MaterialDynamicColors.g0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.U0(dynamicScheme);
            // This is the default rather than case 3, so selectors such as 4 or -2 also return
            // t0's result.
            default:
                return MaterialDynamicColors.t0(dynamicScheme);
        }
    }
    /**
     * The returned function applies this function first, then the given one.
     */
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
