/*
 * Applies one of four MaterialDynamicColors static methods, chosen by the constructor's int, to a
 * DynamicScheme.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class i0_2 implements Function{
    /**
     * Selector: 0 calls l1, 1 calls J0, 2 calls w0, and any other value calls F.
     */
    public final int a;
    public i0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        DynamicScheme dynamicScheme = (DynamicScheme)ob;
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.l1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.J0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.w0(dynamicScheme);
            default:
                return MaterialDynamicColors.F(dynamicScheme);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    /**
     * Returns a function that feeds its input to the given function first and passes that result
     * here.
     */
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
