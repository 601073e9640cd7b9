/*
 * Gives any owner CreationExtras.Empty; the owner argument is never read.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelCreationExtrasKt {
    public static CreationExtras creationExtras(HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
        return CreationExtras.Empty.INSTANCE;
    }
}
