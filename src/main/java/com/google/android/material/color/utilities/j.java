/*
 * Sends a DynamicScheme to one of five MaterialDynamicColors static methods, according to the int
 * passed to the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class j implements Function{
    public final int a;
    public j(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.n0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.U1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.s1(dynamicScheme);
            case 3:
                return MaterialDynamicColors.N1(dynamicScheme);
            // Reached for 4 and for every other unlisted value, for example 12, so every selector
            // gets a result from apply.
            default:
                return MaterialDynamicColors.L(dynamicScheme);
        }
    }
    /**
     * Delegates to the j$ Function helper for the default chaining behavior.
     */
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
