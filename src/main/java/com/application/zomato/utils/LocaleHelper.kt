package com.application.zomato.utils

import android.content.Context
import com.zomato.commons.helpers.SharedPrefsHelper
import java.util.Locale

/** The language the app is shown in. */
object LocaleHelper {

    private const val KEY_APP_LANGUAGE = "app_language"

    /**
     * Switches the app to the language with the given locale slug ("en", "hi", ...): the choice is
     * stored, made the default locale and applied to [context]'s resources. A null or blank slug
     * changes nothing.
     */
    @JvmStatic
    fun setAppLanguage(context: Context, languageSlug: String?) {
        if (languageSlug.isNullOrBlank()) return
        SharedPrefsHelper.putString(KEY_APP_LANGUAGE, languageSlug)
        val locale = Locale.forLanguageTag(languageSlug)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
