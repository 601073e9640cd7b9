/*
 * Immutable pair of a Unit callback and a ConversationListContent, built from a mutable Builder.
 * toBuilder copies both references back out, so one can be changed and a new state built.
 */
package zendesk.ui.state;

import androidx.compose.runtime.internal.StabilityInferred;

import conversation.model.NoOpCallback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

@StabilityInferred(parameters = 1)
public final class ConfigState {

    public static final int $stable = 0;

    public final Function0<Unit> provider;

    public final ConversationListContent settings;

    @StabilityInferred(parameters = 0)
    public static final class Builder {
        public static final int $stable = 8;
        /**
         * Each new Builder creates its own NoOpCallback and ConversationListContent, so two
         * default states never share these objects.
         */
        public Function0<Unit> provider = new NoOpCallback(3);
        public ConversationListContent settings = new ConversationListContent();
    }

    public ConfigState(Builder builder) {
        this.provider = builder.provider;
        this.settings = builder.settings;
    }

    public final Builder toBuilder() {
        Builder builder = new Builder();
        builder.provider = this.provider;
        builder.settings = this.settings;
        return builder;
    }

    public ConfigState() {
        this(new Builder());
    }
}
