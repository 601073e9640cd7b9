/*
 * Class descriptor that passes its container and name to d0_2 and always answers j() with
 * dm.j.b_2.INSTANCE.
 */
package app.builtins;

import uk.b0_2;

import xk.d0_2;

public final class ErrorClassDescriptor extends d0_2 {

    public ErrorClassDescriptor(b0_2 containingDeclaration, tl.c name) {
        super(containingDeclaration, name);
    }

    @Override
    public final dm.j j() {
        return dm.j.b_2.INSTANCE;
    }
}
