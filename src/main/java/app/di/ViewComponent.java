/*
 * Abstract type with no members combining Hilt's activity-retained component with activity-builder
 * and view-model entry points.
 */
package app.di;

public abstract class ViewComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        di.hilt.ActivityComponentManager.ActivityComponentBuilder,
        di.hilt.ViewModelComponentManager.ViewModelEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
