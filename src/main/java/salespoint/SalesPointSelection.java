package salespoint;

/**
 * Marks the filters that select sales points.
 */
public interface SalesPointSelection {
}
