/*
 * Implements a1_2 with fixed answers: j reports false, toString returns a constant label and
 * getParameters returns the shared rj.a0_2.INSTANCE.
 */
package app.types;

import java.util.Collection;
import java.util.List;

import km.a1_2;
import km.d0_2;

import uk.z0_2;

public final class IntegerValueType implements a1_2 {
    @Override
    public final uk.h_2 i() {
        return null;
    }

    @Override
    public final rk.j h() {
        throw null;
    }

    @Override
    public final Collection<d0_2> d() {
        return null;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final String toString() {
        // No field feeds this text.
        return "IntegerValueType(0)";
    }

    @Override
    public final List<z0_2> getParameters() {
        return rj.a0_2.INSTANCE;
    }
}
