/*
 * Untyped public holder for a lower bound, an upper bound, a single serializable value and an
 * extra object.
 */
package app.query.filter;

import java.io.Serializable;

import app.bill.filter.ClockRangeKeys;

public final class FilterOperand implements ClockRangeKeys
{
    public Object lowerBound;
    public Object upperBound;
    public Serializable value;
    public Object extra;
}
