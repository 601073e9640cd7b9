/*
 * Shared string constants naming the keys used in queries.
 */
package querykeys;

public interface QueryKeys {
    String CLOCK = "clock";
    String EXTERNALID = "externalId";
    String ID = "id";
    String LIVE = "live";
    String LOCAL = "local";
    String QUERY = "query";
}
