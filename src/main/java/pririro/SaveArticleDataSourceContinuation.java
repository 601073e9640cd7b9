/*
 * Continuation for ArticleInMemoryDataSource.saveArticle, keeping the last result, a label, the
 * outer data source and slots for a data source, a Mutex and a GuideArticle. On resume it records
 * the result, marks label and calls saveArticle with null and this.
 */
package pririro;

import guide.model.GuideArticle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

import zendesk.guidekit.android.internal.data.ArticleInMemoryDataSource;

@DebugMetadata(
        l = 47,
        f = "ArticleInMemoryDataSource.kt",
        m = "saveArticle",
        c = "zendesk.guidekit.android.internal.data.ArticleInMemoryDataSource"
)
public final class SaveArticleDataSourceContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ArticleInMemoryDataSource outer

    ;
    public ArticleInMemoryDataSource dataSource;
    public Mutex mutex;
    public GuideArticle article;
    public SaveArticleDataSourceContinuation(ArticleInMemoryDataSource mds, ContinuationImpl cont) {
        super(cont);
        this.outer
                = mds;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Turns on the sign bit only, so label 1 reads 0x80000001 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.outer
                .saveArticle(null, this);
    }
}
