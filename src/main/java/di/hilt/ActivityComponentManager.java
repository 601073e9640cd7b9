/*
 * Lazily builds one ActivityComponent for a Hilt_BaseActivity and hands it out through get2. On
 * the first call it checks that the activity's Application is a Hilt generated component manager.
 * It then resolves an ActivityComponentBuilder entry point on the ViewModel component manager and
 * turns the resulting Holder into the component. Double-checked locking on lock, with a volatile
 * field, makes concurrent first calls build the component only once.
 */
package di.hilt;

import app.di.ActivityComponent;
import app.di.ActivityModule;
import app.di.AppComponent;
import app.di.Holder;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.EntryPoints;

import app.util.callbacks.Supplier2;

import com.torvifen.cassanova.lite.ui.activity.Hilt_BaseActivity;

public final class ActivityComponentManager implements Supplier2<Object> {
    public final Hilt_BaseActivity activity;
    public final Object lock = new Object();

    public final ViewModelComponentManager viewModelManager;
    public volatile ActivityComponent component;

    /**
     * Entry point type resolved on viewModelManager; build() returns the Holder whose two parts
     * seed the ActivityComponent.
     */
    public interface ActivityComponentBuilder {
        Holder build();
    }

    public ActivityComponentManager(Hilt_BaseActivity activity) {
        this.activity = activity;
        this.viewModelManager = new ViewModelComponentManager(activity);
    }

    /**
     * Throws unless the Application is a GeneratedComponentManager (Hilt_App, through
     * GeneratedComponentManagerHolder). The message differs when the plain
     * Application class is running, which means no custom application class is configured.
     */
    public final ActivityComponent createComponent() {
        Activity activity = this.activity;
        if (!(activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. " + (Application.class.equals(activity.getApplication().getClass()) ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?" : String.valueOf("Found: " + activity.getApplication().getClass())));
        }
        Holder holder = EntryPoints.get(viewModelManager, ActivityComponentBuilder.class).build();

        
        // getClass() forces a NullPointerException here if build() returned null, before the field
        // reads below.
        holder.getClass();
        // The casts require holder.first to be an AppComponent and holder.second to be an
        // ActivityModule; anything else throws ClassCastException.
        return new ActivityComponent((AppComponent) holder.first, (ActivityModule) holder.second);
    }

    @Override
    public final Object get2() {
        // The volatile read outside the lock lets every call after the first skip synchronization.
        // The second check inside the lock stops a thread that waited on the lock from building a
        // second component.
        if (component == null) {
            Object obj = lock;
            synchronized (obj) {

                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }
}
