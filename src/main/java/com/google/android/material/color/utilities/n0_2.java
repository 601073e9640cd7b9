/*
 * Holds a MaterialDynamicColors instance b and, for each DynamicScheme, returns either y or e1 of
 * b and the scheme. The selector a fixes the choice.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class n0_2 implements Function{
    public final int a;
    public final MaterialDynamicColors b;
    public n0_2(MaterialDynamicColors Mdc,int i){
        this.a = i;
        this.b = Mdc;
    }
    @Override
    public Object apply(Object obj){
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        switch (this.a) {
            case 0:
                return MaterialDynamicColors.y(b, dynamicScheme);
            // Any selector other than 0, such as 1 or 2, calls e1.
            default:
                return MaterialDynamicColors.e1(b, dynamicScheme);
        }
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
