/*
 * Converts predefined consent-card UI data into a card presentation model, and also holds two
 * unrelated helpers: one builds a Locale from a language code and one reads a stream into a single
 * string. map picks the card's content kind and turns it into toggle entries or text sections. It
 * calls mapSimpleCardContent for plain and example content. For purpose cards it joins vendor text
 * with a separator that is built on first use and then kept in the companion.
 */
package io.sentry.hints

import com.helpshift.util.Utils
import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUIPurposeCardContent
import com.usercentrics.sdk.models.settings.PredefinedUIServicesCardContent
import com.usercentrics.sdk.models.settings.PredefinedUISimpleCardContent
import com.usercentrics.sdk.platformLanguageIsoSeparator
import com.usercentrics.sdk.ui.components.UCTogglePM
import com.usercentrics.sdk.ui.components.cards.UCCardPM
import com.usercentrics.sdk.ui.components.cards.UCContentTextSectionPM
import com.usercentrics.sdk.ui.components.cards.UContentToggleEntryPM
import com.usercentrics.sdk.ui.toggle.PredefinedUIToggleGroup

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Locale

import kotlinx.coroutines.selects.SelectClause0

import unnamed.ToggleGroupProvider

public class SessionEndHint : SessionEnd {

    public constructor(first: String, second: String, third: String, fourth: String)

    public constructor()

    public companion object {
        // Separator placed between the vendors title and value, decoded once and cached.
        private var vendorsSeparator: String? = null

        @JvmStatic
        public fun getLanguageLocale(languageCode: String): Locale {
            val regex = platformLanguageIsoSeparator
            // A split limit of 0 drops trailing empty parts. Parts past the second are ignored.
            val isoCodes = regex.split(languageCode, 0)
            // Missing parts become empty strings. A code with no separator gives a language-only
            // Locale, and an empty code gives Locale("", "").
            val lang = isoCodes.getOrNull(0) ?: ""
            val country = isoCodes.getOrNull(1) ?: ""
            return Locale(lang, country)
        }

        @JvmStatic
        public fun map(
            ui: PredefinedUICardUI,
            toggleGroup: PredefinedUIToggleGroup?,
            toggleGroupProvider: ToggleGroupProvider
        ): UCCardPM {
            // Only the card's main toggle uses the caller's group. Each switch toggle instead gets
            // a group from the provider, keyed by the card id.
            val mainToggle = ui.mainSwitchSettings?.let { UCTogglePM(it, toggleGroup) }
            val switchToggles = ui.switchSettings?.map { switchSettings ->
                val serviceGroup = toggleGroupProvider.getServiceGroupLegacy(ui.id, switchSettings)
                UCTogglePM(switchSettings, serviceGroup)
            }
            // Any content type not listed here yields no sections. The card is still built, with
            // an empty content list.
            val contentSections = when (val content = ui.content) {
                is PredefinedUIServicesCardContent -> content.services.map { service ->
                    val mainSwitchSettings = service.mainSwitchSettings
                    val serviceToggle = if (mainSwitchSettings != null) {
                        // Service toggles are grouped by the service id, not the card id. A
                        // service without main switch settings gets a null toggle.
                        val serviceGroup = toggleGroupProvider.getServiceGroupLegacy(service.id, mainSwitchSettings)
                        UCTogglePM(mainSwitchSettings, serviceGroup)
                    } else {
                        null
                    }
                    UContentToggleEntryPM(service.id, service.name, serviceToggle)
                }
                is PredefinedUISimpleCardContent -> mapSimpleCardContent(content)
                is PredefinedUIPurposeCardContent -> {
                    val examples = mapSimpleCardContent(content.examples)
                    val vendors = content.vendors
                    // The separator is only built when the first purpose card is mapped. Later
                    // calls reuse the cached string.
                    if (vendorsSeparator == null) {
                        vendorsSeparator = String(separatorChars((0x3394d715 xor 0x61237600) + 56)).intern()
                    }
                    // The vendor title and value are joined into one text section that has no
                    // separate title.
                    val text = "${vendors.title}$vendorsSeparator${vendors.value}"
                    // The vendors section always comes after the example sections.
                    examples + listOf(UCContentTextSectionPM(text))
                }
                else -> emptyList()
            }
            return UCCardPM(ui.id, ui.title, ui.shortDescription, mainToggle, contentSections, switchToggles)
        }

        @JvmStatic
        public fun mapSimpleCardContent(ui: PredefinedUISimpleCardContent): ArrayList<UCContentTextSectionPM> {
            // The description section is always first and has a null title.
            val sections = arrayListOf(UCContentTextSectionPM(null, ui.description))
            // A second, titled section is added only for a non-blank value. A value of "  " leaves
            // just the description section.
            if (ui.value.isNotBlank()) {
                sections.add(UCContentTextSectionPM(ui.title, ui.value))
            }
            return sections
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun readStream(iStream: InputStream?): String? {
            // A null stream gives null, not an empty string.
            iStream ?: return null
            val sb = StringBuilder()
            var isReader: InputStreamReader? = null
            var bReader: BufferedReader? = null
            try {
                isReader = InputStreamReader(iStream)
                bReader = BufferedReader(isReader)

                // readLine strips line terminators and nothing is put back. So "a\nb" comes out as
                // "ab".
                var inputString = bReader.readLine()
                while (inputString != null) {
                    sb.append(inputString)
                    inputString = bReader.readLine()
                }
            } finally {
                // Both readers are closed even if readLine throws. The IOException still reaches
                // the caller.
                Utils.closeQuietly(bReader)
                Utils.closeQuietly(isReader)
            }

            return sb.toString()
        }

        private fun separatorChars(key: Int): CharArray {
            val chars = CharArray(2)
            // toChar keeps the low 16 bits of the XOR result.
            chars[1] = (0xffffa16d.toInt() xor key).toChar()
            // The first char is built from the second, so the two differ only in the bits of 0x1a.
            chars[0] = (chars[1].code xor 0x1a).toChar()
            return chars
        }
    }
}
