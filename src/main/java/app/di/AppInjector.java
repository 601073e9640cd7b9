/*
 * Single-method contract that receives the App object.
 */
package app.di;

import com.torvifen.cassanova.lite.ui.application.App;

public interface AppInjector {
    void injectApp(App app);
}
