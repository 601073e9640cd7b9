/*
 * On each invoke, returns one of two objects picked by caseIndex. Index 0 calls pg.l_2.a with
 * pg.k.b and a new MappingFunction(0). Any other value returns a new HttpClient.
 */
package payments.network;

import app.network.HttpClient;

public final class ClientFactory implements ek.a_2 {
    public final int caseIndex;

    public ClientFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MappingFunction mappingFunction = new MappingFunction(0);
                return pg.l_2.a(pg.k.b, mappingFunction);
            default:
                return new HttpClient();
        }
    }
}
