/*
 * Holds a sparse int-keyed map of AdapterDelegate instances, along with a shared empty-list
 * constant, an empty companion and a minimal RecyclerView view holder.
 */
package app.adapter;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;

public final class DelegateAdapter<T> {

    public static final DelegateCompanion Companion = new DelegateCompanion();

    /**
     * The Kotlin runtime's immutable empty-list singleton, exposed as a shared constant.
     */
    public static final EmptyList unitValue = EmptyList.INSTANCE;

    // registered delegates, keyed by int
    public SparseArrayCompat<AdapterDelegate<T>> delegates;

    public static final class DelegateCompanion {
    }

    // plain view holder wrapping a view
    public static final class DelegateViewHolder extends RecyclerView.ViewHolder {
        public DelegateViewHolder(View view) {
            super(view);
        }
    }
}
