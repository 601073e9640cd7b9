/*
 * One factory class serves two unrelated builds, chosen by a mode fixed in the constructor. Mode 0
 * creates a ProactiveMessagingRepository from settings, storage, a JWT decoder, a service and a
 * scope. Mode 1 creates a ConversationLogEntryMapper from a context, a timestamp formatter, a log
 * source, a cache and a title provider. The five provider fields take different meanings per mode,
 * so each field's role depends on which constructor ran, and get casts every fetched value to that
 * mode's type.
 */
package solsavel;

import android.content.Context;

import conversationcache.ConversationCache;

import conversationlog.ConversationLogTimestampFormatterProvider;

import conversations.ConversationLogSource;

import messaging.handler.ConversationTitleProviderFactory;

import di.provider.ValueProvider;

import modules.ModuleProvider;

import javax.inject.Provider;
import scope.ExecutionScope;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.ProactiveMessageJwtDecoder;
import zendesk.android.settings.internal.SettingsRepository;
import zendesk.messaging.android.internal.ConversationTitleProvider;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapper;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogTimestampFormatter;

public final class SolsaVelProviderFactory implements ValueProvider {
	/**
	 * Mode 0: the ProactiveMessagingService source. Mode 1: the ConversationCache source.
	 */
	public final ValueProvider serviceProvider;
	/**
	 * Mode 0: a ModuleProvider for the JWT decoder. Mode 1: a ConversationTitleProviderFactory,
	 * which get casts back to that type.
	 */
	public final ValueProvider decoderProvider;
	/**
	 * Mode 0: the ExecutionScope source. Mode 1: a ConversationLogTimestampFormatterProvider.
	 */
	public final Provider thirdProvider;

	/**
	 * Mode 0: the SettingsRepository source. Mode 1: the Context source.
	 */
	public final Provider firstProvider;

	/**
	 * Mode 0: the ProactiveMessagingStorage source. Mode 1: the ConversationLogSource source.
	 */
	public final Provider secondProvider;
	public final int mode;

	public SolsaVelProviderFactory(final Provider settingsRepositoryProvider,
			 final Provider storageProvider,
			 final ModuleProvider decoderProvider,
			 final ValueProvider serviceProvider,
			 final Provider scopeProvider) {
		this.mode = 0;
		this.firstProvider = settingsRepositoryProvider;
		this.secondProvider = storageProvider;
		this.decoderProvider = decoderProvider;
		this.serviceProvider = serviceProvider;
		this.thirdProvider = scopeProvider;
	}

	public SolsaVelProviderFactory(final ModuleProvider contextProvider, final ConversationLogTimestampFormatterProvider formatterProvider, final ModuleProvider logSourceProvider, final ValueProvider cacheProvider, final ConversationTitleProviderFactory titleProviderFactory) {
		this.mode = 1;
		this.firstProvider = contextProvider;
		this.thirdProvider = formatterProvider;
		this.secondProvider = logSourceProvider;
		this.serviceProvider = cacheProvider;
		this.decoderProvider = titleProviderFactory;
	}

	@Override
	public final Object get() {
		switch (this.mode) {
			case 0: {
				final SettingsRepository repository = (SettingsRepository) this.firstProvider.get();
				final ProactiveMessagingStorage storage = (ProactiveMessagingStorage) this.secondProvider.get();
				final ProactiveMessageJwtDecoder decoder = (ProactiveMessageJwtDecoder) ((ModuleProvider) this.decoderProvider).get();
				final ProactiveMessagingService service = (ProactiveMessagingService) this.serviceProvider.get();
				final ExecutionScope scope = (ExecutionScope) this.thirdProvider.get();
				return new ProactiveMessagingRepository(repository, storage, decoder, service, scope);
			}
			case 1:
			// Any mode other than 0 lands here, and the constructors set only 0 or 1. Providers
			// placed in the wrong fields would surface as ClassCastException on these casts.
			default: {
				final Context context = (Context) this.firstProvider.get();
				final ConversationLogTimestampFormatter formatter = (ConversationLogTimestampFormatter) ((ConversationLogTimestampFormatterProvider) this.thirdProvider).get();
				final ConversationLogSource logSource = (ConversationLogSource) this.secondProvider.get();
				final ConversationCache cache = (ConversationCache) this.serviceProvider.get();
				final ConversationTitleProvider titleProvider = (ConversationTitleProvider) ((ConversationTitleProviderFactory) this.decoderProvider).get();
				return new ConversationLogEntryMapper(context, formatter, logSource, cache, titleProvider);
			}
		}
	}
}
