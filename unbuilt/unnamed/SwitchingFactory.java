/*
 * Dagger factory whose get() builds a different object for each kind. Kinds 0 and 2 assemble a
 * full dependency graph from a context, an app key, settings and a coroutine scope, and return a
 * HelpCenterService or a ProfileService from it. Kind 1 builds an ArticleRepository, kind 3 builds
 * a HelpCenterBundle and starts its fetch task, and every other kind builds a RemoteConfigStore.
 * Four provider slots supply the inputs, and each constructor fills them in its own order, so the
 * constructor used decides which value sits in which slot.
 */
package unnamed;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import zendesk.guidekit.android.internal.rest.BrandsApi;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class SwitchingFactory implements Factory {
    /**
     * Chooses the branch in get(); any value other than 0 to 3 takes the default branch.
     */
    public final int kind;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public SwitchingFactory(Factory contextProvider, ServiceFactory appKeyProvider, DependencyFactory settingsProvider, ServiceFactory coroutineScopeProvider) {
        // Kind 4 takes the default branch of get(); the arguments fill the slots first to fourth
        // in order.
        kind = 4;
        this.firstProvider = contextProvider;
        this.secondProvider = appKeyProvider;
        this.thirdProvider = settingsProvider;
        this.fourthProvider = coroutineScopeProvider;
    }

    public SwitchingFactory(
            Provider kit,
            Provider appKey,
            Provider context,
            Factory remoteSource,
            int kind
    ) {
        // The last two slots are swapped: context goes to fourthProvider and remoteSource to
        // thirdProvider. Kind 2 relies on this when it passes the auth token third and the scope
        // fourth, so case 3 reads the token from fourthProvider and the scope from thirdProvider.
        this.kind = kind;
        this.firstProvider = kit;
        this.secondProvider = appKey;
        this.fourthProvider = context;
        this.thirdProvider = remoteSource;
    }

    public SwitchingFactory(Object module, Factory first, Factory second, Factory fourth, Factory third, int kind) {
        // module is not stored; the factories fill the first, second, fourth and third slots in
        // argument order.
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
        this.fourthProvider = fourth;
        this.thirdProvider = third;
    }

    @Override
    public final Object get() {
        switch(kind) {
            case 0: {
                // Inputs come from the slots as follows: context from the first, app key from the
                // second, settings from the fourth and scope from the third. The SdkKey pairs the
                // app key with settings.endpoint.
                Context context = (Context) this.firstProvider.get();
                String appKey = (String) this.secondProvider.get();
                MessagingSettings settings = (MessagingSettings) this.fourthProvider.get();
                CoroutineContextScope coroutineScope = (CoroutineContextScope) this.thirdProvider.get();
                String url = settings.endpoint;
                SdkKey sdkKey = new SdkKey(appKey, url);
                // Dagger's checkNotNull throws NullPointerException, so a null input stops here
                // before any part of the graph is built.
                Preconditions.checkNotNull(context);
                Preconditions.checkNotNull(sdkKey);
                Preconditions.checkNotNull(coroutineScope);
                Dispatcher2 dispatcher = new Dispatcher2(21);
                RepositoryModule repositoryModule = new RepositoryModule();
                ProfileResultHandler profileResultHandler = new ProfileResultHandler(0);
                Factory sdkKeyModule = InstanceFactory.create(sdkKey);
                // DoubleCheck wraps a provider so that it builds its value once and then returns
                // the cached value. The whole graph is rebuilt on every get() call, so this
                // sharing lasts only within one call.
                Provider keyServiceProvider = DoubleCheck.provider(new ServiceFactory(dispatcher, sdkKeyModule, 0));
                Provider repositoryProvider = DoubleCheck.provider(new ProviderModule(repositoryModule, 1));
                Factory contextModule = InstanceFactory.create(context);
                ServiceFactory contextFactory = new ServiceFactory(contextModule, 7);
                Provider networkProvider = DoubleCheck.provider(new NetworkModule(repositoryModule, contextFactory, 0));
                Provider contextServiceProvider = DoubleCheck.provider(new ServiceFactory(repositoryModule, contextModule, 2));
                Provider dependencyProvider = DoubleCheck.provider(new DependencyFactory(repositoryModule, repositoryProvider, networkProvider, contextServiceProvider, 1));
                Provider defaultProvider = DoubleCheck.provider(new ProviderModule(repositoryModule, 0));
                // Key service, repository, network and context services feed dependencyProvider.
                // That in turn feeds combinedProvider, which backs repositoryServiceProvider and
                // then the client module.
                Provider combinedProvider = DoubleCheck.provider(new DependencyFactory(repositoryModule, keyServiceProvider, dependencyProvider, defaultProvider, 2));
                Provider repositoryServiceProvider = DoubleCheck.provider(new ServiceFactory(repositoryModule, combinedProvider, 1));
                ProviderModule baseModule = new ProviderModule(2);
                Provider factoryProvider = DoubleCheck.provider(new ProviderFactory(dispatcher, baseModule, 0));
                Provider apiProvider = DoubleCheck.provider(new DependencyFactory(dispatcher, sdkKeyModule, factoryProvider, contextModule, 0));
                CoreFactory moduleFactory = new CoreFactory(profileResultHandler, 1);
                ServiceBinding serviceBinding = new ServiceBinding(apiProvider, moduleFactory);
                Factory scopeModule = InstanceFactory.create(coroutineScope);
                ProviderModule jsonProvider = new ProviderModule(profileResultHandler, 6);
                ClientModule clientModule = new ClientModule(sdkKeyModule, repositoryServiceProvider, serviceBinding, scopeModule, jsonProvider, 0);
                // Builds the service through the client module and fails with NullPointerException
                // if the result is null.
                return (HelpCenterService) Preconditions.checkNotNullFromProvides((HelpCenterService) DoubleCheck.provider(new ProviderFactory(clientModule, 2)).get());
            }
            case 1:
                // Here the first slot holds the service, the second the device info, the fourth
                // the settings store and the third the messaging settings.
                HelpCenterService helpCenterService = (HelpCenterService) this.firstProvider.get();
                DeviceInfo deviceInfo = (DeviceInfo) this.secondProvider.get();
                SettingsStore settingsStore = (SettingsStore) this.fourthProvider.get();
                MessagingSettings messagingSettings = (MessagingSettings) this.thirdProvider.get();
                return new ArticleRepository(helpCenterService, deviceInfo, settingsStore, messagingSettings);
            case 2: {
                Context context = (Context) this.firstProvider.get();
                String appKey = (String) this.secondProvider.get();
                MessagingSettings settings = (MessagingSettings) this.fourthProvider.get();
                CoroutineContextScope coroutineContextScope = (CoroutineContextScope) this.thirdProvider.get();
                // Same pattern as kind 0, but the auth token pairs the app key with
                // settings.jsonEndpoint and the graph is rooted in ApiRegistry.
                String url2 = settings.jsonEndpoint;
                AuthToken authToken = new AuthToken(appKey, url2);
                Preconditions.checkNotNull(authToken);
                Preconditions.checkNotNull(context);
                Preconditions.checkNotNull(coroutineContextScope);
                ApiRegistry apiRegistry = new ApiRegistry();
                ProfileResultHandler resultHandler = new ProfileResultHandler(12);
                RetryPolicy retryPolicy = new RetryPolicy(11);
                Dispatcher2 dispatcher2 = new Dispatcher2(25);
                Factory authTokenModule = InstanceFactory.create(authToken);
                Provider retryProvider = DoubleCheck.provider(new ServiceFactory(retryPolicy, authTokenModule, 5));
                Provider registryProvider = DoubleCheck.provider(new ProviderModule(apiRegistry, 11));
                Factory contextModule = InstanceFactory.create(context);
                ServiceFactory contextFactory = new ServiceFactory(contextModule, 7);
                Provider networkProvider = DoubleCheck.provider(new NetworkModule(apiRegistry, contextFactory, 2));
                Provider contextServiceProvider = DoubleCheck.provider(new ServiceFactory(apiRegistry, contextModule, 10));
                Provider dependencyProvider = DoubleCheck.provider(new DependencyFactory(apiRegistry, registryProvider, networkProvider, contextServiceProvider, 6));
                Provider defaultProvider = DoubleCheck.provider(new ProviderModule(apiRegistry, 9));
                // The help-center and brands API providers are both built from this one cached
                // apiProvider, so within this call they share its value.
                Provider apiProvider = DoubleCheck.provider(new DependencyFactory(apiRegistry, retryProvider, dependencyProvider, defaultProvider, 7));
                Provider helpCenterApiProvider = DoubleCheck.provider(new ServiceFactory(resultHandler, apiProvider, 6));
                Provider brandsApiProvider = DoubleCheck.provider(new ServiceFactory(dispatcher2, apiProvider, 3));
                Factory scopeModule = InstanceFactory.create(coroutineContextScope);
                // Builds a kind-3 instance. The two API providers take the first and second slots,
                // the auth token lands in fourthProvider and the scope in thirdProvider, which is
                // exactly what case 3 reads.
                SwitchingFactory switchingFactory = new SwitchingFactory(helpCenterApiProvider, brandsApiProvider, authTokenModule, scopeModule, 3);
                return (ProfileService) Preconditions.checkNotNullFromProvides((ProfileService) DoubleCheck.provider(new ProviderFactory(switchingFactory, 3)).get());
            }
            case 3:
                HelpCenterApi helpCenterApi = (HelpCenterApi) this.firstProvider.get();
                BrandsApi brandsApi = (BrandsApi) this.secondProvider.get();
                // Two mappers that differ only in their mode argument: 0 goes to articleMapper and
                // 1 to internalMapper.
                ResponseMapper responseMapper = new ResponseMapper(0);
                ResponseMapper responseMapper2 = new ResponseMapper(1);
                AuthToken authToken1 = (AuthToken) this.fourthProvider.get();
                CoroutineContextScope coroutineContextScope1 = (CoroutineContextScope) this.thirdProvider.get();
                HelpCenterBundle bundle = new HelpCenterBundle(0);
                bundle.helpCenterApi = helpCenterApi;
                bundle.brandsApi = brandsApi;
                bundle.articleMapper = responseMapper;
                bundle.internalMapper = responseMapper2;
                bundle.authToken = authToken1;
                // The launch comes after every bundle field is assigned, so the bundle handed to
                // FetchTask is fully populated when the coroutine is started. The launch result is
                // kept in fetchTask.
                bundle.fetchTask = CoroutineLauncher.launch(coroutineContextScope1, null, new FetchTask(bundle, null, 6), 3);
                return bundle;
            default:
                // thirdProvider is read through a cast to DependencyFactory, and the fourth value
                // is unboxed, so a null Boolean throws NullPointerException.
                return new RemoteConfigStore(
                        (Context) this.firstProvider.get(),
                        (SettingsStore) this.secondProvider.get(),
                        (ThemeConfig) ((DependencyFactory) this.thirdProvider).get(),
                        ((Boolean) this.fourthProvider.get()).booleanValue()
                );
        }
    }

}
