package http.pipeline;

import coroutines.g0_2;

public final class ResponseReceivePipeline extends yh.d<HttpResponse, g0_2> {

    public static final PhasesHolder Phases = new PhasesHolder();

    /**
     * Phases run in the order passed to super: Before, then State, then After.
     */
    public final static ad.j beforePhase = new ad.j("Before", 3);
    public final static ad.j statePhase = new ad.j("State", 3);
    public final static ad.j afterPhase = new ad.j("After", 3);

    public final boolean debug;

    public ResponseReceivePipeline(boolean debug) {
        super(beforePhase,statePhase,afterPhase);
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
