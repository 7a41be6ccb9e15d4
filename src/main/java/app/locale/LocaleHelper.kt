package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import util.LanguageUtil

/** Puts the chosen display language into contexts and configurations. */
object LocaleHelper {

    fun updateConfiguration(configuration: Configuration) {
        configuration.setLocale(Locale.forLanguageTag(LanguageUtil.acceptLanguage()))
    }

    /** Applies the chosen language to the context's resources, e.g. before it is recreated. */
    fun applyLanguage(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        updateConfiguration(configuration)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
