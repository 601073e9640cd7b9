/*
 * Holds one MaterialDynamicColors instance and answers each DynamicScheme with
 * MaterialDynamicColors.H0 of that instance and the scheme. The cast fails for any other input
 * type.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class m0_2 implements Function{
    public final MaterialDynamicColors a;
    public m0_2(MaterialDynamicColors Mdc){
        this.a = Mdc;
    }
    @Override
    public Object apply(Object obj){
        return MaterialDynamicColors.H0(a, (DynamicScheme) obj);
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
