/*
 * The input type this function expects depends on its selector. Values 0 to 4 send a DynamicScheme
 * to one of five MaterialDynamicColors static methods; any other value sends a Class to
 * ObjectStreamClassPredicate.a.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.serialization.ObjectStreamClassPredicate;

public final class c implements Function{
    /**
     * Fixed for the life of the instance. A caller must give apply the matching input type: a
     * DynamicScheme for 0 to 4 and a Class otherwise.
     */
    public final int a;
    public c(int i){
        this.a = i;
    }
    @Override
    public Object apply(Object ob){
        // The argument's type depends on the branch, so it is cast per case.
        switch(this.a) {
            case 0:
                return MaterialDynamicColors.n1((DynamicScheme) ob);
            case 1:
                return MaterialDynamicColors.p((DynamicScheme) ob);
            case 2:
                return MaterialDynamicColors.k((DynamicScheme) ob);
            case 3:
                return MaterialDynamicColors.c0((DynamicScheme) ob);
            case 4:
                return MaterialDynamicColors.P0((DynamicScheme) ob);
            default:
                return ObjectStreamClassPredicate.a((Class) ob);
        }
    }
    public Function andThen(Function function){
        return Function$_CC.$default$andThen(this, function);
    }
    public Function compose(Function function){
        return Function$_CC.$default$compose(this, function);
    }
}
