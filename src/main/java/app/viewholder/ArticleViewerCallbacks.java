/*
 * Bundles an article viewer's link, vote and dismiss handlers with a feedback mode and a style.
 * All are copied once from a builder whose fields hold defaults. The no-argument constructor gives
 * a bundle made only of those defaults.
 */
package app.viewholder;

import androidx.navigation.u_2;
import androidx.navigation.v_2;

import conversation.model.FieldSerializerProvider;

import functions.Function0;
import functions.Function1;

import coroutines.UnitValue;

import conversations.Conversation.ConversationItem;
import conversations.Conversation.LoadMoreStatus;
import conversations.Conversation.Vote;

public final class ArticleViewerCallbacks {

    public final LoadMoreStatus feedbackMode;
    public final Function0<UnitValue> onDismiss;
    public final Function1<ConversationItem, UnitValue> onLinkClick;
    public final Function1<Vote, UnitValue> onVoteClick;
    public final ConversationsListState style;

    /**
     * The casts narrow the builder's wildcard function types. The same function objects are
     * referenced, not wrapped.
     */
    public ArticleViewerCallbacks(ArticleViewerCallbacksBuilder articleViewerCallbacksBuilder) {
        this.onLinkClick = (Function1<ConversationItem, UnitValue>) articleViewerCallbacksBuilder.onLinkClick;
        this.onVoteClick = (Function1<Vote, UnitValue>) articleViewerCallbacksBuilder.onVoteClick;
        this.feedbackMode = articleViewerCallbacksBuilder.feedbackMode;
        this.onDismiss = articleViewerCallbacksBuilder.onDismiss;
        this.style = articleViewerCallbacksBuilder.style;
    }

    public ArticleViewerCallbacks() {
        this(new ArticleViewerCallbacksBuilder());
    }

    /**
     * Public mutable fields. feedbackMode starts as LoadMoreStatus.NONE, and each builder makes
     * its own default handlers and style.
     */
    public static final class ArticleViewerCallbacksBuilder {
        public LoadMoreStatus feedbackMode = LoadMoreStatus.NONE;
        public Function0<UnitValue> onDismiss = new FieldSerializerProvider(5);
        public Function1<? super ConversationItem, UnitValue> onLinkClick = new u_2(16);
        public Function1<? super Vote, UnitValue> onVoteClick = new v_2(9);
        public ConversationsListState style = new ConversationsListState(0);
    }

}
