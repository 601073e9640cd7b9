/*
 * Writes a Context straight into a CurrentOperatorManager's mContext field, overwriting any
 * earlier value.
 */
package com.torvifen.cassanova.manager;

import android.content.Context;

public final class CurrentOperatorManagerInjector {
  public static void injectContext(CurrentOperatorManager instance, Context context) {
    instance.mContext = context;
  }
}
