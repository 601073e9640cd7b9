package app.ui.adapter;

public interface ItemCallback<ITEM> {
    /**
     * The ITEM type parameter goes unused here, and the item arrives as a plain Object.
     */
    public void accept(int position, Object item);
}
