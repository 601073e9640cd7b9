package app.sync.descriptor;

/**
 * What sync needs to know of one entity category: the class its JSON is read into, the table
 * that holds it, and whether that table is a history that only grows.
 */
public interface EntityDescriptor {

	Class<?> getEntityClass();

	String getTableName();

	boolean isHistory();
}
