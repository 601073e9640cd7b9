/*
 * Applies one of three MaterialDynamicColors static methods to the held instance b and the given
 * DynamicScheme. The method is chosen by the selector a set in the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class b0_2 implements Function{
    public final int a;
    public final MaterialDynamicColors b;
    public b0_2(MaterialDynamicColors Mdc, int i){
        this.a = i;
        this.b = Mdc;
    }
    @Override
    public Object apply(Object obj){
        // The scheme cast happens before the switch, so a wrong argument type fails whatever the
        // selector is.
        DynamicScheme dynamicScheme = (DynamicScheme)obj;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.B0(b, dynamicScheme);
            case 1:
                return MaterialDynamicColors.Z0(b, dynamicScheme);
            default:
                return MaterialDynamicColors.f0(b, dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
