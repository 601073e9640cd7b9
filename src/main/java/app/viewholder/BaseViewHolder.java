/*
 * Abstract base for the RecyclerView view holders here, wrapping each item view.
 */
package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder{
    public BaseViewHolder(View view) {
        super(view);
    }
}
