/*
 * Pipeline that registers five phases with its superclass in the order Before, State, Transform,
 * Render, Send. getEnabled reports the flag passed to the constructor. The phase objects are
 * static, so every instance shares them.
 */
package httpclient;

import app.di.ClassLookup;
import pipeline.HandleAuthErrorContinuation;

public final class RequestPipeline extends HandleAuthErrorContinuation<Object, BaseLoader> {
    public static final Companion Phases = new Companion();

    public static final ClassLookup before = new ClassLookup("Before", 3);

    public static final ClassLookup state = new ClassLookup("State", 3);

    public static final ClassLookup transform = new ClassLookup("Transform", 3);

    public static final ClassLookup render = new ClassLookup("Render", 3);

    public static final ClassLookup send = new ClassLookup("Send", 3);

    /**
     * Set once from developmentMode and never changed afterwards.
     */
    public final boolean enabled;

    @Override
    public final boolean getEnabled() {
        return this.enabled;
    }

    public RequestPipeline(boolean developmentMode) {
        super(before, state, transform, render, send);
        this.enabled = developmentMode;
    }

    public static final class Companion {
    }
}
