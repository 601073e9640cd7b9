/*
 * Applies one of four MaterialDynamicColors static methods to a DynamicScheme, the one chosen by
 * the selector stored at construction.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class k0 implements Function{
    public final int a;
    public k0(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // A single cast shared by all branches.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.k1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.O1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.M(dynamicScheme);
            // Covers 3 and every other selector outside 0 to 2.
            default:
                return MaterialDynamicColors.w1(dynamicScheme);
        }
    }
    /**
     * Chains this function so that its result becomes the given function's input.
     */
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
