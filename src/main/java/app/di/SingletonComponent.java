/*
 * Abstract, @Singleton-annotated type with no members of its own; it joins the App injector with
 * Hilt fragment-context, view-model and service entry points.
 */
package app.di;

import javax.inject.Singleton;

@Singleton
public abstract class SingletonComponent implements
        AppInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        di.hilt.ViewModelComponentManager.SingletonEntryPoint,
        di.hilt.ServiceComponentManager.ServiceEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
