package app.provider2;

import app.selection.Preconditions;

import ek.Function0;

import di.provider.Factory;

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
        Preconditions.checkNotNullFromProvides(currentTimeProvider);
        return currentTimeProvider;
    }
}
