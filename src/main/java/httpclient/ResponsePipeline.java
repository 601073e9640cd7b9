/*
 * Pipeline that registers five phases with its superclass in the order Before, State, Monitoring,
 * Engine, Receive. getEnabled returns the constructor's flag. All instances share the same static
 * phase objects.
 */
package httpclient;

import app.di.ClassLookup;
import pipeline.HandleAuthErrorContinuation;

public final class ResponsePipeline extends HandleAuthErrorContinuation<Object, BaseLoader> {
    public static final Companion Phases = new Companion();

    public static final ClassLookup before = new ClassLookup("Before", 3);

    public static final ClassLookup state = new ClassLookup("State", 3);

    public static final ClassLookup monitoring = new ClassLookup("Monitoring", 3);

    public static final ClassLookup engine = new ClassLookup("Engine", 3);

    public static final ClassLookup receive = new ClassLookup("Receive", 3);

    public final boolean enabled;

    @Override
    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * The phase order given to super is fixed here, and the flag is stored after the superclass
     * has been set up.
     */
    public ResponsePipeline(boolean developmentMode) {
        super(before, state, monitoring, engine, receive);
        this.enabled = developmentMode;
    }

    public static final class Companion {
    }
}
