/*
 * Immutable wrapper around a platform LocaleList, built by parsing a comma-separated string of
 * language tags. A null or empty string yields the shared EMPTY instance. Index access, size,
 * hashing and text all read the wrapped list, while equality compares the wrappers.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocales {
	/**
	 * A shared instance holding zero locales, created in the static initializer.
	 */
	public static final AppLocales EMPTY;
	public final LocaleListWrapper impl;

	public AppLocales(LocaleListWrapper wrapper) {
		this.impl = wrapper;
	}

	public static AppLocales fromLanguageTags(String languageTags) {
		if (languageTags == null || languageTags.isEmpty()) {
			return EMPTY;
		}
		// A limit of -1 keeps trailing empty pieces, so "en," gives two tags and the list length
		// is always the comma count plus one.
		String[] tags = languageTags.split(",", -1);
		int length = tags.length;
		Locale[] locales = new Locale[length];
		for (int i = 0; i < length; i++) {
			String str = tags[i];
			int mode = LocaleSupport.mode;
			// forLanguageTag does not throw on ill-formed tags; it keeps whatever part it can
			// parse.
			locales[i] = Locale.forLanguageTag(str);
		}
		return new AppLocales(new LocaleListWrapper(new LocaleList(locales)));
	}

	public final Locale get(int index) {
		return this.impl.localeList.get(index);
	}

	@Override
	public final boolean equals(Object other) {
		return (other instanceof AppLocales) && this.impl.equals(((AppLocales) other).impl);
	}

	@Override
	public final int hashCode() {
		return this.impl.localeList.hashCode();
	}

	public final int size() {
		return this.impl.localeList.size();
	}

	@Override
	public final String toString() {
		return this.impl.localeList.toString();
	}

	static {
		Locale[] locales = new Locale[0];
		EMPTY = new AppLocales(new LocaleListWrapper(new LocaleList(locales)));
	}
}
