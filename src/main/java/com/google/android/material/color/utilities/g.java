/*
 * Chooses among six MaterialDynamicColors static methods by the selector fixed at construction,
 * and applies the chosen one to the DynamicScheme passed in.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class g implements Function{
    /**
     * Values 0 to 4 name specific branches; everything else, including 5, picks R.
     */
    public final int a;
    public g(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // Casting once here means all six branches share the same input check.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.l(dynamicScheme);
            case 1:
                return MaterialDynamicColors.T1(dynamicScheme);
            case 2:
                return MaterialDynamicColors.N0(dynamicScheme);
            case 3:
                return MaterialDynamicColors.j(dynamicScheme);
            case 4:
                return MaterialDynamicColors.U(dynamicScheme);
            default:
                return MaterialDynamicColors.R(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
