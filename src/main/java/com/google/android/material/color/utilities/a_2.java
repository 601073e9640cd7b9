/*
 * Binds a stored object b to a two-way choice. Selector 0 treats b as a TonalPalette for
 * DynamicColor.b; any other value treats it as MaterialDynamicColors. Either way the applied
 * DynamicScheme is the second argument.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class a_2 implements Function{
    public final int a;
    public final Object b;
    public a_2(Object ob,int i){
        this.a = i;
        this.b = ob;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return DynamicColor.b((TonalPalette)b, dynamicScheme);
            // b must match the selector's type, or the cast fails when apply runs, not at
            // construction.
            default:
                return MaterialDynamicColors.m((MaterialDynamicColors)b, dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
