/*
 * Gives an activity a component that outlives configuration changes by keeping it in a ViewModel.
 * get2 asks a ViewModelProvider scoped to the activity for a ViewModelHolder, which
 * HiltViewModelFactory2 creates on first use. It caches the holder's ActivityModule as the
 * ViewComponent. Because the activity's ViewModelStore keeps the holder across recreation, a new
 * manager gets the same module back. When the store is cleared, the holder's onCleared dispatches
 * the retained lifecycle's cleared callbacks.
 */
package di.hilt;

import app.di.ActivityModule;
import app.di.ApplicationRef;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import com.torvifen.cassanova.lite.ui.activity.Hilt_BaseActivity;

import app.di.ViewComponent;

import app.util.callbacks.Supplier2;

public final class ViewModelComponentManager implements Supplier2 {

    public interface SingletonEntryPoint {
        ApplicationRef singletonComponent();
    }

    public interface ViewModelEntryPoint {
        ActivityRetainedLifecycle viewModelComponent();
    }

    /**
     * ViewModel that carries the ActivityModule and its creation state; the ViewModel framework
     * owns its lifetime, not this manager.
     */
    public static final class ViewModelHolder extends ViewModel {
        public final ViewModelCreationState creationState;
        public final ActivityModule componentHolder;

        public ViewModelHolder(ActivityModule componentHolder, ViewModelCreationState creationState) {
            this.componentHolder = componentHolder;
            this.creationState = creationState;
        }

        /**
         * Runs when the owning ViewModelStore is cleared. The entry point's component must
         * be a RetainedLifecycleImpl, otherwise the cast throws ClassCastException.
         */
        @Override
        public final void onCleared() {
            super.onCleared();
            // Resolves ViewModelEntryPoint on the stored module to reach the retained lifecycle
            // that must be notified.
            ViewModelEntryPoint entryPoint = EntryPoints.get(this.componentHolder, ViewModelEntryPoint.class);

            ActivityRetainedLifecycle viewModelComponent = entryPoint.viewModelComponent();
            RetainedLifecycleImpl viewModelDisposer = (RetainedLifecycleImpl) viewModelComponent;
            viewModelDisposer.dispatchOnCleared();

        }
    }

    public final Object lock = new Object();
    public final Hilt_BaseActivity activity;
    /**
     * Both fields hold the activity passed to the constructor: activity owns the ViewModelStore,
     * and factoryActivity gives the factory its application context.
     */
    public final Hilt_BaseActivity factoryActivity;

    @Nullable
    public volatile ViewComponent viewModelComponent;

    public ViewModelComponentManager(Hilt_BaseActivity hilt_BaseActivity) {
        this.activity = hilt_BaseActivity;
        this.factoryActivity = hilt_BaseActivity;
    }

    @Override
    public final Object get2() {
        if (viewModelComponent == null) {
            Object obj = lock;
            synchronized (obj) {
                if (viewModelComponent == null) {

                    Hilt_BaseActivity activity = this.activity;
                    Hilt_BaseActivity factoryActivity = this.factoryActivity;

                    // The factory runs only when the activity's store has no ViewModelHolder yet;
                    // otherwise the existing holder and its module come back, which keeps one
                    // component per retained store.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(activity, (ViewModelProvider.Factory) (new HiltViewModelFactory2(factoryActivity)));
                    ViewModelHolder viewModelHolder = viewModelProvider.get(ViewModelHolder.class);
                    ViewComponent viewModelComponent = viewModelHolder.componentHolder;
                    this.viewModelComponent = viewModelComponent;

                }
            }
        }

        return viewModelComponent;
    }
}
