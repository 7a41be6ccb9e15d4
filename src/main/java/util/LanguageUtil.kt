package util

import android.content.Context
import android.content.res.Resources
import com.tencent.mmkv.MMKV
import java.util.Locale

/** The app's display languages; the chosen one is stored as "language" in MMKV. */
object LanguageUtil {

    /** The languages offered, the first being the default. */
    val languageCodes = listOf("zh", "en")

    /** The language's name in itself, e.g. 中文 or English. */
    fun displayName(context: Context, code: String): String =
        Locale.forLanguageTag(code).let { it.getDisplayName(it) }

    /**
     * Read from Resources.getSystem, so an in-app locale change does not affect it; this takes the
     * first of the device's locales.
     */
    fun systemLanguageCode(): String = Resources.getSystem().configuration.locales[0].language

    /** The chosen language, or the system's when none is stored; sent as Accept-Language. */
    fun acceptLanguage(): String = MMKV.defaultMMKV().decodeString("language") ?: systemLanguageCode()
}
