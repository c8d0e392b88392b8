package com.application.zomato.language.sideProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.login.LoginApiClient
import com.library.zomato.ordering.data.LanguageData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.util.Locale

/**
 * The state of the language page opened from the side profile: the languages the login config
 * loaded, the one ticked, and the apply button, which is enabled once a language other than the
 * current one is ticked. Applying hands the chosen language slug to [languageUpdatedLD]; a page with
 * no languages to offer reports [errorLD].
 */
class ChooseLanguageViewModel : ViewModel() {

    val languagesLD = MutableLiveData<List<LanguageData>>()
    val buttonDataLD = MutableLiveData<ButtonData?>()
    val loadingLD = MutableLiveData<Boolean>()
    val errorLD = MutableLiveData<Boolean>()
    val languageUpdatedLD = MutableLiveData<String?>()

    /** The app's language when the page opened. */
    val currentLanguage: String = Locale.getDefault().language

    var selectedLanguage: String? = currentLanguage
        private set

    fun loadLanguages() {
        loadingLD.value = true
        val languages = LoginApiClient.languageList.value.orEmpty()
        loadingLD.value = false
        if (languages.isEmpty()) {
            errorLD.value = true
            return
        }
        languagesLD.value = languages
        updateButton()
    }

    fun onLanguageSelected(code: String?) {
        selectedLanguage = code
        updateButton()
    }

    /** Hands on the ticked language when it differs from the current one. */
    fun applySelection() {
        val code = selectedLanguage ?: return
        if (code == currentLanguage) return
        languageUpdatedLD.value = code
    }

    private fun updateButton() {
        buttonDataLD.value = ButtonData().apply {
            text = ResourceHelper.getString(com.application.zomato.R.string.apply)
            type = if (selectedLanguage != null && selectedLanguage != currentLanguage) "solid" else "outline"
        }
    }
}
