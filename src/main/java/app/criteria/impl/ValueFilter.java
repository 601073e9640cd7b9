/*
 * Plain holder of a list of values and a negated flag, with no logic.
 */
package app.criteria.impl;

public final class ValueFilter {

    public String[] values;
    public Boolean negated;

    public ValueFilter() {
    }
}
