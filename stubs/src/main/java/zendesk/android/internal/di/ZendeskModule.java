package zendesk.android.internal.di;

import config.ComponentData;

/**
 * Stand-in for the messaging SDK's top-level module (zendesk.android.internal.di.ZendeskModule), which no
 * registry serves: it hands out the component data (credentials, endpoint) it was built with.
 */
public final class ZendeskModule {
    private final ComponentData componentData;

    public ZendeskModule(ComponentData componentData) {
        this.componentData = componentData;
    }

    public ComponentData componentData$zendesk_zendesk_android() {
        return componentData;
    }
}
