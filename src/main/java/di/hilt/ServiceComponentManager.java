/*
 * Lazily builds the AccountServiceInjector for the account service and returns it from get2. The
 * first call requires the service's Application to be a Hilt generated component manager. It then
 * resolves ServiceEntryPoint on that Application and wraps the ServiceCBuilder's target in a new
 * injector. Later calls return the cached injector.
 */
package di.hilt;

import app.di.AccountServiceInjector;
import app.di.AppComponent;
import app.di.ServiceCBuilder;

import android.app.Application;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import com.torvifen.cassanova.lite.ui.service.Hilt_AccountService;

import app.util.callbacks.Supplier2;

public final class ServiceComponentManager implements Supplier2 {

    public interface ServiceEntryPoint {
        ServiceCBuilder serviceComponent();
    }

    /**
     * Null until the first get2 call, then reused; it is a plain field set without any lock.
     */
    public AccountServiceInjector component;
    public final Hilt_AccountService service;

    public ServiceComponentManager(Hilt_AccountService service) {
        this.service = service;
    }

    @Override
    public final Object get2() {
        if (component == null) {
            // The Application must be a GeneratedComponentManager (Hilt_App). It must also resolve to a
            // ServiceEntryPoint that supplies the AppComponent.
            Application application = service.getApplication();
            Preconditions.checkState(application instanceof dagger.hilt.internal.GeneratedComponentManager,
                    "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s",
                    application.getClass());

            ServiceEntryPoint entryPoint = EntryPoints.get(application, ServiceEntryPoint.class);

            ServiceCBuilder jsonConverter = entryPoint.serviceComponent();
            // Throws NullPointerException if the entry point returned null, before target is read.
            jsonConverter.getClass();
            component = new AccountServiceInjector(jsonConverter.target);
        }
        return component;
    }
}
