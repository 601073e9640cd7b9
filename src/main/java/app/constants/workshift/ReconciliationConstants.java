/*
 * Interface of string constants for reconciliation data, each value the camel-case key it names.
 * It has separate keys for null and not-null checks on idReconciliation and the end date, such as
 * "endDateNotNull".
 */
package app.constants.workshift;

public interface ReconciliationConstants {

    public final static String CLOCKFROM = "clockFrom";
    public final static String CLOCKTO = "clockTo";
    public final static String IDRECONCILIATION = "idReconciliation";
    public final static String IDRECONCILIATIONNULL = "idReconciliationNull";
    public final static String IDRECONCILIATIONNOTNULL = "idReconciliationNotNull";
    public final static String ENDDATENULL = "endDateNull";
    public final static String ENDDATENOTNULL = "endDateNotNull";
    public final static String ID = "id";
    public final static String CLOCK = "clock";
    public final static String VALRATEC = "valraTec";
    public final static String LIVE = "live";
}
