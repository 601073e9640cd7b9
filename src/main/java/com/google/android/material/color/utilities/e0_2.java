/*
 * Applies one of four MaterialDynamicColors static methods to a DynamicScheme, with the method
 * fixed by the selector a given to the constructor. The instance keeps no other state.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class e0_2 implements Function{
    public final int a;
    public e0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.D0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.u0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.V1(dynamicScheme);
            // Reached for 3 and for any other unmatched value, such as 10, so every selector
            // yields a result.
            default:
                return MaterialDynamicColors.h0(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
