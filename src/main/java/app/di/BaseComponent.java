/*
 * Abstract type with no members that gathers Hilt activity, view-model and fragment entry points
 * into one supertype; ActivityComponent extends it.
 */
package app.di;

public abstract class BaseComponent implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        di.hilt.FragmentComponentManager.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
