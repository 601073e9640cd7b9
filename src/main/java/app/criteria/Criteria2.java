package app.criteria;

/**
 * A filter of the query DAOs (app.filter.Query); the DAOs cast it to read its fields.
 */
public interface Criteria2 {
}
