/*
 * Abstract contract for one kind of list row: a subclass claims view types, creates its view
 * holder and binds items at a position with payloads.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(int viewType, List<? extends T> items);

    public abstract void onBindViewHolder(List<? extends T> items, int position, RecyclerView.ViewHolder holder, List<? extends Object> payload);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
}
