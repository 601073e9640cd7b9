/*
 * Builds an object lazily in invoke(), choosing what to build by variant.
 */
package app.drawer;

import app.callbacks2.DispatchLambda;

import qn.e;
import qn.i_2;
import qn.k;

import serialization.internal.k1_2;

public final class DeferredTask implements ek.a_2 {
    public final int variant;
    public final String name;
    public final Object source;

    public DeferredTask(Object source, String name, int variant) {
        this.variant = variant;
        this.name = name;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 needs source to be an Integer, or the cast throws ClassCastException;
                // any other variant needs a k1_2 instead.
                return new SocketConnection(name, (Integer) source);
            default:
                return i_2.d(name, k.d.INSTANCE, new e[0], new DispatchLambda((k1_2) this.source, 17));
        }
    }
}
