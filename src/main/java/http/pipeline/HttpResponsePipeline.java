/*
 * Response-processing pipeline with five phases, Receive, Parse, Transform, State and After,
 * handed to the superclass in that order.
 */
package http.pipeline;

public final class HttpResponsePipeline extends yh.d<ResponseContainer, io.ktor.client.call.HttpClientCall> {

    public static final PhasesHolder Phases = new PhasesHolder();


    /**
     * The phases are static, so every pipeline instance shares the same phase objects.
     */
    public final static io.ktor.util.pipeline.PipelinePhase receivePhase = new io.ktor.util.pipeline.PipelinePhase("Receive", 3);
    public final static io.ktor.util.pipeline.PipelinePhase parsePhase = new io.ktor.util.pipeline.PipelinePhase("Parse", 3);
    public final static io.ktor.util.pipeline.PipelinePhase transformPhase = new io.ktor.util.pipeline.PipelinePhase("Transform", 3);
    public final static io.ktor.util.pipeline.PipelinePhase statePhase = new io.ktor.util.pipeline.PipelinePhase("State", 3);
    public final static io.ktor.util.pipeline.PipelinePhase afterPhase = new io.ktor.util.pipeline.PipelinePhase("After", 3);

    public final boolean debug;

    /**
     * The debug flag is fixed at construction and returned by the e override.
     */
    public HttpResponsePipeline(boolean debug) {
        super(receivePhase, parsePhase, transformPhase, statePhase, afterPhase);

        this.debug = debug;
    }

    @Override
    public final boolean e() {
        return this.debug;
    }

    /**
     * PhasesHolder has no members, and Phases is a single shared instance of it.
     */
    public final static class PhasesHolder {
    }

}
