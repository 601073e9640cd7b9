/*
 * Immutable holder for one style object of type c. Its builder defaults that style to c(0), and
 * the no-argument constructor uses that default.
 */
package messaging.ui.waittime;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ValdeZaHost {

    public static final int $stable = 0;
    public final zendesk.ui.android.conversation.valdeza.c style;

    /**
     * Reads the builder's style once; later builder edits do not affect this instance.
     */
    public ValdeZaHost(ValdeZaHostBuilder builder) {
        style = builder.style;
    }

    public ValdeZaHost() {
        this(new ValdeZaHostBuilder());
    }

    @StabilityInferred(parameters = 0)
    public static final class ValdeZaHostBuilder {

        public static final int $stable = 8;
        public zendesk.ui.android.conversation.valdeza.c style = new zendesk.ui.android.conversation.valdeza.c(0);
    }
}
