/*
 * Abstract base for RecyclerView view holders; it only passes the item view up to
 * RecyclerView.ViewHolder and declares no behaviour of its own.
 */
package carousel;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

@StabilityInferred(parameters = 1)
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
