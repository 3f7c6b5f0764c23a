/*
 * Runs a family of small suspend bodies from one class: caseId, set at construction, picks a
 * branch in invokeSuspend, and receiver and argument hold that branch's inputs. A call enters
 * through invoke. It casts the first parameter to the scope type the case expects, asks create for
 * a fresh task with the same caseId and argument, and runs that task's invokeSuspend with Unit.
 * The branches store and load values through stores and delegated properties, launch worker
 * coroutines, enqueue a download, fetch a remote image and send consent data. Case 1 builds full
 * consent-layer content through buildLayerContent. The task keeps no state of its own besides
 * caseId, receiver and argument.
 */
package unnamed

import android.app.DownloadManager
import android.net.Uri
import android.os.Build

import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.v2.consent.data.ConsentStringObject
import com.usercentrics.sdk.v2.consent.data.DataTransferObject
import com.usercentrics.sdk.v2.consent.data.SaveConsentsData
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException

import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

// Shared body of several suspend lambdas; caseId selects which one runs.
class ConsentSuspendTask : CoroutineImplBase, Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invokeSuspend. create passes it unchanged to the copy it builds, so a
     * task always runs the body it was constructed for; any value outside 0 to 28 ends up in the
     * final branch.
     */
    val caseId: Int
    /**
     * Per-case input, cast to a different type in each branch of create and invokeSuspend. create
     * hands the same reference to the copy without converting it.
     */
    val argument: Any?
    var receiver: Any? = null

    /**
     * Used when the receiver is already known at creation. create uses this form for the cases
     * that carry the current task's receiver over to the copy, such as 0, 2 and 14.
     */
    constructor(receiver: Any?, argument: Any?, completion: Continuation2<*>?, caseId: Int) : super(2, completion) {
        // The base class receives 2 along with the completion; caseId is stored first so the
        // branch is fixed before any other field is set.
        this.caseId = caseId
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Leaves receiver null. create uses this form for the scope-based cases and assigns receiver
     * from the value passed into create straight after construction, before invokeSuspend can run.
     */
    constructor(argument: Any?, completion: Continuation2<*>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.argument = argument
    }

    /**
     * Body of case 1. It reads the ServiceJob in receiver and the ConfigHolder in argument, then
     * branches on job.variant.ordinal. Ordinal 0 builds content through GdprLayerBuilder. Ordinal
     * 1 builds it through CcpaLayerBuilder. Ordinal 2 assembles both TCF layers inline and wraps
     * them in a TcfLayerResult. Any other ordinal calls CryptoKeyParser.fail() and returns null. A
     * failure carried in result is rethrown before the job is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun buildLayerContent(result: Any?): Any? {
        // The argument cast comes before throwOnFailure, so a wrong argument type surfaces as
        // ClassCastException even when result holds a failure.
        val config = argument as ConfigHolder
        ResultUtils.throwOnFailure(result)
        val job = receiver as ServiceJob
        val translations = job.translationHolder
        val settingsHolder = job.settingsHolder
        val dataHolder = job.dataHolder
        // The three holders are read once here and shared by all three variants below.
        val ordinal = job.variant.ordinal
        // The nesting reads from the outside in. A value other than 0 enters the CCPA/TCF block,
        // and a value other than 1 then tests for 2. Ordinal 0 therefore skips everything and
        // reaches the GDPR code at the end of the method.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // The tcfService is cast to TcfServiceImpl, so any other implementation fails
                    // here with ClassCastException.
                    val tcfData = (job.tcfService as TcfServiceImpl).getTcfData()
                    val data = dataHolder.data
                    val settings = settingsHolder.settingsState.settings
                    val legalBasis = translations.legalBasis
                    val tcfParts = config.tcfParts
                    val theme = tcfParts.theme as GdprConfig
                    val categories = data.categories
                    val services = data.services
                    val layerParts = config.tcfParts.layerParts as LayerParts
                    val controllerId = config.controllerId
                    val providers = job.adTechHolder.providers
                    // A null provider list becomes empty, so the ad-tech section of the second
                    // layer is simply left out instead of failing.
                    val adTechProviders = providers ?: emptyList()
                    val tcf = settings.t
                    // The first and second layer builders get the same settings, TCF data, theme,
                    // categories and services. The second one also gets the legal-basis
                    // translations, layer parts, controller id and ad-tech providers it needs for
                    // its extra tabs.
                    val firstLayer = TcfFirstLayerBuilder(settings, tcfData, theme, categories, services)
                    val secondLayer = TcfSecondLayerBuilder(
                        settings, tcfData, legalBasis, theme, categories, services, layerParts, controllerId, adTechProviders
                    )
                    // tcf is dereferenced with !! here, so settings.t must be present whenever the
                    // variant ordinal is 2. A null throws NullPointerException before any layer
                    // content exists.
                    val buttonLabels = TcfButtonLabels(tcf!!.q, tcf.r, tcf.t, tcf.s)
                    // themeParts is expected to be a CcpaDependencies whose first, second and
                    // third entries are StorageDetails, CardTheme and LinkTheme. Each cast throws
                    // if the configuration holds something else.
                    val themeParts = layerParts.themeParts as CcpaDependencies
                    val storageDetails = themeParts.first as StorageDetails
                    val cardTheme = themeParts.second as CardTheme
                    val linkTheme = themeParts.third as LinkTheme
                    val uiLabels = TcfUiLabels(storageDetails, cardTheme, buttonLabels, linkTheme)
                    // A missing layout falls back to FirstLayerContent.DEFAULT_LAYOUT.
                    val layout = tcf.x ?: FirstLayerContent.DEFAULT_LAYOUT
                    val labels = settings.a
                    val manageLabel = tcf.t
                    val title = tcf.a
                    // The manage-settings link here and the manage-settings footer button built
                    // further down use the same test with opposite results, so at most one of them
                    // appears. When the button is hidden, manageLabel must be non-null because of
                    // the !!.
                    val manageLink = if (!firstLayer.showManageSettingsButton()) {
                        LinkItem(manageLabel!!, null, LinkAction.MANAGE_SETTINGS, LinkType.MORE_INFORMATION_LINK)
                    } else {
                        null
                    }
                    val vendorListLink = LinkItem(tcf.u, null, LinkAction.VENDOR_LIST, LinkType.MORE_INFORMATION_LINK)
                    // listOfNotNull drops null entries, such as the manage link when the button is
                    // shown. The next line then removes every link whose isEmpty reports true, so
                    // the header only keeps links with content.
                    val links = listOfNotNull(
                        LinkItem.create(labels.D, settings.f, LinkType.PRIVACY_POLICY_LINK),
                        LinkItem.create(labels.C, settings.e, LinkType.IMPRINT_LINK),
                        manageLink,
                        vendorListLink
                    )
                    val visibleLinks = links.filter { !it.isEmpty() }
                    // Up to four text pieces are joined. Each is trimmed and skipped when blank.
                    // Only the first has %VENDOR_COUNT% replaced. Later pieces get a single space
                    // as separator, and the optional last block gets <br><br>. For example, intro
                    // "We work with %VENDOR_COUNT% partners." with vendorCount 42, plus middle
                    // "Read more.", gives "We work with 42 partners. Read more.".
                    val description = StringBuilder()
                    val vendorCount = tcfData.h
                    val introText = tcf.a0
                    if (introText != null) {
                        val text = TextFormatUtils.nullIfBlank(introText.trim())
                        if (text != null) {
                            description.append(text.replace("%VENDOR_COUNT%", vendorCount.toString()))
                        }
                    }
                    val middleText = tcf.b0
                    if (middleText != null) {
                        val text = TextFormatUtils.nullIfBlank(middleText.trim())
                        if (text != null) {
                            // A separator is added only when text is already present, so a missing
                            // intro never leaves a leading space.
                            if (description.length > 0) {
                                description.append(" ")
                            }
                            description.append(text)
                        }
                    }
                    val closingText = tcf.d0
                    if (closingText != null) {
                        val text = TextFormatUtils.nullIfBlank(closingText.trim())
                        if (text != null) {
                            if (description.length > 0) {
                                description.append(" ")
                            }
                            description.append(text)
                        }
                    }
                    // This block is appended only when tcf.I is true and its trimmed text is
                    // non-blank. It is separated by an HTML line-break pair rather than a space,
                    // so the resulting description can contain markup.
                    val extraText = tcf.J?.trim() ?: ""
                    if (tcf.I && !extraText.isBlank()) {
                        if (description.length > 0) {
                            description.append("<br><br>")
                        }
                        description.append(extraText)
                    }
                    val descriptionText = description.toString()
                    val firstLayerSettings = settings.v
                    // With no first-layer settings, or no position in them, the builder's
                    // DEFAULT_LOGO_POSITION is used.
                    val logoPosition = firstLayerSettings?.b ?: TcfFirstLayerBuilder.DEFAULT_LOGO_POSITION
                    val logoUrl = settings.u?.a
                    // closeIcon stays null rather than false when firstLayerSettings or its d
                    // value is null, because the safe calls short-circuit before equals runs.
                    val closeIcon = firstLayerSettings?.d?.equals(CloseButtonStyle.ICON)
                    val header = HeaderContent(
                        title, null, descriptionText, visibleLinks, logoPosition, logoUrl, null, closeIcon, labels.h0
                    )
                    val firstTheme = firstLayer.theme
                    val colors = firstTheme.buttonColors as ButtonColors
                    // Mirrors the link decision above: the footer gets a manage button only in the
                    // case where the header has no manage link. A null label becomes an empty
                    // string.
                    val manageButton = if (firstLayer.showManageSettingsButton()) {
                        ButtonSpec(manageLabel ?: "", ButtonType.MANAGE_SETTINGS, colors.manage)
                    } else {
                        null
                    }
                    val showToggles = firstLayer.hasToggles
                    // The save button exists only when the first layer shows toggles, since
                    // without toggles there is no selection to save.
                    val saveButton = if (showToggles) {
                        ButtonSpec(tcf.s ?: "", ButtonType.SAVE_SETTINGS, colors.save)
                    } else {
                        null
                    }
                    // The deny-all button is dropped only when that flag is exactly true. A
                    // missing tcf object on the first layer's settings or a null flag keeps the
                    // button.
                    val denyButton = if (firstLayer.settings.t?.L != true) {
                        ButtonSpec(tcf.r ?: "", ButtonType.DENY_ALL, colors.denyAll)
                    } else {
                        null
                    }
                    val acceptButton = ButtonSpec(tcf.q ?: "", ButtonType.ACCEPT_ALL, colors.acceptAll)
                    val buttonLayout = firstTheme.buttonLayout as ButtonLayout
                    // The accept button is always present. The other slots may be null, and
                    // ButtonRowBuilder receives them alongside the theme's button layout to
                    // produce both the flat list and the rows used by FooterParts.
                    val buttonRows = ButtonRowBuilder(acceptButton, denyButton, saveButton, null, manageButton, buttonLayout, 8)
                    // The powered-by label is added only when settings.l is true.
                    val poweredBy = if (settings.l) TextLabel("Powered by Usercentrics Consent Management", 4) else null
                    val footer = FooterParts(poweredBy, buttonRows.buttonList(), buttonRows.buttonRows())
                    // The first layer lists up to four sections in a fixed order: purposes,
                    // special purposes, special features, then categories. Each section is added
                    // only when it is non-null.
                    val firstSections = ArrayList<Section>()
                    val purposes = tcfData.b
                    val specialPurposes = tcfData.d
                    val vendorEntries = firstLayer.vendorEntries
                    val purposeSection = if (purposes.isEmpty()) {
                        null
                    } else {
                        // Each purpose becomes a TcfItemModel carrying the first layer's toggle
                        // and legitimate-interest choices. Only vendors with at least one purpose
                        // id contribute a vendor group, and each group is built against these same
                        // items.
                        val items = TcfItemMapper.mapPurposes(tcfData)
                            .map { TcfItemModel(it, showToggles, firstLayer.showLegitimateInterest) }
                        val groups = (vendorEntries.value as List<VendorEntry>)
                            .filter { it.details.purposeIds.isNotEmpty() }
                            .map { firstLayer.buildVendorGroup(it, it.details.purposeIds, items) }
                        firstLayer.buildSection(tcf.i, items, groups)
                    }
                    if (purposeSection != null) {
                        firstSections.add(purposeSection)
                    }
                    val specialPurposeSection = if (specialPurposes.isEmpty()) {
                        null
                    } else {
                        // Special purposes are sorted with ItemComparator(6) before wrapping.
                        // Purposes and special features are taken in the order TcfItemMapper
                        // returns them.
                        val wrapped = specialPurposes.sortedWith(ItemComparator(6)).map { SpecialPurposeItem(it) }.toList()
                        val items = wrapped.map { TcfItemModel(it) }
                        // Special-purpose groups use each vendor's specialPurposeIds.
                        val groups = (vendorEntries.value as List<VendorEntry>)
                            .filter { it.details.specialPurposeIds.isNotEmpty() }
                            .map { firstLayer.buildVendorGroup(it, it.details.specialPurposeIds, items) }
                        firstLayer.buildSection(tcf.n, items, groups)
                    }
                    if (specialPurposeSection != null) {
                        firstSections.add(specialPurposeSection)
                    }
                    val specialFeatureSection = if (tcfData.c.isEmpty()) {
                        null
                    } else {
                        // Special-feature items take only the toggle flag. Vendor groups come from
                        // each vendor's specialFeatureIds, and vendors with none are left out.
                        val items = TcfItemMapper.mapSpecialFeatures(tcfData).map { TcfItemModel(it, showToggles) }
                        val groups = (vendorEntries.value as List<VendorEntry>)
                            .filter { it.details.specialFeatureIds.isNotEmpty() }
                            .map { firstLayer.buildVendorGroup(it, it.details.specialFeatureIds, items) }
                        firstLayer.buildSection(tcf.m, items, groups)
                    }
                    if (specialFeatureSection != null) {
                        firstSections.add(specialFeatureSection)
                    }
                    // The category section is skipped when tcf.W is true, when the first layer has
                    // no categories, or when grouping services by category yields no groups.
                    // Otherwise each group becomes a ListItem, using the four-argument form ending
                    // in 0 when toggles are off.
                    val categorySection = if (!tcf.W) {
                        val layerCategories = firstLayer.categories
                        if (!layerCategories.isEmpty()) {
                            val groups = TcfItemMapper.groupByCategory(layerCategories, firstLayer.services)
                            if (!groups.isEmpty()) {
                                val items = groups.map {
                                    if (!showToggles) ListItem(it, null, null, 0) else ListItem(it, null, null)
                                }
                                Section(tcf.g_2, items, null)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (categorySection != null) {
                        firstSections.add(categorySection)
                    }
                    // Everything above feeds only this first-layer object. The second layer below
                    // is built independently from secondLayer's own fields.
                    val firstContent = FirstLayerContent(layout, header, footer, firstSections)

                    val secondSettings = secondLayer.settings
                    // secondSettings.t must be non-null here as well, since !! throws otherwise.
                    val secondTcf = secondSettings.t!!
                    val secondTitle = secondTcf.b
                    val secondLabels = secondSettings.a
                    // Unlike the first layer, the second-layer header only offers privacy-policy
                    // and imprint links, again dropping those whose isEmpty is true.
                    val secondLinks = listOf(
                        LinkItem.create(secondLabels.D, secondSettings.f, LinkType.PRIVACY_POLICY_LINK),
                        LinkItem.create(secondLabels.C, secondSettings.e, LinkType.IMPRINT_LINK)
                    ).filter { !it.isEmpty() }
                    val rawDescription = secondTcf.c0
                    val vendorsLabel = secondTcf.d
                    val examplesLabel = secondTcf.F
                    // A missing description becomes an empty string after trimming, so the header
                    // always receives text.
                    val secondDescription = rawDescription?.trim() ?: ""
                    // The second-layer header always places the logo on the left, whatever
                    // position the first layer uses.
                    val headerLogoPosition = LogoPosition.LEFT
                    // A language code is kept when its upper-case form is in LanguageCodes.CODES,
                    // or when LanguageCodes.find returns a match for it. Other codes are skipped.
                    // For example, with q = [en, de, xx] and xx unknown, two options remain.
                    val languageOptions = ArrayList<LanguageOption>()
                    for (code in secondSettings.q) {
                        val upperCode = code.uppercase(Locale.ROOT)
                        if (!LanguageCodes.CODES.contains(upperCode)) {
                            if (LanguageCodes.find(code.uppercase(Locale.ROOT)) == null) {
                                continue
                            }
                        }
                        languageOptions.add(LanguageOption(code))
                    }
                    val sortedLanguages = languageOptions.sortedWith(ItemComparator(0))
                    // A selector is built only when more than one language survives, with
                    // secondSettings.d as the current choice. One or zero languages give no
                    // selector.
                    val languageSelector = if (sortedLanguages.size > 1) {
                        LanguageSelector(sortedLanguages, LanguageOption(secondSettings.d))
                    } else {
                        null
                    }
                    val secondLogoUrl = secondSettings.u?.a
                    val secondHeader = SecondLayerHeader(
                        secondTitle, secondDescription, secondLinks, headerLogoPosition, secondLogoUrl, languageSelector
                    )
                    val hideDenyButton = secondTcf.N
                    val secondTheme = secondLayer.theme
                    // The second layer's deny button depends on secondTcf.N alone, not on the flag
                    // used for the first layer.
                    val secondDeny = if (hideDenyButton) {
                        null
                    } else {
                        ButtonSpec(secondTcf.r, ButtonType.DENY_ALL, (secondTheme.buttonColors as ButtonColors).denyAll)
                    }
                    val secondAccept = ButtonSpec(
                        secondTcf.q, ButtonType.ACCEPT_ALL, (secondTheme.buttonColors as ButtonColors).acceptAll
                    )
                    val secondShowToggles = secondLayer.showToggles
                    // The save button again appears only when the layer shows toggles.
                    val secondSave = if (secondShowToggles) {
                        ButtonSpec(secondTcf.s, ButtonType.SAVE_SETTINGS, (secondTheme.buttonColors as ButtonColors).save)
                    } else {
                        null
                    }
                    val secondButtonLayout = secondTheme.buttonLayout as ButtonLayout
                    // This row has no manage-settings button, because the second layer is itself
                    // the settings screen.
                    val secondButtons = ButtonRowBuilder(secondAccept, secondDeny, secondSave, null, null, secondButtonLayout, 24)
                    // The same powered-by rule as the first layer applies, read from the second
                    // layer's settings.
                    val secondPoweredBy = if (secondSettings.l) {
                        TextLabel("Powered by Usercentrics Consent Management", 4)
                    } else {
                        null
                    }
                    val secondFooter = FooterParts(secondPoweredBy, secondButtons.buttonList(), secondButtons.buttonRows())
                    // The purpose tab collects up to five sections in this order: purposes,
                    // special purposes, features, special features and categories. Each is added
                    // only when it has items.
                    val purposeTabSections = ArrayList<Section>()
                    val secondData = secondLayer.tcfData
                    val secondPurposes = secondData.b
                    val vendors = secondData.f
                    val purposeItems = if (secondPurposes.isEmpty()) {
                        emptyList()
                    } else {
                        // Each purpose item gets an examples block and a vendor-count label. For
                        // example, vendorCount 17 yields a CountLabel with vendorsLabel and "17".
                        // Toggles come from secondLayer.buildToggles only when the layer shows
                        // toggles.
                        TcfItemMapper.mapPurposes(secondData)
                            .map { TcfItemModel(it, false, secondLayer.showLegitimateInterest) }
                            .map { item ->
                                val descriptionBlock = DescriptionBlock(examplesLabel, item.description, item.illustrations)
                                val countLabel = CountLabel(vendorsLabel, item.vendorCount.toString())
                                val purposeDetails = PurposeDetails(descriptionBlock, countLabel)
                                val toggles = if (secondShowToggles) secondLayer.buildToggles(item) else null
                                ListItem(item, purposeDetails, toggles)
                            }
                    }
                    val purposeListSection = if (purposeItems.isEmpty()) null else Section(secondTcf.i, purposeItems)
                    if (purposeListSection != null) {
                        purposeTabSections.add(purposeListSection)
                    }
                    val secondSpecialPurposes = secondData.d
                    val specialPurposeItems = if (secondSpecialPurposes.isEmpty()) {
                        emptyList()
                    } else {
                        // Special purposes on the second layer keep their list order, take their
                        // id from ServicesIdStrategy, and have no toggles. Each shows its name and
                        // an examples block built from purpose.a and purpose.b.
                        secondSpecialPurposes.map { purpose ->
                            val purposeId = ServicesIdStrategy.id(purpose)
                            val descriptionBlock = DescriptionBlock(examplesLabel, purpose.a, purpose.b)
                            ListItem(purposeId, purpose.d, null, null, descriptionBlock, null, 96)
                        }
                    }
                    val specialPurposeListSection = if (specialPurposeItems.isEmpty()) {
                        null
                    } else {
                        Section(secondTcf.n, specialPurposeItems)
                    }
                    if (specialPurposeListSection != null) {
                        purposeTabSections.add(specialPurposeListSection)
                    }
                    // Features appear only on the second layer. The first layer builds no features
                    // section.
                    val features = secondData.a
                    val featureItems = if (features.isEmpty()) {
                        emptyList()
                    } else {
                        features.map { feature ->
                            val featureId = ServicesIdStrategy.id(feature)
                            val descriptionBlock = DescriptionBlock(examplesLabel, feature.a, feature.b)
                            ListItem(featureId, feature.d, null, null, descriptionBlock, null, 96)
                        }
                    }
                    val featureSection = if (featureItems.isEmpty()) null else Section(secondTcf.e, featureItems)
                    if (featureSection != null) {
                        purposeTabSections.add(featureSection)
                    }
                    // Special features carry the layer's toggle flag in their model, but the
                    // ListItem gets only the examples block and a null third slot.
                    val specialFeatureItems = if (secondData.c.isEmpty()) {
                        emptyList()
                    } else {
                        TcfItemMapper.mapSpecialFeatures(secondData)
                            .map { TcfItemModel(it, secondShowToggles) }
                            .map { item ->
                                val descriptionBlock = DescriptionBlock(examplesLabel, item.description, item.illustrations)
                                ListItem(item, descriptionBlock, null)
                            }
                    }
                    val specialFeatureListSection = if (specialFeatureItems.isEmpty()) {
                        null
                    } else {
                        Section(secondTcf.m, specialFeatureItems)
                    }
                    if (specialFeatureListSection != null) {
                        purposeTabSections.add(specialFeatureListSection)
                    }
                    val secondCategories = secondLayer.categories
                    val noCategories = secondCategories.isEmpty()
                    val secondServices = secondLayer.services
                    // Each category group lists its services. The ServiceItemModel flag and last
                    // argument differ between the no-toggle form (true, 2) and the toggle form
                    // (false, 6). The no-toggle ListItem also uses the four-argument constructor
                    // ending in 0.
                    val categoryItems = if (noCategories) {
                        emptyList()
                    } else {
                        TcfItemMapper.groupByCategory(secondCategories, secondServices).map { group ->
                            if (!secondShowToggles) {
                                val serviceModels = group.services.map { service ->
                                    ServiceItemModel(
                                        service, null, true, secondSettings.B,
                                        secondLayer.buildServiceLegalBasis(service.consent), 2
                                    )
                                }
                                ListItem(group, ServiceListContent(serviceModels), group.category.description, 0)
                            } else {
                                val serviceModels = group.services.map { service ->
                                    ServiceItemModel(
                                        service, null, false, secondSettings.B,
                                        secondLayer.buildServiceLegalBasis(service.consent), 6
                                    )
                                }
                                ListItem(group, ServiceListContent(serviceModels), group.category.description)
                            }
                        }
                    }
                    val categoryListSection = if (categoryItems.isEmpty()) null else Section(secondTcf.g_2, categoryItems)
                    if (categoryListSection != null) {
                        purposeTabSections.add(categoryListSection)
                    }
                    // The first of exactly two tabs: it holds the purpose-related sections and is
                    // titled from secondTcf.c.
                    val purposeTab = TabContent(secondTcf.c, SectionList(purposeTabSections))
                    // The vendor tab collects vendors, then services, then ad-tech providers. The
                    // legal footer is added afterwards to whichever of these sections ends up
                    // last.
                    val vendorTabSections = ArrayList<Section>()
                    val noVendors = vendors.isEmpty()
                    val secondLayerParts = secondLayer.layerParts
                    val vendorSection = if (noVendors) {
                        null
                    } else {
                        // Vendors are sorted with TcfComparators.VENDOR_ORDER. When each
                        // VendorConsentState is built, a null vendor.a is treated as false and a
                        // null vendor.e as true.
                        val vendorStates = vendors.sortedWith(TcfComparators.VENDOR_ORDER).map { vendor ->
                            VendorConsentState(vendor.a ?: false, vendor.e ?: true, vendor)
                        }
                        val vendorModels = vendorStates.map { VendorUiModel(it, secondSettings, secondLayerParts) }
                        // Each vendor model is turned into a ListItem whose details are the field
                        // list gathered below, with toggles only when the layer shows them.
                        val vendorItems = vendorModels.map { model ->
                            val item = model.item
                            val itemId = item.id
                            val vendor = model.vendor
                            val purposesField = model.purposesField
                            val legitimateInterestsField = model.legitimateInterestsField
                            val specialPurposesField = model.specialPurposesField
                            val featuresField = model.featuresField
                            val specialFeaturesField = model.specialFeaturesField
                            val dataCategoriesField = model.dataCategoriesField
                            val modelSettings = model.settings
                            val noteLabel = modelSettings.a.l
                            val modelParts = model.layerParts
                            val noteText = modelParts.text as String
                            // A note field appears only when vendor.t is exactly true and both the
                            // label from settings and the layer's text are non-blank.
                            val hasNote = !noteLabel.isBlank() && !noteText.isBlank()
                            val noteField = if (vendor.t == true && hasNote) {
                                DetailField(noteLabel, TextValue(noteText))
                            } else {
                                null
                            }
                            // The privacy-policy field is added only when VendorUrls.find returns
                            // a URL entry with a non-null b value.
                            val vendorUrl = VendorUrls.find(vendor, modelSettings)
                            val privacyPolicyUrl = vendorUrl?.b
                            val privacyPolicyField = if (privacyPolicyUrl != null) {
                                DetailField(modelSettings.a.D, LinkValue(privacyPolicyUrl))
                            } else {
                                null
                            }
                            val secondVendorUrl = VendorUrls.find(vendor, modelSettings)
                            val secondaryUrl = secondVendorUrl?.c
                            // The second URL field uses the label from model.labels(), and is
                            // added only when the c value of the found entry is non-null.
                            val secondaryUrlField = if (secondaryUrl != null) {
                                DetailField(model.labels().D, LinkValue(secondaryUrl))
                            } else {
                                null
                            }
                            // The vendor's max age is widened to Long; a null value stays null and
                            // is passed on as such.
                            val maxAge = vendor.o?.toLong()
                            val storage = StorageDetails(
                                maxAge, vendor.p, vendor.q, null, vendor.r, vendor.s, modelParts.storageLabels as StorageLabels
                            )
                            // listOfNotNull keeps this order and drops the null entries, so a
                            // vendor with no note or URLs simply gets fewer fields. The storage
                            // field is always built from the StorageDetails above.
                            val fields = listOfNotNull(
                                purposesField,
                                legitimateInterestsField,
                                specialPurposesField,
                                featuresField,
                                specialFeaturesField,
                                dataCategoriesField,
                                noteField,
                                privacyPolicyField,
                                secondaryUrlField,
                                StorageInfoFormatter(9, storage, false).toField(),
                                model.dataRetentionField
                            )
                            val serviceModel = ServiceItemModel(
                                itemId, null, fields, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, false, 524282
                            )
                            val details = DetailsContent(serviceModel)
                            val toggles = if (secondShowToggles) secondLayer.buildToggles(item) else null
                            ListItem(item, details, toggles)
                        }
                        // The title is formatted from secondTcf.f with the vendor count as a
                        // string. For example, 5 vendors pass "5".
                        val vendorTitle = TcfSecondLayerBuilder.formatTitle(secondTcf.f, vendorItems.size.toString())
                        Section(vendorTitle, vendorItems)
                    }
                    if (vendorSection != null) {
                        vendorTabSections.add(vendorSection)
                    }
                    val serviceSection = if (secondServices.isEmpty()) {
                        null
                    } else {
                        // Hidden services are dropped before counting, so with 4 services of which
                        // 1 is hidden, the title below receives "3".
                        val visibleServices = secondServices.filter { !it.hidden }
                        val serviceItems = visibleServices.map { service ->
                            val nonCookieAccess = service.usesNonCookieAccess
                            // A storage field is built only when the service has non-cookie access
                            // information or a cookie max age. Otherwise its details carry no
                            // storage block.
                            val storageField = if (nonCookieAccess == null && service.cookieMaxAge == null) {
                                null
                            } else {
                                val storage = StorageDetails(
                                    service.cookieMaxAge, nonCookieAccess, service.disclosureUrl, service.deviceStorage,
                                    null, null, secondLayerParts.storageLabels as StorageLabels
                                )
                                StorageInfoFormatter(9, storage, true).toField()
                            }
                            val serviceModel = ServiceItemModel(
                                service, storageField, false, secondSettings.B,
                                secondLayer.buildServiceLegalBasis(service.consent), 4
                            )
                            val details = DetailsContent(serviceModel)
                            // Service toggles reflect the essential flag and the current consent
                            // grant, and exist only when the layer shows toggles.
                            val toggle = if (secondShowToggles) {
                                ToggleState(service.essential, service.consent.granted)
                            } else {
                                null
                            }
                            ListItem(service, toggle, details)
                        }
                        val serviceTitle = TcfSecondLayerBuilder.formatTitle(secondTcf.h, serviceItems.size.toString())
                        Section(serviceTitle, serviceItems)
                    }
                    if (serviceSection != null) {
                        vendorTabSections.add(serviceSection)
                    }
                    val secondAdTech = secondLayer.adTechProviders
                    val adTechSection = if (secondAdTech.isEmpty()) {
                        null
                    } else {
                        // Every ad-tech provider gets a toggle built from provider.d, regardless
                        // of secondShowToggles. Its details hold only a ProviderLinks with three
                        // empty strings and provider.c.
                        val adTechItems = secondAdTech.map { provider ->
                            val idStrategy = ServicesIdStrategy.Companion
                            val providerId = idStrategy.id(provider)
                            val providerName = provider.b
                            val detailsId = idStrategy.id(provider)
                            val providerLinks = ProviderLinks("", "", "", provider.c)
                            val serviceModel = ServiceItemModel(
                                detailsId, null, null, null, null, null, null, null, null, null, null, null, providerLinks,
                                null, null, null, null, null, false, 520190
                            )
                            val details = DetailsContent(serviceModel)
                            val toggle = ToggleState(false, provider.d)
                            ListItem(providerId, providerName, "", toggle, details, null, 96)
                        }
                        val adTechLabel = secondTcf.j0
                        // Without a label, the ad-tech section has a null title; the items are
                        // still listed.
                        val adTechTitle = if (adTechLabel != null) {
                            TcfSecondLayerBuilder.formatTitle(adTechLabel, adTechItems.size.toString())
                        } else {
                            null
                        }
                        Section(adTechTitle, adTechItems)
                    }
                    if (adTechSection != null) {
                        vendorTabSections.add(adTechSection)
                    }
                    // The last vendor-tab section gets the legal footer entry appended.
                    val lastSection = vendorTabSections.lastOrNull()
                    // Nothing is appended when all three vendor-tab sources were empty. Otherwise
                    // the last section is rebuilt with its original title and items. It gains an
                    // extra entry with an empty id that holds the legal-basis text, plus a
                    // SectionFooter with the controller id, and the rebuilt section replaces the
                    // old one at the same index.
                    if (lastSection != null) {
                        val lastItems = lastSection.items.toMutableList()
                        val secondLegalBasis = secondLayer.legalBasis
                        val translationLabels = secondLegalBasis.a
                        val footerTitle = translationLabels.h
                        val footerText = translationLabels.g_2
                        // The footer entry's description block uses empty strings for the examples
                        // label and the illustrations slot, so only the legal-basis text has
                        // content.
                        val footerBlock = DescriptionBlock("", footerText, "")
                        lastItems.add(ListItem("", footerTitle, null, null, footerBlock, null, null))
                        val sectionFooter = SectionFooter(secondLegalBasis.a.f, secondLayer.controllerId)
                        val replacement = Section(lastSection.title, lastItems, sectionFooter)
                        vendorTabSections.set(vendorTabSections.size - 1, replacement)
                    }
                    val vendorTab = TabContent(vendorsLabel, TabSections(vendorTabSections))
                    val tabs = listOf(purposeTab, vendorTab)
                    // Both layers are returned together in TcfLayerResult with the theme and UI
                    // labels, so callers get the first and second TCF layer from one build.
                    val secondContent = LayerParts(secondHeader, secondFooter, tabs)
                    return TcfLayerResult(theme, uiLabels, firstContent, secondContent)
                }
                // Reached only for an ordinal other than 0, 1 or 2.
                CryptoKeyParser.fail()
                return null
            }
            val data = dataHolder.data
            val settings = settingsHolder.settingsState.settings
            val defaultParts = config.defaultParts
            val theme = defaultParts.first as GdprConfig
            val parts = config.defaultParts.third as CcpaDependencies
            val controllerId = config.controllerId
            val categories = data.categories
            val services = data.services
            // A null opted-out value from the loaded CCPA data is treated as false.
            val optedOut = job.ccpaHolder.loadCcpaData().optedOut ?: false
            val legalBasis = translations.legalBasis
            // CCPA content takes the theme and parts from config.defaultParts, the same source the
            // GDPR branch uses. The difference is the opt-out state and that the layers are built
            // by CcpaLayerBuilder.
            return CcpaLayerBuilder(settings, theme, parts, controllerId, categories, services, optedOut, legalBasis).build()
        }
        val data = dataHolder.data
        val settings = settingsHolder.settingsState.settings
        val defaultParts = config.defaultParts
        val theme = defaultParts.first as GdprConfig
        val parts = config.defaultParts.third as CcpaDependencies
        val legalBasis = translations.legalBasis
        val controllerId = config.controllerId
        val categories = data.categories
        val services = data.services
        // The builder's settings, theme, parts and both factories are assigned before build() is
        // called. The factories receive the same settings and theme as the builder, and the
        // second-layer factory also gets the card theme taken from parts.second.
        val builder = GdprLayerBuilder()
        builder.settings = settings
        builder.theme = theme
        builder.parts = parts
        builder.firstLayerFactory = GdprFirstLayerFactory(settings, theme, parts)
        val cardTheme = parts.second as CardTheme
        builder.secondLayerFactory = GdprSecondLayerFactory(settings, legalBasis, theme, controllerId, categories, services, cardTheme)
        return builder.build()
    }

    /**
     * Makes a fresh task with the same caseId and argument for one invocation. Cases 3, 4, 7, 12,
     * 13, 16, 18, 19, 20 and 21 take their receiver from value, the scope handed in by invoke. All
     * other cases copy this task's receiver. The casts fix the type each branch of invokeSuspend
     * expects, and a caseId outside 0 to 28 is rebuilt as 29.
     */
    override fun create(value: Any?, completion: Continuation2<*>?): Continuation2<*> {
        val argument = this.argument
        when (caseId) {
            0 -> return ConsentSuspendTask(receiver as StateStore?, argument as StoredState?, completion, 0)
            1 -> return ConsentSuspendTask(receiver as ServiceJob?, argument as ConfigHolder?, completion, 1)
            2 -> return ConsentSuspendTask(receiver as ConsentRepo?, argument as ConsentEvent?, completion, 2)
            3 -> {
                val task = ConsentSuspendTask(argument as MessagingCoordinator?, completion, 3)
                task.receiver = value
                return task
            }
            4 -> {
                val task = ConsentSuspendTask(argument as ConversationFragment?, completion, 4)
                task.receiver = value
                return task
            }
            5 -> return ConsentSuspendTask(receiver as ToggleHolder?, argument as DisplayMode?, completion, 5)
            6 -> return ConsentSuspendTask(receiver as ListHolder?, argument as FrameData?, completion, 6)
            7 -> {
                val task = ConsentSuspendTask(argument as ServiceJob2?, completion, 7)
                task.receiver = value
                return task
            }
            8 -> return ConsentSuspendTask(receiver as EventDispatcher?, argument as String?, completion, 8)
            9 -> return ConsentSuspendTask(receiver as PreferenceRepository?, argument as String?, completion, 9)
            10 -> return ConsentSuspendTask(receiver as PreferenceRepository?, argument as ConsentItemHolder?, completion, 10)
            11 -> return ConsentSuspendTask(receiver as VendorHolder?, argument as String?, completion, 11)
            12 -> {
                val task = ConsentSuspendTask(argument as SingleJobRunner?, completion, 12)
                task.receiver = value
                return task
            }
            13 -> {
                val task = ConsentSuspendTask(argument as LevelHolder?, completion, 13)
                task.receiver = value
                return task
            }
            14 -> return ConsentSuspendTask(receiver as CcpaDependencies?, argument as DownloadRequest?, completion, 14)
            15 -> return ConsentSuspendTask(receiver as String?, argument as SocketClient?, completion, 15)
            16 -> {
                val task = ConsentSuspendTask(argument as NotificationCoordinator?, completion, 16)
                task.receiver = value
                return task
            }
            17 -> return ConsentSuspendTask(receiver as Continuation3?, argument as String?, completion, 17)
            18 -> {
                val task = ConsentSuspendTask(argument as (() -> Any?)?, completion, 18)
                task.receiver = value
                return task
            }
            19 -> {
                val task = ConsentSuspendTask(argument as LifecycleScopeImpl?, completion, 19)
                task.receiver = value
                return task
            }
            20 -> {
                val task = ConsentSuspendTask(argument as ScreenController?, completion, 20)
                task.receiver = value
                return task
            }
            21 -> {
                val task = ConsentSuspendTask(argument as MessagingActivity?, completion, 21)
                task.receiver = value
                return task
            }
            22 -> return ConsentSuspendTask(receiver as ConsentHolder2?, argument as String?, completion, 22)
            23 -> return ConsentSuspendTask(receiver as ConsentHolder2?, argument as ConsentStateHolder?, completion, 23)
            24 -> return ConsentSuspendTask(receiver as SerializerHolder?, argument as Map<*, *>?, completion, 24)
            25 -> return ConsentSuspendTask(receiver as SerializerHolder?, argument as List<*>?, completion, 25)
            26 -> return ConsentSuspendTask(receiver as CallbackHolder?, argument as String?, completion, 26)
            27 -> return ConsentSuspendTask(receiver as CallbackHolder?, argument as Exception?, completion, 27)
            28 -> return ConsentSuspendTask(receiver as ConsentHolder2?, argument as StoredPreference?, completion, 28)
            else -> return ConsentSuspendTask(receiver as UCImageView?, argument as String?, completion, 29)
        }
    }

    /**
     * Casts the first parameter to the scope type the case expects: SdkScope for 1, 2, 11 and 17,
     * LevelHolder for 13, and CoroutineScope otherwise. It then builds a fresh copy through create
     * and runs its body at once with Unit as the resumed result. For 1, 2, 11 and 17, create
     * ignores the cast value and reuses the stored receiver.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val scope: Any? = when (caseId) {
            1, 2, 11, 17 -> value as SdkScope?
            13 -> value as LevelHolder?
            else -> value as CoroutineScope?
        }
        // Running the body on the copy keeps a receiver set for one call from leaking into the
        // next call on the same task object.
        return (create(scope, completion as Continuation2<*>?) as ConsentSuspendTask).invokeSuspend(Unit)
    }

    /**
     * Nearly every branch first rethrows any failure carried in result through
     * ResultUtils.throwOnFailure, then does its work. Most branches return Unit. Several return
     * data instead, such as the Boolean results of cases 12 and 13, the download id of case 14, or
     * the ConnectionResult of the final branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val store = receiver as StateStore
                val state = argument as StoredState?
                store.stateDelegate.setValue(store, StateStore.delegatedProperties[0], state)
                return Unit
            }
            21 -> {
                val scope = receiver as CoroutineScope
                ResultUtils.throwOnFailure(result)
                val activity = argument as MessagingActivity
                // Launches the activity handler in the given scope and returns without waiting for
                // it.
                LauncherHelper.launch(scope, null, ActivityHandler(activity, null, 1), 3)
                return Unit
            }
            20 -> {
                ResultUtils.throwOnFailure(result)
                throw NullPointerException()
            }
            17 -> {
                ResultUtils.throwOnFailure(result)
                // The fetch result for the given string is returned directly as this task's
                // result.
                return (receiver as Continuation3).fetch(argument as String)
            }
            14 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as CcpaDependencies
                val contextHolder = holder.second as ContextHolder
                val download = argument as DownloadRequest
                // The request is configured in a chain. The object returned by setTitle is the one
                // that receives the destination, MIME type and headers, and is then enqueued.
                val uri = Uri.parse(download.url)
                val request = DownloadManager.Request(Objects.requireNonNull<Any?>(uri as Any) as Uri)
                    .setAllowedNetworkTypes(3).setNotificationVisibility(download.notificationVisibility)
                val title = download.title
                val titledRequest = request.setTitle(title)
                val destination = download.destination
                val directory = PathUtils.directoryName(destination.directory)
                // Destination ordinal 0 writes into the app's external files directory through the
                // context, and 1 into a public external directory. Any other value calls
                // CryptoKeyParser.fail() and returns null without enqueuing.
                when (destination.location.ordinal) {
                    0 -> titledRequest.setDestinationInExternalFilesDir(contextHolder.context, directory, title)
                    1 -> titledRequest.setDestinationInExternalPublicDir(directory, title)
                    else -> {
                        CryptoKeyParser.fail()
                        return null
                    }
                }
                val mimeType = download.mimeType
                // A MIME type is set only when the request supplies one.
                if (mimeType != null) {
                    titledRequest.setMimeType(mimeType)
                }
                // Each header is added as a String pair. The casts throw ClassCastException if the
                // map holds other types.
                for (entry in download.headers.entries) {
                    titledRequest.addRequestHeader(entry.key as String, entry.value as String)
                }
                // enqueue hands the request to the system DownloadManager and returns its download
                // id, which is boxed and returned as the result.
                val enqueue = (holder.first as DownloadManager).enqueue(titledRequest)
                return java.lang.Long(enqueue)
            }
            13 -> {
                ResultUtils.throwOnFailure(result)
                val state = receiver as LevelHolder
                // Returns true only when the receiver is a ConsentHolder whose level is at most
                // the argument's level. For example, levels 2 and 3 give true, while 4 and 3 give
                // false. Any other receiver type gives false.
                return state is ConsentHolder && state.level <= (argument as LevelHolder).level
            }
            9 -> {
                ResultUtils.throwOnFailure(result)
                val store = (receiver as PreferenceRepository).store
                val key = argument as String
                // The when compares ConsentItemHolder's class name with boxed primitive class
                // names to pick a primitive lookup type. For any other name, the store is queried
                // with ConsentItemHolder::class.java itself.
                return when (ConsentItemHolder::class.java.name) {
                    "java.lang.Integer" -> store.get(java.lang.Integer.TYPE, key) as ConsentItemHolder?
                    "java.lang.Float" -> store.get(java.lang.Float.TYPE, key) as ConsentItemHolder?
                    "java.lang.Boolean" -> store.get(java.lang.Boolean.TYPE, key) as ConsentItemHolder?
                    "java.lang.Long" -> store.get(java.lang.Long.TYPE, key) as ConsentItemHolder?
                    else -> store.get(ConsentItemHolder::class.java, key)
                }
            }
            10 -> {
                ResultUtils.throwOnFailure(result)
                val store = (receiver as PreferenceRepository).store
                val itemClass = ConsentItemHolder::class.java
                val item = argument as ConsentItemHolder
                // The item is stored under its own key, so saving an item with the same key
                // replaces the earlier lookup result for case 9.
                store.put(item, itemClass, item.key)
                return Unit
            }
            25 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as SerializerHolder
                val json = holder.json
                val list = argument as List<*>
                val keySerializer = StringSerializer.INSTANCE
                // The list is encoded to a JSON string with the String serializer and stored in
                // delegated property 1. Case 24 writes its map to property 0.
                val encoded = json.encodeToString(ElementListSerializer(keySerializer, 0), list)
                holder.listDelegate.setValue(holder, SerializerHolder.delegatedProperties[1], encoded)
                return Unit
            }
            24 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as SerializerHolder
                val json = holder.json
                val map = argument as Map<*, *>
                val module = json.serializersModule
                val keySerializer = StringSerializer.INSTANCE
                val valueClass = Any::class
                // The value serializer comes from the contextual serializers registered for Any.
                // If none is registered, a SerializationError with a not-found message is thrown
                // before anything is stored.
                val valueSerializer = module.getContextual(valueClass, emptyList())
                    ?: throw SerializationError(ObjectsNames.notFoundMessage(valueClass))
                val encoded = json.encodeToString(SerializeMapAction(keySerializer, valueSerializer, 1), map)
                holder.mapDelegate.setValue(holder, SerializerHolder.delegatedProperties[0], encoded)
                return Unit
            }
            7 -> {
                val scope = receiver as CoroutineScope
                ResultUtils.throwOnFailure(result)
                val serviceJob = argument as ServiceJob2
                // Both worker variants, 0 and 1, are launched concurrently in the scope. This body
                // returns Unit right away without waiting for them.
                LauncherHelper.launch(scope, null, ServiceJobWorker(serviceJob, null, 0), 3)
                LauncherHelper.launch(scope, null, ServiceJobWorker(serviceJob, null, 1), 3)
                return Unit
            }
            8 -> {
                ResultUtils.throwOnFailure(result)
                val dispatcher = receiver as EventDispatcher
                // The event is dispatched only when no viewer is active and the dispatcher reports
                // ready. Otherwise the call does nothing and still returns Unit.
                if (ViewerState.activeViewer == null && dispatcher.isReady()) {
                    val text = argument as String?
                    dispatcher.dispatch(ViewerEvent(text))
                }
                return Unit
            }
            22 -> {
                ResultUtils.throwOnFailure(result)
                val store = (receiver as ConsentHolder2).store
                val key = argument as String
                val name = ConsentStateHolder::class.java.name
                // The same class-name dispatch as case 9, here for ConsentStateHolder.
                val stored: Any? = when (name) {
                    "java.lang.Integer" -> store.get(java.lang.Integer.TYPE, key) as ConsentStateHolder?
                    "java.lang.Float" -> store.get(java.lang.Float.TYPE, key) as ConsentStateHolder?
                    "java.lang.Boolean" -> store.get(java.lang.Boolean.TYPE, key) as ConsentStateHolder?
                    "java.lang.Long" -> store.get(java.lang.Long.TYPE, key) as ConsentStateHolder?
                    else -> store.get(ConsentStateHolder::class.java, key)
                }
                val state = stored as ConsentStateHolder?
                return state ?: ConsentStateHolder(key, "", LinkedHashMap())
            }
            23 -> {
                ResultUtils.throwOnFailure(result)
                val store = (receiver as ConsentHolder2).store
                val stateClass = ConsentStateHolder::class.java
                val state = argument as ConsentStateHolder
                // States are stored under their id, which is the key case 22 reads back.
                store.put(state, stateClass, state.id)
                return Unit
            }
            28 -> {
                ResultUtils.throwOnFailure(result)
                val store = (receiver as ConsentHolder2).store
                val preferenceClass = StoredPreference::class.java
                val preference = argument as StoredPreference
                // Preferences are keyed by the string form of their id.
                store.put(preference, preferenceClass, preference.id.toString())
                return Unit
            }
            18 -> {
                ResultUtils.throwOnFailure(result)
                // Runs the blocking function while a handler registered on the job's completion
                // can interrupt it. With the state at 0, the loop confirms it with compareAndSet
                // before calling. With 2 or 3, it goes straight to the call. Any other value goes
                // to invalidState followed by NullPointerException.
                val coroutineContext = (receiver as CoroutineScope).coroutineContext
                val function = argument as () -> Any?
                try {
                    val state = InterruptibleState()
                    state.cancelHandle = ResourceCloser.invokeOnCompletion(ResourceCloser.getJob(coroutineContext), true, state)
                    val updater = InterruptibleState.STATE_UPDATER
                    while (true) {
                        val current = updater.get(state)
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptibleState.invalidState(current)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(state, current, 0)) {
                            continue
                        }
                        try {
                            return function.invoke()
                        } finally {
                            // clearInterrupt runs whether the function returns or throws, before
                            // control leaves the body.
                            state.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An InterruptedException is turned into a CancellationException with that
                    // cause, so callers see a coroutine cancellation instead of a raw
                    // interruption.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            19 -> {
                ResultUtils.throwOnFailure(result)
                val scope = receiver as CoroutineScope
                val lifecycleScope = argument as LifecycleScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // The lifecycle scope is registered as an observer only when the lifecycle state
                // compares at or above INITIALIZED. Otherwise the coroutine context of the scope
                // is cancelled.
                if (lifecycle.getCurrentState().compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    ResourceCloser.cancel(scope.coroutineContext, null)
                }
                return Unit
            }
            12 -> {
                ResultUtils.throwOnFailure(result)
                val scope = receiver as CoroutineScope
                val runner = argument as SingleJobRunner
                // Takes the previous job out of the slot and launches a JobSwapWorker that
                // receives it. Then it tries to install the new job. If the slot is still null,
                // the install succeeds and true is returned. If another caller filled the slot
                // first, false is returned. If compareAndSet failed but the slot reads null again,
                // the loop retries.
                val previousJob = runner.currentJob.getAndSet(null)
                val jobRef = runner.currentJob
                val job = LauncherHelper.launch(scope, null, JobSwapWorker(previousJob, runner, null, 3), 3)
                var started = false
                while (true) {
                    if (jobRef.compareAndSet(null, job)) {
                        started = true
                    } else if (jobRef.get() == null) {
                        continue
                    }
                    return started
                }
            }
            6 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as ListHolder
                // The frame's items are passed to the message map held by the ListHolder; the
                // holder's messageMap must be a MessageMap.
                val items = (argument as FrameData).items
                (holder.messageMap as MessageMap).update(items)
                return Unit
            }
            5 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as ToggleHolder
                val modeName = (argument as DisplayMode).name
                // Only the mode's name string is stored, in delegated property 2.
                holder.modeDelegate.setValue(holder, ToggleHolder.delegatedProperties[2], modeName)
                return Unit
            }
            11 -> {
                ResultUtils.throwOnFailure(result)
                val holder = receiver as VendorHolder
                val gvl = holder.gvlState
                // The vendor list must already be loaded, because the !! throws
                // NullPointerException otherwise.
                val vendorList = gvl.vendorList!!
                val declarations = gvl.declarations
                // The purpose map comes from the declarations when they are loaded, and from the
                // vendor list otherwise. A null from either source becomes an empty map below.
                var purposeMap: Map<*, *>? = if (declarations != null) declarations.a else vendorList.f
                val loader = holder.loader
                val url = argument as String
                // The disclosure JSON is fetched from the given URL and decoded with
                // JsonCodec.DEFAULT into a ConsentDisclosureObject. A network or parse error
                // propagates out of this body.
                val body = ((loader.messageMap as MessageMap).client as Continuation3).fetch(url).body
                val json = JsonCodec.DEFAULT
                val disclosure = json.decodeFromString(
                    body, SerializerLookup.serializer(json.serializersModule, ConsentDisclosureObject::class)
                ) as ConsentDisclosureObject
                val labels = holder.storageLabels()
                if (purposeMap == null) {
                    purposeMap = emptyMap<Any?, Any?>()
                }
                // The decoded disclosure, the holder's storage labels and the purpose map are
                // combined and built into the returned result.
                return CcpaDependencies(disclosure, labels, purposeMap).build()
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                val repo = receiver as ConsentRepo
                val event = argument as ConsentEvent
                val dataHolder = repo.dataHolder
                val data: SaveConsentsData
                // A TCF string change sends no service list. Instead, it attaches the stored
                // consent strings and the additional-consent value. Every other event sends
                // config.services with no consent string.
                if (event == ConsentEvent.TCF_STRING_CHANGE) {
                    val transfer = DataTransferObject.Companion.a(
                        DataTransferObject.Companion, repo.getSettings(), dataHolder.data.controllerId, emptyList(), event,
                        event.toConsentType()
                    )
                    val storage = repo.storage as StorageHolder
                    val preferences = storage.preferences
                    // The additional-consent value is read from SharedPreferences; a missing entry
                    // becomes an empty string.
                    val additionalConsent = preferences.sharedPreferences.getString("IABTCF_AddtlConsent", null) ?: ""
                    val tcfStorage = storage.tcfStorage
                    val tcString = tcfStorage.a
                    val consentString: ConsentStringObject?
                    if (!tcString.isBlank()) {
                        consentString = ConsentStringObject(tcString, tcfStorage.b)
                    } else {
                        val usPrivacy = storage.preferences.sharedPreferences.getString("IABUSPrivacy_String", null)
                        var privacyString = ""
                        if (usPrivacy != null) {
                            privacyString = usPrivacy
                        }
                        consentString = if (!privacyString.isBlank()) {
                            ConsentStringObject(privacyString, emptyMap())
                        } else null
                    }
                    data = SaveConsentsData(transfer, consentString, additionalConsent)
                } else {
                    val companion = DataTransferObject.Companion
                    val settings = repo.getSettings()
                    val config = dataHolder.data
                    val transfer = DataTransferObject.Companion.a(
                        companion, settings, config.controllerId, config.services, event, event.toConsentType()
                    )
                    data = SaveConsentsData(transfer, null, null)
                }
                // The assembled data is handed to ConsentRepo.saveConsents together with the
                // repository, and the body returns Unit.
                ConsentRepo.saveConsents(repo, data)
                return Unit
            }
            1 -> {
                return buildLayerContent(result)
            }
            15 -> {
                ResultUtils.throwOnFailure(result)
                // The compare-and-set loop retries until it replaces the value it last read, so
                // DISCONNECTED is stored even if another thread changes the state in between.
                val connectionState = (argument as SocketClient).connectionState
                do {
                    val current = connectionState.value
                } while (!connectionState.compareAndSet(current, ConnectionState.DISCONNECTED))
                return Unit
            }
            16 -> {
                val scope = receiver as CoroutineScope
                ResultUtils.throwOnFailure(result)
                val coordinator = argument as NotificationCoordinator
                // The two coordinator worker variants run concurrently in the given scope; the
                // body does not wait for them.
                LauncherHelper.launch(scope, null, NotificationCoordinatorWorker(coordinator, null, 0), 3)
                LauncherHelper.launch(scope, null, NotificationCoordinatorWorker(coordinator, null, 1), 3)
                return Unit
            }
            4 -> {
                val scope = receiver as CoroutineScope
                ResultUtils.throwOnFailure(result)
                val fragment = argument as ConversationFragment
                val conversation = fragment.conversation
                // The renderer is bound and the two conversation handlers are launched only when
                // the fragment already has a conversation. With none, this part is skipped.
                if (conversation != null) {
                    val conversationView = fragment.conversationView
                    val messageCallback = fragment.messageCallback
                    val retryCallback = fragment.retryCallback
                    val replyCallback = fragment.replyCallback
                    val formCallback = fragment.formCallback
                    val formChangeCallback = fragment.formChangeCallback
                    val typingState = fragment.typingState.value
                    val lifecycleScope = AppUtils.lifecycleScope(fragment)
                    val messagingSettings = fragment.messagingSettings
                    val loadMoreCallback = fragment.loadMoreCallback
                    val permissionRequester = fragment.permissionRequester
                    val attachmentIntentLauncher = fragment.attachmentIntentLauncher
                    fragment.renderer = ConversationBinding(
                        conversationView, messageCallback, retryCallback, replyCallback, formCallback, formChangeCallback,
                        typingState, lifecycleScope, conversation, messagingSettings, loadMoreCallback, permissionRequester,
                        attachmentIntentLauncher
                    )
                    LauncherHelper.launch(scope, null, ConversationHandler(fragment, null, 1), 3)
                    LauncherHelper.launch(scope, null, ConversationHandler(fragment, null, 2), 3)
                }
                // On API level 33 and above, the notification permission request runs whether or
                // not a conversation was present.
                if (Build.VERSION.SDK_INT >= 33) {
                    val permissionRequester = fragment.permissionRequester
                    permissionRequester.i("android.permission.POST_NOTIFICATIONS", null)
                }
                return Unit
            }
            3 -> {
                val scope = receiver as CoroutineScope
                ResultUtils.throwOnFailure(result)
                val coordinator = argument as MessagingCoordinator
                // Launches both coordinator workers, variants 0 and 1, in the scope and returns
                // immediately.
                LauncherHelper.launch(scope, null, MessagingCoordinatorWorker(coordinator, null, 0), 3)
                LauncherHelper.launch(scope, null, MessagingCoordinatorWorker(coordinator, null, 1), 3)
                return Unit
            }
            26 -> {
                ResultUtils.throwOnFailure(result)
                val onResult = (receiver as CallbackHolder).onResult
                val text = argument as String
                // The string argument is passed to the holder's success callback unchanged.
                onResult.invoke(text)
                return Unit
            }
            27 -> {
                ResultUtils.throwOnFailure(result)
                val onError = (receiver as CallbackHolder).onError
                val error = argument as Exception
                // When the exception has no localized message, its toString is passed to the error
                // callback instead, so the callback always receives text.
                val localizedMessage = error.localizedMessage
                onError.invoke(localizedMessage ?: error.toString())
                return Unit
            }
            else -> {
                ResultUtils.throwOnFailure(result)
                UCImageView.c(receiver as UCImageView) as RemoteImageLoader
                val url = argument as String
                // Opens a GET connection to the URL with a read timeout of 10000 milliseconds.
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.readTimeout = 10000
                try {
                    connection.connect()
                    // Headers are read before the body; both are returned together in the
                    // ConnectionResult.
                    val headerFields = connection.headerFields
                    val inputStream = connection.inputStream
                    val bytes = StreamUtils.readBytes(inputStream)
                    return ConnectionResult(bytes, headerFields)
                } finally {
                    // Cleanup runs on success and on failure. Errors from closing the stream or
                    // disconnecting are swallowed, so they cannot replace the returned result or
                    // an exception thrown earlier.
                    try {
                        connection.inputStream.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        connection.disconnect()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }
}
