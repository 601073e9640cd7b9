/*
 * Continuation object for the Kotlin suspend function setupGuideArticleViewerDependencies of
 * GuideArticleViewerBottomSheetFragment, per its DebugMetadata. Besides result and label it has a
 * fragment-typed slot L$0, and each resume calls the fragment's static method f with this object.
 */
package app.guide;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;

@DebugMetadata(
   c = "zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment",
   f = "GuideArticleViewerBottomSheetFragment.kt",
   l = 306,
   m = "setupGuideArticleViewerDependencies"
)
public final class SetupDependenciesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public GuideArticleViewerBottomSheetFragment L$0;
   public Object result;
   public int label;
   public final GuideArticleViewerBottomSheetFragment this$0;

   public SetupDependenciesContinuation(GuideArticleViewerBottomSheetFragment fragment, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.this$0 = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit marks the continuation as being resumed.
      this.label |= Integer.MIN_VALUE;
      // Handing this same object to f carries the resume value in result and the flagged label
      // along with it.
      return GuideArticleViewerBottomSheetFragment.f(this.this$0, this);
   }
}
