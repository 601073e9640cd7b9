/*
 * Writes a Context straight into an ActivationManager's mContext field, overwriting any earlier
 * value.
 */
package com.torvifen.cassanova.manager;

import android.content.Context;

public final class ActivationManagerInjector {
  public static void injectContext(ActivationManager instance, Context context) {
    instance.mContext = context;
  }
}
