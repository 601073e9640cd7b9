/*
 * On each get(), resolves either the 24-hour flag, through
 * MessagingDateFormatModule.providesIs24Hours with the resolved Context, or a new event
 * dispatcher. The two constructors store their arguments in swapped roles.
 */
package app.core;

import android.content.Context;

import di.provider.ValueProvider;

import kotlin.jvm.functions.Function1;
import javax.inject.Provider;
import proactive.jwt.DecoderProvider;

import settings.MessagingSettings;

import zendesk.messaging.android.internal.di.MessagingDateFormatModule;
import zendesk.messaging.android.internal.events.MessagingEventDispatcher;

public final class MultiValueProvider implements ValueProvider {
    // 0 provides the 24-hour flag, 1 provides the event dispatcher.
    public final int kind;
    public final Provider provider;
    public final Object dependency;

    /**
     * Kind 0: dependency holds the date-format module, and provider holds the context provider.
     */
    public MultiValueProvider(MessagingDateFormatModule dateFormatModule, DecoderProvider appContext) {
        this.kind = 0;
        this.dependency = dateFormatModule;
        this.provider = appContext;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((MessagingDateFormatModule) this.dependency).providesIs24Hours((Context) this.provider.get());
            default:
                // Reached only for kind 1, since the constructors set no other value. The callback
                // comes through get(), while the settings are read from the DecoderProvider's
                // instance field. A new dispatcher is made on every call.
                Function1 eventCallback = (Function1) this.provider.get();
                MessagingSettings settings = (MessagingSettings) ((DecoderProvider) this.dependency).instance;
                return new MessagingEventDispatcher(eventCallback, settings);
        }
    }

    /**
     * Kind 1: provider holds the event callback provider, and dependency holds the settings
     * provider.
     */
    public MultiValueProvider(DecoderProvider eventCallbackProvider, DecoderProvider settingsProvider) {
        this.kind = 1;
        this.provider = eventCallbackProvider;
        this.dependency = settingsProvider;
    }
}
