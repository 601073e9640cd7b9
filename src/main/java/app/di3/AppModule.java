package app.di3;

import android.app.Application;

import com.torvifen.cassanova.lite.ui.application.Hilt_App;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

public final class AppModule {

    public static Application provideApplication(ApplicationContextModule module) {

        // Fails with ClassCastException unless the module's context is a Hilt_App. The result
        // passes Preconditions.checkNotNullFromProvides before it is returned.
        Application application = Contexts.getApplication((Hilt_App) ApplicationContextModule_ProvideContextFactory.provideContext(module));
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }
}
