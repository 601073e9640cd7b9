/*
 * Continuation object for the Kotlin suspend function collectStateUpdates of
 * GuideArticleViewerBottomSheetFragment, as its DebugMetadata records. It keeps the fragment, the
 * latest resume value and the label state, and each resume re-enters the fragment's static method
 * e with this object.
 */
package app.guide;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;

@DebugMetadata(
   c = "zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment",
   f = "GuideArticleViewerBottomSheetFragment.kt",
   l = 266,
   m = "collectStateUpdates"
)
public final class CollectStateUpdatesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final GuideArticleViewerBottomSheetFragment this$0;

   public CollectStateUpdatesContinuation(GuideArticleViewerBottomSheetFragment fragment, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as being resumed.
      this.label |= Integer.MIN_VALUE;
      // The same object is passed back, so the value stored in result and the flagged label travel
      // with the call.
      return GuideArticleViewerBottomSheetFragment.e(this.this$0, this);
   }
}
