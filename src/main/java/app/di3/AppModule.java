package app.di3;

import android.app.Application;

import app.badge.BaseProcedure;
import app.selection.FieldFilter;

import common.CloseableUtils;

import com.torvifen.cassanova.lite.ui.application.Hilt_App;

import di.provider.ValueProvider;

public final class AppModule implements ValueProvider {

    public static Application provideApplication(BaseProcedure module) {

        // Fails with ClassCastException unless module.context is a Hilt_App. The result passes
        // FieldFilter.checkNotNull before it is returned.
        Application application = CloseableUtils.getApplication((Hilt_App) module.context);
        FieldFilter.checkNotNull(application);
        return application;
    }
}
