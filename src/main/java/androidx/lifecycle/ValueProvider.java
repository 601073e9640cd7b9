/*
 * Zero-argument supplier for ek.a_2 whose kind picks what invoke returns: kind 0 comes from
 * ViewModelLazy.a, kind 1 from StaticSupplier.get, and every other kind yields UnitValue.INSTANCE.
 */
package androidx.lifecycle;

import fs.AppConstants;

import conversation.model.StaticSupplier;

import coroutines.UnitValue;

public final class ValueProvider implements ek.a_2 {
    public final int kind;

    public ValueProvider(int i) {
        this.kind = i;
    }

    @Override // ek.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ViewModelLazy.a();
            case 1:
                return StaticSupplier.get();
            case 2:
                // Kind 2 returns the same value as the default branch and differs only in reading
                // AppConstants.stable first.
                int i = AppConstants.stable;
                return UnitValue.INSTANCE;
            default:
                return UnitValue.INSTANCE;
        }
    }
}
