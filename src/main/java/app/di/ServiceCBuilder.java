package app.di;

/**
 * Returned by AppComponent.serviceComponent(); ServiceComponentManager builds the service's
 * injector from the component it carries.
 */
public final class ServiceCBuilder {

    public final AppComponent target;

    public ServiceCBuilder(AppComponent target) {
        this.target = target;
    }
}
