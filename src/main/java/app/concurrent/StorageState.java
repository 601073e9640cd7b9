/*
 * Looks up the platform storage manager and an activity manager from the app's context once, at
 * construction, and exposes both as final fields; the exception handler only goes to the
 * superclass.
 */
package app.concurrent;

import android.app.ActivityManager;
import android.content.Context;
import android.os.storage.StorageManager;

import em.DrawerStatusMapper;

import m1.Callback;

import util.holder.BaseLoader;

public final class StorageState extends DrawerStatusMapper {
   public final StorageManager storageManager;
   public final ActivityManager activityManager;

   public StorageState(AppContext app, Callback exceptionHandler) {
      super(exceptionHandler);
      Context context = app.context;

      StorageManager manager;
      try {
         Object service = context.getSystemService("storage");
         // Any result that is not a StorageManager, including null, leaves the field null instead
         // of failing the cast.
         if (!(service instanceof StorageManager)) {
            service = null;
         }

         manager = (StorageManager)service;
      } catch (RuntimeException e) {
         // The storage manager stays unavailable if the service can't be obtained.
         manager = null;
      }

      this.storageManager = manager;
      this.activityManager = BaseLoader.getActivityManager(context);
   }
}
