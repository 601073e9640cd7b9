package wp;

import java.io.IOException;

import app.network.g0_2;
import app.network.w_2;

public final class o_2 implements w_2 {
    @Override
    public final g0_2 intercept(w_2.a_2 chain) throws IOException {
        // Throws ClassCastException unless the chain is a co.g.
        co.g realChain = (co.g) chain;
        return realChain.a(realChain.e);
    }
}
