package proactive.jwt;

import di.provider.ValueProvider;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.ProactiveMessageJwtDecoder;

/**
 * Hands out a value by kind: kind 0 builds a new decoder on every get() call, and any other kind
 * returns the stored instance as is.
 */
public final class DecoderProvider implements ValueProvider {
    public final int kind;
    public final Object instance;

    /**
     * Does no null check, unlike of(); for kind 0 the instance must be a javax.inject.Provider or get() fails
     * with a ClassCastException.
     */
    public DecoderProvider(final Object instance, final int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    /**
     * Rejects null here, since kind 1 would otherwise hand null back from every get().
     */
    public static DecoderProvider of(final Object o) {
        if (o == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new DecoderProvider(o, 1);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Builds a new decoder from the wrapped dependency provider
                return new ProactiveMessageJwtDecoder((kotlinx.serialization.json.Json) ((javax.inject.Provider) this.instance).get());
            }
            default: {
                // Hands out the stored instance unchanged
                return this.instance;
            }
        }
    }
}
