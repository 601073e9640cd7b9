/*
 * Immutable style for the conversation list that holds a retry callback and a theme. It is made
 * from a mutable builder, and toBuilder copies both fields back so a caller can change one and
 * build a new style.
 */
package messaging.conversationslist.style;

import androidx.compose.runtime.internal.StabilityInferred;

import conversation.model.SerializerInitializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 1)
public final class ConversationListStyle {

    public static final int $stable = 0;
    public final Function0<Unit> onRetry;
    public final ConversationListTheme theme;

    /**
     * Reads the builder's two fields once, so later edits to that builder do not reach this style.
     */
    public ConversationListStyle(ConversationListStyleBuilder builder) {
        onRetry = builder.onRetry;
        theme = builder.theme;
    }

    public final ConversationListStyleBuilder toBuilder() {
        ConversationListStyleBuilder builder = new ConversationListStyleBuilder();
        builder.onRetry = onRetry;
        builder.theme = theme;
        return builder;
    }

    public ConversationListStyle() {
        this(new ConversationListStyleBuilder());
    }

    @StabilityInferred(parameters = 0)
    public static final class ConversationListStyleBuilder {

        public static final int $stable = 8;
        /**
         * The default retry callback is a SerializerInitializer(2) instance, cast to Function0.
         */
        public Function0<Unit> onRetry = (Function0) new SerializerInitializer(2);
        public ConversationListTheme theme = new ConversationListTheme();
    }
}
