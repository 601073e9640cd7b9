/*
 * Holds the callbacks, navigation controller and style that set up an article header, all taken
 * from a mutable builder whose fields start with default handlers. The constructor copies each
 * builder field into a final field, so a state cannot change once built. To change a state, call
 * toBuilder for a new builder and build again. The no-argument constructor gives a state made only
 * of builder defaults.
 */
package app.articleheader;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.navigation.a0_2;
import androidx.navigation.c;
import androidx.navigation.z_2;

import app.article.ArticleAttachmentItem;
import app.callbacks.MultiCaseFunction;

import conversation.model.SerializerFactory;

import functions.Function0;
import functions.Function1;

import coroutines.UnitValue;

@StabilityInferred(parameters = 0)
public final class ArticleHeaderState {

    public final Function0<UnitValue> onBack;
    public final Function1<ArticleAttachmentItem, UnitValue> onArticleSelect;
    public final Function1<zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2, UnitValue> onHeaderAction;
    public final Function1<String, Boolean> onUrlClick;
    public final z_2 navController;
    public final ArticleHeaderStyle style;

    /**
     * The casts narrow the builder's wildcard function types to exact ones. The state points at
     * the same function and style objects the builder held.
     */
    public ArticleHeaderState(ArticleHeaderStateBuilder articleHeaderStateBuilder) {
        this.navController = articleHeaderStateBuilder.navController;
        this.onHeaderAction = (Function1<zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2, UnitValue>) articleHeaderStateBuilder.onHeaderAction;
        this.onUrlClick = (Function1<String, Boolean>) articleHeaderStateBuilder.onUrlClick;
        this.onBack = articleHeaderStateBuilder.onBack;
        this.onArticleSelect = (Function1<ArticleAttachmentItem, UnitValue>) articleHeaderStateBuilder.onArticleSelect;
        this.style = articleHeaderStateBuilder.style;
    }

    /**
     * Only navController, onUrlClick and style are carried over. In the returned builder, onBack,
     * onArticleSelect and onHeaderAction keep their field defaults.
     */
    public final ArticleHeaderStateBuilder toBuilder() {
        ArticleHeaderStateBuilder articleHeaderStateBuilder = new ArticleHeaderStateBuilder();
        articleHeaderStateBuilder.navController = this.navController;
        articleHeaderStateBuilder.onUrlClick = this.onUrlClick;
        articleHeaderStateBuilder.style = this.style;
        return articleHeaderStateBuilder;
    }

    public ArticleHeaderState() {
        this(new ArticleHeaderStateBuilder());
    }

    @StabilityInferred(parameters = 0)
    public static final class ArticleHeaderStateBuilder {
        public Function0<UnitValue> onBack = new SerializerFactory(4);
        public Function1<? super ArticleAttachmentItem, UnitValue> onArticleSelect = new c(14);
        public Function1<? super zendesk.ui.android.conversation.articleviewer.articleheader.b_2.a_2, UnitValue> onHeaderAction = new a0_2(7);
        public z_2 navController = new z_2(6);
        public ArticleHeaderStyle style = new ArticleHeaderStyle(0);
        public Function1<? super String, Boolean> onUrlClick = new MultiCaseFunction(8);
    }

}
