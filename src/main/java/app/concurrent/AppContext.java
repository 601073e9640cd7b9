/*
 * Holds the context for the app, preferring its application context and falling back to the App
 * object itself when that is null.
 */
package app.concurrent;

import android.content.Context;

import com.torvifen.cassanova.lite.ui.application.App;

import em.DrawerStatusMapper;

import m1.Callback;

public final class AppContext extends DrawerStatusMapper {
   public final Context context;

   public AppContext(App app, Callback exceptionHandler) {
      super(exceptionHandler);
      Context c = app.getApplicationContext();
      this.context = c != null ? c : (Context)app;
   }
}
