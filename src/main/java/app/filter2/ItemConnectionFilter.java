package app.filter2;

import app.constant.ItemConnectionKeys;

/**
 * Filter of the item connection DAOs. A null field sets no condition; an empty array matches no
 * row. The four clock bounds are, in order, clock &gt; clockAfter, clock &gt; clockFrom,
 * clock &lt;= clockBefore and clock = clockEquals.
 */
public final class ItemConnectionFilter implements ItemConnectionKeys {
    public String[] ids;
    public String[] idItems;
    public String[] idConnectedItems;
    public String[] connectionTypes;
    public Integer[] positions;
    public Boolean liveValues;
    public Long clockAfter;
    public Long clockFrom;
    public Long clockBefore;
    public Long clockEquals;

    public boolean isEmpty() {
        return ids == null && idItems == null && idConnectedItems == null && connectionTypes == null &&
                positions == null && liveValues == null && clockAfter == null && clockFrom == null &&
                clockBefore == null && clockEquals == null;
    }
}
