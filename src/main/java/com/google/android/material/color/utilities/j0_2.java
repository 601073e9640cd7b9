/*
 * A function over two unrelated input types. Selectors 0 to 3 send a DynamicScheme to one of four
 * MaterialDynamicColors static methods; any other selector sends a Class to
 * ObjectStreamClassPredicate.b.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.serialization.ObjectStreamClassPredicate;

public final class j0_2 implements Function{
    /**
     * Decides both the target method and the type apply must receive. A value of 4 or higher, or a
     * negative value, expects a Class.
     */
    public final int a;
    public j0_2(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // The argument's type depends on the branch, so it is cast per case.
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.j1((DynamicScheme) ob);
            case 1:
                return MaterialDynamicColors.f2((DynamicScheme) ob);
            case 2:
                return MaterialDynamicColors.u1((DynamicScheme) ob);
            case 3:
                return MaterialDynamicColors.T0((DynamicScheme) ob);
            default:
                return ObjectStreamClassPredicate.b((Class) ob);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
