/*
 * Holds three public string arrays, ids, labels and codes, with no methods or constructor, so all
 * three start null until assigned. It implements two constant interfaces only to inherit their key
 * constants for unqualified use.
 */
package app.value;

import app.bill.filter.BillItemPromoKeys;
import app.database.columns.ReservationQuestionColumns;

public final class ItemIdLists implements ReservationQuestionColumns, BillItemPromoKeys {
   public String[] ids;
   public String[] labels;
   public String[] codes;
}
