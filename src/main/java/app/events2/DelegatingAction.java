package app.events2;

import analytics.AnalyticsService;

import app.viewholder.LoadMoreViewHolder;

import conversationlist.ConversationEntry;

/**
 * Runs one of two deferred actions picked by kind, casting target and argument to the types that
 * action needs. Kind 0 registers the EventListenerAdapter with the AnalyticsService; every other
 * kind passes the LoadMore entry to the view holder's onLoadMore. Both branches return
 * qj.g0_2.INSTANCE.
 */
public final class DelegatingAction implements ek.a_2 {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DelegatingAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        Object obj2 = this.argument;
        Object invoke;
        switch (this.kind) {
            case 0:
                ((AnalyticsService) obj).register((EventListenerAdapter) obj2);
                invoke = qj.g0_2.INSTANCE;
                break;
            // Any kind but 0 lands here, so kinds 1 and 5 behave the same.
            default:
                LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) obj;
                ConversationEntry.LoadMore entry = (ConversationEntry.LoadMore) obj2;
                androidx.work.impl.model.a_2 onLoadMore = viewHolder.onLoadMore;
                // With no onLoadMore set, invoking does nothing beyond returning.
                if (onLoadMore != null) {
                    onLoadMore.invoke(entry);
                }
                invoke = qj.g0_2.INSTANCE;
                break;
        }
        return invoke;
    }
}
