/*
 * Routes values from several LiveData sources into HomeActivity, choosing how to read each value
 * by the integer id given when the observer was built. Id 0 refetches tab tags, id 1 moves the
 * selected tab, and id 2 shows the preference sheet. Any other id carries a tab-list Resource: on
 * success it picks the starting tab index and fills the pager adapter and bottom navigation. It
 * then logs a TabsLoaded event, handles a pending calvizo deeplink and starts post-load work on an
 * IO coroutine. Along the way it reads and clears the activity's initialTab, initialSubTabTrackId
 * and calvizoDeeplink fields, so each request is used once.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.utils.address.AddressHolder
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.Subtab
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.LogPerfHelper
import androidx.lifecycle.viewModelScope
import com.zomato.ui.lib.data.tab.SubTabProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Each branch casts the value to the type its source emits, so an id must only be paired with the
 * LiveData of that type.
 */
class HomeActivityObserver(private val target: HomeActivity, private val id: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (id) {
            0 -> {
                // type = com.zomato.commons.events.CommonsEvent
                val zomatoMoneyActiveTabFetchEvent = result as CommonsEvent?
                if (target.viewModel != null) {
                    target.viewModel?.let {
                        // Refetches tags for the selected tab and current city in the view model's
                        // scope, so the request is cancelled when that view model is cleared.
                        it.homeRepo.fetchTabTags(
                            target.viewModel.selectedTabId,
                            LocationFacade.cityId,
                            it.viewModelScope
                        )
                    }
                }
            }
            1 -> {
                // type = java.lang.Integer
                (result as Int?)?.let {
                    // Null emissions are skipped; otherwise the same index sets both the bottom
                    // navigation highlight and the activity's focus.
                    target.binding.bottomNavigation.setSelectedIndex(it)
                    target.setCurrentFocus(it)
                }
            }
            // The emitted value carries no data; the emission itself is the trigger.
            2 -> {
                // type = java.lang.Void
                result as Void?
                target.showPreferenceSheetIfNeeded()
            }
            else -> {
                // type = com.zomato.commons.network.Resource
                val resource = result as Resource<*>?
                // Only successful results change state; loading (null) and error emissions are ignored.
                if (resource?.status == Resource.Status.SUCCESS) {
                    target.locationPromptShown = false
                    target.lastResumeTime = System.currentTimeMillis()
                    // Runs before target.initialTab is read below, since the tab index choice
                    // depends on that field.
                    target.resolveInitialSubTab()

                    val container = target.viewModel.homeRepo.homeLiveData.value
                    var instantCartTabId: String? = null
                    // Precedence is an explicit initialTab first, then HomeData.activeTab, then 0;
                    // an id that findTabIndex cannot resolve also gives 0. Example: initialTab
                    // null and activeTab found at index 2 gives 2.
                    var initialTabIndex = 0
                    if (container?.data as HomeData? != null) {
                        instantCartTabId = (container?.data as HomeData).activeTab
                    }
                    if (target.initialTab != null) {
                        initialTabIndex = target.viewModel.findTabIndex(target.initialTab?.id?.id)
                            ?: 0
                    } else if (instantCartTabId != null) {
                        initialTabIndex = target.viewModel.findTabIndex(instantCartTabId)
                            ?: 0
                    }

                    // With pages already present and no requested tab, the tab currently on screen
                    // wins over activeTab. For example, a refresh while viewing index 3 stays on
                    // that tab if its id is still in the list, at its new index.
                    if ((target.pagerAdapter?.getCount() ?: 0) > 0 && target.initialTab == null) {
                        val index = target.viewModel.findTabIndex(
                            target.pagerAdapter?.getTabItem(target.binding.viewPager.currentItem)?.id?.id
                        )
                        if (index != null) {
                            initialTabIndex = index
                        }
                    }
                    val initialSubTabTrackId = target.initialSubTabTrackId
                    val initialTab = target.initialTab
                    // A subtab is selected only when both a tab and a track id were requested; the
                    // track id is then cleared, and initialTab is cleared whether or not this ran.
                    if (initialSubTabTrackId != null && initialTab != null) {
                        target.selectSubTab(initialTab, initialSubTabTrackId)
                        target.initialSubTabTrackId = null
                    }
                    target.initialTab = null

                    target.binding.viewPager.setExpectedPosition(initialTabIndex)
                    // The tab strip is shown only for more than one tab; both actions are posted
                    // so they run after the current pass of the main thread's queue.
                    if (((resource.data as List<*>?)?.size ?: 0) > 1) {
                        target.binding.tabsContainer.post { target.tabsViewHandler() }
                    } else {
                        target.binding.tabsContainer.post { target.hideTabs() }
                    }

                    val tabs = resource.data as List<*>?
                    //sending event on update of the tabs
                    if (!tabs.isNullOrEmpty()) {
                        val firstTab =
                            CollectionUtils.getItemAtIndex(initialTabIndex, tabs) as Tab?
                        val subtabs: List<Subtab>? = firstTab?.subtabs
                        val selectedTab =
                            CollectionUtils.getItemAtIndex(initialTabIndex, tabs) as Tab?
                        val tabId: String = selectedTab?.id?.id ?: ""

                        val selectedFragment = target.pagerAdapter?.getFragment(initialTabIndex)
                        val selectedFragmentTAg = selectedFragment as? TabsFragment
                        // Null when the selected page is not a TabsFragment, so the first subtab
                        // is used. Otherwise this is the track id of the provider at the subtab
                        // pager's current item, or an empty string when there are no providers or
                        // no track id.
                        val subTabId: String? =
                            if (selectedFragmentTAg != null) {
                                val subTabProviders = selectedFragmentTAg.subTabProviders
                                if (subTabProviders != null) {
                                    val provider = ListUtils.getItemAtIndex(
                                        selectedFragmentTAg.subTabViewPager?.currentItem ?: 0,
                                        subTabProviders
                                    ) as SubTabProvider?
                                    provider?.extraData?.trackId ?: ""
                                } else {
                                    ""
                                }
                            } else null
                        // Fall back to the first subtab when none matches the selected track id
                        val selectedSubtab: Subtab? = subtabs?.firstOrNull {
                            subTabId != null && it.extraData?.trackId?.equals(subTabId, ignoreCase = true) == true
                        } ?: subtabs?.let { CollectionUtils.getItemAtIndex(0, it) as Subtab? }
                        val subTabsPageType: String =
                            selectedSubtab?.pageTypeEnum?.pageType ?: ""
                        // Joins tab ids in list order with commas between them, e.g. tabs a, b and
                        // c give "a,b,c" with no trailing comma.
                        val tabsArrayStringBuilder = StringBuilder()
                        for ((index, tab) in tabs.withIndex()) {
                            tabsArrayStringBuilder.append((tab as Tab).id!!.id)
                            if (index != tabs.size - 1) tabsArrayStringBuilder.append(",")
                        }
                        LocationPerfLogger.logEvent(
                            "TabsLoaded",
                            tabId,
                            subTabsPageType,
                            tabsArrayStringBuilder.toString(),
                            LocationFacade.place?.placeId ?: "",
                            LocationFacade.place?.placeType
                                ?: "",
                        )
                    }
                    LogPerfHelper.log("TAB_RENDERED")
                    JumboPerfTrace.trace("TAB_RENDERED")
                    target.pagerAdapter?.let { adapter ->
                        (resource.data as List<Tab>?)?.let {
                            // The adapter gets the new list before the bottom navigation does, and
                            // both use the same initialTabIndex that was set as the pager's
                            // expected position.
                            adapter.tabs = it
                            adapter.notifyDataSetChanged()
                            target.binding.bottomNavigation.setTabs(it)
                            target.binding.bottomNavigation.setSelectedIndex(initialTabIndex)
                        }
                    }
                    // Tooltip, focus and sticky-tab checks are posted so they run after the
                    // adapter and navigation updates above are applied.
                    target.binding.tabsContainer.post { target.checkShowInstantTabTooltip() }
                    target.binding.viewPager.post { target.setCurrentFocus(initialTabIndex) }
                    target.binding.viewPager?.post { target.checkAndShowFesStickyTab() }
                    target.viewModel?.onTabsLoaded()

                    // The current location details and user address are stored in the shared
                    // holder before QuickDeliveryInit.initialize is called below.
                    AddressHolder.locationAndAddress = LocationAndAddress(
                        QuickDeliveryInit.getLocationDetails(),
                        QuickDeliveryInit.getUserAddress()
                    )
                    val tabList = resource.data as List<*>?
                    if (tabList != null) {
                        val calvizoTabList = tabList.filter {
                            (it as Tab).id === TabEnum.TAB_TYPE_CALVIZO
                        }
                        QuickDeliveryInit.initialize(
                            target.applicationContext,
                            false
                        )

                        // Opens the deeplink on the first Calvizo tab found in the view model's
                        // tab data; the early return leaves the deeplink set for that handler,
                        // otherwise it is dropped.
                        if (target.calvizoDeeplink != null) {
                            run calvizoLookup@{
                                (target.viewModel.tabsData.value?.data as List<*>?)?.forEachIndexed { index, item ->
                                    val tab = item as Tab
                                    // Matches by reference against the enum constant; only the
                                    // first matching tab's index is handed to the deeplink
                                    // handler.
                                    if (tab.id === TabEnum.TAB_TYPE_CALVIZO) {
                                        target.binding.contentContainer.post { target.checkForAndOpenCalvizoDeeplink(index, tab) }
                                        return@calvizoLookup
                                    }
                                }
                                target.calvizoDeeplink = null
                            }
                        }
                    }

                    // handlePostTabLoad runs off the main thread, and any exception it throws goes
                    // to a handler that ignores it, so it does not reach the default
                    // uncaught-exception handler.
                    LifecycleScopeUtils.getLifecycleScope(target).launch(
                        Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
                    ) {
                        target.handlePostTabLoad()
                    }
                }
            }
        }
    }
}
