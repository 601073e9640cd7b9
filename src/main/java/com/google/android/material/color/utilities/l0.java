/*
 * Binds one MaterialDynamicColors instance and, for each DynamicScheme applied, returns
 * MaterialDynamicColors.X1 of that instance and the scheme. With no selector, every call follows
 * the same path.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class l0 implements Function{
    public final MaterialDynamicColors a;
    public l0(MaterialDynamicColors Mdc){
        this.a = Mdc;
    }
    @Override
    public Object apply(Object obj){
        return MaterialDynamicColors.X1(a, (DynamicScheme) obj);
    }
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
