/*
 * Holds optional id and name arrays plus lower and upper clock and lastUpdate bounds in public
 * fields.
 */
package query.filter;

import app.keys2.CustomerDisplayKeys;

public final class IdListFilter implements CustomerDisplayKeys {
    public String[] ids;
    public String[] names;
    public Long minClock;
    public Long maxClock;
    public Long minLastUpdate;
    public Long maxLastUpdate;
}
