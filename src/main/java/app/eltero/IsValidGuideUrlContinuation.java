/*
 * Holds the suspended state of DefaultGuideKit.isValidGuideUrl and re-enters that method when its
 * awaited result arrives.
 */
package app.eltero;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.guidekit.android.internal.DefaultGuideKit;

@DebugMetadata(c = "zendesk.guidekit.android.internal.DefaultGuideKit", f = "DefaultGuideKit.kt", l = 86, m = "isValidGuideUrl")
public final class IsValidGuideUrlContinuation extends ContinuationImpl {

    public final DefaultGuideKit kit;
    public String url;
    public Object result;
    public int label;

    public IsValidGuideUrlContinuation(DefaultGuideKit defaultElteRo, ContinuationImpl continuation) {
        super(continuation);
        this.kit = defaultElteRo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, by the Kotlin coroutine
        // convention. The kit then continues from the state saved in this continuation rather than
        // from its arguments.
        this.label |= Integer.MIN_VALUE;
        return this.kit.isValidGuideUrl(null, this);
    }

}
