/*
 * Routes LiveData emissions to many unrelated screens and view models through one Observer class.
 * Each instance pairs a target object with an integer case. onChanged casts both the target and
 * the emitted value to the types that case expects, then updates views, adapters or view-model
 * state. Instances share no state and hold only their target and case. Callers must register an
 * instance whose caseId matches the target's type, because each branch hard-casts the target and a
 * mismatch throws ClassCastException on the first emission.
 */
package com.library.zomato.ordering.menucart.views

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.application.zomato.activities.DispatchingClickListener
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.rv.viewholders.CallbackDispatcher
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.library.zomato.ordering.menucart.views.rvdialog.RvDialogData
import com.library.zomato.ordering.menucart.views.rvdialog.RvDialogFragment
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.v2.rv.AddressTagViewHolder
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener as OrderSummaryClickListener
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.ReferralButtonClickListener
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardActivity
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardData
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchAutoCompleteData
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetLayoutRunnable
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zStories.PagerCallback
import com.library.zomato.ordering.zStories.ZStoriesActivity
import com.library.zomato.ordering.zStories.ZStoriesAdapter
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ConfirmationDialog
import com.zomato.ui.atomiclib.utils.FadeInEndListener
import com.zomato.ui.atomiclib.utils.FadeOutEndListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.utils.HideViewRunnable
import com.zomato.zdatakit.utils.ActivityRouter
import java.io.Serializable
import unnamed.CrashReporter

/**
 * LiveData observer shared by several screens; [caseId] selects how [target] is updated.
 */
