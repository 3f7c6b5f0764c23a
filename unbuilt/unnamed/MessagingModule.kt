/*
 * Bundles unrelated behaviours behind a single class whose integer kind picks a few of its
 * answers: executor holders for a component container, encoder registration, window-inset padding,
 * word-range and byte-range helpers, response-body closing, Compose icon drawing, and the
 * messaging SDK start-up. The start-up path runs initializeMessaging, which fetches settings,
 * calls loadSettings to build a conversation kit client, then buildSdk (which calls loadColors) to
 * assemble a conversation engine. It then wires a Dagger-style provider graph that yields the
 * MessagingInstance. These steps must run in that order, because each one consumes the previous
 * one's result. The companion holds preset instances and a helper that reads file details from a
 * content uri.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import okhttp3.ResponseBody
import zendesk.messaging.R
import zendesk.messaging.android.internal.validation.ConversationFieldService

/**
 * The kind field is read only by create and toString; every other override behaves the same
 * whatever the kind.
 */
class MessagingModule(
    @JvmField val kind: Int,
) : EncodingConfigurator, MapProcessor, LengthComputer, ComponentCreator, ByteRangeCopier, LifecycleHooks,
    BatchProcessor, BodyCloser, kotlin.coroutines.f, ExtraCallback, InsetsPaddingListener {
    /**
     * Each preset is a separate object, so two instances with the same kind built elsewhere are
     * equal only if compared by kind, not by identity.
     */
    companion object {
        @JvmField val variant1 = MessagingModule(1)
        @JvmField val variant2 = MessagingModule(2)
        @JvmField val variant3 = MessagingModule(3)
        @JvmField val variant4 = MessagingModule(4)
        @JvmField val variant5 = MessagingModule(5)
        @JvmField val variant6 = MessagingModule(6)
        @JvmField val variant7 = MessagingModule(7)
        @JvmField val variant8 = MessagingModule(8)
        @JvmField val variant9 = MessagingModule(9)
        @JvmField val variant10 = MessagingModule(10)
        @JvmField val variant11 = MessagingModule(11)
        @JvmField val variant12 = MessagingModule(12)
        @JvmField val variant13 = MessagingModule(13)
        @JvmField val variant14 = MessagingModule(14)
        @JvmField val variant15 = MessagingModule(15)
        @JvmField val variant16 = MessagingModule(16)
        @JvmField val variant17 = MessagingModule(17)
        @JvmField val variant18 = MessagingModule(18)

        // Reads the display name and size of a content uri and derives its mime type.
        @JvmStatic
        fun resolveFileInfo(context: Context, uri: Uri): FileInfo {
            // A null resolver or a null cursor skips the read, leaving the name and mime type
            // empty and the size 0.
            val contentResolver: ContentResolver? = context.contentResolver
            val cursor: Cursor? = contentResolver?.query(uri, null, null, null, null)
            var mimeType = ""
            var name = ""
            // Size is 0 when the query returned no cursor, no row or no size column.
            var size = 0L
            try {
                // moveToFirst returns false on an empty result, so only the first row is ever
                // read.
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex("_display_name")
                    if (nameIndex >= 0) {
                        // A null display name becomes an empty string, which later yields an empty
                        // extension and an empty mime type.
                        name = cursor.getString(nameIndex) ?: ""
                    }
                    val sizeIndex = cursor.getColumnIndex("_size")
                    if (sizeIndex >= 0) {
                        size = cursor.getLong(sizeIndex)
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when a column read throws.
                cursor?.close()
            }
            // When the url-style parse gives nothing, the fallback takes the text after the last
            // dot. For example, "a.jpg" gives "jpg", while "archive." and "README" give an empty
            // extension.
            var extension = MimeTypeMap.getFileExtensionFromUrl(name).lowercase(Locale.ROOT)
            if (extension.isBlank()) {
                val dotIndex = name.lastIndexOf('.')
                extension = if (dotIndex != -1 && dotIndex < name.length - 1) {
                    name.substring(dotIndex + 1)
                } else {
                    ""
                }
            }
            // An unknown or empty extension returns null, which leaves mimeType as the empty
            // string.
            val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            if (mimeTypeFromExtension != null) {
                mimeType = mimeTypeFromExtension.lowercase(Locale.ROOT)
            }
            // FileInfo takes the size first, then the uri text, the name and the mime type.
            return FileInfo(size, uri.toString(), name, mimeType)
        }
    }

    /**
     * Kind 7 resolves the executor bound under BackgroundQualifier, and every other kind uses
     * BlockingQualifier. The container must be a RestrictedComponentLookup, or the cast throws.
     */
    override fun create(container: ComponentLookup): Any = when (kind) {
        7 -> {
            val e = QualifiedKey(BackgroundQualifier::class.java, Executor::class.java)
            val a = (container as RestrictedComponentLookup).get(e)
            val executor = a as Executor
            ExecutorHolder(executor)
        }

        else -> {
            val e = QualifiedKey(BlockingQualifier::class.java, Executor::class.java)
            val a = (container as RestrictedComponentLookup).get(e)
            val executor = a as Executor
            ExecutorHolder(executor)
        }
    }

    /**
     * This reads the runtime label and build level without using them, and returns Unit whatever
     * the list or context.
     */
    override fun processBatch(list: List<*>, context: BatchContext): Any {
        val label = RuntimeInfo.current.label
        val level = BuildFlags.level
        return Unit
    }

    /**
     * This behaves the same as processBatch: both values are read and Unit is returned for any
     * map.
     */
    override fun processMap(map: Map<*, *>, context: MapContext): Any {
        val label = RuntimeInfo.current.label
        val level = BuildFlags.level
        return Unit
    }

    /**
     * The secondary constructor fixes kind at 26, so create uses the blocking executor and
     * toString falls back to the default. The hardware level, the ConfigHolder and the lazy value
     * are built here but not stored.
     */
    constructor(
        sessionConfig: CameraSessionConfig,
        characteristics: CameraCharacteristicsReader,
        quirks: CameraQuirks,
        stateMonitor: CameraStateMonitor,
        selectorInfo: CameraSelectorInfo,
    ) : this(26) {
        characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        ConfigHolder(quirks)
        Conversions.lazyFrom(CharacteristicsLambda(characteristics, 3))
    }

    /**
     * The insets are added to the padding object's existing values, so calling this again with the
     * same padding adds them a second time. Top is left unchanged.
     */
    override fun applyWindowInsets(view: View, insets: InsetsCompat, padding: InitialPadding): InsetsCompat {
        padding.bottom += insets.bottomInset()

        // In right-to-left layouts the right inset becomes the start padding. For example, with a
        // left inset of 10 and a right inset of 20, starting from zero, left-to-right gives start
        // 10 and end 20, while right-to-left gives start 20 and end 10.
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val startBarInset = insets.leftInset()
        val endBarInset = insets.rightInset()
        padding.start += if (isRtl) endBarInset else startBarInset
        padding.end += if (isRtl) startBarInset else endBarInset

        // Relative padding lets the view map start and end to left and right by its own direction,
        // which matches the swap above.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)

        return insets
    }

    /**
     * Each interface and its Impl class are bound to the same encoder, so a value encodes the same
     * way whichever of the two class types it is registered under.
     */
    override fun configure(registry: EncoderRegistry) {
        registry.registerEncoder(EnvelopeModel::class.java, EnvelopeEncoder.INSTANCE)
        registry.registerEncoder(EnvelopeModelImpl::class.java, EnvelopeEncoder.INSTANCE)
        registry.registerEncoder(RequestModel::class.java, RequestEncoder.INSTANCE)
        registry.registerEncoder(RequestModelImpl::class.java, RequestEncoder.INSTANCE)
        registry.registerEncoder(ClientModel::class.java, ClientEncoder.INSTANCE)
        registry.registerEncoder(ClientModelImpl::class.java, ClientEncoder.INSTANCE)
        registry.registerEncoder(DeviceModel::class.java, DeviceEncoder.INSTANCE)
        registry.registerEncoder(DeviceModelImpl::class.java, DeviceEncoder.INSTANCE)
        registry.registerEncoder(EventModel::class.java, EventEncoder.INSTANCE)
        registry.registerEncoder(EventModelImpl::class.java, EventEncoder.INSTANCE)
        registry.registerEncoder(ConnectionModel::class.java, ConnectionEncoder.INSTANCE)
        registry.registerEncoder(ConnectionModelImpl::class.java, ConnectionEncoder.INSTANCE)
    }

    /**
     * This returns ResultSuccess with the instance, or ResultFailure carrying an error. Exceptions
     * are wrapped as failures, except cancellation.
     */
    suspend fun initializeMessaging(
        component: MessagingComponent,
        scope: ScopeHandle?,
        preserveColors: Boolean,
    ): Any {
        try {
            val repository = (component.settingsRepositoryProvider as Provider<*>).get() as SettingsRepository
            val result = repository.fetchSettings()
            // A failed settings fetch is passed on with its own error, and nothing else is built.
            if (result is ResultFailure) {
                return ResultFailure(result.error)
            }
            // The settings result is expected to be either a success or a failure; any other
            // subtype throws.
            if (result !is ResultSuccess) {
                throw UnmatchedBranchError(0)
            }
            val config = result.value as SdkConfig

            val events = ConversationEvents()
            val messaging = config.messaging
            val appId = config.app.appId
            // Missing messaging settings or a missing app id stop start-up before any client or
            // engine exists.
            if (messaging == null || appId == null) {
                return ResultFailure(MissingSettingsError.INSTANCE)
            }

            // The kit client must exist before buildSdk, because the engine and the provider graph
            // both take it.
            val kitClient = loadSettings(messaging, appId, component) as ConversationKitClient
            val defaultState = MessagingInstance.defaultState
            val app = config.app
            val flagLevel = BuildFlags.level

            // Missing strings fall back to "", and vault, branding and agent details default to
            // false. Certificate pinning being disabled and core logging default to true when the
            // features block is absent.
            val clientConfig = ClientConfig(
                appId = app.appId,
                accountKey = app.enabled,
                appVersion = app.versionInfo?.appVersion ?: "",
                packageName = app.packageName ?: "",
                versionCode = app.versionCode ?: "",
                llsVersionCode = app.llsVersionCode ?: "",
                conversationRatingEnabled = CommonUtils.toPersistentList(config.ratingOptions),
                showAgentAvailability = CommonUtils.toPersistentList(config.agentAvailability),
                vault = messaging.features?.vault ?: false,
                streamUrl = messaging.brand?.branding?.enabled ?: false,
                platformId = config.platformId,
                senderId = config.senderId ?: "",
                disableCertificatePinning = messaging.features?.disableCertificatePinning ?: true,
                // Sampled: true for roughly one call in a thousand.
                useDevelopmentMode = RandomSources.DEFAULT.nextInt(1000) == 463,
                agentMemberDetailsEnabled = config.agentMemberDetails?.enabled ?: false,
                proactiveMessagingEnabled = config.proactiveMessagingEnabled,
                outboundDisabled = config.outboundDisabled,
                prechatFormEnabled = config.prechatFormEnabled,
                sdkCoreLoggingEnabled = messaging.features?.sdkCoreLoggingEnabled ?: true,
            )

            // When the app is disabled or no scope was given, this is a no-op engine rather than a
            // full one.
            val engine = buildSdk(config, scope, component, kitClient, events, clientConfig, preserveColors)
                as ConversationEngine

            val parent = component.parent as MessagingComponent
            // The bundle holds the four runtime values; the integer given to each InputProvider
            // chooses which of them that provider supplies.
            val inputs = Preconditions.checkNotNull(MessagingInputs(kitClient, engine, events, clientConfig))
            Preconditions.checkBuilderRequirement(inputs, MessagingInputs::class.java)
            val defaultsModule = DefaultsModule(23)
            val servicesModule = ServicesModule(10)
            // DoubleCheck.provider memoizes, so each factory runs at most once and every consumer
            // of kitClientProvider shares one object. Providers must be declared after the
            // providers they take, because they are passed to constructors.
            val kitClientProvider = DoubleCheck.provider(InputProvider(inputs, 0))
            val eventsProvider = DoubleCheck.provider(InputProvider(inputs, 2))
            val dispatchProvider = DoubleCheck.provider(
                ModuleFactory(servicesModule, parent.dispatcherProvider as Provider<*>, 4)
            )
            val clientConfigProvider = DoubleCheck.provider(InputProvider(inputs, 3))
            val contextBindingProvider = DoubleCheck.provider(
                LinkedFactory(servicesModule, parent.contextProvider as Provider<*>, clientConfigProvider, 1)
            )
            val userBindingProvider = DoubleCheck.provider(
                LinkedFactory(contextBindingProvider, parent.userFactory as ParentFactory, 2)
            )
            val engineBindingProvider = DoubleCheck.provider(
                EngineFactory(
                    dispatchProvider,
                    parent.credentialsProvider as Provider<*>,
                    userBindingProvider,
                    kitClientProvider,
                    parent.analyticsFactory as ModuleFactory,
                    parent.storeFactory as ModuleFactory,
                )
            )
            val scopeBindingProvider = DoubleCheck.provider(
                LinkedFactory(kitClientProvider, parent.scopeProvider as Provider<*>, 7)
            )
            // The defaults chain mirrors the services chain above, using DefaultsModule in place
            // of ServicesModule over the same parent context and user factory.
            val defaultsContextProvider = DoubleCheck.provider(
                LinkedFactory(defaultsModule, parent.contextProvider as Provider<*>, clientConfigProvider, 5)
            )
            val defaultsUserProvider = DoubleCheck.provider(
                LinkedFactory(defaultsContextProvider, parent.userFactory as ParentFactory, 6)
            )
            val resourcesFactory = ModuleFactory(parent.resourcesProvider as Provider<*>, 13)
            val defaultsDispatchProvider = DoubleCheck.provider(
                ModuleFactory(defaultsModule, parent.dispatcherProvider as Provider<*>, 14)
            )
            // This joins the parent's settings repository with the defaults user, resources,
            // dispatcher and scope into one memoized value.
            val settingsAssemblyProvider = DoubleCheck.provider(
                AssemblyFactory(
                    parent.settingsRepositoryProvider as Provider<*>,
                    defaultsUserProvider,
                    resourcesFactory,
                    defaultsDispatchProvider,
                    parent.scopeProvider as Provider<*>,
                    2,
                )
            )
            val defaultsBindingProvider = DoubleCheck.provider(ModuleBinding(defaultsModule, 12))
            val engineCompositeProvider = DoubleCheck.provider(
                CompositeFactory(engineBindingProvider, parent.scopeProvider as Provider<*>, kitClientProvider, 10)
            )
            // The client provider depends on the scope, kit client, settings, defaults and engine
            // providers, so it pulls all of them when first resolved.
            val clientProvider = DoubleCheck.provider(
                ClientFactory(
                    parent.storageProvider as Provider<*>,
                    parent.scopeProvider as Provider<*>,
                    parent.storeFactory as ModuleFactory,
                    scopeBindingProvider,
                    kitClientProvider,
                    settingsAssemblyProvider,
                    defaultsBindingProvider,
                    engineCompositeProvider,
                )
            )
            val configCompositeProvider = DoubleCheck.provider(
                CompositeFactory(engineBindingProvider, parent.configFactory as ModuleBinding, clientProvider, 5)
            )
            val instanceProvider = DoubleCheck.provider(
                AssemblyFactory(
                    eventsProvider,
                    parent.scopeProvider as Provider<*>,
                    parent.stringsProvider as Provider<*>,
                    kitClientProvider,
                    configCompositeProvider,
                )
            )
            DoubleCheck.provider(InputProvider(inputs, 1))
            // Nothing in the graph is created until this get, which resolves the whole chain in
            // dependency order.
            val instance = instanceProvider.get() as MessagingInstance
            return ResultSuccess(instance)
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of turning it
            // into a ResultFailure.
            if (e is CancellationException) throw e
            return ResultFailure(e)
        }
    }

    /**
     * This turns MessagingSettings plus the credential base url into ConversationKitSettings, then
     * builds a kit client keyed by the app id.
     */
    suspend fun loadSettings(settings: MessagingSettings, appId: String, component: MessagingComponent): Any {
        val baseUrl = ((component.credentialsProvider as Provider<*>).get() as Credentials).baseUrl
        val brand = settings.brand
        val retry = settings.retry
        val brandConfig = BrandConfig(brand.name, brand.description, brand.logoUrl, brand.branding.enabled)
        val channelId = settings.channel.id
        val features = settings.features
        val tracking = features.tracking
        // Without a tracking block, the flags default to false, the visibility threshold to 60 and
        // the scroll debounce stays null.
        val trackingConfig = TrackingConfig(
            enabled = tracking?.enabled ?: false,
            trackWidgetVisibilityEnabled = tracking?.trackWidgetVisibilityEnabled ?: false,
            trackWidgetScrollEnabled = tracking?.trackWidgetScrollEnabled ?: false,
            widgetScrollDebounceMillis = tracking?.widgetScrollDebounceMillis,
            visibilityThreshold = tracking?.visibilityThreshold ?: 60,
        )
        val featureConfig = FeatureConfig(features.name, features.vault, features.disableCertificatePinning, trackingConfig)
        val durations = Durations.COMPANION
        val unit = TimeUnitKind.SECONDS
        // The retry timeouts are read as seconds, so an initial value of 2 becomes a two-second
        // duration.
        val initialDelay = Conversions.toDuration(retry.timeouts.initial, unit)
        val maximumDelay = Conversions.toDuration(retry.timeouts.maximum, unit)
        val retryPolicy = RetryPolicy(retry.maxRetries, retry.backoffFactor, initialDelay, maximumDelay)
        val kitSettings = ConversationKitSettings(brandConfig, channelId, baseUrl, featureConfig, retryPolicy)
        val context = (component.contextProvider as Provider<*>).get() as Context
        val conversationScope = (component.scopeProvider as Provider<*>).get() as ConversationScope
        val key = KeyedValue(appId, 8)
        val kitClient = ConversationKitFactory(context, false).create(key, kitSettings, conversationScope)
            as ConversationKitClient
        // The component listener is attached before the client is returned, so callers always
        // receive a client that already reports to the component.
        kitClient.addListener(ComponentListener(component, 6))
        return kitClient
    }

    suspend fun buildSdk(
        config: SdkConfig,
        scope: ScopeHandle?,
        component: MessagingComponent,
        kitClient: ConversationKitClient,
        events: ConversationEvents,
        clientConfig: ClientConfig,
        preserveColors: Boolean,
    ): Any {
        // This early return skips the colour loading, notification set-up and storage work for a
        // disabled app or a missing scope.
        if (!config.app.enabled || scope == null) {
            return NoOpConversationEngine.INSTANCE
        }

        val colorsContext = (component.contextProvider as Provider<*>).get() as Context
        // Null colours make both palettes null, which then fall back to ColorPalette(2).
        val colors = loadColors(colorsContext, clientConfig.appId, preserveColors) as UserColors?
        val environment = ((component.credentialsProvider as Provider<*>).get() as Credentials).environment
        val baseUrl = ((component.credentialsProvider as Provider<*>).get() as Credentials).baseUrl
        val context = (component.contextProvider as Provider<*>).get() as Context
        val conversationScope = (component.scopeProvider as Provider<*>).get() as ConversationScope
        val primaryPalette = SharedUtils.toPalette(colors?.primary)
        val secondaryPalette = SharedUtils.toPalette(colors?.secondary)
        val storage = (component.storageProvider as Provider<*>).get() as MessagingStorage
        val componentBlock = CapturedBlock(component, 18)

        val applicationContext = context.applicationContext
        val primaryColors = primaryPalette ?: ColorPalette(2)
        val secondaryColors = secondaryPalette ?: ColorPalette(2)
        val firstSupplier = IndexedSupplier(1)
        val secondSupplier = IndexedSupplier(2)
        // Each check throws NullPointerException on a null value, which stops work before
        // CoreComponent is constructed.
        Preconditions.checkNotNull(applicationContext)
        Preconditions.checkNotNull(environment)
        Preconditions.checkNotNull(baseUrl)
        Preconditions.checkNotNull(clientConfig)
        Preconditions.checkNotNull(kitClient)
        Preconditions.checkNotNull(componentBlock)
        Preconditions.checkNotNull(conversationScope)
        Preconditions.checkNotNull(primaryColors)
        Preconditions.checkNotNull(secondaryColors)
        Preconditions.checkNotNull(events)
        Preconditions.checkNotNull(firstSupplier)
        Preconditions.checkNotNull(secondSupplier)
        Preconditions.checkNotNull(storage)

        // The arguments are positional: fixed collaborators come first, followed by the runtime
        // values in the order checked above.
        val core = CoreComponent(
            ConfigHolder(0),
            MutableRegistry(),
            MessagingModule(29),
            KindedFactory(0),
            KindedFactory(10),
            MessagingModule(20),
            ScopeHandle(10),
            KindedFactory(18),
            applicationContext,
            baseUrl,
            clientConfig,
            kitClient,
            componentBlock,
            conversationScope,
            primaryColors,
            secondaryColors,
            events,
            firstSupplier,
            secondSupplier,
            storage,
        )
        val defaults = SystemDefaults.INSTANCE
        val json = CommonUtils.createJson(JsonConfigBlock(13))
        JsonSerializer(json)

        val notificationSettings = NotificationSettings()
        notificationSettings.context = context
        notificationSettings.iconRes = R.drawable.zma_default_notification_icon
        var manager: NotificationManager? = null
        // If the service is absent or not a NotificationManager, manager stays null and no channel
        // is created.
        val systemService = context.getSystemService("notification")
        if (systemService is NotificationManager) {
            manager = systemService
        }
        notificationSettings.manager = manager
        notificationSettings.pendingNotifications = ArrayList()
        // Notification channels exist only from API 26, so older devices, or devices without a
        // manager, skip channel creation.
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            NotificationOutlines.prepare()
            val channel: NotificationChannel = ChannelOutlines.createChannel()
            ChannelOutlines.applyDescription(channel)
            ChannelOutlines.applyOptions(channel)
            manager.createNotificationChannel(channel)
        }

        val storageContext = context.applicationContext
        // The storage spec is tied to the kit client's current conversation id.
        val conversationId = kitClient.config().conversation.id
        val storageJson = CommonUtils.createJson(JsonConfigBlock(13))
        val mainDispatcher = MainDispatchers.main
        val mode = StorageMode.DEFAULT
        val storageSpec = ConversationStorageSpec()
        storageSpec.context = storageContext
        storageSpec.mode = mode
        storageSpec.conversationId = conversationId
        storageSpec.json = storageJson

        val fieldCache = FieldCache(5)
        // The field service comes from core's service creator; checkNotNullFromProvides throws if
        // that creator returns null.
        val serviceCreator = core.serviceCreatorProvider.get() as ServiceCreator
        val created = serviceCreator.create(ConversationFieldService::class.java)
        val service = Preconditions.checkNotNullFromProvides(created as ConversationFieldService)
        val fieldApi = ConversationFieldApi(service)
        val fieldServices = ServicesModule(fieldCache, fieldApi)
        // storeProvider.get is called twice, so the field manager and the engine each receive
        // whatever the provider returns on its own call.
        val storeProvider = core.storeProvider
        val store = storeProvider.get() as ConversationStore
        val fieldManager = ConversationFieldManager(fieldServices, kitClient, store, events)
        val mainDispatcherAgain = MainDispatchers.main
        val ioDispatcher = Preconditions.checkNotNullFromProvides(DispatcherDefaults.io)
        val engineStore = storeProvider.get() as ConversationStore
        val attachmentHandler = core.attachmentHandlerProvider.get() as AttachmentHandler
        // The engine receives the same kit client, events and client config that the provider
        // graph in initializeMessaging receives.
        return DefaultConversationEngine(
            environment,
            clientConfig,
            kitClient,
            storage,
            conversationScope,
            notificationSettings,
            core,
            storageSpec,
            fieldManager,
            events,
            ioDispatcher,
            engineStore,
            attachmentHandler,
        )
    }

    // Opens the per-app user colors store; unless colors are preserved, the store is reset before reading.
    suspend fun loadColors(context: Context, appId: String, preserveColors: Boolean): Any? {
        // Storage is named by the fixed key together with the app id, so each app id keeps its own
        // colours. The result of the final task is what buildSdk casts to UserColors.
        val json = CommonUtils.createJson(JsonConfigBlock(13))
        val serializer = JsonSerializerAdapter(json, 14)
        val storage = StorageFactory.create(
            "zendesk.android.internal.usercolors",
            context,
            SerializerWrapper(serializer),
            appId,
        )
        val colorsStore = UserColorsStore(storage, 2)
        val holder = StoreHolder(colorsStore, 15)
        val dispatcher = colorsStore.dispatcher
        // With colours preserved, only the reading task runs. Otherwise the task with mode 0 runs
        // first, and the read goes through the holder's store.
        if (preserveColors) {
            return CoroutineRunner.withDispatcher(dispatcher, UserColorsTask(colorsStore, null, 1))
        }
        CoroutineRunner.withDispatcher(dispatcher, UserColorsTask(colorsStore, null, 0))
        val heldStore = holder.store as UserColorsStore
        return CoroutineRunner.withDispatcher(heldStore.dispatcher, UserColorsTask(heldStore, null, 1))
    }

    /**
     * A non-ResponseBody argument throws ClassCastException; a successful close returns Unit.
     */
    override fun closeBody(o: Any): Any = (o as ResponseBody).close()

    /**
     * This is a restartable Compose group that draws the icon's drawable. Bit value 4 marks a
     * changed icon and 2 an unchanged one, combined with the caller's bits in i. With an unchanged
     * icon and i of 0x10, flags are 0x12, and 0x12 and 0x13 equal 18, so the body may be skipped.
     * With i of 0, flags of 2 always execute.
     */
    fun renderIcon(icon: Icon, composer: UiComposer, i: Int) {
        composer.startRestartGroup(2116504409)
        val flags = (if (composer.changedInstance(icon)) 4 else 2) or i
        if (composer.shouldExecute(flags and 1, flags and 0x13 != 18)) {
            val context = composer.consume(AndroidLocals.localContext) as Context
            val key1 = composer.changed(icon) or composer.changed(context)
            var remembered = composer.rememberedValue()
            // The drawable is reloaded only when the icon or context changed or the slot is still
            // empty, so an unchanged icon is not loaded again on recomposition.
            if (key1 || remembered === EmptySlot.MARKER) {
                remembered = icon.loadDrawable(context)
                composer.updateRememberedValue(remembered)
            }
            val drawable = remembered as Drawable?
            if (drawable == null) {
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.block = IconRecomposeCallback(this, icon, i, 1)
                }
                return
            }
            renderDrawable(drawable, composer, 0x30)
        } else {
            composer.skipToGroupEnd()
        }
        // The restart callback reruns renderIcon with the same icon and bits when the scope is
        // invalidated.
        val scope = composer.endRestartGroup()
        if (scope == null) return
        scope.block = IconRecomposeCallback(this, icon, i, 0)
    }

    /**
     * The bits work as in renderIcon, but the skip test uses the low two bits. An unchanged
     * drawable with i of 0 gives flags 2, and 2 and 3 equal 2, so skipping is allowed. A changed
     * drawable gives 4, which and 3 is 0, so the body runs.
     */
    fun renderDrawable(drawable: Drawable, composer: UiComposer, i: Int) {
        composer.startRestartGroup(257732500)
        val flags = (if (composer.changedInstance(drawable)) 4 else 2) or i
        if (composer.shouldExecute(flags and 1, flags and 3 != 2)) {
            val modifier = androidx.compose.foundation.layout.c.g(ModifierRoot.INSTANCE, LayoutDefaults.fill)
            val key1 = composer.changedInstance(drawable)
            var remembered = composer.rememberedValue()
            // The captured block is kept across recompositions and rebuilt only when the drawable
            // instance changes.
            if (key1 || remembered === EmptySlot.MARKER) {
                remembered = CapturedBlock(drawable, 5)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            LayoutBox.render(
                androidx.compose.ui.draw.a_2.a(modifier, remembered as Function1<Any?, Unit>),
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope == null) return
        // Recomposition reruns renderDrawable with the same drawable and bits through this
        // callback.
        scope.block = RecomposeCallback(this, drawable, i, 16)
    }

    /**
     * This reads the runtime label and build level, discards them and returns Unit for any scope.
     */
    override fun clearState(scope: StateScope): Any {
        val label = RuntimeInfo.current.label
        val level = BuildFlags.level
        return Unit
    }

    /**
     * This matches clearState: nothing in the scope is touched and Unit is returned.
     */
    override fun release(scope: StateScope): Any {
        val label = RuntimeInfo.current.label
        val level = BuildFlags.level
        return Unit
    }

    /**
     * The range runs from the word boundary before offset i to the one after it, in the text of
     * the current layout, packed into a Long by TextRanges.of.
     */
    override fun computeLength(i: Int, state: TextSelectionState): Long {
        val text = (state.layoutResult as TextLayoutSnapshot).input.annotated.text
        return TextRanges.of(SharedUtils.previousWordBoundary(i, text), SharedUtils.nextWordBoundary(i, text))
    }

    /**
     * The second index argument is a length, not an end index: bs of size 10 with i 2 and i1 3
     * copies indices 2 to 4. An end past the array pads with zeros, a start past the array throws
     * ArrayIndexOutOfBoundsException, and a negative length throws IllegalArgumentException.
     */
    override fun copyRange(bs: ByteArray, i: Int, i1: Int): ByteArray {
        return Arrays.copyOfRange(bs, i, i1 + i)
    }

    /**
     * Only kinds 15 and 28 have fixed names; every other kind, including 26, uses the default
     * object string.
     */
    override fun toString(): String {
        return when (kind) {
            15 -> "Start"
            28 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }
}
