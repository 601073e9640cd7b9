/*
 * Public fields, each holding one selection condition or null for none; isEmpty is true only when
 * all ten are null, so no condition is applied.
 */
package circuit;

import db.keys.FullQueryKeys;

/**
 * What SalesPointCircuitBindingDao selects bindings by. A null field adds no condition.
 */
public final class SalesPointCircuitBindingKeys implements FullQueryKeys {
    public String[] ids;
    public String[] salesPointIds;
    public String[] circuitIds;
    public String[] walletIds;
    public String[] authenticatorIds;
    public Long fromClock;
    public Long sinceClock;
    public Long untilClock;
    public Long clock;
    public Boolean live;

    /**
     * An empty array is still non-null, so it makes this false even though it lists nothing.
     */
    public final boolean isEmpty() {
        return ids == null && salesPointIds == null && circuitIds == null && walletIds == null
                && authenticatorIds == null && fromClock == null && sinceClock == null && untilClock == null
                && clock == null && live == null;
    }
}
