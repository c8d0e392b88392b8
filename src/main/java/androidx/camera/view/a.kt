/*
 * Converts one upstream value, usually a network Resource, into the value a screen needs, choosing
 * one of fifteen conversions by the integer stored with the target object. Each branch casts b_3
 * to the type it expects and casts the input. If the selector does not match the object's type,
 * the cast throws ClassCastException. Many branches also write LiveData values or fields on the
 * target as side effects, so every new input repeats those writes. Branches 5, 8 and 12 hand the
 * work to static mapping methods on the target's own class, and the remaining branches map inline.
 */
package androidx.camera.view

import androidx.arch.core.util.Function
import com.application.zomato.R
import com.application.zomato.newRestaurant.curators.RestaurantCurator
import com.application.zomato.newRestaurant.curators.helpers.SectionItemCuratorHelper
import com.application.zomato.newRestaurant.obp.ObpBaseFragment
import com.application.zomato.newRestaurant.obp.ObpBaseViewModel
import com.application.zomato.qrScanner.data.BottomSheetCollapsed
import com.application.zomato.qrScanner.data.BottomSheetExpanded
import com.application.zomato.qrScanner.data.QrScanPageNetworkData
import com.application.zomato.qrScanner.data.ZQrScanPageData
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeViewModel
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.application.zomato.user.genericlisting.utils.GenericListingUtils
import com.application.zomato.user.genericlisting.viewmodel.GenericListingViewModelImpl
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.NewRestaurant
import com.library.zomato.ordering.data.Tab
import com.library.zomato.ordering.data.TabEnum
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.home.HomeListViewModel
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.viewmodels.DiningPackagesCustomisationViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.searchv14.SearchV14Config
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.library.zomato.ordering.utils.FormFieldCurator
import com.library.zomato.ordering.utils.TrackingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerfTracker
import com.zomato.crystal.data.CrystalDataUtils
import com.zomato.crystal.data.SdkTracker
import com.zomato.edition.form.additional.viewmodels.EditionFormViewModel
import com.zomato.edition.poller.legacy.LegacyEditionPoller
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.library.editiontsp.dashboard.EditionDashboardInteraction
import com.zomato.library.editiontsp.dashboard.EditionDashboardViewModel
import com.zomato.library.editiontsp.dashboard.models.EditionDashboardResponse
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionDashboardErrorModel
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.reward.EditionRewardListViewModelImpl
import com.zomato.library.editiontsp.reward.EditionRewardsResponse
import com.zomato.library.editiontsp.transactions.EditionTransactionsViewModel
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import payments.zomato.network.Resource as PaymentsResource
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.AdcbTouchPointsViewModel
import payments.zomato.paymentkit.common.Event
import payments.zomato.upibind.generic.qrscreen.data.BottomSheetCollapsed as UpiBottomSheetCollapsed
import payments.zomato.upibind.generic.qrscreen.data.BottomSheetExpanded as UpiBottomSheetExpanded
import payments.zomato.upibind.generic.qrscreen.data.QrScanPageNetworkData as UpiQrScanPageNetworkData
import payments.zomato.upibind.generic.qrscreen.data.ZQrScanPageData as UpiZQrScanPageData

/**
 * Shared mapping function; [a_5] selects which mapping is applied to the input,
 * [b_3] is the object the mapping works on.
 */
class a(@JvmField val b_3: Any?, @JvmField val a_5: Int) : Function<Any?, Any?> {

