/*
 * Mutable holder for the CreationExtras passed when a ViewModelHolder is created.
 */
package di.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationState {
    public CreationExtras creationExtras;
}
