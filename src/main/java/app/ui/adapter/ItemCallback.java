/*
 * Callback that receives an item together with its int position.
 */
package app.ui.adapter;

public interface ItemCallback<ITEM> {
    public void accept(int position, ITEM item);
}
