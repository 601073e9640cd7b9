package app.filter;

/**
 * Filter of BarcodeScannerRetriever's selection: a SearchCriteria (ids, live, minimum clock, active).
 */
public interface BarcodeScannerSelection {
}
