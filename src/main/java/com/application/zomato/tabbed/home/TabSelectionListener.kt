/*
 * Handles bottom bar tab selection on the home screen. It compares the new tab with the view
 * model's initialTabId to send profile session events and to fire the tab's click action, then
 * stores the new tab there for the next call. Every selection also sends a tap event to
 * JumboTracker and an analytics event with the tab id and position.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.tables.JumboTableEvent
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.utils.AnalyticsTracker
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.EditionFormMapper
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.lib.data.OpenStoryClickActionData

class TabSelectionListener(val activity: HomeActivity) : BottomNavigationBar.OnTabSelectedListener {

    /**
     * Callback to be invoked when a tab is selected
     * @param position the position of the currently selected tab
     */
    override fun onTabSelected(position: Int, tabActionID: String?, trackId: String?) {
        // initialTabId holds the tab chosen on the previous call. Leaving the profile tab ends a
        // profile session here, and entering it below begins one.
        activity.viewModel.let { vm ->
            if (vm.initialTabId == TabEnum.TAB_TYPE_PROFILE.id && vm.initialTabId != tabActionID) {
                EditionFormMapper.instance.sendTrackingEvent(
                    "profile_session_end",
                    "profile_home",
                    "profile_session_end"
                )
            }

            if (tabActionID == TabEnum.TAB_TYPE_PROFILE.id && vm.initialTabId != TabEnum.TAB_TYPE_PROFILE.id) {
                EditionFormMapper.instance.sendTrackingEvent(
                    "profile_session_begin",
                    "profile_home",
                    "profile_session_begin"
                )
            }

            // Selecting the same tab again, or passing a null id, skips the leaderboard event and
            // the click action.
            if (vm.initialTabId != tabActionID && tabActionID != null) {
                if (tabActionID == TabEnum.TAB_TYPE_LEADERBOARD.id) {
                    EventBus.instance.post(CommonsEvent(CartPriceUtils.leaderboardEventName))
                }
                vm.getTabById(tabActionID)?.clickAction?.let { clickAction ->
                    if (clickAction.actionData is OpenStoryClickActionData) {
                        val data = clickAction.actionData!! as OpenStoryClickActionData
                        val clickCount = SharedPrefsHelper.getInt("story_version_" + data.version, 0)
                        // A story action fires at most displayCount times per version, or once if
                        // displayCount is unset, and the count is kept in shared prefs. For
                        // example, with no displayCount the first tap stores 1 and fires, and
                        // later taps for that version fire nothing.
                        if (clickCount < (data.displayCount ?: 1)) {
                            SharedPrefsHelper.setInt(clickCount + 1, "story_version_" + data.version)
                            vm.tabClickEvent.value = clickAction
                        }
                    } else {
                        vm.tabClickEvent.value = clickAction
                    }
                }
            }
            vm.initialTabId = tabActionID!!

            val builder: JumboTableEvent.Builder = JumboTableEvent.Builder()
            builder.eventName = "tab_bar_button_tapped"
            builder.pageName = "home_tab"
            builder.eventLabel = trackId ?: ""
            builder.eventValue = position.toString()
            builder.eventAction = "button_tap"
            // Membership taps add a gold_member segment and a red status of 1 only when the
            // current home data reports red as enabled, so missing data gives 0.
            if (TabEnum.TAB_TYPE_MEMBERSHIP.id == tabActionID) {
                builder.userSegment = "gold_member"
                val homeData = vm.homeRepo.homeLiveData.value?.data
                val redData = HomeRepo.getRedData(homeData)
                val isSubscribed = if (redData?.isUserRedEnabled == true) "1" else "0"
                builder.redStatus = isSubscribed
            }
            // The go-out tab sends an extra Bottom_Nav_Bar_Tapped event here, before the general
            // one below, so that tab records two.
            if (TabEnum.TAB_TYPE_GOOUT.id == tabActionID) {
                val cltap = CleverTapHelper.cleverTapApi
                val event = AnalyticsTracker.createEvent("Bottom_Nav_Bar_Tapped")
                event.addProperty("GO OUT", "Button_Clicked")
                event.addProperty("TAB_TYPE_GOOUT", "Button_Rank")
                CleverTapHelper.track(event)
            }
            // The event is sent after the optional membership fields are set, so they are
            // included.
            JumboTracker.track(JumboTableEvent(builder))

            val cltap = CleverTapHelper.cleverTapApi
            val event = AnalyticsTracker.createEvent("Bottom_Nav_Bar_Tapped")
            event.addProperty(tabActionID, "Button_Clicked")
            event.addProperty(position, "Button_Rank")
            CleverTapHelper.track(event)
        }
    }
}
