package app.di;

/**
 * Abstract with no members; it only combines the listed interfaces.
 */
public abstract class ScopedComponent implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
