/*
 * Routes each tap callback below through onTap, which first records the tap on the tapped data,
 * when there is any, and then passes the click action to the shared UI kit provider.
 */
package com.library.zomato.ordering.searchv14

import android.app.Activity
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderInteraction
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

/**
 * Taps on the search page's banner header: each records the tap on the tapped data and runs its
 * click action from [activity] (nothing once the activity is finishing or gone).
 */
class BannerInteraction(private val activity: Activity) : GenericHeaderInteraction {

    override fun onHeaderSnippetType6BottomContainerButtonClicked(buttonData: ButtonData?) =
        onTap(buttonData, buttonData?.clickAction)

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) = onTap(data, data?.clickAction)

    override fun onInfoRailType9Clicked(data: InfoRailType9Data?) = onTap(data, data?.clickAction)

    /**
     * Type 2 and type 9 headers pass only an action, so taps on them are never tracked.
     */
    override fun onHeaderType2Clicked(action: ActionItemData?) = onTap(null, action)

    override fun onHeaderType2RightButtonClicked(action: ActionItemData?) = onTap(null, action)

    override fun onHeaderType9Clicked(action: ActionItemData?) = onTap(null, action)

    private fun onTap(trackable: Any?, action: ActionItemData?) {
        trackable?.let { UiKitTracker.trackEvent(it, "tap", null, null, null) }
        // Tracking runs before this check, so a tap with no action is still recorded.
        if (action == null || activity.isFinishing || activity.isDestroyed) return
        // With no provider set, the tap is only tracked.
        UiKitProviderHolder.provider?.handleClickAction(activity, action)
    }
}
