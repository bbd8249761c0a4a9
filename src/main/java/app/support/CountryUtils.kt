package app.support

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.support2.SpUtils
import java.util.Locale

object CountryUtils {

    /** The languages offered in the language list; names and codes share their order. */
    @JvmField
    val languageNames = arrayOf("English", "Deutsch", "Español", "Français", "Português", "Русский")

    @JvmField
    val languageCodes = arrayOf("en", "de", "es", "fr", "pt", "ru")

    /** The language the app shows, a code of languageCodes. */
    @JvmField
    var currentLanguage: String = "en"

    /** The country code of the resources' locale, such as "US". */
    @JvmStatic
    fun getCountryZipCode(res: Resources): String = res.configuration.locales[0].country

    @JvmStatic
    fun getSystemLanguage(res: Resources): String = res.configuration.locales[0].language

    /** Shows the app in the language, for this run only. */
    @JvmStatic
    fun applyLanguage(language: String) {
        currentLanguage = language
        val res = AppContextHolder.appContext.resources
        updateLocale(AppContextHolder.appContext, res, Configuration(res.configuration))
    }

    /** Keeps the chosen currentLanguage as the "language" preference and shows the app in it. */
    @JvmStatic
    fun applyLanguage(context: Context) {
        SpUtils.putString(context, "language", currentLanguage)
        updateLocale(context, context.resources, Configuration(context.resources.configuration))
    }

    /** Puts currentLanguage into the configuration and the resources. */
    @JvmStatic
    fun updateLocale(context: Context, res: Resources, config: Configuration) {
        val locale = Locale(currentLanguage)
        Locale.setDefault(locale)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        res.updateConfiguration(config, res.displayMetrics)
    }
}
