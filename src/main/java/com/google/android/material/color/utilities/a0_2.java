/*
 * Turns a DynamicScheme into the value of one of four MaterialDynamicColors calls, chosen by the
 * int fixed at construction. andThen and compose let it chain with other functions.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class a0_2 implements Function{
    public final int a;
    public a0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // An argument that is not a DynamicScheme throws ClassCastException here, before any
        // branch runs.
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.r0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.M0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.x1(dynamicScheme);
            // Any selector other than 0, 1 and 2, for example 7 or -1, lands here.
            default:
                return MaterialDynamicColors.g(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
