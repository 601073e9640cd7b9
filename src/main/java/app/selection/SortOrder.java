package app.selection;

import java.util.LinkedHashMap;

/**
 * Sort keys in order: each field name maps to 1 for ascending or -1 for descending.
 */
public class SortOrder extends LinkedHashMap<String, Object> {
}