class ResultObserver(
    val target: Any,
    val caseId: Int,
) : Observer<Any?> {

    /**
     * LiveData calls this on the main thread for each new value, and v may be null in the nullable
     * cases. The when picks a branch by caseId, and any id outside 0–28 falls to the
     * FeedbackActivity branch at the end.
     */
    override fun onChanged(v: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as AddOnRecommendationFragment
                val payload = v as MenuItemPayload
                // Walks every adapter item, and each MenuItemData whose id equals the payload id
                // gets its count set to payload.qty, so duplicate ids are all updated. Passing the
                // payload to notifyItemChanged lets the view holder do a partial rebind instead of
                // a full one. With no adapter, nothing happens.
                fragment.adapter?.items?.forEachIndexed { index, bl ->
                    when (bl) {
                        is MenuItemData -> {
                            if (bl.id == payload.id) {
                                bl.count = payload.qty
                                fragment.adapter?.notifyItemChanged(index, payload)
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
            1 -> {
                val fragment = target as BoxMenuCustomizationFragment
                // The value is nullable. A null state matches none of the three branches and
                // leaves the views as they are.
                val state = v as CustomisationsProgressState?
                if (state == CustomisationsProgressState.READY) {
                    // animate namesListView out and loader in
                    fragment.namesListView
                        ?.animate()
                        ?.alpha(0f)
                        ?.setDuration(300)

                    // Alpha is reset to 0 and the view made visible before the animation starts.
                    // The loader then fades in from fully transparent even if it was hidden or
                    // partly faded.
                    fragment.loaderContainer?.apply {
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(400)
                            .setListener(FadeInEndListener())
                    }
                } else if (state == CustomisationsProgressState.PROGRESS) {
                    // animate namesListView in and loader out
                    fragment.namesListView
                        ?.animate()
                        ?.alpha(1f)
                        ?.setDuration(400)

                    // Slides the loader down by its own measured height while fading it out.
                    // FadeOutEndListener is given the view itself.
                    fragment.loaderContainer?.apply {
                        animate()
                            .translationY(height.toFloat())
                            .alpha(0f)
                            .setDuration(300)
                            .setListener(FadeOutEndListener(this))
                    }
                    fragment.viewModel?.setProgress(1, 0, false)
                } else if (state == CustomisationsProgressState.ERROR) {
                    // The error view is touched only when the view model has error text. Without
                    // it, an ERROR state changes nothing.
                    fragment.viewModel?.state?.errorText?.let {
                        ViewUtils2.setTextData(fragment.getErrorView(), it)
                        fragment.getErrorView().apply {
                            animate().alpha(1f).setDuration(300)
                            // The error view fades in over 300 ms, and HideViewRunnable is posted
                            // on the same view to run 1500 ms later.
                            postDelayed(HideViewRunnable(this), 1500)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as CartFullPageFragment
                // Nothing is shown for a null value. The dialog needs a context, a fragment
                // manager and an activity that is not finishing; if any is missing, the popup is
                // dropped, not queued.
                val popupData = v as GenericPopupData?
                val context = fragment.context
                val fragmentManager = fragment.fragmentManager
                val activity = fragment.activity
                if (popupData != null) {
                    if (context != null && fragmentManager != null && activity != null && !activity.isFinishing) {
                        val rvDialogFragment = RvDialogFragment().apply {
                            data = RvDialogData(popupData)
                        }
                        // Shown under a fixed tag, so the fragment manager can find it by that
                        // tag.
                        rvDialogFragment.show(fragmentManager, "RvDialogFragmentTag")
                    }
                }
            }
            3 -> {
                val fragment = target as EDVCustomisationFragment
                // The value pairs an index with data. Only emissions whose index equals the
                // fragment's selectedIndex open a dialog, so updates meant for other EDV positions
                // are ignored.
                val indexedData = v as EDVIndexedData<Pair<String, PopupObject>>?
                if (indexedData != null && fragment.selectedIndex == indexedData.index) {
                    // The second element of the pair carries the popup texts; the String first
                    // element is not read here.
                    val customizedPopupObject = (indexedData.data as Pair<*, *>).second as PopupObject
                    ConfirmationDialog.AtomicConfirmationDialog(fragment.activity).apply {
                        title = customizedPopupObject.title
                        positiveButtonText = customizedPopupObject.btnLabel
                        negativeButtonText = customizedPopupObject.cancelBtnLabel
                        // The listener gets both the fragment and the indexed data that raised
                        // this dialog.
                        listener = EDVCustomisationDialogListener(fragment, indexedData)
                        show()
                    }
                }
            }
            4 -> {
                val fragment = target as EDVFragment
                // The isAdded check keeps dismissal from running on a fragment that is not
                // attached. The emitted value itself is ignored.
                if (fragment.isAdded) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            5 -> {
                val fragment = target as MenuCartActivity
                // The emitted map, which may be null, is handed to the animation listener and not
                // read here.
                fragment.showCartWithAnimation(CartAnimationListener(fragment, v as HashMap<*, *>?))
            }
            6 -> {
                val fragment = target as MenuCustomizationFragment
                val nextPageData = v as NextPageDataHealthy?
                val context = fragment.activity
                // Acts only when the fragment runs as a bottom sheet and has an activity;
                // otherwise the value is ignored. In that case nextPageData must be non-null,
                // because the !! below throws on null.
                if (context != null && fragment.isBottomSheetMode) {
                    val menuInitModel = nextPageData!!.menuCartModel
                    val menuBundle = Bundle()
                    // The bundle carries three things: the init model, the bottom-sheet flag, and
                    // the menu page intent with its query params under the standard Intent extra
                    // key.
                    menuBundle.putSerializable("init_model", menuInitModel)
                    menuBundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    val intent = com.library.zomato.ordering.init.OrderActionHandler.instance?.getMenuPageIntent(menuInitModel.type, context)
                    val extraBundle = Bundle()
                    val queryParams = menuInitModel.queryParams
                    // Query params are stored only if the map is Serializable. Otherwise the as?
                    // cast stores null under the key.
                    extraBundle.putSerializable("query_params_map", queryParams as? Serializable)
                    intent?.putExtra("EXTRA_BUNDLE", extraBundle)
                    menuBundle.putParcelable("android.intent.extra.INTENT", intent)
                    // The activity is started through OrderSDK with the model's type and the
                    // prepared bundle, not by launching the intent directly.
                    OrderSDK.startMenuActivity(menuInitModel.type, context, menuBundle, null, "")
                }
            }
            7 -> {
                val viewModel = target as MenuPageViewModel
                // Non-null cast, so a null emission throws here.
                val isAddOnRecommendationEnabled = v as Boolean
                viewModel.updateFlag(isAddOnRecommendationEnabled)
            }
            8 -> {
                val fragment = target as MenuSearchFragment
                // The dish is forwarded only when the fragment's view model is a MenuTabViewModel.
                // For any other type it is dropped without error.
                val data = v as AddedLinkedDishInfoModel
                (fragment.viewModel as? MenuTabViewModel)?.addLinkedDish(data)
            }
            9 -> {
                val viewModel = target as MenuTabViewModel
                // The pair's first element is the FAB list data and the second a String. Both may
                // be null and are passed on as they are.
                val liveDataValue = v as Pair<*, *>
                viewModel.updateFab(liveDataValue.first as MenuFab.FabListData?, liveDataValue.second as String?)
            }
            10 -> {
                val fragment = target as OfferItemSelectionSheetFragment
                // Deferred with post so the resize runs from the view's message queue, not inside
                // this callback. If the view is gone, nothing is scheduled. The emitted value is
                // not read.
                fragment.view?.post { fragment.resizeBottomSheetHeightAndBottomBar() }
            }
            11 -> {
                val activity = target as UserAddressesActivity
                // Any emission, whatever its value, triggers a fresh address fetch.
                activity.fetchAddresses()
            }
            12 -> {
                val viewHolder = target as AddressTagViewHolder
                // A null position is ignored. Non-null positions go straight to scrollToPosition.
                val position = v as Int?
                if (position != null) {
                    viewHolder.binding?.tagsRecyclerView?.scrollToPosition(position)
                }
            }
            13 -> {
                val viewModel = target as AddressViewModel
                // The branch result becomes isFormValid. LOADING, SUCCESS, null and any other
                // state give false, and ERROR gives true. For example, a request that fails sets
                // isFormValid to true after it was false while loading.
                val booleanWhenAccessedRequired = when (v as LoadState?) {
                    LoadState.LOADING -> {
                        viewModel.handleLoadingState()
                        false
                    }
                    LoadState.SUCCESS -> {
                        // The repository's action type picks which event is published. 1 or 2
                        // posts edit-address data, 3 or 4 posts the address result, and any other
                        // value, including null, posts nothing.
                        when (viewModel.repository.getAddressActionType().value as Int?) {
                            1, 2 -> {
                                viewModel.editAddressEvent.value =
                                    viewModel.repository.getEditAddressData(false)
                            }

                            3, 4 -> {
                                viewModel.addressResultEvent.value =
                                    viewModel.repository.getAddressResult()
                            }
                        }
                        false
                    }
                    LoadState.ERROR -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
                viewModel.isFormValid.value = booleanWhenAccessedRequired
            }
            14 -> {
                val fragment = target as UserPreferenceBottomSheetFragment
                val payloads = v as List<Any>?
                fragment.adapter?.let {
                    // When the adapter exists, payloads must be non-null, because !! throws on
                    // null. With no adapter, nothing is applied.
                    DineUtils.applyPayloads(it, payloads!!)
                }
            }
            15 -> {
                val fragment = target as ReferralScratchCardFragment
                val snippet = v as ReferralScratchCardData?
                if (snippet != null) {
                    // Picks one of three header layouts. Header data with a non-blank bg image
                    // fills the name, image, title and subtitle. Failing that, a non-blank
                    // collapsible image shows the header with only that image. Otherwise the
                    // header is collapsed and hidden.
                    if (!snippet.headerData?.bgImage?.url.orEmpty().isBlank()) {
                        ViewUtils2.setZTextData(
                            fragment.restaurantName,
                            ZTextData.create(16, snippet.headerData?.titleData)
                        )
                        ViewUtils2.loadImage(
                            fragment.image,
                            ZImageData.create(snippet.headerData?.bgImage)
                        )
                        ViewUtils2.setZTextData(
                            fragment.cardTitle,
                            ZTextData.create(39, snippet.headerData?.titleData)
                        )
                        ViewUtils2.setZTextData(
                            fragment.subtitle,
                            ZTextData.create(13, snippet.headerData?.subtitleData)
                        )
                        fragment.headerParent.visibility = View.VISIBLE
                        fragment.showHeader()
                    } else {
                        if (!snippet.collapsibleBgImage?.url.isNullOrBlank()) {
                            fragment.headerParent.visibility = View.VISIBLE
                            fragment.showHeader()
                            ViewUtils2.loadImage(
                                fragment.image,
                                ZImageData.create(snippet.collapsibleBgImage)
                            )
                        } else {
                            fragment.collapseHeader()
                            fragment.headerParent.visibility = View.GONE
                        }
                    }
                    // restaurantName is set again here, replacing the text set above in the first
                    // header layout. NU_REWARDS pages also centre it horizontally and change its
                    // padding.
                    if (fragment.pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                        ViewUtils2.setZTextData(
                            fragment.restaurantName,
                            ZTextData.create(12, snippet.headerData?.titleData)
                        )
                        fragment.restaurantName.gravity = Gravity.CENTER_HORIZONTAL
                        ViewUtils2.setPaddingRes(
                            fragment.restaurantName,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.size24,
                            R.dimen.sushi_spacing_femto,
                            R.dimen.sushi_spacing_femto
                        )
                    } else {
                        ViewUtils2.setZTextData(
                            fragment.restaurantName,
                            ZTextData.create(35, snippet.headerData?.titleData)
                        )
                    }
                    val stub = fragment.stickyHeaderStub
                    // The first result whose snippet data is a StickySnippetType1Data supplies the
                    // sticky band; later matches are ignored.
                    val topStickyData = snippet.results?.find {
                        it.snippetData is StickySnippetType1Data
                    }?.snippetData as? StickySnippetType1Data
                    if (topStickyData != null) {
                        // The label lets the already-inflated case leave the block early, which
                        // also skips the stickyHeader lookup below.
                        run stickyHeader@{
                            if (stub != null) {
                                // a stub without a parent has already been inflated
                                if (stub.parent == null) {
                                    return@stickyHeader
                                }
                                // The layout resource must be set before inflate, which replaces
                                // the stub with the inflated view in its parent.
                                stub.layoutResource = R.layout.nu_rewards_sticky_header_band
                                val stickyView = stub.inflate()
                                stickyView?.elevation = ResourceHelper.getDimension(R.dimen.sushi_spacing_nano)
                                ViewUtils.setRoundedBackground(
                                    ResourceHelper.getDimension(R.dimen.sushi_spacing_femto),
                                    ResourceHelper.getColor(R.color.sushi_white),
                                    stickyView
                                )
                                // container1 fills the first title, subtitle and image. Each view
                                // is looked up by id and skipped if absent.
                                topStickyData.container1?.let { data ->
                                    stickyView.findViewById<ZTextView?>(com.appsflyer.R.id.title)?.let {
                                        ViewUtils2.setZTextData(it, ZTextData.create(23, data.title))
                                    }
                                    stickyView.findViewById<ZTextView?>(R.id.subtitle)?.let {
                                        ViewUtils2.setZTextData(it, ZTextData.create(45, data.subtitle))
                                    }
                                    stickyView.findViewById<ZCircularImageView?>(com.appsflyer.R.id.image)?.let {
                                        ViewUtils2.loadCircularImage(it, data.imageData, null)
                                    }
                                }
                                // A second container also reveals the separator between the two
                                // halves. Without container2, the separator keeps the visibility
                                // it has in the layout.
                                topStickyData.container2?.let { data ->
                                    stickyView.findViewById<View?>(R.id.separator)?.visibility = View.VISIBLE
                                    stickyView.findViewById<ZTextView?>(R.id.title2)?.let {
                                        ViewUtils2.setZTextData(it, ZTextData.create(23, data.title))
                                    }
                                    stickyView.findViewById<ZTextView?>(R.id.subtitle2)?.let {
                                        ViewUtils2.setZTextData(it, ZTextData.create(45, data.subtitle))
                                    }
                                    stickyView.findViewById<ZCircularImageView?>(R.id.image2)?.let {
                                        ViewUtils2.loadCircularImage(it, data.imageData, null)
                                    }
                                }
                            }
                            // Runs even when the stub is null. The band is looked up from the
                            // fragment root, stored on the fragment and starts hidden.
                            val stickyHeader = fragment.view?.findViewById<View>(R.id.stickyHeader)
                            fragment.stickyHeader = stickyHeader
                            stickyHeader?.visibility = View.GONE
                        }
                    }
                    val headerData = snippet.headerData
                    fragment.context?.let { context ->
                        ViewUtils2.resolveColor(context, headerData?.bgColor)?.let {
                            fragment.bgColorValue = it
                            fragment.toolbarRestaurant.setBackgroundColor(it)
                            fragment.toolbarBackground?.setBackgroundColor(it)
                            // Setting systemUiVisibility to 0 clears every system UI flag on the
                            // decor view before the status bar takes the header colour.
                            fragment.activity?.window?.decorView?.systemUiVisibility = 0
                            fragment.activity?.window?.statusBarColor = it
                        }
                    }
                    fragment.context?.let { context ->
                        ViewUtils2.resolveColor(context, headerData?.textColor)?.let {
                            fragment.toolbarArrowBack.setTextColor(it)
                            fragment.restaurantName.setTextColor(it)
                        }
                    }
                    // Only the first right icon is used. An empty or null list leaves the icon
                    // unset.
                    val iconData = headerData?.rightIcons?.let { ListUtils.getItemAt(0, it) }
                    if (iconData != null) {
                        fragment.rightIcon?.let {
                            ViewUtils2.setIconData(it, iconData)
                        }
                        fragment.rightIcon?.setOnClickListener(
                            MultiActionClickListener(
                                iconData,
                                1,
                                fragment
                            )
                        )
                        // With an icon, restaurantName's end edge (ConstraintSet side 7, END) is
                        // re-anchored to the icon's start (side 6, START), so the name stops at
                        // the icon.
                        ConstraintSet().apply {
                            clone(fragment.headerConstraintLayout)
                            clear(R.id.restaurantName, 7)
                            connect(R.id.restaurantName, 7, R.id.rightIcon, 6)
                            applyTo(fragment.headerConstraintLayout)
                        }
                    } else if (fragment.pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                        // On NU_REWARDS pages without an icon, the name's start is tied to the
                        // toolbar container's start instead.
                        ConstraintSet().apply {
                            clone(fragment.headerConstraintLayout)
                            clear(R.id.restaurantName, 6)
                            connect(R.id.restaurantName, 6, R.id.toolbar_container, 6)
                            applyTo(fragment.headerConstraintLayout)
                        }
                    }
                    val bottomButtonData = snippet.bottomButtonData
                    fragment.bottomButton?.apply {
                        // setButtonData runs even with null data. A click listener is attached
                        // only when there is a click action.
                        setButtonData(bottomButtonData, R.dimen.dimen_0)
                        bottomButtonData?.clickAction?.let {
                            setOnClickListener(ReferralButtonClickListener(fragment, bottomButtonData, it, this, 0))
                        }
                    }
                    // When the button is not visible after binding, its container is stretched to
                    // MATCH_PARENT height.
                    if (fragment.bottomButton?.visibility != View.VISIBLE) {
                        fragment.bottomButtonContainer?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // Observers are removed before observing again. Repeated emissions then leave
                    // a single CallbackDispatcher on dataLiveData instead of stacking one per
                    // emission.
                    fragment.dataLiveData?.removeObservers(fragment.viewLifecycleOwner)
                    fragment.dataLiveData?.observe(
                        fragment.viewLifecycleOwner,
                        CallbackDispatcher(fragment, 18)
                    )
                    // Resolved against the app context, so the full-screen colour applies even if
                    // the fragment has no context.
                    ViewUtils2.resolveColor(ResourceHelper.appContext, snippet.fullScreenBgColor)?.let {
                        fragment.rootBackground?.setBackgroundColor(it)
                        fragment.contentRecyclerView.setBackgroundColor(it)
                    }
                }
            }
            16 -> {
                val fragment = target as AutoSuggestionV14Fragment
                val trackingData = v as BaseTabSnippet?
                if (fragment.isActive) {
                    fragment.tabsSync?.syncTrackingData(trackingData)
                }
            }
            17 -> {
                val fragment = target as AutoSuggestionTabsFragment
                val autoCompleteLiveData = v as SearchAutoCompleteData?
                fragment.applyAutoComplete(autoCompleteLiveData)
            }
            18 -> {
                val fragment = target as GenericBottomSheet
                val buttonData = v as ButtonData?
                if (buttonData == null) {
                    // A null ButtonData hides the bottom button, and refreshLayout still runs
                    // below.
                    fragment.getBottomButtonView().visibility = View.GONE
                } else {
                    // A missing type defaults to solid and a missing size to large. The emitted
                    // ButtonData object itself is changed, so later readers see these defaults
                    // too.
                    buttonData.type = buttonData.type ?: "solid"
                    buttonData.size = buttonData.size ?: "large"
                    val bottomButtonView = fragment.getBottomButtonView()
                    buttonData.clickAction?.let {
                        // A click listener is attached only when there is a clickAction. A button
                        // without one keeps whatever listener it already had.
                        bottomButtonView.setOnClickListener(
                            DispatchingClickListener(
                                buttonData,
                                5,
                                fragment,
                                it
                            )
                        )
                    }
                    fragment.bottomButtonData = buttonData
                    CrashReporter.bindButtonData(fragment.getBottomButtonView() as? ViewGroup, buttonData)
                    // When the view model does not report a second bottom button (false or null),
                    // a layout runnable is posted and the button gets the extra bottom margin.
                    if (fragment.viewModel?.getBottomButton2Exists() != true) {
                        fragment.getBottomButtonView().post(GenericBottomSheetLayoutRunnable(fragment, 1))
                        (fragment.getBottomButtonView().layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            bottomMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        }
                    }
                    // Sheets of type SHEET_TYPE_TOP_MARGIN also get a top margin on the button.
                    if (fragment.sheetData?.type == GenericBottomSheet.SHEET_TYPE_TOP_MARGIN) {
                        (fragment.getBottomButtonView().layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            topMargin = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                        }
                    }
                }
                // Runs for both null and non-null data, so the sheet lays itself out again after
                // the button is shown or hidden.
                fragment.refreshLayout()
            }
            19 -> {
                val activity = target as FullScreenVideoPlayer2Activity
                // The string, possibly null, is opened as a deep link from the activity.
                val it = v as String?
                ActivityRouter.openDeepLink(activity, it, null)
            }
            20 -> {
                val activity = target as TvShowDetailActivity
                val title = v as ZTextData?
                ViewUtils2.setZTextData(activity.toolbarTitle, title)
                // The same title goes to both the toolbar and the bottom sheet, and the fall-down
                // animation restarts on every emission.
                ViewUtils2.setZTextData(activity.bottomSheetTitle, title)
                activity.bottomSheetTitle.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.item_animation_fall_down)
                )
            }
            21 -> {
                val fragment = target as ZStoriesActivity
                // Unchecked generic cast. Only status, data and message are read below.
                val resource = v as Resource<ZStoriesResponseData>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val response: ZStoriesResponseData? = resource.data

                        when (fragment.state) {
                            // Appended pages are announced to the adapter as the range added at
                            // the end, like LOAD_PREVIOUS below, which reports the inserted range.
                            ZStoriesActivity.State.LOAD_MORE -> {
                                response?.storyCollections?.let {
                                    // start is the size before appending. Example: with 5 stories
                                    // and 3 new collections, start is 5, and the adapter is told
                                    // that 3 items were inserted at positions 5 to 7.
                                    val start = fragment.stories.size
                                    fragment.stories.addAll(it)
                                    fragment.storiesAdapter?.notifyItemRangeInserted(start, it.size)
                                }
                            }

                            ZStoriesActivity.State.LOAD_PREVIOUS -> {
                                response?.storyCollections?.let {
                                    // Prepending shifts every existing story's index up by
                                    // it.size, which is why the inserted range starts at 0.
                                    fragment.stories.addAll(0, it)
                                    if (fragment.storiesAdapter != null) {
                                        fragment.storiesAdapter?.notifyItemRangeInserted(
                                            0,
                                            it.size
                                        )
                                    }
                                }
                            }

                            // The first page hides the loading and error views, fills stories, and
                            // only then creates the adapter and attaches it to the pager. The
                            // pager therefore sees the whole first page at once.
                            ZStoriesActivity.State.INITIAL -> {
                                fragment.loadingView?.visibility = View.GONE
                                fragment.errorView?.visibility = View.GONE

                                response?.storyCollections?.apply {
                                    fragment.stories.addAll(this)
                                    fragment.storiesAdapter = ZStoriesAdapter(
                                        fragment,
                                        fragment
                                    )
                                    fragment.storiesPager?.apply {
                                        setPageTransformer(null)
                                        // The transformer is cleared, one page on each side is
                                        // kept alive, and PagerCallback is registered for page
                                        // changes. This setup runs only in the INITIAL state.
                                        offscreenPageLimit = 1
                                        adapter = fragment.storiesAdapter
                                        registerOnPageChangeCallback(PagerCallback(fragment))
                                    }

                                    // When storyCollections is null, none of this runs and the
                                    // pager stays hidden, though the loading and error views were
                                    // already hidden above.
                                    fragment.placeholderView?.visibility = View.GONE
                                    fragment.pagerContainer?.visibility = View.VISIBLE
                                    fragment.storiesPager?.visibility = View.VISIBLE
                                    fragment.storiesPager?.orientation = ViewPager2.ORIENTATION_VERTICAL
                                }
                                response?.nextApiCallCounter?.toInt()
                                // Called even when response is null.
                                fragment.bindTopContainer(response?.topContainer)
                            }

                            else -> {
                                // no-op
                            }
                        }

                        // The paging flags are updated in every successful state, and a null
                        // response turns both off.
                        fragment.hasMore = response?.hasMore ?: false
                        fragment.hasPrevious = response?.hasPrevious ?: false
                    }

                    Resource.Status.ERROR -> {
                        // An error replaces the screen only when nothing has loaded yet. With
                        // stories present, a failed page load leaves them on screen.
                        if (fragment.stories.size == 0) {
                            fragment.loadingView?.visibility = View.GONE
                            fragment.errorView?.visibility = View.VISIBLE
                            fragment.pagerContainer?.visibility = View.VISIBLE
                            fragment.errorDetails?.visibility = View.GONE
                            fragment.retryButton?.visibility = View.VISIBLE
                            fragment.errorText?.text = resource.message
                        }
                    }

                    Resource.Status.LOADING -> {
                        // Loading follows the same rule: the loading view covers the screen only
                        // before the first stories arrive.
                        if (fragment.stories.size == 0) {
                            fragment.loadingView?.visibility = View.VISIBLE
                            fragment.errorView?.visibility = View.GONE
                            fragment.pagerContainer?.visibility = View.GONE
                        }
                    }

                    else -> {
                        // no-op
                    }
                }
            }
            22 -> {
                val fragment = target as GiftCardBalanceFragment
                val headerData = v as com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData?
                val data = ListUtils.getItemAt(0, headerData?.buttonList)
                // The first button goes to the host's header, whose tap runs its action. It is
                // skipped when the list is empty or null.
                if (data != null) {
                    fragment.listener?.onButtonClicked(data)
                }
                // Title data is forwarded to the listener separately, and only when present.
                headerData?.titleData?.let { fragment.listener?.onTextDataClicked(it) }
            }
            23 -> {
                val fragment = target as GiftCardCustomisationFragment
                val items = v as ArrayList<UniversalRvData>?
                if (items != null) {
                    // A null list leaves the adapter's current items in place.
                    fragment.adapter?.setItems(items)
                }
            }
            24 -> {
                val fragment = target as GiftCardLandingPageFragment
                // Null counts as false and hides the progress bar.
                val shouldShowLoader = v as Boolean?
                fragment.progressBar?.visibility = if (shouldShowLoader == true) View.VISIBLE else View.GONE
            }
            25 -> {
                val fragment = target as GiftCardOrderHistoryFragment
                val headerData = v as HeaderData?
                if (fragment.isAdded) {
                    // The back handler is set only while the fragment is added and its activity is
                    // neither finishing nor destroyed. The title below is set either way.
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        fragment.toolbarArrowBack?.setOnClickListener { activity.onBackPressed() }
                    }
                }
                // ZTextData is built even when headerData is null, so the title view is still
                // updated.
                fragment.headerTitle?.let {
                    ViewUtils2.setZTextData(
                        it,
                        ZTextData.create(35, headerData?.title)
                    )
                }
            }
            26 -> {
                val fragment = target as GiftCardOrderSummaryFragment
                val buttonData = v as ButtonData?
                fragment.bottomContainer?.apply {
                    // The container and the button are both shown for non-null data and hidden for
                    // null.
                    visibility = if (buttonData != null) View.VISIBLE else View.GONE
                }
                fragment.actionButton?.apply {
                    visibility = if (buttonData != null) View.VISIBLE else View.GONE
                }
                fragment.context?.let {
                    fragment.actionButton?.compoundDrawablePadding = ViewUtils2.getDimenPx(R.dimen.sushi_spacing_micro, it)
                }
                // If the colour cannot be resolved, or there is no context, the text falls back to
                // white.
                val textColor = fragment.context?.let { ctx -> ViewUtils2.resolveColor(ctx, buttonData?.color) }
                fragment.actionButton?.let {
                    ViewUtils2.setupButton(
                        button = it,
                        text = buttonData?.text,
                        textColor = textColor ?: ResourceHelper.getColor(R.color.sushi_white),
                        prefixIcon = buttonData?.prefixIcon?.code,
                        suffixIcon = buttonData?.suffixIcon?.code,
                        textSize = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(),
                        boldText = true,
                        cornerRadii = floatArrayOf(
                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_textsize_400).toFloat()
                        )
                    )
                }
                fragment.actionButton?.apply {
                    // The button is enabled only when isActionDisabled equals 0. For example, a
                    // value of 1, or null data, disables it.
                    isEnabled = buttonData?.isActionDisabled == 0
                }
                // The listener is attached even for null buttonData, and that possibly null data
                // is passed into it.
                fragment.actionButton?.apply {
                    setOnClickListener(
                        OrderSummaryClickListener(
                            fragment,
                            5,
                            buttonData
                        )
                    )
                }
            }
            27 -> {
                val fragment = target as CameraActivity
                // Non-null cast of an ArrayList of URI strings, so a null value throws.
                val mediaUris = v as ArrayList<String>
                val cameraPreviewItemDataList = mutableListOf<CameraPreviewItemData>()
                mediaUris.forEach {
                    val uri = Uri.parse(it)
                    val mimeTypeForQueryUri =
                        FileUtils.getMimeType(fragment, uri) ?: return@forEach
                    // A failing duration lookup is logged and recorded as 0, and the item is still
                    // kept.
                    val selectedMediaDuration = try {
                        val file = Uri.parse(it)
                        FileUtils.getMediaDuration(fragment, file)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                        0L
                    }
                    cameraPreviewItemDataList.add(
                        CameraPreviewItemData(
                            it,
                            if (mimeTypeForQueryUri.contains("image")) {
                                // Any MIME type containing image, such as image/jpeg, becomes
                                // IMAGE. Every other type, such as video/mp4, becomes VIDEO.
                                PreviewItemDataType.IMAGE
                            } else {
                                PreviewItemDataType.VIDEO
                            },
                            selectedMediaDuration
                        )
                    )
                }
                // The adapter gets the whole list in one call, and updateActionVisibility runs
                // only after the items are set.
                fragment.adapter.setItems(cameraPreviewItemDataList, false)
                fragment.updateActionVisibility()
            }
            28 -> {
                val fragment = target as AudioInputBottomSheetChatSDKFragment
                // A null value clears the transcript text.
                val transcript = v as String?
                fragment.transcriptView?.text = transcript
            }
            else -> {
                // Every caseId without its own branch lands here. The target must therefore be a
                // FeedbackActivity, and the value a ChatCoreBaseResponse or null.
                FeedbackActivity.handleSubmitResponse(target as FeedbackActivity, v as ChatCoreBaseResponse<*>?)
            }
        }
    }
}
