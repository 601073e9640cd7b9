/*
 * ViewModelProvider factory that ignores the requested class and returns a
 * ViewModelComponentManager.ViewModelHolder. The holder pairs an ActivityModule, built over the
 * singleton component's app, with a ViewModelCreationState carrying the creation extras. The
 * singleton component is reached through the application behind the activity's application
 * context.
 */
package di.hilt;

import app.di.ActivityModule;
import app.di.ApplicationRef;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

import com.torvifen.cassanova.lite.ui.activity.Hilt_BaseActivity;

public final class HiltViewModelFactory2 implements ViewModelProvider.Factory {

    public final Hilt_BaseActivity activity;

    public HiltViewModelFactory2(Hilt_BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public final <T extends ViewModel> T create(@NonNull Class<T> cls, CreationExtras creationExtras) {
        ViewModelCreationState obj = new ViewModelCreationState();
        obj.creationExtras = creationExtras;

        ViewModelComponentManager.SingletonEntryPoint entryPoint = EntryPoints.get(Contexts.getApplication(this.activity.getApplicationContext()), ViewModelComponentManager.SingletonEntryPoint.class);
        ApplicationRef singletonComponent = entryPoint.singletonComponent();
        // Throws NullPointerException here if the entry point returned null, before app is read.
        singletonComponent.getClass();
        ActivityModule activityModule = new ActivityModule(singletonComponent.app);
        // The unchecked cast to T only holds when the provider asks for ViewModelHolder, as
        // ViewModelComponentManager does; for any other class, the caller's use of the result
        // throws ClassCastException.
        return (T) new ViewModelComponentManager.ViewModelHolder(activityModule, obj);
    }
}
