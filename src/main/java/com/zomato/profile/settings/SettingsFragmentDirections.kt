package com.zomato.profile.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.application.zomato.R

/**
 * The navigation actions leaving [SettingsFragment] (as the navigation args plugin generates them):
 * to the full settings page, told which page opened it.
 */
class SettingsFragmentDirections private constructor() {

    private data class ActionSettingsFragmentToSetting(val source: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_settingsFragment_to_setting

        override fun getArguments(): Bundle = Bundle().apply { putString("source", source) }
    }

    companion object {
        fun actionSettingsFragmentToSetting(source: String): NavDirections =
            ActionSettingsFragmentToSetting(source)
    }
}
