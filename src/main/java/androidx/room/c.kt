/*
 * Bundles many small callbacks into one class, c, whose constructor takes a target object and an
 * integer kind. Each of its three interface methods switches on kind, casts target to the type
 * that kind expects and runs that branch. onClick serves retry and refresh clicks on loading and
 * error screens. apply turns an input, mostly a network Resource, into screen state, a derived
 * value or a side effect on a view model. i either hands back target or builds and starts crash
 * reporting from a component container. Each method reads kind on its own, so the same number
 * picks unrelated work in onClick, apply and i; for example, apply's kind 3 creates a c with kind
 * 7, and a later click on it goes to onClick's CoverPhotosViewModel branch.
 */
package androidx.room

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View

import com.application.zomato.R
import com.application.zomato.appblocker.AppBlockerWebViewDialogFragment
import com.application.zomato.bookmarks.views.actionsheets.BookmarkActionSheet
import com.application.zomato.language.sideProfile.GenericFormViewModel
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewViewModel
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl
import com.application.zomato.red.webview.GoldWebViewFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.application.zomato.user.cover.model.data.ImageSelectionData
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.user.profile.beenhere.BeenHereListFetcher
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseApiVMImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.crashlytics.internal.common.d0
import com.google.firebase.crashlytics.internal.common.h0
import com.google.firebase.crashlytics.internal.common.k0
import com.google.firebase.crashlytics.internal.common.l0
import com.google.firebase.crashlytics.internal.common.m0
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AppEventTable
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.CartSimilarItemsResponse
import com.library.zomato.ordering.feedback.repo.FeedbackRepo
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.repo.CartData
import com.library.zomato.ordering.menucart.repo.UpdateCartData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.CartSimilarItemsViewModel
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.searchv14.data.SearchSnippetHeaderData
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.EditionFormMapper
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.UpiHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.edition.form.basic.viewmodels.EditionFormViewModel
import com.zomato.edition.options.EditionKYCOptionsViewModel
import com.zomato.edition.poller.EditionPollable
import com.zomato.edition.poller.EditionPollerViewModel
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.gamification.trivia.models.TriviaResultsResponse
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionListHelper
import com.zomato.library.editiontsp.misc.models.EditionFormGetResponseModel
import com.zomato.library.editiontsp.misc.models.EditionGenericListResponse
import com.zomato.library.editiontsp.transactions.EditionTransactionResponse
import com.zomato.library.editiontsp.transactions.TransactionsViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewActionViewModel
import com.zomato.ui.android.aerobar.AerobarHelper
import com.zomato.ui.android.snippets.LocationHeaderSnippetData
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.BottomSnippetData
import com.zomato.ui.lib.data.checkbox.CheckboxInitModel
import com.zomato.ui.lib.data.checkbox.DonationSnippetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.NoWhenBranchMatchedException

import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.cards.recachecard.RecacheCardViewModel
import payments.zomato.paymentkit.verification.viewmodel.VerificationStatusViewModel
import payments.zomato.upibind.generic.qrscreen.viewmodel.QrScannerVMImpl
import payments.zomato.wallet.autopay.ZWalletAutoPayVMImpl
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import unnamed.UiBuilders

