/*
 * Holds one action-bar item (title, icon, click action, notification badge and accessibility
 * text), read by Gson from the keys named in @SerializedName and Serializable as a whole.
 */
package com.library.zomato.ordering.views.actionBar

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.NotificationBadgeData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibleData
import java.io.Serializable

/**
 * contentDescription fulfils AccessibleData and has no default, so Kotlin callers must pass it;
 * layoutConfigData alone carries no Gson annotations.
 */
@Keep
data class ActionBarItemData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("accessibility_info") override val contentDescription: AccessibilityVoiceOverData?,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("icon") val icon: IconData? = null,
    var layoutConfigData: LayoutConfigData? = LayoutConfigData(),
    @Expose @SerializedName("notification_badge") val notificationBadge: NotificationBadgeData? = null
): Serializable, AccessibleData
