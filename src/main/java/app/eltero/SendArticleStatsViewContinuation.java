/*
 * Holds the suspended state of DefaultGuideKit.sendArticleStatsView and re-enters that method when
 * a result arrives.
 */
package app.eltero;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.guidekit.android.internal.DefaultGuideKit;

@DebugMetadata(c = "zendesk.guidekit.android.internal.DefaultGuideKit", f = "DefaultGuideKit.kt", l = 34, m = "sendArticleStatsView-BWLJW6A")
public final class SendArticleStatsViewContinuation extends ContinuationImpl {

    public final DefaultGuideKit kit;
    public Object result;
    public int label;

    public SendArticleStatsViewContinuation(DefaultGuideKit defaultElteRo, ContinuationImpl continuation) {
        super(continuation);
        this.kit = defaultElteRo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit tells the kit this is a resumption. The zero and null arguments
        // then give way to the state kept in this continuation.
        this.label |= Integer.MIN_VALUE;
        Object articleStatsView = this.kit.sendArticleStatsView(0L, null, null, this);
        // Both branches return the same object: COROUTINE_SUSPENDED if the kit suspends again,
        // otherwise its finished value.
        if (articleStatsView == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return articleStatsView;
        }
        return articleStatsView;
    }

}