// Dispatches to one of several callbacks; which one is chosen by kind.
class c(val target: Any?, val kind: Int) :
    androidx.arch.core.util.Function<Any?, Any?>,
    ClickableItem,
    com.google.firebase.components.d<Any?>
{
    /**
     * Kinds 0 to 14 each cast target to their own type, and every other kind falls to the
     * ZWalletDashboardFragment branch. A c built with a kind that does not match its target
     * therefore fails with a ClassCastException at the cast. Only kind 6 uses v, and it only
     * passes v on.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewModel = target as AppBlockerWebViewDialogFragment
                viewModel.reload()
            }

            1 -> {
                val viewModel = target as BookmarkActionSheet
                viewModel.handler.refresh(null)
            }

            7 -> {
                val viewModel = target as CoverPhotosViewModel
                // This is the kind that apply's kind 3 attaches as the retry listener of its
                // empty-list error overlay, so that retry starts the photo fetch again through the
                // repository.
                viewModel.repository.fetchData()
            }

            2 -> {
                val viewModel = target as GenericFormViewModel
                viewModel.retry()
            }

            3 -> {
                val viewModel = target as EditorialReviewViewModel
                viewModel.loadData(viewModel.pendingItem)
            }

            4 -> {
                val viewModel = target as GoldWebViewFragment
                viewModel.loadInitialUrl()
            }

            5 -> {
                val viewModel = target as HomeActivity
                // The retry is logged before anything reloads. The tracked event carries the
                // suffix below, with the failure type's enum name as its source.
                val sourceName = SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE
                val builder = AppEventTable.Builder()
                builder.eventNameSuffix = "NO_CONTENT_VIEW_RETRY_CLICKED"
                builder.sourceName = sourceName.name
                JumboTracker.track(builder.build())
                // Home data is fetched again with both flags false, and then the aerobar is
                // fetched with false and its own refresh-source tag.
                viewModel.fetchHomeData(false, false)
                AerobarHelper.fetchAerobar(false, "aerobar_api_refresh_source_home_act_ncv")
            }

            6 -> {
                val viewModel = target as LoadingErrorStateData
                // Forwards the same view to the state's own listener. Nothing happens when no
                // listener is set.
                viewModel.clickListener?.onClick(v)
            }

            8 -> {
                val viewModel = target as BeenHereListFetcher
                viewModel.fetchData()
            }

            9 -> {
                val viewModel = target as BaseApiVMImpl<*, *, *, *>
                viewModel.onRetry()
            }

            10 -> {
                val viewModel = target as ProductListingViewModel
                viewModel.retry()
            }

            11 -> {
                val viewModel = target as FeedbackRepo
                viewModel.fetchData()
            }

            12 -> {
                val viewModel = target as GiftCardLandingPageFragment
                // The fragment's view model can be null, and then the click does nothing.
                val landingPageViewModel = viewModel.viewModel
                if (landingPageViewModel != null) {
                    landingPageViewModel.repository.getGiftCardLD()
                }
            }

            13 -> {
                val viewModel = target as ReviewActionViewModel
                // The listener is called only when the review data holds a review and the
                // reference still yields a listener. The review is read from reviewData again at
                // call time.
                val reviewData = viewModel.reviewData
                val review = reviewData?.review
                if (review != null) {
                    val listener = viewModel.listenerRef.get()
                    if (listener != null) {
                        val data = viewModel.reviewData!!
                        listener.onReviewClicked(data.review)
                    }
                }
            }

            14 -> {
                val viewModel = target as ZWalletAutoPayVMImpl
                viewModel.retry()
            }

            else -> {
                val viewModel = target as ZWalletDashboardFragment
                // Reached by kind 15 and by any other unlisted kind. The page loads only when
                // getDomainComponent returns non-null.
                val data = viewModel.getDomainComponent()
                if (data != null) {
                    data.loadPage()
                }
            }
        }
    }

    /**
     * Each branch reads t as the input type its kind expects and returns a value of its own type,
     * so the caller must treat the result as whatever its kind produces. Kinds 17 and up, and any
     * other unlisted kind, go to the QrScannerVMImpl branch.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> {
                // For kind 0, target holds an SQL statement. It is run on the database passed as
                // t, and the result is null.
                val str = target as String
                (t as androidx.sqlite.db.SupportSQLiteDatabase).execSQL(str)
                null
            }

            1 -> {
                // Kind 1 yields true only while the resource is loading and the menu's init model
                // is not in the REVIEW flow. A null resource gives false, because null is not
                // LOADING. A null initModel counts as not REVIEW.
                val viewModel = target as ResMenuViewModelImpl
                val resource = t as Resource<*>?
                resource?.status == Resource.Status.LOADING && viewModel.repo.initModel?.flow != ResMenuInitModel.Flow.REVIEW
            }

            2 -> {
                // A null header makes apply return null at once. Otherwise the header's fields are
                // copied into a LocationHeaderSnippetData.
                val data = t as SearchSnippetHeaderData?
                if (data == null) return null
                // The first two entries of rightButtons become the two right buttons. A null list
                // leaves both of them null.
                val rightButtonData0 = data.rightButtons?.let { OrderingUtils.getSafely(0, it) }
                val rightButtonData1 = data.rightButtons?.let { OrderingUtils.getSafely(1, it) }
                val sourceImageView = data.image
                val locationHeaderData = data.locationHeaderData
                val subtitle = locationHeaderData?.subtitle
                val title = locationHeaderData?.title
                val leftImageData = locationHeaderData?.leftImage
                val shouldHideBottomDash = locationHeaderData?.shouldHideBottomDashLine
                val locationTag = locationHeaderData?.locationTag
                val tagFadeOutTime = locationHeaderData?.tagFadeOutTime
                val contentDescription = locationHeaderData?.contentDescription
                // The fourth argument is always null. Title, subtitle and the other location
                // fields come from locationHeaderData and are all null when it is absent.
                LocationHeaderSnippetData(
                    rightButtonData0,
                    rightButtonData1,
                    sourceImageView,
                    null,
                    title,
                    subtitle,
                    leftImageData,
                    shouldHideBottomDash,
                    locationTag,
                    tagFadeOutTime,
                    contentDescription
                )
            }

            3 -> {
                val viewModel = target as CoverPhotosViewModel
                // Kind 3 updates the cover photo screen from the resource and returns that same
                // resource unchanged.
                val resource = t as Resource<CoverPhotosResponse>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Each returned photo keeps its id, URL and position, in the order the
                        // response lists them.
                        val list = ArrayList<ImageSelectionData>()
                        resource.data?.photos?.forEach { data ->
                            list.add(
                                ImageSelectionData(
                                    data.photoId,
                                    data.photoUrl,
                                    data.position
                                )
                            )
                        }
                        // On success the overlay is replaced, the loading flag is posted as true
                        // and the images go to the photo store. When there are no photos, the
                        // store gets an empty list.
                        viewModel.overlayLiveData.postValue(UiBuilders.createOverlayData(0))
                        viewModel.loadingLiveData.postValue(true)
                        viewModel.photoStore.setImages(list)
                    }

                    Resource.Status.ERROR -> {
                        // The two error cases differ by whether the resource still carries photos.
                        // With none, the overlay's refresh listener is a new c of kind 7, so a
                        // retry click refetches through the repository.
                        if (ListUtils.isEmpty(resource.data?.photos)) {
                            val overlayData = NitroOverlayData()
                            overlayData.sizeType = 1
                            overlayData.overlayType = 1
                            overlayData.ncvRefreshClickListener = c(viewModel, 7)
                            viewModel.overlayLiveData.postValue(overlayData)
                        } else {
                            // With photos present, the overlay also gets no-content data whose
                            // type is 1 when the network is available and 0 when it is not. It
                            // also gets a different refresh listener.
                            val ncvData = NoContentViewData()
                            val overlayData = NitroOverlayData()
                            overlayData.sizeType = 1
                            overlayData.overlayType = 1
                            ncvData.type = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                            overlayData.noContentViewData = ncvData
                            overlayData.ncvRefreshClickListener = androidx.camera.camera2.internal.d(viewModel, 2)
                            viewModel.overlayLiveData.postValue(overlayData)
                        }
                    }

                    Resource.Status.LOADING -> {
                        // While loading, an overlay is posted only when there are no photos yet,
                        // so a reload over photos already shown posts nothing.
                        if (ListUtils.isEmpty(resource.data?.photos)) {
                            val overlayData = NitroOverlayData()
                            overlayData.sizeType = 1
                            overlayData.overlayType = 2
                            viewModel.overlayLiveData.postValue(overlayData)
                        }
                    }
                    else -> {}
                }
                resource
            }

            4 -> {
                // Kind 4 turns fresh CartData into the cart screen's state: headers, selections,
                // auto-payment and the final item list. It returns all of this as UpdateCartData.
                val viewModel = target as CartFragmentViewModel
                val data = t as CartData
                viewModel.headerSnippetLiveData.postValue(data.pageHeader)
                // In separate-header mode, the header is built from the first item of
                // cartHeaderData. When there is no such item, null is posted.
                if (MenuCartUIHelper.hasSeparateHeader(viewModel.cartConfigMode)) {
                    viewModel.updateCartHeader(viewModel.cartRepo)
                    val cartResHeader = data.cartHeaderData
                    if (MenuCartUIHelper.hasSeparateHeader(viewModel.cartConfigMode)) {
                        val headerItem = cartResHeader?.items?.let { ListUtils.getSafely(0, it) }
                        if (headerItem != null) {
                            viewModel.headerDataLiveData.postValue(
                                MenuCartUIHelper.createCartHeaderData(
                                    headerItem,
                                    viewModel.cartConfigMode
                                )
                            )
                        } else {
                            viewModel.headerDataLiveData.postValue(null)
                        }
                    }
                }
                // The restaurant header's buttons are its rightButtons plus one navigation button,
                // taken from the promo code snippet or else from promoV2Data. In separate-header
                // mode the buttons are dropped and the last flag is false.
                data.cartHeaderData?.let { resHeader ->
                    var list = ArrayList<ButtonDataWithActionType>(resHeader.rightButtons ?: emptyList())
                    val codeData = data.promoCodeOfferSnippetData
                    val navButton = codeData?.navigationButton ?: data.promoV2Data?.navigationButton
                    if (navButton != null) list.add(navButton)
                    viewModel.cartResHeaderLiveData.postValue(
                        CartResHeader(
                            resHeader.title,
                            if (MenuCartUIHelper.hasSeparateHeader(viewModel.cartConfigMode)) null else list,
                            resHeader.bgColor,
                            resHeader.ratingSnippets,
                            !MenuCartUIHelper.hasSeparateHeader(viewModel.cartConfigMode)
                        )
                    )
                }
                // Items and page state are refreshed before the queued actions run, so those
                // actions see the new cart.
                viewModel.updateCartItems()
                viewModel.updatePageState()
                // Each queued action runs once, and then the queue is emptied.
                for (action in viewModel.pendingActions) action.invoke()
                viewModel.pendingActions.clear()
                // The curator combines the cart with the shared recommended data, and its
                // section-to-position map is stored on the repo.
                val curatedCartResult = viewModel.cartDataCurator.curate(data, viewModel.sharedModel.recommendedData)
                val repo = viewModel.cartRepo
                repo.sectionIndexMap = curatedCartResult.sectionIdPosMap
                // Checkbox snippets in the curated list restore their selection with false as the
                // second argument. The sticky bottom snippet does the same, but only when it has a
                // non-empty id and checkbox data.
                for (snippet in curatedCartResult.universalRvList.filterIsInstance<BottomSnippetData>()) {
                    viewModel.handleCheckBoxSelection(CheckboxInitModel(snippet.id, snippet.checkBoxData), false)
                }
                (data.bottomStickySnippetDataData?.let { v ->
                    if (!v.id.isNullOrEmpty() && v.checkBoxData != null) v else null
                })?.let { snippet -> viewModel.handleCheckBoxSelection(CheckboxInitModel(snippet.id, snippet.checkBoxData), false) }
                // Donation snippets, and a sticky snippet with a non-empty id, set up their radio
                // state in the same way.
                for (viewData in curatedCartResult.universalRvList.filterIsInstance<DonationSnippetData>()) {
                    viewModel.setupRadioSnippet(viewData.radioSnippetData, false)
                }
                (data.bottomStickySnippetDataData?.let { v ->
                    if (v.id.isNullOrEmpty()) null else v
                })?.let { snippet -> viewModel.setupRadioSnippet(snippet.radioSnippetData, false) }

                // Auto-payment works as follows. If checkout is enabled and no popup is present, a
                // pending PLACE_ORDER or SHOW_CANCEL_AND_PLACE_ORDER action together with
                // shouldProceedToAutoPayment becomes a RETRY_PLACE_ORDER, and placeOrderRetried
                // records that.
                val isCheckoutDisabled = data.checkoutButtonData?.rightButtonData?.isDisabled == true
                var placeOrderRetried = false
                if (!isCheckoutDisabled && !data.isPopupPresent) {
                    val actionType = viewModel.cartButtonData.value?.nextActionType
                    if (actionType != null) {
                        val types = listOf(
                            NextActionType.SHOW_CANCEL_AND_PLACE_ORDER,
                            NextActionType.PLACE_ORDER
                        )
                        if (viewModel.cartButtonData.value?.nextActionType in types && data.shouldProceedToAutoPayment) {
                            if (viewModel.cartButtonData.value?.nextActionType != null) {
                                viewModel.handleNextAction(NextActionType.RETRY_PLACE_ORDER, null)
                                placeOrderRetried = true
                            }
                        }
                    }
                }
                // When no retry happened, a true auto-payment flag is reset to false. A flag that
                // is already false or null is left alone.
                if (!placeOrderRetried) {
                    if (repo.autoPaymentLiveData.value == true) {
                        repo.autoPaymentLiveData.postValue(false)
                    }
                }
                // isCouponApplied is a one-shot flag. It is cleared here so the event below goes
                // out once per applied coupon, with a missing code sent as 0 and a missing message
                // as an empty string.
                if (viewModel.isCouponApplied) {
                    viewModel.isCouponApplied = false
                    val shouldProceedAutoPayment = data.shouldProceedToAutoPayment
                    val code = data.code ?: 0
                    val message = data.message ?: ""
                    kotlin.jvm.internal.t.n(
                        kotlin.jvm.internal.t.g_3,
                        "O2BackendCartValidationStatus",
                        shouldProceedAutoPayment.toString(),
                        code.toString(),
                        message,
                        repo.paymentDataProvider.selectedPaymentType,
                        repo.paymentDataProvider.paymentMethodId,
                        placeOrderRetried.toString(),
                        null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        CartFragmentViewModel.isPickupMode(repo),
                        4194176
                    )
                }
                // The result pairs the curated tour data and item list with the raw cart data.
                val updateCartData = UpdateCartData(
                    curatedCartResult.tourData,
                    curatedCartResult.universalRvList,
                    data
                )
                val dataList = updateCartData.list
                val resultData = viewModel.cartRepo
                val temp = ArrayList<UniversalRvData>()
                // Only the full-page cart gets header rows put in front of the list.
                if (viewModel.cartConfigMode == CartConfigMode.full_page) {
                    // Location rows come from the repo when it has them. Otherwise, unless the
                    // header is hidden, a sticky bottom snippet becomes the bottom sticky location
                    // data. Without one, the sticky data is cleared and a cart header row built
                    // from the selected location is added instead.
                    val locationSnippets = resultData.getLocationDataList()
                    if (locationSnippets != null) {
                        locationSnippets.mapNotNullTo(temp) { it }
                    } else if (!resultData.shouldHideHeader()) {
                        val bottomSticky = data.bottomStickySnippetDataData
                        if (bottomSticky != null) {
                            viewModel.bottomStickyData.setValue(
                                MenuCartUIHelper.getBottomStickyLocationData(bottomSticky, resultData.selectedLocation, viewModel.addressButtonText)
                            )
                        } else {
                            viewModel.bottomStickyData.setValue(null)
                            temp.add(MenuCartUIHelper.getCartHeaderData(resultData.selectedLocation, viewModel.cartConfigMode, viewModel.addressButtonText))
                        }
                    }
                    // The first cartHeaderData item, if there is one, adds one more header row
                    // after the location rows.
                    data.cartHeaderData?.let { cartHeaderData ->
                        cartHeaderData.items?.let { ListUtils.getSafely(0, it) }?.let { cartHeaderItemData ->
                            temp.add(MenuCartUIHelper.createCartHeaderData(cartHeaderItemData, viewModel.cartConfigMode))
                        }
                    }
                    // Every header row except the last hides its separator. The last one hides it
                    // only when the first item of the cart list is an ImageTextCheckBox3Data. For
                    // example, with one location row and one header row, the location row hides
                    // its separator, and the header row keeps its separator unless that first item
                    // is an ImageTextCheckBox3Data.
                    var tempIndex = 0
                    for (item in temp) {
                        tempIndex++
                        if (tempIndex - 1 < temp.size) {
                            if (item is CartHeaderData) {
                                item.hideSeparator = (
                                    tempIndex - 1 < temp.size - 1 ||
                                            ListUtils.getSafely(0, dataList) is ImageTextCheckBox3Data
                                )
                            } else if (item is CartLocationData) {
                                item.setHideSeparator(
                                    tempIndex - 1 < temp.size - 1 ||
                                            ListUtils.getSafely(0, dataList) is ImageTextCheckBox3Data
                                )
                            }
                        }
                    }
                    // The header rows are inserted at index 0, ahead of the curated items, in the
                    // order they were added.
                    dataList.addAll(0, temp)
                }
                // The index of the first TitleRvData is read from updateCartData.list after the
                // insert above. It is -1 when the list has no TitleRvData.
                viewModel.lastSelectedIndex = updateCartData.list.withIndex().firstOrNull { it.value is TitleRvData }?.index ?: -1
                // Valid section ids start with the ids of checkbox snippets inside positional
                // snippet lists. Entries without an id, or whose snippetData is not a
                // SnippetItemListResponse, add nothing.
                val validSectionIds = LinkedHashSet<String>()
                val cartPositionalSnippets = data.cartPositionalSnippets
                if (cartPositionalSnippets != null) {
                    for (positionalSnippet in cartPositionalSnippets) {
                        val res = positionalSnippet.snippetData as? SnippetItemListResponse<*> ?: continue
                        res.itemList?.let { itemList ->
                            for (snippet in itemList.filterIsInstance<BottomSnippetData>()) {
                                snippet.id?.let { validSectionIds.add(it) }
                            }
                        }
                    }
                }
                // The sticky, cutlery and opt-out snippets sit outside the positional lists and
                // add their own ids, so their stored selections are kept.
                data.bottomStickySnippetDataData?.let { it.id?.let { id -> validSectionIds.add(id) } }
                data.cutleryData?.let { it.id?.let { id -> validSectionIds.add(id) } }
                data.optOutBillData?.let { it.id?.let { id -> validSectionIds.add(id) } }

                // Drop stored selections whose snippets are no longer in the cart.
                val keysToRemove = ArrayList<String>()
                // Keys are collected first and removed afterwards, so the map's key set is not
                // changed while it is being iterated.
                for (key in resultData.checkBoxStateMap.keys) {
                    if (!validSectionIds.contains(key)) keysToRemove.add(key)
                }
                for (key in keysToRemove) resultData.checkBoxStateMap.remove(key)
                updateCartData
            }

            5 -> {
                // Kind 5 maps the similar-items response to one tab per out-of-stock item and
                // drives the overlay and header.
                val viewModel = target as CartSimilarItemsViewModel
                val resource = t as Resource<CartSimilarItemsResponse>
                // Tracking reads the response held by the cart's alert dialog, not the resource
                // passed in. It runs for every status whenever that dialog has data.
                viewModel.cartViewModel.alertDialogLiveData.value?.let { value ->
                    (value.data as CartSimilarItemsResponse?)?.let { response ->
                        UiKitTracker.instance.trackPageEvent(response, "page_success")
                    }
                }
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        viewModel.overlayLiveData.value = null
                        // The header prefers the response's own value and falls back to the cart
                        // data's header.
                        viewModel.headerLiveData.value = resource.data?.header ?: viewModel.cartData.header
                        viewModel.notifyItemsLoaded()
                        // Only response items whose catalogue id matches an unavailable item in
                        // the cart become tabs, and the rest are dropped. A null item list gives
                        // an empty list.
                        resource.data?.items?.mapNotNull { item ->
                            val oosItem = viewModel.cartData.unavailableItemDetails?.find { oosItem ->
                                oosItem.catelogueId == item.itemDetails?.catelogueId
                            } ?: return@mapNotNull null
                            // A missing catalogue id becomes an empty string. Without a subtitle,
                            // the tab shows a count: quantity 1 picks the singular string and any
                            // other quantity, such as 3, picks the plural, with the number filled
                            // in.
                            val itemTabData = CartSimilarItemTabData(
                                oosItem.catelogueId ?: "",
                                oosItem.image,
                                TextData(oosItem.name),
                                item.itemDetails?.subtitle1 ?: TextData(
                                    ResourceHelper.getFormattedString(
                                        if (oosItem.quantity == 1) R.string.x_item_in_cart else R.string.x_items_in_cart,
                                        oosItem.quantity.toString()
                                    )
                                ),
                                oosItem.tagImage,
                                item.isSelected == true
                            )
                            // Tracking data is copied from the item's details onto the tab before
                            // the tab is returned.
                            itemTabData.extractAndSaveBaseTrackingData(item.itemDetails!!)
                            itemTabData
                        } ?: emptyList()
                    }
                    Resource.Status.ERROR -> {
                        // An error shows overlay type 1 with an empty tab list. Loading and any
                        // other status show type 2, also with no tabs.
                        viewModel.overlayLiveData.value = NitroOverlayData().apply {
                            setOverlayType(1)
                            sizeType = 1
                        }
                        emptyList<CartSimilarItemTabData>()
                    }
                    else -> {
                        viewModel.overlayLiveData.value = NitroOverlayData().apply {
                            setOverlayType(2)
                            sizeType = 1
                        }
                        emptyList<CartSimilarItemTabData>()
                    }
                }
            }

            6 -> {
                // Kind 6 reports busy while the load state is LOADING or a location is still
                // pending.
                val viewModel = target as AddressViewModel
                val loadState = t as LoadState
                loadState == LoadState.LOADING ||
                        viewModel.isPendingLocation
            }

            7 -> {
                // Kind 7 returns the form's loading overlay: off on success and on while loading.
                // It returns null on error or any other status; on error it also posts the
                // resource message, or a generic string when that message is null.
                val viewModel = target as EditionFormViewModel
                val resource = t as Resource<*>
                var overlayData: Any? = null
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        overlayData = EditionTSPUtils.createLoadingOverlayData(false)
                    }
                    Resource.Status.LOADING -> {
                        overlayData = EditionTSPUtils.createLoadingOverlayData(true)
                    }
                    Resource.Status.ERROR -> {
                        viewModel.messageLiveData.postValue(
                            resource.message ?: ResourceHelper.getString(R.string.something_went_wrong_generic)
                        )
                    }
                    else -> {}
                }
                overlayData
            }

            8 -> {
                // Kind 8 builds form items from the response's field list, with the two other
                // arguments null. A null resource or null response data gives an empty list.
                val resource = t as Resource<EditionFormGetResponseModel>?
                val response = resource?.data
                if (response != null) {
                    EditionFormMapper.buildFormItems(
                        response.formTemplate?.formFieldList,
                        null,
                        null
                    )
                } else {
                    emptyList<Any>()
                }
            }

            9 -> {
                val viewModel = target as EditionKYCOptionsViewModel
                val resource = t as Resource<*>
                // A success remembers the active position and gives the banner; anything else none.
                if (resource.status == Resource.Status.SUCCESS) {
                    // Data of any other type leaves mActivePosition null and gives null.
                    val model = resource.data as? com.zomato.library.editiontsp.misc.models.EditionKYCOptionsGetResponseModel
                    viewModel.mActivePosition = model?.activePosition
                    model?.bannerData
                } else null
            }

            10 -> {
                // Kind 10 leaves the poll response entirely to
                // EditionPollerViewModel.resolveResponse and returns its result.
                val viewModel = target as EditionPollerViewModel
                val resource = t as Resource<EditionPollable>
                EditionPollerViewModel.resolveResponse(viewModel, resource)
            }

            11 -> {
                // Kind 11 gives the payment SDK data only for a successful response of type
                // TriviaCartResponseModel, and null otherwise.
                val resource = t as Resource<*>
                if (resource.status == Resource.Status.SUCCESS) {
                    (resource.data as? TriviaCartResponseModel)?.paymentSdkData
                } else null
            }

            12 -> {
                // Kind 12 curates the results list on success and returns null for any other
                // status.
                val viewModel = target as TriviaGenericViewModel
                val resource = t as Resource<TriviaResultsResponse>
                if (resource.status == Resource.Status.SUCCESS) {
                    viewModel.curator.curate(resource.data?.results)
                } else null
            }

            13 -> {
                val viewModel = target as TriviaLobbyViewModel
                val resource = t as Resource<TriviaLobbyEventTimelineResponse>
                // The page-success tracking runs for every status, with whatever data the resource
                // holds.
                UpiHelper.trackPageSuccess(resource.data)
                val data = resource.data
                // Only a success stores the timeline, animation, toolbar, completion action, game
                // id, duration and video config on the view model. On success the response data is
                // returned; otherwise the result is null.
                if (resource.status != Resource.Status.SUCCESS) null else {
                    viewModel.quizActions = data?.eventTimeline
                    viewModel.countDownAnimation = data?.countDownAnimation
                    viewModel.toolbarData = data?.toolbarData
                    viewModel.completionAction = data?.completionAction
                    viewModel.gameId = data?.gameID
                    viewModel.eventDuration = data?.eventDuration
                    viewModel.videoConfig = data?.videoConfig
                    data
                }
            }

            14 -> {
                val viewModel = target as TransactionsViewModel
                val resource = t as Resource<EditionTransactionResponse>
                // Kind 14 hands the response data to the view model for every status, but builds
                // list items from it only on success.
                viewModel.applyResponse(resource.data)
                if (resource.status == Resource.Status.SUCCESS) {
                    EditionListHelper().getListItems(resource.data?.items)
                } else null
            }

            15 -> {
                val viewModel = target as RecacheCardViewModel
                // Kind 15 reads the payments module's own Resource, which is a different class
                // from the one the other kinds use. Loading gives null and success passes the
                // resource on. Error first sets progress to false and error to true, then passes
                // the resource on.
                val resource = t as payments.zomato.network.Resource<*>
                when (resource.status) {
                    payments.zomato.network.Resource.Status.LOADING -> null
                    payments.zomato.network.Resource.Status.SUCCESS -> resource
                    payments.zomato.network.Resource.Status.ERROR -> {
                        viewModel.progressLiveData.setValue(false)
                        viewModel.errorLiveData.setValue(true)
                        resource
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            16 -> {
                // Kind 16 builds the verification message. The remaining time replaces the XXX
                // placeholder in the description, and then every run of digits is found for
                // bolding.
                val viewModel = target as VerificationStatusViewModel
                // A remaining time of 125 gives "2 minutes 5", and 45 gives "45". With no value,
                // the placeholder is replaced with an empty string.
                val pehleMinutes = viewModel.repository.getRemainingTime().value?.let { maxTime ->
                    val minutes = maxTime / 60
                    val seconds = maxTime % 60
                    if (minutes > 0) "$minutes minutes $seconds" else "$seconds"
                } ?: ""
                val content = viewModel.repository.getDescription().trim().toString()
                // The timer is refreshed only after the remaining time has been turned into text,
                // so this message shows the value from before the refresh.
                viewModel.repository.refreshTimer()
                val newContent = content.replace("XXX", pehleMinutes)
                // Every run of digits in the text is shown in bold.
                val boldIndexes = ArrayList<Pair<Int, Int>>()
                // Each digit run is recorded as a start index and an end index one past its last
                // digit. In "Retry in 2 minutes 5" this gives (9, 10) and (19, 20).
                var index = 0
                while (index < newContent.length) {
                    if (newContent[index].isDigit()) {
                        var j = index + 1
                        while (j < newContent.length) {
                            if (!newContent[j].isDigit()) break
                            j++
                        }
                        boldIndexes.add(Pair(index, j))
                        // Scanning resumes at the first non-digit, so a run such as 125 yields one
                        // span, not three.
                        index = j
                    } else index++
                }
                val spannableString = SpannableString(newContent)
                for (boldIndex in boldIndexes) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a run out of
                    // the bold style.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldIndex.first.toInt(),
                        boldIndex.second.toInt(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                spannableString
            }

            else -> {
                // Kinds 17 and up reach this branch. The result is true while loading or after an
                // error and false on success, and the loading flag is posted only for loading and
                // error.
                val viewModel = target as QrScannerVMImpl
                val resource = t as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> false
                    Resource.Status.ERROR -> {
                        viewModel.loadingLiveData.postValue(false)
                        true
                    }
                    Resource.Status.LOADING -> {
                        viewModel.loadingLiveData.postValue(true)
                        true
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Kind 0 returns target itself as the component. Every other kind builds the crash reporting
     * core from the container and returns it wrapped, or returns null when the app's own package
     * info cannot be read.
     */
    override fun i(container: com.google.firebase.components.p): Any? {
        when (kind) {
            0 -> return target
            else -> {
                // Two dependencies are fetched directly with get and two through f, each looked up
                // by class.
                val firebaseApp = container.get(com.google.firebase.e::class.java)
                val nativeComponentDeferred = container.f(com.google.firebase.crashlytics.internal.a::class.java)
                val analyticsConnectorDeferred = container.f(com.google.firebase.analytics.connector.a::class.java)
                val firebaseInstallationsApi = container.get(com.google.firebase.installations.e::class.java)
                firebaseApp.a()
                val context = firebaseApp.a_5
                val packageName = context.packageName
                val logger = com.google.firebase.crashlytics.internal.e.c
                logger.a(4)

                // The file store, id manager and core are all built from the app context before
                // any settings work starts. The core is also given the executor named Crashlytics
                // Exception Handler.
                val fileStore = com.google.firebase.crashlytics.internal.persistence.b(context)
                val dataCollectionArbiter = d0(firebaseApp)
                val idManager = h0(context, packageName, firebaseInstallationsApi, dataCollectionArbiter)
                val nativeComponent = com.google.firebase.crashlytics.internal.c(nativeComponentDeferred)
                val analyticsDeferredProxy = com.google.firebase.crashlytics.a(analyticsConnectorDeferred)
                val crashHandlerExecutor = com.google.firebase.crashlytics.internal.common.g0.a("Crashlytics Exception Handler")
                val core = com.google.firebase.crashlytics.internal.common.x(
                    firebaseApp,
                    idManager,
                    nativeComponent,
                    dataCollectionArbiter,
                    androidx.camera.camera2.internal.d(analyticsDeferredProxy, 17),
                    androidx.camera.camera2.internal.p(analyticsDeferredProxy, 12),
                    fileStore,
                    crashHandlerExecutor
                )
                firebaseApp.a()
                // googleAppId feeds the app data, the settings URL and the settings request below.
                val googleAppId = firebaseApp.c_3.b
                val mappingFileId = CommonUtils.e(context)
                // Build id entries come from three parallel string-array resources. They are
                // zipped by index only when all three exist and have the same length: 2, 2 and 2
                // entries give 2 records, while 2, 2 and 3 give none and the list stays empty.
                val fiids = ArrayList<com.google.firebase.crashlytics.internal.common.d>()
                val fiidsRes = CommonUtils.f(
                    context,
                    "com.google.firebase.crashlytics.build_ids_lib",
                    "array"
                )
                val archesRes = CommonUtils.f(
                    context,
                    "com.google.firebase.crashlytics.build_ids_arch",
                    "array"
                )
                val buildIdRes = CommonUtils.f(
                    context,
                    "com.google.firebase.crashlytics.build_ids_build_id",
                    "array"
                )
                if (fiidsRes != 0 && archesRes != 0 && buildIdRes != 0) {
                    val fiidsArray = context.resources.getStringArray(fiidsRes)
                    val archesArray = context.resources.getStringArray(archesRes)
                    val buildIdsArray = context.resources.getStringArray(buildIdRes)
                    if (fiidsArray.size == buildIdsArray.size && archesArray.size == buildIdsArray.size) {
                        for (i in buildIdsArray.indices) {
                            fiids.add(
                                com.google.firebase.crashlytics.internal.common.d(
                                    fiidsArray[i],
                                    archesArray[i],
                                    buildIdsArray[i]
                                )
                            )
                        }
                    } else {
                        String.format(
                            "Lengths did not match: %d %d %d",
                            fiidsArray.size,
                            archesArray.size,
                            buildIdsArray.size
                        )
                        logger.a(3)
                    }
                } else {
                    String.format(
                        "Could not find resources: %d %d %d",
                        fiidsRes,
                        archesRes,
                        buildIdRes
                    )
                    logger.a(3)
                }
                com.google.firebase.crashlytics.internal.e.c.a(3)
                for (fiid in fiids) {
                    val logger2 = com.google.firebase.crashlytics.internal.e.c
                    String.format(
                        "Build id for %s on %s: %s",
                        fiid.a,
                        fiid.b,
                        fiid.c
                    )
                    logger2.a(3)
                }
                val appInfoProvider = com.google.firebase.crashlytics.internal.d(context)

                val crashlyticsAppData: com.google.firebase.crashlytics.internal.common.a

                // The app data records the installer, the package's version code and its version
                // name, with "0.0" used when the name is null, along with the ids gathered above.
                try {
                    val packageName1 = context.packageName
                    val installerPackageName = idManager.d()
                    // getPackageInfo with flag 0 asks only for basic package info. A missing
                    // package raises NameNotFoundException, which is handled below.
                    val packageInfo = context.packageManager.getPackageInfo(packageName1, 0)
                    val versionCode = packageInfo.versionCode.toString()
                    val versionName = packageInfo.versionName ?: "0.0"
                    crashlyticsAppData =
                        com.google.firebase.crashlytics.internal.common.a(
                            googleAppId,
                            mappingFileId,
                            fiids,
                            installerPackageName,
                            packageName1,
                            versionCode,
                            versionName,
                            appInfoProvider
                        )
                } catch (e: PackageManager.NameNotFoundException) {
                    // If the app's own package cannot be found, no component is returned and
                    // nothing after this point is set up.
                    com.google.firebase.crashlytics.internal.e.c.a(6)
                    return null
                }
                com.google.firebase.crashlytics.internal.e.c.a(2)
                val orCreateBackgroundExecutor =
                    com.google.firebase.crashlytics.internal.common.g0.a("com.google.firebase.crashlytics.startup")
                val connectionBuilder = com.google.firebase.crashlytics.internal.network.b()
                val iid = crashlyticsAppData.f
                val iidVersion = crashlyticsAppData.g
                val installerPackage = idManager.d()
                val currentTimeProvider = l0()
                // Settings are parsed with the current time provider and cached through the same
                // file store the core uses.
                val settingsJsonParser = com.google.firebase.crashlytics.internal.settings.g(
                    currentTimeProvider
                )
                val cachedSettingsIo = com.google.firebase.crashlytics.internal.settings.a(fileStore)
                val locale = Locale.US
                val settingsUrl = String.format(
                    locale,
                    "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                    googleAppId
                )
                val settingsSpiCall = com.google.firebase.crashlytics.internal.settings.c(settingsUrl, connectionBuilder)
                // Characters matched by h0.h are stripped from the manufacturer, model and OS
                // version strings before they go into the request. The device model is written as
                // manufacturer/model.
                val forbiddenCharacters = h0.h.toRegex()
                val deviceModel = String.format(
                    locale,
                    "%s/%s",
                    Build.MANUFACTURER.replace(forbiddenCharacters, ""),
                    Build.MODEL.replace(forbiddenCharacters, "")
                )
                val osBuildVersion = Build.VERSION.INCREMENTAL.replace(forbiddenCharacters, "")
                val osDisplayVersion = Build.VERSION.RELEASE.replace(forbiddenCharacters, "")
                // The instance id is built from four values. Nulls are skipped, the rest lose
                // their hyphens and are lowercased, and then they are sorted and joined. So AB-12
                // becomes ab12, and the order of the inputs does not change the result.
                val sdkPackageInfo = arrayOf(CommonUtils.e(context), googleAppId, iidVersion, iid)
                val preparedSortedSdkPackageInfo = ArrayList<String>()
                for (i2 in 0 until 4) {
                    val info = sdkPackageInfo[i2]
                    if (info != null) {
                        preparedSortedSdkPackageInfo.add(info.replace("-", "").lowercase(Locale.US))
                    }
                }
                Collections.sort(preparedSortedSdkPackageInfo)
                val toStringSdkPackageInfo = StringBuilder()
                for (item in preparedSortedSdkPackageInfo) {
                    toStringSdkPackageInfo.append(item)
                }
                val sparseSdkPackageInfo =
                    toStringSdkPackageInfo.toString()
                // When the joined string is empty, for example because all four inputs were null,
                // the instance id is null.
                val instanceId = if (sparseSdkPackageInfo.length > 0) CommonUtils.k(sparseSdkPackageInfo) else null
                // The delivery mechanism id is derived from the installer package name.
                val deliveryMechanismId =
                    DeliveryMechanism.determineFrom(installerPackage).id
                val settingsRequest =
                    com.google.firebase.crashlytics.internal.settings.j(
                        googleAppId,
                        deviceModel,
                        osBuildVersion,
                        osDisplayVersion,
                        idManager,
                        instanceId,
                        iidVersion,
                        iid,
                        deliveryMechanismId
                    )
                val fetchSettingsController =
                    com.google.firebase.crashlytics.internal.settings.f(
                        context,
                        settingsRequest,
                        currentTimeProvider,
                        settingsJsonParser,
                        cachedSettingsIo,
                        settingsSpiCall,
                        dataCollectionArbiter
                    )
                // Settings fetching starts here on the startup executor, before the build id
                // check. Its task is continued on that same executor.
                fetchSettingsController.c(orCreateBackgroundExecutor)
                    .continueWith(orCreateBackgroundExecutor, com.google.firebase.crashlytics.c())

                // Whether a build ID is required, as configured in the app's resources.
                var requireBuildId = true
                // The boolean resource wins. Only when it is absent is a string resource parsed,
                // and any text other than true, in any letter case, reads as false. With neither
                // resource, or without a context or resources, the build id stays required.
                val acontext1 = core.a
                if (acontext1 != null) {
                    val resources1 = acontext1.resources
                    if (resources1 != null) {
                        val res = CommonUtils.f(
                            acontext1,
                            "com.crashlytics.RequireBuildId",
                            "bool"
                        )
                        if (res > 0) {
                            requireBuildId = resources1.getBoolean(res)
                        } else {
                            val res2 = CommonUtils.f(
                                acontext1,
                                "com.crashlytics.RequireBuildId",
                                "string"
                            )
                            if (res2 > 0) {
                                requireBuildId =
                                    java.lang.Boolean.parseBoolean(
                                        acontext1.getString(res2)
                                    )
                            }
                        }
                    }
                }
                // A missing build id is tolerated only when it is not required. Otherwise creation
                // stops with an IllegalStateException.
                var hasBuildId = !TextUtils.isEmpty(crashlyticsAppData.b)
                if (!requireBuildId) {
                    com.google.firebase.crashlytics.internal.e.c.a(2)
                    hasBuildId = true
                }
                if (!hasBuildId) {
                    throw IllegalStateException(
                        "The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin"
                    )
                }
                // The session id is taken as e.b right after e is constructed from core.h. The
                // same id goes to the user metadata and to the uncaught-exception setup.
                com.google.firebase.crashlytics.internal.common.e(core.h)
                val sessionId = com.google.firebase.crashlytics.internal.common.e.b
                var initialized = false
                // The labelled block lets each early exit leave initialized false. Only reaching
                // the end of the block sets it to true.
                run initialization@{
                    try {
                        // Both markers, the user metadata and the log file manager are created
                        // under core.i.
                        core.f =
                            com.google.firebase.crashlytics.internal.common.z(
                                "crash_marker",
                                core.i
                            )
                        core.e_3 =
                            com.google.firebase.crashlytics.internal.common.z(
                                "initialization_marker",
                                core.i
                            )
                        val userMetadata =
                            com.google.firebase.crashlytics.internal.metadata.j(
                                sessionId,
                                core.i,
                                core.m
                            )
                        val logFileManager =
                            com.google.firebase.crashlytics.internal.metadata.c(
                                core.i
                            )
                        val stackTraceTrimmer =
                            com.google.firebase.crashlytics.internal.stacktrace.a(
                                1024,
                                com.google.firebase.crashlytics.internal.stacktrace.c(10)
                            )
                        val sessionReportingCoordinator = k0.b(
                            core.a,
                            core.h,
                            core.i,
                            crashlyticsAppData,
                            logFileManager,
                            userMetadata,
                            stackTraceTrimmer,
                            fetchSettingsController,
                            core.c
                        )
                        core.g =
                            com.google.firebase.crashlytics.internal.common.t(
                                core.a,
                                core.m,
                                core.h,
                                core.b,
                                core.i,
                                core.f,
                                crashlyticsAppData,
                                userMetadata,
                                logFileManager,
                                sessionReportingCoordinator,
                                core.n,
                                core.k
                            )
                        val initializationMarker = core.e_3
                        val markerFileStore = initializationMarker.b
                        val markerName = initializationMarker.a
                        // The initialization marker's file is checked before the initialize task
                        // is submitted, so the check sees whatever the previous run left behind.
                        val didPreviousInitializationFail = File(markerFileStore.b, markerName).exists()
                        val initializeTask = core.m.a(com.google.firebase.crashlytics.internal.common.y(core))
                        try {
                            // The task's Boolean outcome is waited on but not used, and any
                            // exception from it is swallowed. A failure there therefore does not
                            // stop the handler from being installed.
                            val result = m0.a(initializeTask) as Boolean?
                            true == result
                        } catch (e: Exception) {
                            // The result is not needed here.
                        }
                        val controller = core.g
                        // The current default handler is read before the new one is installed, and
                        // it is passed into the new handler.
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        controller.e_3.a(com.google.firebase.crashlytics.internal.common.r(controller, sessionId))
                        val crashListener = com.google.firebase.crashlytics.internal.common.j(controller)
                        controller.m = com.google.firebase.crashlytics.internal.common.c0(
                            crashListener,
                            fetchSettingsController,
                            defaultHandler,
                            controller.j
                        )
                        // From here on, uncaught exceptions on threads without their own handler
                        // reach controller.m.
                        Thread.setDefaultUncaughtExceptionHandler(controller.m)
                        // After a failed previous start, reports are sent only if a network is
                        // active or connecting. Without the ACCESS_NETWORK_STATE permission the
                        // check is skipped and sending is assumed possible.
                        if (didPreviousInitializationFail) {
                            val coreContext = core.a
                            val canSendReports =
                                if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                    val activeNetworkInfo =
                                        (coreContext.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                                    activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                                } else {
                                    true
                                }
                            if (canSendReports) {
                                val logger3 = com.google.firebase.crashlytics.internal.e.c
                                logger3.a(3)
                                val backgroundWorker =
                                    com.google.firebase.crashlytics.internal.common.w(
                                        core,
                                        fetchSettingsController
                                    )
                                // The background worker runs on core.l_2 and is waited on for at
                                // most 3 seconds. Interruption, failure and timeout are logged and
                                // otherwise ignored, and the block then exits with initialized
                                // false.
                                val future: Future<*> = core.l_2.submit(backgroundWorker)
                                logger3.a(3)
                                try {
                                    future.get(3L, TimeUnit.SECONDS)
                                } catch (e2: InterruptedException) {
                                    com.google.firebase.crashlytics.internal.e.c.a(6)
                                } catch (e2: ExecutionException) {
                                    com.google.firebase.crashlytics.internal.e.c.a(6)
                                } catch (e2: TimeoutException) {
                                    com.google.firebase.crashlytics.internal.e.c.a(6)
                                }
                                return@initialization
                            }
                        }
                    } catch (e2: Exception) {
                        // Any exception during setup clears core.g and leaves initialized false.
                        com.google.firebase.crashlytics.internal.e.c.a(6)
                        core.g = null
                        return@initialization
                    }
                    com.google.firebase.crashlytics.internal.e.c.a(3)
                    initialized = true
                }
                // The initialized flag, core and settings controller are passed to d, which is
                // called on the startup executor. Whatever the outcome, the returned component is
                // e wrapping the core.
                com.google.android.gms.tasks.Tasks.call(
                    orCreateBackgroundExecutor,
                    com.google.firebase.crashlytics.d(initialized, core, fetchSettingsController)
                )
                return com.google.firebase.crashlytics.e(core)
            }
        }
    }
}
