/*
 * Lazily creates the application-wide AppComponent from the application held in applicationHolder
 * and returns that same instance from every later get2 call. Double-checked locking with the
 * volatile component field makes concurrent first calls create it once.
 */
package di.hilt;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.di.AppComponent;

import com.torvifen.cassanova.lite.ui.application.Hilt_App;

import app.util.callbacks.Supplier2;

public final class ApplicationComponentManager implements Supplier2<Object> {
    public final Hilt_App.ApplicationHolder applicationHolder;
    public final Object lock = new Object();

    public volatile AppComponent component;

    public ApplicationComponentManager(Hilt_App.ApplicationHolder application) {
        this.applicationHolder = application;
    }

    @Override
    public final Object get2() {
        if (component == null) {
            Object obj = lock;
            synchronized (obj) {
                if (this.component == null) {
                    Hilt_App.ApplicationHolder obj2 = applicationHolder;
                    // The module is built from applicationHolder.app as it is at the first call;
                    // because the component is then cached, later changes to that field are not
                    // seen.
                    ApplicationContextModule applicationModule = new ApplicationContextModule(obj2.app);
                    component = new AppComponent(applicationModule);
                }
            }
        }
        return component;
    }
}