    /**
     * Both a_5 and b_3 are fixed at construction, so a given instance runs the same branch on
     * every call. The else branch takes every selector outside 0 to 13, negatives included.
     * Returned types vary by branch: a Resource, a page-data object, a list, a Boolean or null.
     */
    override fun apply(input: Any?): Any? {
        when (a_5) {
            0 -> {
                // Branch 0 stores the incoming camera provider in field i of the target and then
                // calls e(null). The assignment comes first, so anything e reads from i sees the
                // new provider. This branch always returns null.
                val controller = b_3 as g
                controller.i = input as androidx.camera.lifecycle.ProcessCameraProvider
                controller.e(null)
                return null
            }
            1 -> {
                // Branch 1 turns a restaurant response into OBP rows by appending to
                // viewModel.items in place, then returns that same list wrapped in a success
                // Resource. Nothing in this branch clears items first. A second success emission
                // therefore appends its rows after the rows of the first.
                val viewModel = b_3 as ObpBaseViewModel
                val resource = input as Resource<*>
                val result = when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val restaurant = resource.data as NewRestaurant?
                        if (restaurant != null) {
                            // A restaurant whose sections are null still produces success,
                            // carrying whatever items already holds.
                            val sections = restaurant.sections
                            if (sections != null) {
                                for (model in sections) {
                                    val header = model.header
                                    val items = viewModel.items
                                    if (header != null) {
                                        // The header row is added before the section's items. Rows
                                        // therefore come out section by section, each header
                                        // followed by its own items. A header that the curator
                                        // maps to null adds no row.
                                        val headerData = RestaurantCurator.getHeaderRendererData(header, model)
                                        if (headerData != null) {
                                            items.add(headerData)
                                        }
                                    }
                                    val sectionItems = model.sectionItems
                                    if (sectionItems != null) {
                                        for (itemData in sectionItems) {
                                            if (itemData != null) {
                                                val type = itemData.type
                                                if (type != null) {
                                                    // The source value is read from the arguments again
                                                    // for each item. When there is no arguments Bundle,
                                                    // the elvis supplies the same default that getString
                                                    // would return.
                                                    val source = viewModel.arguments?.getString(ObpBaseFragment.BUNDLE_KEY, "") ?: ""
                                                    // The curator receives viewModel.items, the list
                                                    // built so far, along with the section model and the
                                                    // fixed curation source. Items it maps to null are
                                                    // dropped, and so are items that are null or have no
                                                    // type.
                                                    val rvData = SectionItemCuratorHelper.curateItem(
                                                        type, itemData, null, null, model, viewModel.items, null,
                                                        "CURATION_SOURCE_OBP", source
                                                    )
                                                    if (rvData != null) {
                                                        viewModel.items.add(rvData)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Resource.success(viewModel.items)
                        } else {
                            // A success status with null data is reported the same way as an ERROR
                            // status.
                            Resource.error(null, "")
                        }
                    }
                    Resource.Status.ERROR -> Resource.error(null, "")
                    // Loading passes through without data and leaves items untouched.
                    Resource.Status.LOADING -> Resource.loading<ArrayList<UniversalRvData>>(null)
                }
                return result
            }
            2 -> {
                // Branch 2 builds QR scan page data only from a success with non-null data. It
                // returns null for loading, for error and for empty success alike, so observers
                // cannot tell these cases apart from the value.
                val resource = input as Resource<*>
                var pageData: ZQrScanPageData? = null
                if (resource.status == Resource.Status.SUCCESS) {
                    val networkData = resource.data as QrScanPageNetworkData?
                    if (networkData != null) {
                        val data = ZQrScanPageData()
                        // The header title and its right buttons both come from headerData. Either
                        // one becomes null when headerData is absent.
                        data.headerTitle = ZTextData.create(
                            15, networkData.headerData?.pageTitle, textColor = R.color.sushi_white
                        )
                        data.headerButtonData = networkData.headerData?.rightButtons
                        if (networkData.bottomSheetData != null) {
                            val stateItems = networkData.bottomSheetData.stateItems
                            if (stateItems != null) {
                                // Each state is checked by type. If several states of the same
                                // kind appear, the later one overwrites the earlier one's fields.
                                // States of any other type are ignored.
                                for (state in stateItems) {
                                    if (state is BottomSheetCollapsed) {
                                        data.sheetCollapsedTitle = ZTextData.create(
                                            26, state.collapsedTitle, textColor = R.color.sushi_grey_700
                                        )
                                        data.sheetCollapsedTextField = state.collapsedTextField
                                        // A collapsed state has been fully handled, so the
                                        // expanded-type check is skipped for it.
                                        continue
                                    }
                                    if (state is BottomSheetExpanded) {
                                        data.sheetExpandedTitle = ZTextData.create(
                                            23, state.expandedTitle, textColor = R.color.sushi_grey_600
                                        )
                                        data.sheetExpandedTextField = state.expandedTextField
                                        data.sheetExpandedButtonData = state.expandedButton
                                    }
                                }
                            }
                        }
                        // The tracking fields are copied from the network object onto the page
                        // data before it is returned. The UPI variant in the else branch has no
                        // such step.
                        data.extractAndSaveBaseTrackingData(networkData)
                        pageData = data
                    }
                }
                return pageData
            }
            3 -> {
                // Branch 3 turns the home response into the list of visible tabs and mirrors the
                // status into homeDataResource. On success homeDataResource receives
                // success(null), not the HomeData. Only the error path forwards the response
                // payload.
                val viewModel = b_3 as HomeViewModel
                val resource = input as Resource<*>
                val result = when (resource.status) {
                    Resource.Status.LOADING -> {
                        viewModel.homeDataResource.value = Resource.loading()
                        Resource.loading<List<Tab>>(null)
                    }
                    Resource.Status.SUCCESS -> {
                        // Both traces open here and close only at the end of the success path, so
                        // they measure the tab parsing and the preference writes between them.
                        PerfTracker.startTrace("TAB_PARSED")
                        JumboPerfTrace.startTrace("TAB_PARSED")
                        val searchDeeplinks = (resource.data as HomeData?)?.searchDeeplinks
                        if (searchDeeplinks != null) {
                            // The in-memory config is set before the serialized copy is written to
                            // preferences. runCatching swallows any serialization or preference
                            // failure, so the in-memory value stays set even when persisting
                            // fails.
                            SearchV14Config.searchDeeplinks = searchDeeplinks
                            runCatching {
                                SharedPrefsHelper.putString(
                                    "KEY_SEARCH_DEEPLINKS",
                                    CrystalDataUtils.getSerializer().toJson(SearchV14Config.searchDeeplinks)
                                )
                            }
                        }
                        val tabList = ArrayList<Tab>()
                        val tabs = (resource.data as HomeData?)?.tabs
                        if (tabs != null) {
                            for (tab in tabs) {
                                // Tabs with an invalid id are dropped before any subtab check.
                                if (tab.id != TabEnum.TAB_TYPE_INVALID) {
                                    // Example: a tab with empty subtabs and a null subTabsV2 is
                                    // skipped. A tab with empty subtabs whose subTabsV2 holds a
                                    // BaseTabSnippet is not skipped here, because only
                                    // HomeTabSnippet items are tested for emptiness.
                                    if (CollectionUtils.isEmpty(tab.subtabs)) {
                                        val subTabsV2 = tab.subTabsV2
                                        // Skip tabs that have neither subtabs nor a non-empty home tab snippet
                                        val skip = if (subTabsV2 != null) {
                                            (subTabsV2.data as? HomeTabSnippet)?.items?.isEmpty() == true
                                        } else {
                                            true
                                        }
                                        if (skip) {
                                            continue
                                        }
                                    }
                                    // Tabs with subtabs are kept only if at least one subtab has a
                                    // valid page type. The provider check at the end of the loop
                                    // adds the tab only when this check did not, so a tab appears
                                    // at most once in tabList.
                                    tab.subtabs = tab.subtabs?.filterTo(ArrayList()) {
                                        it.pageTypeEnum != PageTypeEnum.PAGE_INVALID
                                    }
                                    // The filtered list replaces subtabs on the Tab object from
                                    // the response itself, so later readers of that tab see only
                                    // valid subtabs.
                                    if (!ListUtils.isNullOrEmpty(tab.subtabs)) {
                                        tabList.add(tab)
                                    }
                                    val subTabsV2 = tab.subTabsV2
                                    // A tab without subTabsV2 gets an empty provider list, so it
                                    // can only be added through its subtabs.
                                    val providers: List<Any?>? = if (subTabsV2 == null) {
                                        emptyList()
                                    } else {
                                        val homeItems = (subTabsV2.data as? HomeTabSnippet)?.items
                                        // Only the first home item decides which path is taken. It
                                        // is fetched by index, so an empty items list leads to the
                                        // BaseTabSnippet path below.
                                        val firstProvider = if (homeItems != null) {
                                            ListUtils.getItemAt(0, homeItems) as SubTabProvider?
                                        } else {
                                            null
                                        }
                                        // When the first home item is a provider, every home item
                                        // with a valid page type is kept.
                                        if (firstProvider != null) {
                                            (subTabsV2.data as? HomeTabSnippet)?.items?.filterTo(ArrayList()) {
                                                it.pageTypeEnum != PageTypeEnum.PAGE_INVALID
                                            }
                                        } else {
                                            // Otherwise the data is read as a BaseTabSnippet. Its
                                            // first item's tabData decides whether any providers
                                            // are collected.
                                            val baseItems = (subTabsV2.data as? BaseTabSnippet)?.items
                                            val firstTabData = if (baseItems != null) {
                                                ListUtils.getItemAt(0, baseItems)?.tabData?.data
                                            } else {
                                                null
                                            }
                                            // If the first tab item is not a SubTabProvider, the
                                            // whole list counts as empty, even when later items
                                            // are providers.
                                            if (firstTabData !is SubTabProvider) {
                                                emptyList()
                                            } else {
                                                val validProviders = ArrayList<SubTabProvider>()
                                                val items = (subTabsV2.data as? BaseTabSnippet)?.items
                                                if (items != null) {
                                                    for (item in items) {
                                                        val provider = item.tabData?.data as? SubTabProvider
                                                        // Each item whose tabData holds a provider with a
                                                        // valid page type is collected. Non-provider items
                                                        // and invalid page types are skipped.
                                                        if (provider != null && provider.pageTypeEnum != PageTypeEnum.PAGE_INVALID) {
                                                            validProviders.add(provider)
                                                        }
                                                    }
                                                }
                                                validProviders
                                            }
                                        }
                                    }
                                    // Example: a tab whose subtabs are all PAGE_INVALID is
                                    // filtered to an empty list and not added at the first check.
                                    // If its subTabsV2 yields one valid provider, it is added here
                                    // instead.
                                    if (ListUtils.isNullOrEmpty(tab.subtabs) && !ListUtils.isNullOrEmpty(providers)) {
                                        tabList.add(tab)
                                    }
                                }
                            }
                        }
                        // The preference is written only when the flag is explicitly true or
                        // false. A null flag leaves the previously stored value unchanged.
                        if ((resource.data as HomeData?)?.clearImageMemoryCache == true) {
                            SharedPrefsHelper.putBoolean("FORCE_CLEAR_IMAGE_CACHE_V2", true)
                        } else if ((resource.data as HomeData?)?.clearImageMemoryCache == false) {
                            SharedPrefsHelper.putBoolean("FORCE_CLEAR_IMAGE_CACHE_V2", false)
                        }
                        // Same rule as above: a null disableAvifHeaders keeps the stored setting.
                        if ((resource.data as HomeData?)?.disableAvifHeaders == true) {
                            SharedPrefsHelper.putBoolean("DISABLE_AVIF_HEADERS_V2", true)
                        } else if ((resource.data as HomeData?)?.disableAvifHeaders == false) {
                            SharedPrefsHelper.putBoolean("DISABLE_AVIF_HEADERS_V2", false)
                        }
                        viewModel.homeDataResource.value = Resource.success(null)
                        PerfTracker.stopTrace("TAB_PARSED", null)
                        JumboPerfTrace.stopTrace("TAB_PARSED", JumboPerfTrace.PageName.HOME, JumboPerfTrace.BusinessType.O2)
                        Resource.success(tabList)
                    }
                    Resource.Status.ERROR -> {
                        // The error Resource forwarded to homeDataResource keeps any response
                        // payload, while the returned tab Resource carries none.
                        viewModel.homeDataResource.value = Resource.error(data = resource.data as HomeData?)
                        Resource.error<List<Tab>>()
                    }
                }
                return result
            }
            4 -> {
                // Branch 4 drives the generic listing screen's overlay and content LiveData. It
                // returns the response data for every status, so loading, and an error without
                // data, return null.
                val viewModel = b_3 as GenericListingViewModelImpl
                val resource = input as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val response = resource.data as GenericListingResponse?
                        if (response != null) {
                            val overlayData = NitroOverlayData()
                            // On success the overlay is replaced before the header, button and
                            // list values are set.
                            overlayData.overlayType = 0
                            viewModel.overlayLiveData.value = overlayData
                            // The header uses the top-level title when present and otherwise falls
                            // back to the nested one. setValue calls take effect immediately on
                            // the main thread. The postValue calls below are delivered later, so
                            // pull-to-refresh, polling and blocker items can reach observers after
                            // the list content.
                            viewModel.headerLiveData.value =
                                response.headerTitle ?: response.genericListingResponseData?.headerTitle
                            viewModel.buttonLiveData.value = response.bottomButton
                            viewModel.pullToRefreshLiveData.postValue(response.genericListingResponseData?.pullToRefreshModel)
                            viewModel.pollingLiveData.postValue(response.genericListingResponseData?.pollingData)
                            viewModel.blockerItemsLiveData.postValue(response.blockerItems)
                            // The list rows come from a new GenericListingUtils instance mapping
                            // the whole response.
                            viewModel.rvLiveData.value = GenericListingUtils().map(response, null)
                            // An impression is recorded only when both a provider and its
                            // analytics tracker exist.
                            val tracker = UiKitProviderHolder.provider?.getAnalyticsTracker()
                            if (tracker != null) {
                                tracker.trackImpression(response)
                            }
                        }
                    }
                    Resource.Status.LOADING -> {
                        // Loading shows a progress overlay and leaves the header, button and list
                        // values as they were.
                        val overlayData = NitroOverlayData()
                        overlayData.overlayType = 2
                        overlayData.sizeType = 1
                        overlayData.progressBarType = 1
                        viewModel.overlayLiveData.value = overlayData
                    }
                    Resource.Status.ERROR -> {
                        val overlayData = NitroOverlayData()
                        // The error overlay depends on connectivity at the moment the error
                        // arrives. Each case gets its own refresh listener built around the view
                        // model.
                        if (NetworkUtils.isNetworkAvailable()) {
                            overlayData.ncvType = 1
                            overlayData.ncvRefreshClickListener = androidx.camera.camera2.internal.p(viewModel, 3)
                        } else {
                            overlayData.ncvType = 0
                            overlayData.ncvRefreshClickListener = androidx.camera.camera2.internal.DispatchingCallback(viewModel, 2)
                        }
                        overlayData.sizeType = 5
                        overlayData.overlayType = 1
                        viewModel.overlayLiveData.value = overlayData
                    }
                }
                return resource.data as GenericListingResponse?
            }
            // Branch 5 passes the target and the resource to the home list view model's static
            // mapper and returns its result.
            5 -> return HomeListViewModel.mapHomeListResource(b_3 as HomeListViewModel, input as Resource<*>)
            6 -> {
                // Branch 6 builds the customisation list from a menu item, in this order: header,
                // customisation groups, bottom items. It returns rvItems itself, not a copy.
                val viewModel: MenuCustomisationViewModel = b_3 as DiningPackagesCustomisationViewModel
                val item = input as ZMenuItem
                viewModel.addItemHeader(item)
                viewModel.addCustomisationGroups(item)
                viewModel.addBottomItems()
                // A footer is appended only when at least one row exists, so an empty list gets no
                // footer.
                if (viewModel.rvItems.size >= 1) {
                    viewModel.rvItems.add(
                        FooterData(
                            ColorData("indigo", "050"),
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        )
                    )
                }
                return viewModel.rvItems
            }
            7 -> {
                val viewModel = b_3 as EditionFormViewModel
                // Branch 7 is the only branch that accepts a null resource, and it returns an
                // empty list for that case. The status is not checked, so any resource carrying a
                // response is curated.
                val resource = input as Resource<*>?
                return if (resource != null) {
                    val response = resource.data as EditionFormGetResponseModel?
                    viewModel.typeDataMap = response?.formTemplate?.mapChildrenSnippets
                    if (response != null) {
                        FormFieldCurator.curateFormFields(
                            response.formTemplate?.formFieldList, viewModel.typeDataMap, viewModel.savedState
                        )
                    } else {
                        emptyList<Any>()
                    }
                } else {
                    emptyList<Any>()
                }
            }
            8 -> return LegacyEditionPoller.mapPollResource(b_3 as LegacyEditionPoller, input as Resource<*>)
            9 -> {
                // Branch 9 does not check the status, so a resource without data still calls the
                // result handler and the curator with null config and result.
                val viewModel = b_3 as TriviaLobbyViewModel
                val resource = input as Resource<*>
                val response = resource.data as TriviaLobbyResponseModel?
                TrackingUtils.handleResultConfig(response?.preResultConfig, viewModel.resultCallback)
                TrackingUtils.trackImpression(resource.data as BaseTrackingData?)
                val curatedItems = viewModel.gamificationCurator.curate(response?.preResultConfig?.result)
                // Post-result config, polling data and countdown animation are overwritten on
                // every call, and become null when the response is null.
                viewModel.postResultConfig = response?.postResultConfig
                viewModel.pollingData = response?.pollingData
                response?.overlayAnimationData
                viewModel.countDownAnimation = response?.countDownAnimation
                return curatedItems
            }
            10 -> {
                // Branch 10 sets isDataLoaded to false while loading and to true after either
                // success or error. It returns the curated items only on success and null
                // otherwise.
                val viewModel = b_3 as EditionDashboardViewModel
                val resource = input as Resource<*>
                var result: Any? = null
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        viewModel.isDataLoaded = true
                        val helper = EditionListHelper(EditionDashboardInteraction())
                        val curatedItems = helper.curateItems((resource.data as EditionDashboardResponse?)?.items)
                        result = curatedItems
                        // snippetItems receives a mutable copy of the curated list, and
                        // updatedItems starts empty on every success.
                        viewModel.snippetItems = curatedItems.toMutableList()
                        viewModel.updatedItems = ArrayList()
                    }
                    Resource.Status.ERROR -> {
                        viewModel.isDataLoaded = true
                        viewModel.error = EditionDashboardErrorModel(
                            title = TextData(resource.message ?: ResourceHelper.getString(R.string.error_generic))
                        )
                    }
                    Resource.Status.LOADING -> viewModel.isDataLoaded = false
                }
                return result
            }
            11 -> {
                // Branch 11 curates the rewards list only on success and returns null for the
                // other statuses.
                val viewModel = b_3 as EditionRewardListViewModelImpl
                val resource = input as Resource<*>
                var result: Any? = null
                if (resource.status == Resource.Status.SUCCESS) {
                    val response = resource.data as EditionRewardsResponse?
                    var activePosition: Int? = null
                    val items = response?.items
                    if (items != null) {
                        for (item in items) {
                            val itemData = item?.data
                            if (itemData is EditionGenericListDeserializer.ProgressCircleSnippetType1Data) {
                                activePosition = itemData.progressCircleModel?.activePosition
                                // Scanning stops at the first progress circle, so null snippets
                                // after it are not reported.
                                break
                            }
                            // Report every null snippet before the progress circle snippet
                            if (itemData == null) {
                                val values = arrayOf<String>()
                                val builder = AnalyticsEvent.Builder()
                                builder.eventName = "edition_null_snippet"
                                builder.value1 = values.getOrNull(0)
                                builder.value2 = values.getOrNull(1)
                                builder.value3 = values.getOrNull(2)
                                builder.value4 = values.getOrNull(3)
                                JumboTracker.track(builder.build())
                            }
                        }
                    }
                    viewModel.activePosition = activePosition
                    val helper = EditionListHelper()
                    // The response items are passed to curation as received, including any null
                    // snippets reported above.
                    result = helper.curateItems((resource.data as EditionRewardsResponse?)?.items)
                }
                return result
            }
            // Branch 12 passes the target and the resource to the transactions view model's static
            // mapper and returns its result.
            12 -> return EditionTransactionsViewModel.mapTransactionsResource(
                b_3 as EditionTransactionsViewModel,
                input as Resource<*>
            )
            13 -> {
                // Branch 13 fills the touch-points screen from a payments resource. It returns
                // false only on success and true while loading or on error.
                val viewModel = b_3 as AdcbTouchPointsViewModel
                val resource = input as PaymentsResource<*>
                var result = true
                when (resource.status) {
                    PaymentsResource.Status.SUCCESS -> {
                        val data = resource.data!! as TouchPointData
                        // Each text LiveData below is set only when its field is non-null, so a
                        // missing field keeps whatever value was set before.
                        viewModel.touchPointData = data
                        val title = data.title
                        if (title != null) {
                            viewModel.titleLiveData.value = title
                        }
                        val subtitle = data.subtitle
                        if (subtitle != null) {
                            viewModel.subtitleLiveData.value = subtitle
                        }
                        val displayBalance = data.displayBalance
                        if (displayBalance != null) {
                            viewModel.balanceLiveData.value = displayBalance
                        }
                        val touchPointsSectionMessage = data.touchPointsSectionMessage
                        if (touchPointsSectionMessage != null) {
                            viewModel.touchPointsSectionMessageLiveData.value = touchPointsSectionMessage
                        }
                        val cardSectionMessage = data.cardSectionMessage
                        if (cardSectionMessage != null) {
                            viewModel.cardSectionMessageLiveData.value = cardSectionMessage
                        }
                        val minLimitMessage = data.minLimitMessage
                        if (minLimitMessage != null) {
                            viewModel.minLimitMessageLiveData.value = minLimitMessage
                        }
                        val termsMessage = data.termsMessage
                        if (termsMessage != null) {
                            viewModel.termsMessageLiveData.value = termsMessage
                        }
                        val balance = data.balance
                        if (balance != null) {
                            // The maximum points and the initial charge are updated only when a
                            // balance is present.
                            val balanceValue = kotlinx.coroutines.flow.e.r(balance)
                            // Example: if the converted values are 150 for amount, 30 for credits
                            // and 83 for balance, payable is 120. The lower of 120 and 83 is 83,
                            // and integer division of 83 by 5 gives 16.
                            val payable = kotlinx.coroutines.flow.e.r(viewModel.paymentData.amount) -
                                kotlinx.coroutines.flow.e.r(viewModel.paymentData.credits)
                            // Lower of payable amount and balance, in steps of 5
                            viewModel.maxPointsLiveData.value =
                                (if (!(payable >= balanceValue)) payable else balanceValue).toInt() / 5
                            // An initial charge that is null or not an integer string becomes 0.
                            viewModel.initialChargeLiveData.value =
                                data.initialChargeToTouchPoints?.toIntOrNull() ?: 0
                        }
                        result = false
                    }
                    PaymentsResource.Status.ERROR -> {
                        // The error is always tracked. A recache request then emits a new Event,
                        // while any other request resets the touch-points amount to zero.
                        SdkTracker.trackEvent("SDKADCBErrorInTouchPointsAPI")
                        if (viewModel.requestConfig.isRecache) {
                            viewModel.recacheEvent.value = Event(Unit)
                        } else {
                            viewModel.touchPointsAmountLiveData.value = 0.0f
                        }
                    }
                    // Loading changes nothing, so the branch returns true.
                    PaymentsResource.Status.LOADING -> {
                    }
                }
                return result
            }
            else -> {
                // The else branch builds the UPI variant of the QR scan page. It follows the same
                // null rules and state handling as branch 2, and also copies the bottom image of
                // each sheet state.
                val resource = input as Resource<*>
                var pageData: UpiZQrScanPageData? = null
                if (resource.status == Resource.Status.SUCCESS) {
                    val networkData = resource.data as UpiQrScanPageNetworkData?
                    if (networkData != null) {
                        val data = UpiZQrScanPageData()
                        data.headerTitle = ZTextData.create(
                            15, networkData.headerData?.pageTitle, textColor = R.color.sushi_white
                        )
                        data.headerButtonData = networkData.headerData?.rightButtons
                        if (networkData.bottomSheetData != null) {
                            val stateItems = networkData.bottomSheetData.stateItems
                            if (stateItems != null) {
                                for (state in stateItems) {
                                    // A collapsed state sets its title, text field and bottom
                                    // image, then skips the expanded-type check. A later state of
                                    // the same kind overwrites these fields.
                                    if (state is UpiBottomSheetCollapsed) {
                                        data.sheetCollapsedTitle = ZTextData.create(
                                            26, state.collapsedTitle, textColor = R.color.sushi_grey_700
                                        )
                                        data.sheetCollapsedTextField = state.collapsedTextField
                                        data.sheetCollapsedBottomImage = state.collapsedBottomImage
                                        continue
                                    }
                                    if (state is UpiBottomSheetExpanded) {
                                        data.sheetExpandedTitle = ZTextData.create(
                                            23, state.expandedTitle, textColor = R.color.sushi_grey_600
                                        )
                                        data.sheetExpandedTextField = state.expandedTextField
                                        data.sheetExpandedButtonData = state.expandedButton
                                        data.sheetExpandedBottomImage = state.expandedBottomImage
                                    }
                                }
                            }
                        }
                        // Page data is returned only for a success with non-null data, and null in
                        // every other case.
                        pageData = data
                    }
                }
                return pageData
            }
        }
    }
}
