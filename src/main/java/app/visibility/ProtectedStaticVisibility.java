/*
 * Single shared f1_2 named protected_static, built with true as its second argument; p gives its
 * display text and r returns g1_2.g.INSTANCE.
 */
package app.visibility;

import serialization.internal.f1_2;

import uk.g1_2;

public final class ProtectedStaticVisibility extends f1_2 {
    public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility("protected_static", true);

    @Override
    public final String p() {
        return "protected/*protected static*/";
    }

    @Override
    public final f1_2 r() {
        return g1_2.g.INSTANCE;
    }

    public ProtectedStaticVisibility(String name, boolean isInternalVisibility) {
        super(name, isInternalVisibility);
    }
}
