/*
 * Maps a DynamicScheme through one of three MaterialDynamicColors static methods, selected by the
 * int stored at construction.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class e implements Function{
    public final int a;
    public e(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // The cast comes first because every branch takes a DynamicScheme, so a wrong input fails
        // before the selector is checked.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.N(dynamicScheme);
            case 1:
                return MaterialDynamicColors.I0(dynamicScheme);
            // Selector 2 and any other value.
            default:
                return MaterialDynamicColors.X(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
