/*
 * Pipeline over an HttpResponse with three phases, Before, State and After, passed to the
 * superclass in that order.
 */
package http.pipeline;

import kotlin.Unit;

public final class ResponseReceivePipeline extends yh.d<HttpResponse, Unit> {

    public static final PhasesHolder Phases = new PhasesHolder();

    /**
     * These phase objects are static and shared by every instance.
     */
    public final static io.ktor.util.pipeline.PipelinePhase beforePhase = new io.ktor.util.pipeline.PipelinePhase("Before", 3);
    public final static io.ktor.util.pipeline.PipelinePhase statePhase = new io.ktor.util.pipeline.PipelinePhase("State", 3);
    public final static io.ktor.util.pipeline.PipelinePhase afterPhase = new io.ktor.util.pipeline.PipelinePhase("After", 3);

    public final boolean debug;

    /**
     * debug is set once here and returned by e.
     */
    public ResponseReceivePipeline(boolean debug) {
        super(beforePhase,statePhase,afterPhase);
        this.debug = debug;
    }

    @Override
    public final boolean e() {
        return this.debug;
    }

    public final static class PhasesHolder {
    }

}
