package app.di;

/**
 * Holds a component and an ActivityModule together; neither is checked.
 */
public final class ComponentBinding implements ig.a_2 {

    public final AppComponent component;

    public final ActivityModule module;

    public ComponentBinding(AppComponent component, ActivityModule module) {
        this.component = component;
        this.module = module;
    }

}
