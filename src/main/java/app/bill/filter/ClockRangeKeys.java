package app.bill.filter;

/**
 * ClockLiveKeys without VALRATEC, LIVE and DESCRIPTION, with identical values.
 */
public interface ClockRangeKeys {
   String ID = "id";
   String CLOCK = "clock";
   String CLOCKFROM = "clockFrom";
   String CLOCKTO = "clockTo";
}
