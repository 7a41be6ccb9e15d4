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

    /**
     * Applies the chosen language to the application's resources, e.g. before an activity is recreated (the
     * activity's own resources take it in attachBaseContext; updating them in place would change the resources
     * Android keeps for the old language, and a later screen in that language would show the new one).
     */
    fun applyLanguage(context: Context) {
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        updateConfiguration(configuration)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
