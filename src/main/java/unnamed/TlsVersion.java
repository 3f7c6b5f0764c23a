package unnamed;

public enum TlsVersion {
	TLSv1_1,
	TLSv1_2;

	TlsVersion() {
	}

	@Override
	public final String toString() {
		// The text comes from kotlin.text.StringsKt.replace applied to name(), so it need not equal name(); use
		// name() with valueOf.
		return kotlin.text.StringsKt.replace(this.name(), "_", ".", false);
	}
}
