package criteria;

/**
 * A DAO's search criteria; each reader casts it to its own criteria class.
 */
public interface Criteria {
}
