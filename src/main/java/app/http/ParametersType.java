/*
 * Parameters view type carrying a shared Companion, whose static fields hold the single
 * ParametersCompanion and DefaultHeaders.INSTANCE as the default instance.
 */
package app.http;

import app.util4.HeadersView;

public interface ParametersType extends HeadersView {
    ParametersCompanion Companion = ParametersCompanion.instance;

    public final class ParametersCompanion {
        public static final ParametersCompanion instance = new ParametersCompanion();
        public static final DefaultHeaders defaultInstance = DefaultHeaders.INSTANCE;
    }
}
