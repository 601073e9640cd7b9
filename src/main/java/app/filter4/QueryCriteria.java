/*
 * Nullable public criteria for a device query; isEmpty reports whether none of them is set.
 */
package app.filter4;

import app.criteria.Criteria2;

public final class QueryCriteria implements Criteria2 {

  public String model;

  public Boolean local;
  public String[] ids;
  public String[] models;
  public Long clockFrom;
  public Long clockAfter;
  public Long clockUntil;

  /**
   * An empty array is non-null, so it still counts as set.
   */
  public final boolean isEmpty() {
    return ids == null && model == null && models == null && clockFrom == null && clockAfter == null && clockUntil == null && local == null;
  }
}
