/*
 * The input this function expects depends on its selector. Values 0 to 4 route a DynamicScheme to
 * one of five MaterialDynamicColors static methods; any other value routes a String to
 * FileUtils.l.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.FileUtils;

public final class k implements Function{
    /**
     * The caller must pair the selector with the right input. For example, selector 2 with a
     * String fails with a ClassCastException at the cast.
     */
    public final int a;
    public k(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // The argument's type depends on the branch, so it is cast per case.
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.s((DynamicScheme) ob);
            case 1:
                return MaterialDynamicColors.Y((DynamicScheme) ob);
            case 2:
                return MaterialDynamicColors.c2((DynamicScheme) ob);
            case 3:
                return MaterialDynamicColors.p1((DynamicScheme) ob);
            case 4:
                return MaterialDynamicColors.Y1((DynamicScheme) ob);
            default:
                return FileUtils.l((String) ob);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
