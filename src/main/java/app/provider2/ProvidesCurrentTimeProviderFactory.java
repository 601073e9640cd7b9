/*
 * A Dagger factory that asks the module for its current-time function on each get() and returns it
 * after a null check.
 */
package app.provider2;

import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

import dagger.internal.Factory;

import zendesk.android.internal.proactivemessaging.di.ProactiveMessagingModule;

public final class ProvidesCurrentTimeProviderFactory implements Factory {
    public final ProactiveMessagingModule module;

    public ProvidesCurrentTimeProviderFactory(ProactiveMessagingModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        ProactiveMessagingModule moduleCopy = module;
        Function0<Long> currentTimeProvider = moduleCopy.providesCurrentTimeProvider();
        // Dagger's check throws if the module returned null, so injection never receives a null
        // time function.
        Preconditions.checkNotNullFromProvides(currentTimeProvider);
        return currentTimeProvider;
    }
}
