/*
 * Headers backed by a map from each name to its list of values, with all lookups inherited from
 * MapBackedParameters. toString puts "Headers " in front of the inherited entries.
 */
package app.http;

import java.util.List;
import java.util.Map;

import app.util4.MapBackedParameters;

public final class HeadersImpl extends MapBackedParameters implements HeadersType {
    public HeadersImpl(Map<String, List<String>> map) {
        super(map);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Headers ");
        sb.append(entries());
        return sb.toString();
    }
}
