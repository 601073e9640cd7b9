/*
 * Calls one of three MaterialDynamicColors static methods with the held MaterialDynamicColors
 * instance b and the applied DynamicScheme; the selector a picks the method.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class f implements Function{
    public final int a;
    public final MaterialDynamicColors b;
    /**
     * Both fields are final, so an instance always targets the same object and branch. b is stored
     * as given, with no null check.
     */
    public f(MaterialDynamicColors Mdc, int i){
        this.a = i;
        this.b = Mdc;
    }
    @Override
    public Object apply(Object obj){
        DynamicScheme dynamicScheme = (DynamicScheme)obj;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.Z1(b, dynamicScheme);
            case 1:
                return MaterialDynamicColors.V0(b, dynamicScheme);
            default:
                return MaterialDynamicColors.m1(b, dynamicScheme);
        }
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
