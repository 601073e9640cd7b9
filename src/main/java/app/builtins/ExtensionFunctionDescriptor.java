/*
 * Subclass of gm.b_2 that passes its name, source element and direction unchanged to the
 * superclass and adds no behaviour.
 */
package app.builtins;

import xk.b0_2;

public final class ExtensionFunctionDescriptor extends gm.b_2 {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public ExtensionFunctionDescriptor(jm.c name, zk.f sourceElement, b0_2 direction) {
        super(name, sourceElement, direction);
    }
}
