/*
 * Builds a new ConversationTitleProvider on each get() from a Context, a LocaleProvider, a
 * timestamp formatter and a boolean flag, each read from its provider. The constructor takes these
 * under other provider types and stores them in the field types, so type mismatches only surface
 * when get() runs.
 */
package messaging.handler;

import android.content.Context;

import app.core.MultiValueProvider;

import app.conversationlist.state.FormatterProvider;

import di.provider.Factory;

import javax.inject.Provider;
import pr.ProviderDelegate;

import proactive.jwt.DecoderProvider;

import zendesk.core.ui.android.internal.local.LocaleProvider;
import zendesk.messaging.android.internal.ConversationTitleProvider;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogTimestampFormatter;

public final class ConversationTitleProviderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<LocaleProvider> localeProvider;
    public final FormatterProvider formatter;
    public final Provider<Boolean> isTitleEnabled;

    public ConversationTitleProviderFactory(DecoderProvider contextProvider, ProviderDelegate localeProvider, FormatterProvider jwtDecoderProvider, MultiValueProvider jwtMainDecoderProvider) {
        this.contextProvider = contextProvider;
        // The double cast through raw Provider changes only the compile-time type, so a provider
        // of the wrong type fails with ClassCastException at the get() on the next use, not here.
        this.localeProvider = (Provider<LocaleProvider>) (Provider) localeProvider;
        this.formatter = jwtDecoderProvider;
        this.isTitleEnabled = jwtMainDecoderProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        LocaleProvider locale = localeProvider.get();
        // The formatter provider's value is cast here, so anything other than a
        // ConversationLogTimestampFormatter fails on each call.
        ConversationLogTimestampFormatter formatter = (ConversationLogTimestampFormatter) this.formatter.get();
        // Unboxing means a provider that returns null throws NullPointerException at this point.
        boolean isTitleEnabled = this.isTitleEnabled.get().booleanValue();
        return new ConversationTitleProvider(context, locale, formatter, isTitleEnabled);
    }
}
