/*
 * Continuation for GuideKitRepository.getArticle with no saved locals besides the result and
 * label; resuming stores the result, sets the label's sign bit and calls getArticle again with 0L,
 * two nulls and this continuation, returning its answer.
 */
package pririro;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import zendesk.guidekit.android.internal.data.GuideKitRepository;

@DebugMetadata(
        l = 118,
        f = "GuideKitRepository.kt",
        m = "getArticle-BWLJW6A",
        c = "zendesk.guidekit.android.internal.data.GuideKitRepository"
)
public final class GetArticleRepositoryContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final GuideKitRepository outer

    ;
    /**
     * Keeps the repository whose getArticle is re-entered on resume.
     */
    public GetArticleRepositoryContinuation(GuideKitRepository gkr, ContinuationImpl cont) {
        super(cont);
        this.outer
                = gkr;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps every other bit: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object value = this.outer
                .getArticle(0L, null, null, this);
        // COROUTINE_SUSPENDED passes through unchanged, as does a finished value: the target
        // returns its value itself, not boxed in a Result.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return value;
    }
}
