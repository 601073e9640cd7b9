/*
 * Four nullable lists of names, ids, tags and integer codes; no behaviour.
 */
package app.filter;

import app.keys3.OrderPositionKeys;

public final class Lookup implements OrderPositionKeys {
    public String[] names;
    public String[] ids;
    public String[] tags;
    public Integer[] codes;
}
