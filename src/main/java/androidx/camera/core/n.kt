/*
 * Routes many unrelated screen callbacks through one class. Each instance holds a target object
 * and an integer type, and both onClick and apply switch on that type. Apart from apply's type 5,
 * each branch casts target to the class it expects and then acts on it. onClick handles retry
 * clicks. apply maps an input value, usually a network Resource, into what an observer needs:
 * overlay lists, list items, overlay data, wallet states or the raw payload. It often also writes
 * side results into the target's LiveData fields.
 */
package androidx.camera.core

import android.content.res.Resources
import android.view.View

import com.application.zomato.R
import com.application.zomato.red.screens.faq.GoldFaqViewModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2VM
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventLiveData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.util.RVType
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.edition.form.basic.models.EditionFormPostResponseModel
import com.zomato.edition.form.basic.viewmodels.EditionFormViewModel
import com.zomato.gamification.trivia.models.TriviaQuizQuestionCountResponseData
import com.zomato.gamification.trivia.quiz.TriviaQuizViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.snippets.GenericCartButton

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData

import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineWalletState
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse

/**
 * Shared callback whose behaviour is selected by [type]; each branch works on [target].
 */
class n(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Function<Any?, Any?>, ClickableItem {

    /**
     * Type 0 expects a HomeActivity and any other type expects a LoadingErrorStateData, so the
     * type chosen at construction decides which cast runs and a mismatched pair throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                target as HomeActivity
                // Records a retry event whose value is the enum name of the tabbed-home failure
                // type before the location search screen opens.
                val screenFailureType = SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
                eventBuilder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                eventBuilder.eventValue = screenFailureType.name
                JumboTracker.track(eventBuilder.build())
                // Opens location search with the default search type, started from the home
                // activity.
                LocationFacade.getLocationSearchStarter()
                    .startLocationSearch(target, LocationSearchActivityStarterConfig(SearchType.DEFAULT))
            }
            else -> {
                target as LoadingErrorStateData
                // Forwards the same view to the state's own listener; a null listener makes the
                // click do nothing.
                target.clickListener?.onClick(v)
            }
        }
    }

    /**
     * The input's expected type depends on the branch, and each branch returns a differently typed
     * value, so callers must pair the type with both a matching target and a matching input.
     */
    override fun apply(input: Any?): Any? {
        return when (type) {
            // Type 0 ignores the input and returns the target itself, cast to CameraX.
            0 -> target as CameraX
            2 -> {
                target as GoldFaqViewModel
                // A null resource, or one whose status is neither LOADING nor SUCCESS, falls to
                // the else branch and yields the view model's error items.
                val resource = input as Resource<GoldFaqResponse>?
                when (resource?.status) {
                    Resource.Status.LOADING -> {
                        // While loading, the result is a single transparent overlay with a
                        // progress bar; sizeType 5, overlayType 2 and progressBarType 1 are passed
                        // through as given.
                        val data = UniversalOverlayData().apply {
                            sizeType = 5
                            overlayType = 2
                            progressBarType = 1
                            backgroundColor = ResourceHelper.getColor(R.color.color_transparent)
                        }
                        listOf<NitroOverlayData>(data)
                    }
                    Resource.Status.SUCCESS -> {
                        // On success the response also feeds the button, floating pill and title
                        // LiveData; the title is only overwritten when the response carries one,
                        // so an earlier title survives a null.
                        val response = resource?.data
                        (target.buttonDataLiveData as? MutableLiveData<Any?>)?.value = response?.buttonData
                        target.floatingPillLiveData.value = response?.floatingPillData
                        response?.title?.let {
                            target.titleLiveData.value = it
                        }
                        // Each FAQ keeps its own expanded flag; a response with no faqs list shows
                        // the error items instead, while an empty list gives an empty result.
                        response?.faqs?.map {
                            ItemFaqSectionData(it, it.isExpanded)
                        } ?: target.getErrorItems()
                    }
                    else -> {
                        target.getErrorItems()
                    }
                }
            }
            3 -> {
                target as ZomatoPayV3CartViewModelImpl
                // A null cart page response also yields null, because the safe call makes the
                // payment SDK check fail.
                val clickedData = input as GenericCartButton.CartButtonData?
                // Passed on only once the payment SDK data is available
                if (target.repo.cartPageResponse()?.paymentSdkData != null) clickedData else null
            }
            4 -> {
                target as MenuCustomisationViewModel
                val customisation = input as ZMenuItem
                // After the chosen customisation is marked, rvItems is extended in a fixed order:
                // top snippets, customisation items, bottom snippets and footers, then the divider
                // and text field indices are computed over that final list.
                target.onCustomisationSelected(customisation)
                // Top snippets cached in the repository take priority over those carried on the
                // menu item; if neither exists, no top snippets are added.
                val cachedTopSnippets = target.repo.topSnippetsLive.value
                if (cachedTopSnippets != null) {
                    target.rvItems.addAll(
                        SearchResultCurator.curateSnippetList(cachedTopSnippets)
                    )
                } else {
                    customisation.customizationSnippets
                        ?.topSnippets?.let { topSnippets ->
                            target.rvItems.addAll(
                                SearchResultCurator.curateSnippetList(topSnippets)
                            )
                        }
                }

                // Size recorded after the top snippets and before the customisation items are
                // appended.
                val itemCountBeforeCustomisation = target.rvItems.size
                target.addCustomisationItem(customisation)
                target.updateItems()

                // Bottom snippets and footers are only added when the list already has at least
                // one item, so an empty list stays empty.
                if (target.rvItems.isNotEmpty()) {
                    // As with the top snippets, the repository's bottom snippets win over the
                    // item's own, falling back only when the repository value is null.
                    val bottomSnippetList = target.repo.bottomSnippetsLive.value
                        ?: customisation.customizationSnippets?.bottomSnippets

                    // Adds the bottom snippet list to the items list
                    bottomSnippetList?.let { nonNullSnippets ->
                        target.rvItems.addAll(
                            SearchResultCurator.curateSnippetList(nonNullSnippets)
                        )
                    }

                    // After the bottom snippets, a footer tinted indigo 050 is appended under this
                    // size check.
                    if (target.rvItems.size >= itemCountBeforeCustomisation) {
                        target.rvItems.add(
                            FooterData(
                                ColorData(
                                    "indigo",
                                    "050"
                                )
                            )
                        )

                    }

                    // A second footer with the same colour follows when the view model's
                    // showFooter flag is set.
                    if (target.showFooter) {
                        target.rvItems.add(
                            FooterData(
                                ColorData(
                                    "indigo",
                                    "050"
                                )
                            )
                        )
                    }
                }

                // Last section that is directly followed by a pill row or a text field
                var dividerPos: Int? = null
                // Each match overwrites dividerPos, so the last one wins: for [Section, Pill,
                // Section, TextField] the value ends at 2, and with no match it stays null.
                target.rvItems.onEachIndexed { i, _ ->
                    val nextPosItem = ListUtils.getItemAtIndex(i + 1, target.rvItems)
                    // prevItem is the item at i, the current one, and nextPosItem is the item
                    // after it.
                    val prevItem = ListUtils.getItemAtIndex(i, target.rvItems)

                    if ((prevItem is MenuCustomisationSectionData) &&
                        (nextPosItem is HorizontalPillRvData
                                || nextPosItem is TextFieldData)
                    ) {
                        dividerPos = i
                    }
                }
                // Stored even when null, which replaces any divider index set earlier.
                target.dividerIndex = dividerPos

                // Position of the last text field in the list
                val textFieldIndex =
                    target.rvItems.withIndex().lastOrNull { it.value is TextFieldData }?.run {
                        index
                    }

                target.textFieldIndex = textFieldIndex

                // The result is the view model's own rvItems list.
                target.rvItems
            }
            5 -> {
                // Type 5 ignores both target and input and reports true when there is no network
                // connection.
                !NetworkUtils.isConnected()
            }
            6 -> {
                target as FullScreenVideoPlayer1PageVM
                val resource = input as Resource<FullScreenVideoPlayer1Data>
                // Only a successful resource updates the threshold action and passes its data on;
                // loading and error yield null, and thresholdAction becomes null if the data lacks
                // a video config.
                if (resource.status == Resource.Status.SUCCESS) {
                    target.thresholdAction = resource.data?.fullScreenVideoConfig?.thresholdAction
                    resource.data
                } else {
                    null
                }
            }
            7 -> {
                target as FullScreenVideoPlayer2VM
                // The same overlayData object is mutated and returned for every status, so
                // observers receive one shared instance whose fields change with the status.
                val resource = input as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        target.overlayData.apply {
                            // Success only resets overlayType to 0 and leaves the other fields as
                            // earlier states set them.
                            overlayType = 0
                        }
                        target.overlayData
                    }
                    Resource.Status.ERROR -> {
                        target.overlayData.apply {
                            overlayType = 1
                            sizeType = 1
                            // Error picks ncvType 1 when connected and 0 when offline, and
                            // installs a refresh listener built from the target and the value 8.
                            ncvType =
                                if (NetworkUtils.isConnected()) 1 else 0
                            ncvRefreshClickListener = androidx.camera.camera2.internal.d(target, 8)
                        }
                        target.overlayData
                    }
                    Resource.Status.LOADING -> {
                        target.overlayData.apply {
                            // Loading shows a progress bar on a white background.
                            overlayType = 2
                            progressBarType = 1
                            sizeType = 1
                            backgroundColor = ResourceHelper.getColor(R.color.sushi_white)
                        }
                        target.overlayData
                    }
                }
            }
            8 -> {
                target as CrystalFragmentV2VMImpl
                val resource = (input as Resource<CrystalResponseV2>)
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Each status posts a different value to indexLiveData2: 0 for success, 1
                        // for error, and 3 for loading unless API calls are disabled. postValue
                        // delivers asynchronously, unlike the value assignments used elsewhere.
                        target.indexLiveData2.postValue(0)
                        // The spacing resource is only recomputed when the crystal type differs
                        // from the pending tab id; a type of "v17" selects base spacing and any
                        // other type femto.
                        if (target.pendingTabId == null
                            || target.pendingTabId != resource.data?.stateConfigData?.crystalType) {
                            target.pendingTabId = resource.data?.stateConfigData?.crystalType
                            target.indexLiveData.value = if (resource.data?.stateConfigData?.crystalType ==
                                "v17")
                                R.dimen.sushi_spacing_base
                            else R.dimen.sushi_spacing_femto
                        }
                        (target.responseEvent as EventLiveData<Any?>).value = resource.data
                        // List data is mapped only when the response has items; the mapper
                        // receives the view model's flags, caches and parameters along with the
                        // crystal support page RV type.
                        resource.data?.items?.let {
                            target.rvDataEvent.value = target.dataMapper.mapToRvData(
                                it,
                                target.enabledFlags,
                                target.configHolder,
                                target.pageCache,
                                target.carouselCurrentItemFlag,
                                target.sourceTag,
                                target.crystalEnabled,
                                RVType.CRYSTAL_SUPPORT_PAGE_RV,
                                target.shouldShowCarouselSnippet(),
                                target.extraParams,
                                target.pendingSnippets,
                                target.tabId,
                                target.eventParams)
                        }
                    }
                    Resource.Status.ERROR -> {
                        target.indexLiveData2.postValue(1)
                        // Error also clears the loading flag.
                        target.isLoading.value = false
                    }
                    Resource.Status.LOADING -> {
                        if (!target.apiCallDisabled)
                            target.indexLiveData2.postValue(3)
                    }

                }

                // Whatever the status, the result is the resource's data, which may be null.
                resource.data
            }
            9 -> {
                target as EditionFormViewModel
                val resource = input as Resource<EditionFormPostResponseModel>
                // On error, the retry count carried in the error data is stored as lastPage; only
                // success returns data, and every other status returns null.
                if (resource.status == Resource.Status.ERROR){
                    target.lastPage = resource.data?.retryCount
                }
                if (resource.status == Resource.Status.SUCCESS){
                    resource.data
                } else {
                    null
                }
            }
            10 -> {
                target as TriviaQuizViewModel
                val resource = input as Resource<TriviaQuizQuestionCountResponseData>
                // When the response names a question id, the matching dataSource entry gets its
                // correctness flag; a missing entry is skipped by the safe call.
                resource.data?.questionID?.let {
                    target.dataSource[it]?.isCorrect = resource.data?.isCorrect
                }
                // The data is returned regardless of status.
                resource.data
            }
            else -> {
                // The remaining types expect Resources as target and a payment network Resource as
                // input, whose status is mapped to a credit line wallet state.
                target as Resources
                val resource = input as payments.zomato.network.Resource<GSONGenericAddWalletResponse>
                when (resource.status) {
                    payments.zomato.network.Resource.Status.SUCCESS -> {
                        // Success wraps the wallet from the response together with its message.
                        CreditLineWalletState.CreditLineWalletSuccess(
                            resource.data?.getzWallet()!!,
                            resource.data?.message
                        )
                    }
                    payments.zomato.network.Resource.Status.LOADING -> {
                        CreditLineWalletState.CreditLineWalletLoading
                    }
                    payments.zomato.network.Resource.Status.ERROR -> {
                        // Error uses the resource message, falling back to the localized payments
                        // error string when the message is null.
                        CreditLineWalletState.CreditLineWalletError(resource.message ?: target.getString(R.string.payments_error_message))
                    }
                }
            }
        }
    }
}
