/*
 * Decides which consent regulation applies to a session, applies implicit consents for it, and
 * decides whether the consent layer must be shown. updateRegulation picks CCPA, TCF or DEFAULT
 * from the settings and location loaders, stores it in currentRegulation, then calls
 * handleConsent, which either writes initial implicit consents or merges service changes through
 * consentUpdater. evaluateLayerDisplay reads the same currentRegulation together with storage
 * timestamps to return FIRST_LAYER or NONE, logging the cause. updateRegulation must run before
 * the other two, since handleConsent asserts currentRegulation is non-null and
 * evaluateLayerDisplay throws when it is null unless appConfig.isDisabled.
 */
package unnamed

import com.usercentrics.ccpa.CCPAData
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.v2.consent.data.DataTransferObject
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class ConsentFlowController(
    val consentUpdater: ConsentUpdater,
    val storage: ConsentStorage,
    val settingsLoader: SettingsLoader,
    val locationLoader: LocationLoader,
    val tcfService: TcfService,
    val ccpaDependencies: CcpaDependencies,
    val tcfDependencies: RegulationDependencies,
    val gdprDependencies: RegulationDependencies,
    val appConfig: AppConfig,
    val gcmManager: GcmManager,
    val logger: EventLogger,
) {
    companion object {
        /**
         * Region mode used by updateRegulation when ccpaSettings.i is null.
         */
        val DEFAULT_CCPA_REGION_MODE = CcpaRegionMode.US_CA_ONLY
    }

    /**
     * Null until updateRegulation assigns it; acceptAllImplicitly reads it to pick its log
     * message, and handleConsent and evaluateLayerDisplay require it to be set.
     */
    var currentRegulation: Regulation? = null

    /**
     * Grants consent to every given item and saves them as an implicit NON_EU_REGION change. When
     * consent is required it pushes the result to the TCF and GCM services, then logs a cause
     * message chosen by currentRegulation.
     */
    fun acceptAllImplicitly(
        controllerId: String,
        consentItems: List<ConsentItem>
    ) {
        // Items are mutated in place with their history kept, so items taken from
        // settingsLoader.settings.consents are changed there as well.
        for (item in consentItems) {
            item.consent = ConsentStatus(item.consent.history, true)
        }
        consentUpdater.saveConsents(
            controllerId,
            consentItems,
            ConsentTrigger.NON_EU_REGION,
            ConsentSource.IMPLICIT,
        )
        val settingsLoader = this.settingsLoader
        // The TCF string is refreshed with an empty argument only when isConsentRequired holds;
        // gcmManager.acceptAll additionally needs isSDKEnabled.
        if (settingsLoader.settings.isConsentRequired) {
            (tcfService as TcfServiceImpl).updateTcf("")
            if (settingsLoader.isSDKEnabled) {
                gcmManager.acceptAll()
            }
        }
        val legalRegion = settingsLoader.settings.legalRegion
        // A null regulation logs an empty message; the CCPA text has its ##us_framework##
        // placeholder passed through replaceUsFramework with legalRegion.
        val message = when (currentRegulation) {
            Regulation.CCPA -> replaceUsFramework(
                "##us_framework## | Accept all implicitly cause: It is the first initialization",
                legalRegion
            )
            Regulation.TCF -> "TCF | Accept all non-IAB services implicitly cause: The 'Apply GDPR only to EU users' option is enabled and it is the first initialization"
            Regulation.DEFAULT -> "GDPR | Accept all implicitly cause: It is the first initialization, the 'Display CMP only to EU users' option is enabled and the user is not in EU"
            null -> ""
        }
        logger.log(message, null)
    }

    /**
     * CCPA rules are considered when ccpaSettings.h is true or a legalRegion is set; otherwise
     * isConsentRequired selects TCF and everything else falls to DEFAULT. A CCPA candidate can
     * still end as DEFAULT when the location fails the region mode check. The result is stored
     * before handleConsent runs with the same arguments.
     */
    fun updateRegulation(
        controllerId: String,
        withSideEffects: Boolean
    ) {
        val settings = settingsLoader.settings
        val geoLocation: UsercentricsLocation = locationLoader.location
        val ccpaSettings: CCPASettings? = settings.ccpaSettings
        val mightUseCCPA = ccpaSettings?.h == true || settings.legalRegion != null
        val isConsentRequired = settings.isConsentRequired

        currentRegulation = when {
            mightUseCCPA -> {
                // A missing region mode falls back to US_CA_ONLY.
                val ccpaRegion = ccpaSettings?.i ?: DEFAULT_CCPA_REGION_MODE

                when (ccpaRegion) {
                    CcpaRegionMode.US_NATIONAL -> if (geoLocation.a == "US") {
                        Regulation.CCPA
                    } else {
                        Regulation.DEFAULT
                    }
                    // With a equal to "US", any b containing "CA" yields CCPA, while b of "XY"
                    // yields DEFAULT; GLOBAL ignores the location entirely.
                    CcpaRegionMode.US_CA_ONLY -> if (geoLocation.a == "US" && (geoLocation.b == "CA" || geoLocation.b.contains("CA"))) {
                        Regulation.CCPA
                    } else {
                        Regulation.DEFAULT
                    }
                    CcpaRegionMode.GLOBAL -> Regulation.CCPA
                }
            }
            isConsentRequired -> Regulation.TCF
            else -> Regulation.DEFAULT
        }
        handleConsent(controllerId, withSideEffects)
    }

    /**
     * Applies implicit consents for currentRegulation, which must already be set. With side
     * effects it resets every consent to a default and saves it. Without side effects it merges
     * service changes from consentUpdater and touches only new services or services whose
     * essential status changed.
     */
    fun handleConsent(
        controllerId: String,
        withSideEffects: Boolean
    ) {
        val settings = settingsLoader.settings
        val geoLocation = locationLoader.location
        val regulation = currentRegulation!!

        when {
            withSideEffects -> {
                // When isWarDepUpToDate is true, all services are accepted implicitly. One such
                // case is DEFAULT with display-only-to-EU enabled and the user outside the EU.
                // Otherwise each service gets its default.
                val isUpToDate =
                    isWarDepUpToDate(regulation, settings, geoLocation.b())
                val currentSettings = settingsLoader.settings
                if (isUpToDate) {
                    acceptAllImplicitly(
                        controllerId,
                        currentSettings.consents
                    )
                } else {
                    val consentItems = currentSettings.consents
                    for (item in consentItems) {
                        // Essential services are always on; the others follow consentedByDefault,
                        // with null treated as off.
                        val isEnabled = item.isEssential || item.consentedByDefault == true
                        item.consent = ConsentStatus(item.consent.history, isEnabled)
                    }
                    consentUpdater.saveConsents(
                        controllerId,
                        consentItems,
                        ConsentTrigger.INITIAL_PAGE_LOAD,
                        ConsentSource.IMPLICIT,
                    )
                    // This is the same TCF refresh as in acceptAllImplicitly, but GCM is flushed
                    // with an empty list instead of accepting all. The flush happens only when
                    // gcmManager.isReady().
                    if (settingsLoader.settings.isConsentRequired) {
                        (tcfService as TcfServiceImpl).updateTcf("")
                        if (settingsLoader.isSDKEnabled) {
                            if (gcmManager.isReady()) {
                                gcmManager.flush(emptyList())
                            }
                        }
                    }
                }

                val ccpaSettings: CCPASettings? = settings.ccpaSettings
                // Runs after either branch above. When ccpaSettings.h is set but the chosen
                // regulation is not CCPA, ccpa_timestamp_millis is overwritten with "0" and the
                // CCPA service receives fresh CCPAData.
                if (ccpaSettings != null && ccpaSettings.h && currentRegulation != Regulation.CCPA) {
                    val ccpaService = ccpaDependencies.ccpaService
                    (ccpaService.storage as LocalConsentStorage).keyValueStorage.put(
                        "ccpa_timestamp_millis",
                        0L.toString()
                    )
                    ccpaService.ccpa.a(CCPAData(1, null, null, null))
                }
            }

            else -> {
                // Computed once; it decides which of the two paths below handles new services.
                val isWarDepUpToDate =
                    isWarDepUpToDate(regulation, settings, geoLocation.b())
                val updaterSettingsLoader = consentUpdater.settingsLoader
                val usercentricsSettings: UsercentricsSettings? = consentUpdater.settingsRepository.data?.settings

                // Nothing is merged when the repository has no settings data, so servicesUpdate
                // stays null and the implicit accept below is skipped.
                val servicesUpdate = if (usercentricsSettings == null) {
                    null
                } else {
                    val update = consentUpdater.computeServicesUpdate()
                    val mergedConsents = update.consents
                    val mergedSettings = update.settings
                    val changedEssentials = update.changedEssentials
                    val newConsents = update.newConsents
                    val noEssentialChanges = changedEssentials.isEmpty()
                    // Changed essential services are re-saved with ESSENTIAL_CHANGE first. The
                    // new-service update below builds on this result, so both changes end up in
                    // one consent list.
                    var updatedConsents = if (!noEssentialChanges) {
                        consentUpdater.update(
                            controllerId,
                            mergedConsents,
                            DataTransferObject.a(
                                usercentricsSettings,
                                mergedSettings.controllerId,
                                changedEssentials,
                                ConsentTrigger.ESSENTIAL_CHANGE,
                                ConsentSource.IMPLICIT,
                            )
                        )
                    } else {
                        mergedConsents
                    }
                    // New services get their implicit initial consent here only when not up to
                    // date. In the up-to-date case acceptAllImplicitly accepts them further down,
                    // so each new service is handled by exactly one path.
                    if (newConsents.isNotEmpty() && !isWarDepUpToDate) {
                        updatedConsents = consentUpdater.update(
                            controllerId,
                            updatedConsents,
                            DataTransferObject.a(
                                usercentricsSettings,
                                mergedSettings.controllerId,
                                newConsents,
                                ConsentTrigger.INITIAL_PAGE_LOAD,
                                ConsentSource.IMPLICIT,
                            )
                        )
                    }
                    // The loader's current consents are merged with updatedConsents, written back
                    // to the loader and then persisted together with the new settings.
                    val newSettings = mergedSettings.copy(
                        consents = mergeConsents(updaterSettingsLoader.settings.consents, updatedConsents)
                    )
                    updaterSettingsLoader.settings = newSettings
                    (consentUpdater.storage as LocalConsentStorage).saveConsentsState(newSettings, updatedConsents)
                    // The consent-changed event is dispatched only for essential changes; new
                    // services alone raise no event here.
                    if (!noEssentialChanges) {
                        val eventBus = consentUpdater.eventBus as DefaultConsentEventBus
                        val trigger = ConsentTrigger.ESSENTIAL_CHANGE
                        eventBus.dispatcher.dispatch { eventBus.notifyConsentChanged(trigger) }
                    }
                    update
                }

                val outdatedServices = servicesUpdate?.newConsents
                // Here the new services from the merge receive full implicit consent; a null
                // servicesUpdate or an empty list skips this step.
                if (!outdatedServices.isNullOrEmpty() && isWarDepUpToDate) {
                    acceptAllImplicitly(
                        controllerId,
                        outdatedServices
                    )
                }
            }
        }
    }

    /**
     * Returns FIRST_LAYER when a show cause applies to currentRegulation and logs the first cause
     * found; otherwise it returns NONE. A disabled app returns NONE before the regulation is read,
     * so a null regulation throws only when the app is enabled.
     */
    fun evaluateLayerDisplay(): LayerDisplayResult {
        val gdprDependencies = this.gdprDependencies
        val gdprStorage = gdprDependencies.storage
        if (appConfig.isDisabled) {
            return LayerDisplayResult.NONE
        }
        val regulation = currentRegulation ?: error("No variant value")

        // Lazy, so that only the DEFAULT branch reads the location.
        val geoLocation = lazy { locationLoader.location }
        val settings = settingsLoader.settings
        // The resurface timestamp is given in seconds
        val resurfaceTimestamp = settings.manualResurfaceTimestamp?.let { it.toLong() * 1000L }
        val storage = this.storage as LocalConsentStorage
        val interactionTimestamp = storage.lastInteractionTimestamp()
        val userActionRequired =
            storage.keyValueStorage.preferences.getString("user_action_required", null)
        // A settings change needs both a stored interaction timestamp and a stored
        // user_action_required value that parses as true, which is a case-insensitive "true". Any
        // other text counts as false.
        val isSettingsChange =
            interactionTimestamp != null && userActionRequired != null && userActionRequired.toBoolean()
        // Manual resurface holds when the current time is past the configured moment and the last
        // interaction (0 when none) came before it. Example: a setting of 1000 becomes 1000000 ms.
        // A last interaction at 999000 ms with now at 1200000 ms triggers it; one at 1100000 ms
        // does not.
        val isManuallyResurfaced = if (resurfaceTimestamp != null) {
            val lastTimestamp = storage.lastInteractionTimestamp() ?: 0L
            Timestamp().millis() > resurfaceTimestamp && lastTimestamp < resurfaceTimestamp
        } else {
            false
        }

        return when (regulation) {
            // Causes are checked in this order: manual resurface, then the EU-only filter, then
            // missing consent, elapsed reshow period and settings change. The EU-only filter hides
            // the layer even when no consent was ever given.
            Regulation.DEFAULT -> {
                val gdprOptions = settings.gdprOptions
                val isInEu = geoLocation.value.b()
                val logger = gdprDependencies.logger
                val displayOnlyToEu = gdprOptions?.displayCmpOnlyToEuUsers ?: false
                // A reshow value of 0 disables the period check below.
                val reshowMonths = gdprOptions?.reshowCmpMonths ?: 0
                val noConsentYet = (gdprStorage as LocalConsentStorage).lastInteractionTimestamp() == null

                if (isManuallyResurfaced) {
                    logger.log(
                        "SHOW_CMP cause: The 'Manual Resurface option' on Admin Interface was triggered",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                if (displayOnlyToEu && !isInEu) {
                    return LayerDisplayResult.NONE
                }
                if (noConsentYet) {
                    logger.log("SHOW_CMP cause: [GDPR] This user has not yet provided consent", null)
                    return LayerDisplayResult.FIRST_LAYER
                }
                val lastTimestamp = gdprStorage.lastInteractionTimestamp()
                if (reshowMonths != 0 && lastTimestamp != null) {
                    // The reshow moment is the last interaction advanced by add(2, reshowMonths);
                    // the layer returns once the current time passes it.
                    val reshowAt = Timestamp(lastTimestamp).add(2, reshowMonths)
                    if (Timestamp().millis() > reshowAt.millis()) {
                        logger.log(
                            "SHOW_CMP cause: [GDPR] The 'Reshow GDPR CMP' option is enabled and the configured time has passed",
                            null
                        )
                        return LayerDisplayResult.FIRST_LAYER
                    }
                }
                if (isSettingsChange) {
                    logger.log("SHOW_CMP cause: Settings version has changed", null)
                    return LayerDisplayResult.FIRST_LAYER
                }
                LayerDisplayResult.NONE
            }

            // Causes are checked in this order: manual resurface, then settings change, then
            // consentState.c equal to false, which suppresses every later cause. The first-visit
            // option and the day-based reshow come last.
            Regulation.CCPA -> {
                val ccpaSettings: CCPASettings? = settings.ccpaSettings
                val legalRegion = settings.legalRegion
                val ccpaDependencies = this.ccpaDependencies
                val logger = ccpaDependencies.logger
                val ccpaEnabled = ccpaDependencies.ccpaService.consentState.c
                val ccpaStorage = ccpaDependencies.storage as LocalConsentStorage

                // Read and parse failures each collapse to null, so a missing or non-numeric
                // ccpa_timestamp_millis behaves like no saved time.
                val dateStr = try {
                    ccpaStorage.keyValueStorage.preferences.getString("ccpa_timestamp_millis", null)
                } catch (err: Throwable) {
                    null
                }
                val savedTime = try {
                    dateStr?.toLong()
                } catch (err: Throwable) {
                    null
                }

                when {
                    isManuallyResurfaced -> {
                        logger.log(
                            "SHOW_CMP cause: The 'Manual Resurface option' on Admin Interface was triggered",
                            null
                        )

                        LayerDisplayResult.FIRST_LAYER
                    }

                    isSettingsChange -> {
                        logger.log("SHOW_CMP cause: Settings version has changed", null)
                        LayerDisplayResult.FIRST_LAYER
                    }

                    ccpaEnabled == false -> {
                        LayerDisplayResult.NONE
                    }
                    // First-visit display needs no saved time and ccpaSettings.j to be exactly
                    // true.
                    savedTime == null && ccpaSettings?.j == true -> {
                        logger.log(
                            replaceUsFramework(
                                "SHOW_CMP cause: [##us_framework##] The 'Show CMP on first time visit' option is enabled and it is the first initialization",
                                legalRegion
                            ),
                            null
                        )
                        LayerDisplayResult.FIRST_LAYER
                    }
                    else -> {
                        // Reshow compares whole-day values. With saved days 100, current days 131
                        // and k of 30, the difference of 31 > 30 shows the layer; at current days
                        // 130 the difference of 30 does not. A missing k or saved time gives NONE.
                        val configuredTime = ccpaSettings?.k
                        if (configuredTime != null && savedTime != null) {
                            val saved = Timestamp(savedTime)
                            val timeDiff = Timestamp().days - saved.days

                            if (timeDiff > configuredTime) {
                                logger.log(
                                    replaceUsFramework(
                                        "SHOW_CMP cause: [##us_framework##] The 'Reshow ##us_framework## CMP' configured time has passed",
                                        legalRegion
                                    ),
                                    null
                                )
                                LayerDisplayResult.FIRST_LAYER
                            } else {
                                LayerDisplayResult.NONE
                            }
                        } else LayerDisplayResult.NONE
                    }
                }
            }

            // Throws a NullPointerException when tcf2Settings() is null. Causes are checked in
            // this order: manual resurface, settings change, missing consent, vendor changes, new
            // vendors, elapsed period, ATP change.
            Regulation.TCF -> {
                val tcf = tcfService as TcfServiceImpl
                val vendorSettings: TCF2Settings = tcf.tcf2Settings()!!
                // With Y set, a selected vendor counts as changed when nothing is stored under its
                // d, or when any of its current a, b or c values is absent from the stored entry.
                // Stored a of {1, 2} against current {1, 3} is a change; extra stored values are
                // not.
                val vendorsChanged = vendorSettings.Y && tcf.selectedVendors().any { vendor ->
                    val storedVendor: StorageVendor? = tcf.storedVendors[vendor.d]
                    if (storedVendor == null) {
                        true
                    } else {
                        val currentVendor = toStorageVendor(vendor)
                        !(storedVendor.a.containsAll(currentVendor.a) &&
                                storedVendor.b.containsAll(currentVendor.b) &&
                                storedVendor.c.containsAll(currentVendor.c))
                    }
                }
                // With Z set, true when any selected vendor's d is missing from the stored vendor
                // keys.
                val newVendorAdded = tcf.tcf2Settings()!!.Z &&
                        tcf.selectedVendors().map { vendor: TCFVendor -> vendor.d }
                            .any { !tcf.storedVendors.keys.contains(it) }
                val noConsentYet = (gdprStorage as LocalConsentStorage).lastInteractionTimestamp() == null
                if (tcf.tcf2Settings()!!.X) {
                    (tcf.storage as LocalConsentStorage).lastInteractionTimestamp()
                }
                // X gates the fixed-period check further down.
                val resurfaceAfterPeriod = tcf.tcf2Settings()!!.X

                var atpChanged = false
                // Runs unless i0 is exactly false, so a null tcf2Settings() or i0 still compares.
                // A null h0 means an empty expected list.
                if (tcf.tcf2Settings()?.i0 != false) {
                    val expectedProviders = tcf.tcf2Settings()?.h0?.sorted() ?: emptyList()
                    val acString = tcf.gcmManager.acString
                    // Provider ids contained in the additional consent string
                    val consentedProviders = (acString ?: "")
                        .removePrefix("2~")
                        .split("dv.", ".", "~")
                        .mapNotNull { it.toIntOrNull() }
                    // Example: "2~1.35~dv.9" loses its prefix and splits into 1, 35, an empty
                    // piece and 9. Only 1, 35 and 9 are kept, sorted to 1, 9, 35. The list must
                    // equal the sorted expected ids in order and count, so a duplicate or missing
                    // id counts as changed. A null string yields an empty list.
                    atpChanged = expectedProviders != consentedProviders.sorted()
                }

                val tcfDependencies = this.tcfDependencies
                val logger = tcfDependencies.logger
                if (isManuallyResurfaced) {
                    logger.log(
                        "SHOW_CMP cause: The 'Manual Resurface option' on Admin Interface was triggered",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                if (isSettingsChange) {
                    logger.log("SHOW_CMP cause: Settings version has changed", null)
                    return LayerDisplayResult.FIRST_LAYER
                }
                if (noConsentYet) {
                    logger.log(
                        "SHOW_CMP cause: [TCF] This user has not yet provided consent (not even on GDPR services)",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                if (vendorsChanged) {
                    logger.log(
                        "SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled and selected vendors include undisclosed or changes in their declared Legal Basis",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                if (newVendorAdded) {
                    logger.log(
                        "SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled and a new vendor was added from the GVL",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                val lastTimestamp = (tcfDependencies.storage as LocalConsentStorage).lastInteractionTimestamp()
                if (resurfaceAfterPeriod && lastTimestamp != null) {
                    val saved = Timestamp(lastTimestamp)
                    // Elapsed milliseconds divided by 86400000 truncate to whole days, so 389.9
                    // days gives 389 and does not resurface, while 390 does.
                    if (((Timestamp().millis() - saved.millis()) / 86400000L).toInt() >= 390) {
                        logger.log(
                            "SHOW_CMP cause: [TCF] The 'Resurface UI' option is enabled configured time has passed",
                            null
                        )
                        return LayerDisplayResult.FIRST_LAYER
                    }
                }
                if (atpChanged) {
                    logger.log(
                        "SHOW_CMP cause: [TCF] The 'Resurface ATP list' option is enabled and Ad Technology Providers changed",
                        null
                    )
                    return LayerDisplayResult.FIRST_LAYER
                }
                LayerDisplayResult.NONE
            }
        }
    }

    /**
     * True means implicit acceptance applies. That holds for any regulation when
     * appConfig.isDisabled, always for CCPA, for TCF when the TCF service is not ready, and for
     * DEFAULT only when display-only-to-EU is enabled and isInEu is false.
     */
    fun isWarDepUpToDate(
        regulation: Regulation,
        settings: ConsentState,
        isInEu: Boolean
    ) = if (appConfig.isDisabled) {
        true
    } else {
        when (regulation) {
            Regulation.DEFAULT -> {
                // Example: option true and isInEu false give !(false || false), which is true. An
                // unset option or an EU user gives false.
                !(settings.gdprOptions?.displayCmpOnlyToEuUsers != true || isInEu)
            }
            Regulation.CCPA -> true
            Regulation.TCF -> {
                !(tcfService as TcfServiceImpl).isReady
            }
        }
    }

}
