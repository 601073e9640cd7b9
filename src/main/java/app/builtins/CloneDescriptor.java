/*
 * Supplies one member function named clone: h() builds it with no source element, empty parameter
 * and type-parameter lists, the return type from am.c.e(a).e(), OPEN modality and PROTECTED
 * visibility. It returns the function wrapped by ci.c.h, and it gives the receiver slot the value
 * from app.inject.B0().
 */
package app.builtins;

import java.util.List;

import rj.a0_2;

import uk.r0_2;
import uk.u0_2;
import uk.z_2;

import xk.k0;

public final class CloneDescriptor extends dm.g {
    public static final Companion Companion = new Companion();
    public static final tl.f CLONE_NAME;

    public static final class Companion {
    }

    static {
        CLONE_NAME = tl.f.e("clone");
    }

    @Override
    public final List<uk.u_2> h() {
        vk.f.Companion.getClass();
        u0_2 source = u0_2.NO_SOURCE;
        k0 function = k0.O0(a, CLONE_NAME, uk.b_2.a_2.DECLARATION, source);
        r0_2 extensionReceiverParameter = app.inject.B0();
        a0_2 emptyList = a0_2.INSTANCE;
        function.Q0(null, extensionReceiverParameter, emptyList, emptyList, emptyList, am.c.e(a).e(), z_2.OPEN, uk.q_2.PROTECTED);
        return ci.c.h(function);
    }

    public CloneDescriptor(jm.c n, xk.b_2 c) {
        super(n, c);
    }
}
