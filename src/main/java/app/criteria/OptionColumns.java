/*
 * String key constants; being compile-time constants, their values are inlined into any class that
 * reads them.
 */
package app.criteria;

public interface OptionColumns {
    String ID = "id";
    String IDOPTION = "idOption";
    String EXTERNALID = "externalId";
    String LOCAL = "local";
    String ISCLOCKNULL = "isClockNull";
    String CLOCK = "clock";
    String LIVE = "live";
    String VALRATEC = "valraTec";
}
