/*
 * Declares a single initialize callback that receives the App instance.
 */
package app.ui2;

import com.torvifen.cassanova.lite.ui.application.App;

public interface AppInitializer2 {
   void initialize(App app);
}
