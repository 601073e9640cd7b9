package app.filter4;

import app.criteria.Criteria2;

import java.util.Date;

/**
 * Filter of the reconciliation store. Every field starts null, which leaves it out of the WHERE
 * clause; an empty array matches nothing. The date bounds make the half-open range [dateFrom,
 * dateTo) and the clock bounds the range (clockFrom, clockTo].
 */
public final class ReconciliationCriteria implements Criteria2 {
  public String[] ids;
  public String[] excludedIds;
  public String[] idsWorkshift;
  public String[] excludedIdsWorkshift;
  public String[] reconciliationTypes;
  public String[] eReconciliationStatuses;
  public Boolean live;
  public Long number;
  public Date dateFrom;
  public Date dateTo;
  public Date referenceDate;
  public Long clockAfter;
  public Long clockFrom;
  public Long clockTo;

  /**
   * True only when no field that the store reads is set.
   */
  public final boolean isEmpty() {
    return ids == null && idsWorkshift == null && reconciliationTypes == null && live == null && number == null
        && dateFrom == null && dateTo == null && clockAfter == null && clockFrom == null && clockTo == null;
  }
}
