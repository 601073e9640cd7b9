/*
 * Builds view-model components: the two setters ignore their arguments and return this same
 * builder, and build wraps the shared AppComponent and ActivityModule in a new ViewModelFactory.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ComponentBinding implements ViewModelComponentBuilder {

    public final AppComponent component;

    public final ActivityModule module;

    public ComponentBinding(AppComponent component, ActivityModule module) {
        this.component = component;
        this.module = module;
    }

    /**
     * No view model of this graph takes a SavedStateHandle, so the handle is not kept.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    /**
     * The lifecycle is dropped too, so the setters may be called in any order, or not at all,
     * before build.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    /**
     * Each call creates a new ViewModelFactory.
     */
    @Override
    public ViewModelComponent build() {
        return new ViewModelFactory(component, module);
    }

}
