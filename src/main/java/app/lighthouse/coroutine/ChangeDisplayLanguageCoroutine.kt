/*
 * Saves the chosen display language in the default MMKV store, refreshes the view model's language
 * list and posts a LanguageChangedEvent on the event bus. The store is written first, so the
 * "language" key already holds the new value when the refresh and the post run.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import com.tencent.mmkv.MMKV
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.LanguageChangedEvent
import util.LanguageUtil

internal class ChangeDisplayLanguageCoroutine(
    private val language: String?,
    private val viewModel: SystemGeneralViewModel,
) {
    suspend operator fun invoke() {
        // A blank language is kept as is; an unsupported one falls back to the first supported language.
        val shouldDefault = language != null && language.isNotBlank() && !LanguageUtil.languageCodes.contains(language)
        // For example, a code missing from languageCodes becomes languageCodes[0]. A null, blank
        // or supported code passes through unchanged.
        val toLang = if (shouldDefault) LanguageUtil.languageCodes[0] else language

        MMKV.defaultMMKV().apply {
            // A null or blank toLang deletes the key instead of storing an empty value.
            if (toLang.isNullOrBlank()) removeValueForKey("language") else encode("language", toLang)
        }

        viewModel.languageList()

        EventBus.get().post(LanguageChangedEvent::class.java.name, LanguageChangedEvent(), 0L)
    }
}
