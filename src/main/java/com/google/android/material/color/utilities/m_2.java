/*
 * Sends a DynamicScheme to one of six MaterialDynamicColors static methods, according to the
 * selector set at construction.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class m_2 implements Function{
    /**
     * Selectors 0 to 4 map to G, I, W, Z and c in that order; any other value, such as 5 or -1,
     * maps to d.
     */
    public final int a;
    public m_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // Cast once, so every branch receives the scheme already typed.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.G(dynamicScheme);
            case 1:
                return MaterialDynamicColors.I(dynamicScheme);
            case 2:
                return MaterialDynamicColors.W(dynamicScheme);
            case 3:
                return MaterialDynamicColors.Z(dynamicScheme);
            case 4:
                return MaterialDynamicColors.c(dynamicScheme);
            default:
                return MaterialDynamicColors.d(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
