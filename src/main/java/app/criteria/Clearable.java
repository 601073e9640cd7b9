package app.criteria;

/**
 * A filter of item list bindings (SearchFilter); the query casts it to read its fields.
 */
public interface Clearable {
}
