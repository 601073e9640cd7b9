package app.selection;

import java.util.HashMap;

/**
 * The fields that a query reads or a mapper carries over: each key is a field name, with the value
 * true, or with the nested selection of an entity field. A null selection stands for all fields.
 */
public class FieldSelection extends HashMap<String, Object> {
}
