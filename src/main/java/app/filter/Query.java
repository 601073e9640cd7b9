/*
 * Holds name and id lists and a Serializable extra; it declares no methods of its own.
 */
package app.filter;

import app.criteria.Criteria2;
import app.keys3.TableIdKeys;
import java.io.Serializable;

public final class Query implements TableIdKeys, Criteria2 {
    public String[] names;
    public String[] ids;

    public Serializable extra;
}
