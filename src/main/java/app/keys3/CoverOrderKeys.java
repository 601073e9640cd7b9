/*
 * Holds fourteen string key constants. Besides the id, clock, live, valraTec, clockFrom and
 * clockTo keys that other key interfaces here repeat, it holds keys for the cover table, order
 * summary, cover charge, order lock, table, code, status and orderWithoutTable.
 */
package app.keys3;

public interface CoverOrderKeys {
    String ID = "id";
    String CLOCK = "clock";
    String LIVE = "live";
    String IDCOVERTABLE = "idCoverTable";
    String IDORDERSUMMARY = "idOrderSummary";
    String ORDERWITHOUTTABLE = "orderWithoutTable";
    String IDCOVERCHARGE = "idCoverCharge";
    String IDORDERLOCK = "idOrderLock";
    String CODE = "code";
    String STATUS = "status";
    String VALRATEC = "valraTec";
    String CLOCKFROM = "clockFrom";
    String CLOCKTO = "clockTo";
    String IDTABLE = "idTable";
}
