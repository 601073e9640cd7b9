/*
 * Keeps the suspended state of ObservingUtilsKt.observe, with source and channel as slots.
 * invokeSuspend saves the resumed value, sets the sign bit of label and re-enters observe with two
 * null arguments and this object.
 */
package logging3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.logging.ObservingUtilsKt", f = "ObservingUtils.kt", l = 14, m = "observe")
public final class ObserveContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public jh.c.a_2 source;
   public io.ktor.utils.io.a_2 channel;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return ObservingUtilsKt.observe(null, null, this);
   }

   /**
    * Always throws NullPointerException; only the completion constructor yields an instance.
    */
   public ObserveContinuation() {
      super(null);
      throw null;
   }

   public ObserveContinuation(Continuation completion) {
      super(completion);
   }
}
