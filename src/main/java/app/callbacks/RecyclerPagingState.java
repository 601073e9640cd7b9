/*
 * Mutable holder that groups a list adapter, its linear layout manager and a scroll listener;
 * every field starts null until assigned.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseDiffAdapter;

public final class RecyclerPagingState<TParam> {
    public BaseDiffAdapter<TParam> dataSource;
    public LinearLayoutManager layoutManager;
    public RecyclerView.OnScrollListener scrollListener;
}
