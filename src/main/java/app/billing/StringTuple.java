/*
 * DocumentDescription subtype with no behaviour of its own; all four strings go straight to the
 * superclass constructor.
 */
package app.billing;

public final class StringTuple extends DocumentDescription {
    public StringTuple(String id, String label, String subRecordCount2, String queryId) {
        super(id, label, subRecordCount2, queryId);
    }
}
