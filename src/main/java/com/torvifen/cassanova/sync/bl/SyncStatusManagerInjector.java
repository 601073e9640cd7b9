/*
 * Sets the context that SyncStatusManager broadcasts with; without it, updates broadcast nothing.
 */
package com.torvifen.cassanova.sync.bl;

import android.content.Context;

public final class SyncStatusManagerInjector {

  public static void injectMContext(SyncStatusManager instance, Context mContext) {
    instance.mContext = mContext;
  }
}
