/*
 * A Dagger Factory that turns one upstream Provider into one of seventeen values, chosen by kind
 * in get(). The values are SDK key and auth token strings, service instances built by a
 * ServiceCreator, cache directory paths, a 24-hour-format flag, a JSON converter factory, settings
 * and formatting objects, or the messaging settings value. It holds no state besides kind and
 * delegate. Each get() therefore calls delegate.get() once and builds a fresh object wherever a
 * constructor is used.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

import okhttp3.MediaType;

import zendesk.analyticskit.android.internal.data.AnalyticsService;
import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;
import zendesk.guidekit.android.internal.rest.BrandsApi;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class ScopedFactory implements Factory {
    public final int kind;
    public final Provider delegate;

    /**
     * kind must match the upstream type that the chosen branch casts to, or get() throws
     * ClassCastException.
     */
    public ScopedFactory(Provider provider, int i) {
        this.kind = i;
        this.delegate = provider;
    }

    // Each kind provides a different dependency from the delegate provider.
    @Override
    public final Object get() {
        int i = this.kind;
        Provider provider = this.delegate;
        // Kinds 0 to 15 each have their own branch. For example, kind 10 with a Context whose
        // cache dir is cacheDir yields the File cacheDir/zendesk.guidekit.android, while kind 99
        // falls to the default branch.
        switch (i) {
            case 0:
                SdkKey sdkKey = (SdkKey) provider.get();
                // getClass() throws NullPointerException when the provider returned null, so a
                // null upstream fails here before any field is read. The same check recurs in the
                // other branches.
                sdkKey.getClass();
                // checkNotNullFromProvides throws NullPointerException if the unwrapped value is
                // null, and otherwise returns it unchanged.
                return (String) Preconditions.checkNotNullFromProvides(sdkKey.value);
            case 1:
                ServiceCreator serviceCreator = (ServiceCreator) provider.get();
                serviceCreator.getClass();
                // create takes the interface class and returns Object. A null result fails at
                // getClass(), and an object of the wrong type fails at the cast.
                Object created = serviceCreator.create(AnalyticsService.class);
                created.getClass();
                AnalyticsService analyticsService = (AnalyticsService) created;
                Preconditions.checkNotNullFromProvides(analyticsService);
                return analyticsService;
            case 2:
                Context context = (Context) provider.get();
                context.getClass();
                // new File only builds the path cacheDir/zendesk.analyticskit.android and does not
                // create the directory. Kinds 10 and 11 do the same with their own folder names.
                return (File) Preconditions.checkNotNullFromProvides(
                        new File(context.getCacheDir(), "zendesk.analyticskit.android"));
            case 3:
                ServiceCreator serviceCreator2 = (ServiceCreator) provider.get();
                serviceCreator2.getClass();
                Object created2 = serviceCreator2.create(BrandsApi.class);
                created2.getClass();
                BrandsApi brandsApi = (BrandsApi) created2;
                Preconditions.checkNotNullFromProvides(brandsApi);
                return brandsApi;
            case 4:
                ServiceCreator serviceCreator3 = (ServiceCreator) provider.get();
                serviceCreator3.getClass();
                Object created3 = serviceCreator3.create(FrontendEventsApi.class);
                created3.getClass();
                FrontendEventsApi frontendEventsApi = (FrontendEventsApi) created3;
                Preconditions.checkNotNullFromProvides(frontendEventsApi);
                return frontendEventsApi;
            case 5:
                AuthToken authToken = (AuthToken) provider.get();
                authToken.getClass();
                return (String) Preconditions.checkNotNullFromProvides(authToken.value);
            case 6:
                ServiceCreator serviceCreator4 = (ServiceCreator) provider.get();
                serviceCreator4.getClass();
                Object created4 = serviceCreator4.create(HelpCenterApi.class);
                created4.getClass();
                HelpCenterApi helpCenterApi = (HelpCenterApi) created4;
                Preconditions.checkNotNullFromProvides(helpCenterApi);
                return helpCenterApi;
            case 7:
                // Here the Context is not null-checked and goes into the SettingsStore constructor
                // as is. Kinds 9 and 15 pass their upstream value the same way.
                return new SettingsStore((Context) provider.get());
            case 8:
                Context context2 = (Context) provider.get();
                context2.getClass();
                // The boolean is autoboxed because get() returns Object, and it reflects the
                // device's 24-hour setting at the time of the call.
                return DateFormat.is24HourFormat(context2);
            case 9:
                return new TimestampFormatter((LocaleProvider) provider.get());
            case 10:
                Context context3 = (Context) provider.get();
                context3.getClass();
                return (File) Preconditions.checkNotNullFromProvides(
                        new File(context3.getCacheDir(), "zendesk.guidekit.android"));
            case 11:
                Context context4 = (Context) provider.get();
                context4.getClass();
                return (File) Preconditions.checkNotNullFromProvides(
                        new File(context4.getCacheDir(), "zendesk.android"));
            case 12:
                JsonCodec jsonCodec = (JsonCodec) provider.get();
                jsonCodec.getClass();
                // Builds a converter factory from the codec for the application/json media type,
                // then applies the provides null check.
                ConverterFactory converterFactory = (ConverterFactory) Logger2.createConverterFactory(
                        jsonCodec, MediaType.Companion.get("application/json"));
                Preconditions.checkNotNullFromProvides(converterFactory);
                return converterFactory;
            case 13:
                ((JsonCodec) provider.get()).getClass();
                return new SerializationAdapter();
            case 14:
                ServiceCreator serviceCreator5 = (ServiceCreator) provider.get();
                serviceCreator5.getClass();
                Object created5 = serviceCreator5.create(ProactiveMessagingService.class);
                created5.getClass();
                ProactiveMessagingService proactiveMessagingService = (ProactiveMessagingService) created5;
                Preconditions.checkNotNullFromProvides(proactiveMessagingService);
                return proactiveMessagingService;
            case 15:
                return new SettingsRepository((SettingsSource) provider.get());
            default:
                MessagingSettings messagingSettings = (MessagingSettings) provider.get();
                messagingSettings.getClass();
                // Default covers every kind outside 0 to 15 and returns the value field without
                // the provides null check.
                return messagingSettings.value;
        }
    }

    /**
     * Stores only kind and delegate, just like the other constructor.
     */
    public ScopedFactory(Object owner, Provider provider, int i) {
        this.kind = i;
        this.delegate = provider;
    }
}
