package enums;

/**
 * The shape of a table on a room map, stored by name in table_map.
 */
public enum TableShape {
    SQUARE,
    RECTANGLE,
    ROUND
}
