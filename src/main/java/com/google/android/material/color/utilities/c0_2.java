/*
 * Maps a DynamicScheme to one of four MaterialDynamicColors results chosen by the constructor's
 * int, so one class serves several distinct Function instances.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class c0_2 implements Function{
    public final int a;
    public c0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.z0(dynamicScheme);
            case 1:
                return MaterialDynamicColors.T(dynamicScheme);
            case 2:
                return MaterialDynamicColors.a1(dynamicScheme);
            // Covers 3 and every unlisted value, for instance 5 or a negative number, so apply
            // always returns from the switch.
            default:
                return MaterialDynamicColors.v0(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
