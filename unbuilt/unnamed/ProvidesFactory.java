/*
 * Dagger provider in which providerId chooses which module field get returns: 0 device info, 1
 * messaging client, 2 messaging starter, and any other id the messaging settings.
 * checkNotNullFromProvides throws if the chosen field is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesFactory implements Factory {
    public final int providerId;
    public final MessagingModule module;

    public ProvidesFactory(MessagingModule messagingModule, int i) {
        this.providerId = i;
        this.module = messagingModule;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.providerId) {
            case 0:
                DeviceInfo deviceInfo = this.module.deviceInfo;
                Preconditions.checkNotNullFromProvides(deviceInfo);
                return deviceInfo;
            case 1:
                MessagingClient messagingClient = this.module.messagingClient;
                Preconditions.checkNotNullFromProvides(messagingClient);
                return messagingClient;
            case 2:
                MessagingStarter messagingStarter = this.module.messagingStarter;
                Preconditions.checkNotNullFromProvides(messagingStarter);
                return messagingStarter;
            // Ids outside 0 to 2, negatives included, all land here.
            default:
                MessagingSettings messagingSettings = this.module.messagingSettings;
                Preconditions.checkNotNullFromProvides(messagingSettings);
                return messagingSettings;
        }
    }
}
