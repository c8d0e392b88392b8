package com.zomato.profile.settings

import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.profile.data.SettingItem

/**
 * The rows of the settings page. The single row opens the full settings page: it has no click
 * action of its own, so the page handles it by its type ([TYPE_SETTINGS_PAGE]).
 */
class SettingsViewModel : ViewModel() {

    val settings: List<SettingItem> = listOf(
        SettingItem(
            title = ResourceHelper.getString(R.string.account_settings_title),
            description = ResourceHelper.getString(R.string.account_settings_subtitle),
            haveArrow = true,
            type = TYPE_SETTINGS_PAGE
        )
    )

    companion object {
        const val TYPE_SETTINGS_PAGE = 1001
    }
}
