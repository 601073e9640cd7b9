/*
 * Supplier whose invoke returns a value chosen only by the constructor's kind, with no other
 * state. Kinds 1, 2, 4, 5 and every value outside 0–6 return g0_2.INSTANCE. Kind 0 returns
 * NavBackStackEntryImpl.b(), kind 3 the serializer from ConversationType.createSerializer(), and
 * kind 6 a new k1_2 built from the name "NFC" and CustomerScreen.Nfc.INSTANCE.
 */
package androidx.navigation.internal;

import java.lang.annotation.Annotation;

import app.customerdisplay.CustomerScreen;
import config.AppConstants;
import conversation.model.ConversationType;
import coroutines.g0_2;
import serialization.internal.k1_2;

public final class ResultSupplier implements ek.a_2 {
    public final int kind;

    public ResultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NavBackStackEntryImpl.b();
            case 1:
                {
                    int stable = AppConstants.stable;
                    return g0_2.INSTANCE;
                }
            case 2:
                {
                    int stable = AppConstants.stable;
                    return g0_2.INSTANCE;
                }
            case 3:
                return ConversationType.createSerializer();
            case 4:
                {
                    int stable = AppConstants.stable;
                    return g0_2.INSTANCE;
                }
            case 5:
                return g0_2.INSTANCE;
            case 6:
                // Each kind-6 call builds a fresh object, so two calls never return the same
                // reference.
                return new k1_2<>("NFC", CustomerScreen.Nfc.INSTANCE, new Annotation[0]);
            default:
                return g0_2.INSTANCE;
        }
    }
}
