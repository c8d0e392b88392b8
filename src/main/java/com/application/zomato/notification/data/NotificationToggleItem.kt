package com.application.zomato.notification.data

import com.library.zomato.ordering.searchv14.goldtoggle.ToggleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One notification of a [NotificationPrefsCategoryData]: its on/off toggle and the notification's
 * name ([titleData]). The view model flips [toggleData] in place when the whole category is selected.
 */
data class NotificationToggleItem(
    var toggleData: ToggleData? = null,
    val titleData: TextData? = null
) : UniversalRvData, Serializable
