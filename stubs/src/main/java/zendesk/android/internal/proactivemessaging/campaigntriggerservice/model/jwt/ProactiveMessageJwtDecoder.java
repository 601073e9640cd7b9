package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt;

import kotlinx.serialization.json.Json;

/**
 * Stand-in for the messaging SDK's proactive-message JWT decoder (the SDK is not served by any
 * registry). The app's code only builds it around the graph's Json instance.
 */
public final class ProactiveMessageJwtDecoder {
    public final Json json;

    public ProactiveMessageJwtDecoder(Json json) {
        this.json = json;
    }
}
