/*
 * Pairs a stored object with a DynamicScheme. Selector 0 passes it as an Hct to DynamicColor.a;
 * every other selector passes it as MaterialDynamicColors to K1.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class b_2 implements Function{
    public final int a;
    public final Object b;
    /**
     * Nothing checks the object's type here, so a mismatch with the selector only shows up as a
     * ClassCastException when apply runs.
     */
    public b_2(Object obj, int i){
        this.a = i;
        this.b = obj;
    }
    @Override
    public Object apply(Object obj){
        DynamicScheme dynamicScheme = (DynamicScheme)obj;
        switch(this.a) {
            case 0:
                return DynamicColor.a((Hct)b, dynamicScheme);
            default:
                return MaterialDynamicColors.K1((MaterialDynamicColors)b, dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
