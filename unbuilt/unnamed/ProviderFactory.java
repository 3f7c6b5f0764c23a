/*
 * Dagger factory serving eight bindings chosen by variant, each built from the values of two
 * providers. Variants 0, 2 and 6 build the events repository, reader and writer from a config
 * provider and an events store. Variants 1 and 5 open named stores from a context and messaging
 * settings. Variant 3 builds a dynamic content resolver. Variant 4 builds an OkHttp client with
 * header and extra interceptors and a disk cache. Variant 7, and any other value, launches a
 * device-info task and returns its observable state.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ProviderFactory implements Factory {
    public final int variant;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                // Every variant reads the first provider and then the second, so each get() asks
                // both providers for a value.
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                ConfigProvider configProviderA = (ConfigProvider) objA;
                EventsStore eventsStoreB = (EventsStore) objB;
                EventsRepository instance = new EventsRepository(configProviderA, eventsStoreB);
                return instance;
            }
            case 1: {
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                Context contextA = (Context) objA;
                MessagingSettings settingsB = (MessagingSettings) objB;
                // These getClass calls make a null context or null settings fail with
                // NullPointerException before the store is created.
                contextA.getClass();
                settingsB.getClass();
                // Opens the store named pageviews with the default serializer and the settings'
                // store option.
                String storeName = "pageviews";
                // checkNotNullFromProvides throws if StoreFactory.create returns null, since
                // Dagger forbids null provided values.
                return (EventsStore) Preconditions.checkNotNullFromProvides(
                        StoreFactory.create(storeName, contextA, StoreSerializers.defaultSerializer, settingsB.storeOption));
            }
            case 2: {
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                // Unlike variant 0, the store comes from the first provider and the config from
                // the second, and EventsReader takes them in reverse order.
                EventsStore eventsStoreA = (EventsStore) objA;
                ConfigProvider configProviderB = (ConfigProvider) objB;
                EventsReader instance = new EventsReader(configProviderB, eventsStoreA);
                return instance;
            }
            case 3: {
                Function1 dynamicContentA = (Function1) this.firstProvider.get();
                DeviceInfo deviceInfoB = (DeviceInfo) this.secondProvider.get();
                DynamicContentResolver instance = new DynamicContentResolver(dynamicContentA, deviceInfoB);
                return instance;
            }
            case 4: {
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                HttpClientConfig configA = (HttpClientConfig) objA;
                File cacheDirB = (File) objB;
                configA.getClass();
                cacheDirB.getClass();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // Six header names, each paired with a value-provider object instead of a fixed
                // string. The ConfigHeaderProvider values are built from configA.
                Pair[] headers = new Pair[6];

                HeaderValueProvider acceptValue = new HeaderValueProvider(1, null, 6);
                headers[0] = new Pair("Accept", acceptValue);

                HeaderValueProvider contentTypeValue = new HeaderValueProvider(1, null, 8);
                headers[1] = new Pair("Content-Type", contentTypeValue);

                ConfigHeaderProvider acceptLanguageValue = new ConfigHeaderProvider(configA, null, 0);
                headers[2] = new Pair("Accept-Language", acceptLanguageValue);

                ConfigHeaderProvider userAgentValue = new ConfigHeaderProvider(configA, null, 1);
                headers[3] = new Pair("User-Agent", userAgentValue);

                // Client identification header; unlike the language, user-agent and version
                // headers, its value provider is not built from configA.
                HeaderValueProvider zendeskClientValue = new HeaderValueProvider(1, null, 11);
                headers[4] = new Pair("X-Zendesk-Client", zendeskClientValue);

                ConfigHeaderProvider zendeskVersionValue = new ConfigHeaderProvider(configA, null, 2);
                headers[5] = new Pair("X-Zendesk-Client-Version", zendeskVersionValue);

                Set headerSet = ArrayUtils.toSet(headers);

                // The header interceptor is added before configA's extra interceptor, so OkHttp
                // runs it first and the extra interceptor sees the added headers.
                Interceptor[] interceptors = new Interceptor[2];
                HeaderInterceptor headerInterceptor = new HeaderInterceptor(headerSet);
                interceptors[0] = headerInterceptor;
                interceptors[1] = configA.extraInterceptor;

                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }

                // Disk response cache in cacheDirB, capped at 20971520 bytes (20 × 1024 × 1024).
                builder.cache(new Cache(cacheDirB, 20971520L));
                OkHttpClient okHttpClient = builder.build();
                return Preconditions.checkNotNullFromProvides(okHttpClient);
            }
            case 5: {
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                Context contextA = (Context) objA;
                MessagingSettings settingsB = (MessagingSettings) objB;
                contextA.getClass();
                settingsB.getClass();
                // DispatchFunction1 with selector 7 reaches its default branch, which sets
                // optionEnabled on the JSON settings builder.
                JsonFormat handler = ZuiComposeUtils.buildJsonFormat(new DispatchFunction1(7));
                DelegatingHandler delegatingSerializer = new DelegatingHandler(handler, 14);
                SerializerAdapter entry = new SerializerAdapter(delegatingSerializer);
                // Named store that uses the JSON-backed serializer adapter built above, instead of
                // the default serializer used by variant 1.
                String storeName = "zendesk.android.internal.proactivemessaging";
                Context contextForStore = contextA;
                return (EventsStore) Preconditions.checkNotNullFromProvides(
                        StoreFactory.create(storeName, contextForStore, entry, settingsB.storeOption));
            }
            case 6: {
                Object objA = this.firstProvider.get();
                Object objB = this.secondProvider.get();
                EventsStore eventsStoreA = (EventsStore) objA;
                ConfigProvider configProviderB = (ConfigProvider) objB;
                EventsWriter instance = new EventsWriter(configProviderB, eventsStoreA);
                return instance;
            }
            // An unknown variant also lands here, so it yields an ObservableState rather than an
            // error.
            case 7:
            default: {
                DeviceInfo deviceInfoA = (DeviceInfo) this.firstProvider.get();
                CoroutineContextScope scopeB = (CoroutineContextScope) this.secondProvider.get();
                deviceInfoA.getClass();
                scopeB.getClass();
                ObservableState subject = new ObservableState();
                ChannelTask task = new ChannelTask(subject, deviceInfoA, null, 10);
                // The launched job is not kept; the caller receives the same ObservableState that
                // was handed to the task.
                CoroutineLauncher.launchTask(scopeB, null, task, 3);
                return subject;
            }
        }
    }

    /**
     * Ignores its first argument; otherwise it is identical to the three-argument constructor.
     */
    public ProviderFactory(Object ignored, Provider firstProvider, Provider secondProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
