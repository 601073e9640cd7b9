package app.selection;

/**
 * A field selection as the stock mappers build it; see {@link FieldSelection}.
 */
public class FieldList extends FieldSelection {
}
