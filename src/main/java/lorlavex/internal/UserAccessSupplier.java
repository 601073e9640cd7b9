/*
 * Deferred factory that, when invoked, builds an AnalyticsEvent.Identify from the config's name
 * and userId and the received message's conversationId.
 */
package lorlavex.internal;

import conversation.model.ConfigTypes;
import lorlavex.AnalyticsEvent;
import kotlin.jvm.functions.Function0;

public final class UserAccessSupplier implements Function0 {
    public final ConfigTypes.Config config;
    public final ChatAction.MessageReceived settings;

    public UserAccessSupplier(ConfigTypes.Config config, ChatAction.MessageReceived settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // The fields are read at call time, not at construction, so each call builds a new event.
        return new AnalyticsEvent.Identify(this.config.name, this.config.userId, this.settings.conversationId);
    }
}
