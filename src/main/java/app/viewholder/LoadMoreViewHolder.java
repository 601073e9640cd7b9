/*
 * RecyclerView holder for a load-more row. It keeps its LoadMoreView together with the object
 * passed in as actionHandler and stored as model.
 */
package app.viewholder;

import androidx.work.impl.model.a_2;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class LoadMoreViewHolder extends BaseViewHolder {

    public final LoadMoreView loadMoreView;
    public final a_2 model;

    public LoadMoreViewHolder(LoadMoreView loadMoreView, a_2 actionHandler) {
        super(loadMoreView);
        this.loadMoreView = loadMoreView;
        this.model = actionHandler;
    }

}
