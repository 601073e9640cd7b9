/*
 * Headers view type carrying a shared Companion, whose static fields hold the single
 * HeadersCompanion and DefaultContent.INSTANCE as the default instance.
 */
package app.http;

import app.util4.HeadersView;

public interface HeadersType extends HeadersView {
    HeadersCompanion Companion = HeadersCompanion.instance;

    public final class HeadersCompanion {
        public static final HeadersCompanion instance = new HeadersCompanion();
        public static final DefaultContent defaultInstance = DefaultContent.INSTANCE;
    }
}
