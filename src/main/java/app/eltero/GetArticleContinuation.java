package app.eltero;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.guidekit.android.internal.DefaultGuideKit;

@DebugMetadata(c = "zendesk.guidekit.android.internal.DefaultGuideKit", f = "DefaultGuideKit.kt", l = 52, m = "getArticle-BWLJW6A")
public final class GetArticleContinuation extends ContinuationImpl {

    public final DefaultGuideKit kit;
    public Object result;
    public int label;

    public GetArticleContinuation(DefaultGuideKit defaultElteRo, ContinuationImpl continuation) {
        super(continuation);
        this.kit = defaultElteRo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entered with zero and null arguments; the value stored in result carries the resumed
        // outcome.
        Object article = this.kit.getArticle(0L, null, null, this);
        // A suspension marker passes through unchanged, as does a completed value: the kit returns
        // the value itself, not boxed in a Result.
        if (article == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return article;
        }
        return article;
    }

}
