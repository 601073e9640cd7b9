/*
 * Holds one ViewerState, taken by reference from a StateHolderBuilder at construction; the
 * no-argument constructor goes through a new builder, so a default holder gets a fresh ViewerState
 * built with argument 0.
 */
package app.compose.state;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 1
)
public final class ViewerStateHolder {
   public static final int $stable = 0;
   public final ViewerState continuation;

   public ViewerStateHolder(StateHolderBuilder builder) {
      super();
      this.continuation = builder.continuation;
   }

   public ViewerStateHolder() {
      this(new StateHolderBuilder());
   }

   @StabilityInferred(
      parameters = 0
   )
   public static final class StateHolderBuilder {
      public static final int $stable = 8;
      public ViewerState continuation;

      public StateHolderBuilder() {
         super();
         this.continuation = new ViewerState(0);
      }
   }
}
