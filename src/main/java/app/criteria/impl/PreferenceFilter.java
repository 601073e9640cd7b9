/*
 * Plain holder of optional name and value arrays and an enabled flag, with no logic.
 */
package app.criteria.impl;

public final class PreferenceFilter {

    public String[] names;
    public String[] values;
    public Boolean enabled;

    public PreferenceFilter() {
    }
}
