package http.pipeline;

public final class HttpResponsePipeline extends yh.d<ResponseContainer, qg.b_2> {

    public static final PhasesHolder Phases = new PhasesHolder();


    public final static ad.j receivePhase = new ad.j("Receive", 3);
    public final static ad.j parsePhase = new ad.j("Parse", 3);
    public final static ad.j transformPhase = new ad.j("Transform", 3);
    public final static ad.j statePhase = new ad.j("State", 3);
    public final static ad.j afterPhase = new ad.j("After", 3);

    public final boolean debug;

    public HttpResponsePipeline(boolean debug) {
        // The argument order fixes phase order: Receive, Parse, Transform, State, After.
        // Reordering the arguments changes when handlers run.
        super(receivePhase, parsePhase, transformPhase, statePhase, afterPhase);

        this.debug = debug;
    }

    /**
     * Reports the debug flag given at construction.
     */
    @Override
    public final boolean e() {
        return this.debug;
    }

    public final static class PhasesHolder {
    }

}
