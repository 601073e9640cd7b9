/*
 * Holds two values of one type in final fields set by the constructor.
 */
package app.ui.adapter;

public final class ItemPair<ITEM> {
    public final ITEM first;
    public final ITEM second;

    public ItemPair(ITEM first, ITEM second) {
        this.first = first;
        this.second = second;
    }
}
