/*
 * Key constants; as compile-time constants, their values are inlined into any class that reads
 * them.
 */
package app.criteria;

public interface SkuBindingColumns {
    String ID = "id";
    String IDSKU = "idSku";
    String IDOPTIONVALUEBINDING = "idOptionValueBinding";
    String ISCLOCKNULL = "isClockNull";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
