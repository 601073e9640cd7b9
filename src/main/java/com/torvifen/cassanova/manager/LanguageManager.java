/*
 * Loads the configured language list once, at class initialization, and exposes the language
 * codes. The static block acquires a database from DatabaseManager, reads the Language setting
 * through StorageManager and fills languages, releasing the database in finally even when loading
 * fails. getLanguageCodes returns the language of each stored setting or, when none were loaded,
 * only the current locale's language.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.db.migration.DatabaseManager;
import com.torvifen.cassanova.app.db.settings.entity.LanguageSettings;
import com.torvifen.cassanova.app.db.settings.entity.LanguageSettingsList;
import com.torvifen.cassanova.app.db.settings.entity.impl.LanguageSettingsImpl;
import app.settings2.SettingKey;

import com.torvifen.cassanova.bl.storage.StorageManager;

import i18n.CurrentLocale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LanguageManager {

	public static final LanguageManager INSTANCE = new LanguageManager();

	/**
	 * Filled only by the static initializer; it stays empty when the setting is absent or lists no
	 * available languages.
	 */
	public static final ArrayList<LanguageSettings> languages;

	static {
		languages = new ArrayList<>();
		try {
			try {
				final SQLiteDatabase database = DatabaseManager.getInstance().acquire();
				final LanguageSettingsList value = (LanguageSettingsList) StorageManager
						.getInstance()
						.loadSettingValue(database, SettingKey.Language.INSTANCE);
				if (value != null) {
					// Clearing first keeps the list to exactly the stored languages.
					LanguageManager.languages.clear();
					final List<LanguageSettings> availableLanguages = value.getAvailableLanguages();
					if (availableLanguages != null) {
						LanguageManager.languages.addAll(availableLanguages);
					}
				}
			} finally {
				DatabaseManager.getInstance().release();
			}
		} catch (Throwable thrown) {
			// Rethrows the failure as is; the JVM wraps a non-Error in
			// ExceptionInInitializerError, and later uses of the class fail with
			// NoClassDefFoundError.
			throw sneakyThrow(thrown);
		}
	}

	public static ArrayList<String> getLanguageCodes() {
		ArrayList codes = LanguageManager.languages;
		// Example: with nothing loaded and a current locale of en_US, one setting with language en
		// and country US is built, so the result is a list holding only en.
		if (LanguageManager.languages.isEmpty()) {
			codes = new ArrayList();
			final Locale locale = CurrentLocale.INSTANCE.getLocale();
			final String language = locale.getLanguage();
			final String country = locale.getCountry();
			final LanguageSettingsImpl settings = new LanguageSettingsImpl();
			settings.language = language;
			settings.country = country;
			codes.add(settings);
		}
		// Sized to the source list's size; languages are taken in list order, so duplicates are
		// kept.
		final ArrayList destination = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(codes, 10));
		Iterator<LanguageSettings> iterator = codes.iterator();
		while (iterator.hasNext()) {
			destination.add(iterator.next().getLanguage());
		}
		return destination;
	}

	/** Rethrows any throwable, checked or not, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
