package unnamed;

import io.sentry.SentryLevel;

/**
 * The level of an event the game reports through SentryTitan.
 */
public enum EventLevel {
    ERROR(SentryLevel.ERROR),
    WARNING(SentryLevel.WARNING);

    public final SentryLevel sentryLevel;

    EventLevel(SentryLevel sentryLevel) {
        this.sentryLevel = sentryLevel;
    }
}
