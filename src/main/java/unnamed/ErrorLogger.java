package unnamed;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * The options callback TitanApplication hands to SentryAndroid.init. Its settings (DSN and the
 * like) are lost; the options keep what the manifest's io.sentry meta-data gives them.
 */
public final class ErrorLogger implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public final int kind;

    public ErrorLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void configure(SentryAndroidOptions options) {}
}
