/*
 * Immutable holder pairing a from date and a to date with a label, all set once in the
 * constructor.
 */
package app.billing;

import java.util.Date;

public final class DateRange {
   public final Date from;
   public final Date to;
   public final String label;

   public DateRange(Date from, Date to, String label) {
      this.from = from;
      this.to = to;
      this.label = label;
   }
}
