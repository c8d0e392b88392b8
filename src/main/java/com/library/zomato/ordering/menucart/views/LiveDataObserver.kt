/*
 * Routes LiveData emissions to screen-specific UI updates. Each LiveDataObserver holds a host
 * object and an integer case. On every emission, onChanged casts the host and the value to the
 * types that case expects and calls one private handler, or a function reached through the host's
 * class. The class keeps no state beyond target and caseId; handlers read and write views, fields
 * and view models on the host they receive. Many handlers branch on a Resource or
 * ChatCoreBaseResponse status to switch a screen between loading, content and error views.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.GenericDialogData
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickListener
import com.library.zomato.ordering.menucart.viewmodels.V2MenuPageViewModel
import com.library.zomato.ordering.order.address.v2.rv.LocationAudioViewHolderV2
import com.library.zomato.ordering.order.address.v2.rv.LocationEditTextViewHolderV2
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolderV2
import com.library.zomato.ordering.orderscheduling.MultiActionClickListener
import com.library.zomato.ordering.postordercart.data.POCHeaderData
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.library.zomato.ordering.utils.DataUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheet
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.CloseClickListener
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationRetryListener
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageActivity
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionUtils
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.photos.photos.view.CameraMode
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ItemSelectionNoContentListener
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.data.ItemSelectionV2Data
import com.zomato.chatsdk.chatuikit.init.ChatSDKColorHelper
import com.zomato.chatsdk.chatuikit.molecules.data.FileUploadProgressViewData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.viewmodels.helpers.MediaUploadProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.animations.ViewAnimations
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.loadImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseListAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setImageDataWithAspectRatio
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import unnamed.CommonUtils

// Shared observer; caseId selects which screen handles the emitted value.
class LiveDataObserver(val target: Any, val caseId: Int) : Observer<Any?> {

    /**
     * The target is cast again on every emission, so an observer must only ever be attached for a
     * host of the type its caseId expects; a mismatch throws ClassCastException. Nullable casts
     * let null values reach the handler. Cases 7, 26, 27, 28 and the else branch need a non-null
     * value and throw on null. Any caseId not listed, including negatives and values above 28, is
     * treated as the item selection screen.
     */
    override fun onChanged(obj: Any?) {
        when (caseId) {
            // Cases 0, 4, 6, 19 and 22 ignore the emitted value; for them an emission is only a
            // trigger.
            0 -> getCartRefreshObserver(target as CartFragment)
            1 -> getInitDialogDataObserver(target as CartFullPageFragment, obj as GenericDialogData?)
            2 -> getShowOosActionObserver(
                    target as CartOosRecommendationFragment,
                    obj as ActionItemData?
            )
            3 -> getPageIndexObserver(
                    target as EDVCustomisationFragment,
                    obj as Int?
            )
            4 -> getDiscardCartObserver(target as EDVFragment)
            5 -> getButtonDataObserver(target as EDVReviewFragment, obj as MenuCheckoutButtonData?)
            6 -> getSuborderCartObserver(target as MenuCartActivity)
            // The pair itself must be non-null, but each component is cast to a nullable type
            // inside the handler, so either component may be null.
            7 -> getFabDataObserver(target as V2MenuPageViewModel, obj as Pair<*, *>)
            8 -> getOfferItemList(target as OfferItemSelectionSheetFragment, obj as List<UniversalRvData>?)
            9 -> getAudioProgressObserver(target as LocationAudioViewHolderV2, obj as Int?)
            10 -> getTagErrorObserver(
                    target as LocationTagViewHolderV2,
                    obj as Boolean?
            )
            11 -> getMapErrorObserver(
                    target as LocationEditTextViewHolderV2,
                    obj as Boolean?
            )
            12 -> getPOCDataObserver(target as POCFragment, obj as POCHeaderData?)
            // Cases 13 and 16 call functions reached through the host's class name instead of a
            // handler in this class.
            13 -> UserPreferenceBottomSheetFragment.getObserver(
                    target as UserPreferenceBottomSheetFragment,
                    obj as List<UniversalRvData>?
            )
            14 -> referralsnippetObserver(
                    target as ReferralScratchCardFragment,
                    obj as Resource<List<UniversalRvData>?>?
            )
            15 -> getSnippetResponseObserver(
                    target as AutoSuggestionTabsFragment,
                    obj as Resource<BaseTabSnippet?>?
            )
            16 -> AutoSuggestViewModel.suggestionObserver(
                    target as AutoSuggestViewModel,
                    obj as MutableList<UniversalRvData>?
            )
            17 -> getSnippetVerticalSpacingObserver(
                    target as GenericBottomSheet,
                    obj as GenericBottomSheetData.BottomSheetConfigData?
            )
            18 -> getBottomButtonObserver(
                    target as GenericFormBottomSheet,
                    obj as ButtonData?
            )
            19 -> getPositionViewModelObserverForMergeAdapterCase(
                    target as FullScreenVideoPlayer2Activity
            )
            20 -> getFetchGiftCardsListObserver(
                    target as GiftCardBalanceFragment,
                    obj as ArrayList<UniversalRvData>?
            )
            21 -> getEntryPointConfigDataObserver(
                    target as GiftCardCustomisationFragment,
                    obj as Int?
            )
            22 -> getNavigateToHomepage(target as GiftCardLandingPageActivity)
            23 -> getFooterButtonData(target as GiftCardLandingPageFragment, obj as ButtonData?)
            24 -> getFetchGiftCardsHistoryData(
                    target as GiftCardOrderHistoryFragment,
                    obj as List<UniversalRvData>?
            )
            25 -> getInitDataObserver(target as GiftCardOrderSummaryFragment, obj as HeaderData?)
            26 -> toggleButtons(target as CameraActivity, obj as CameraMode)
            27 -> handleFeedbackResponse(target as FeedbackActivity, obj)
            28 -> handleUploadProgress(target as NewTicketActivity, obj)
            else -> handleItemSelectionResponse(target as ItemSelectionV2Fragment, obj)
        }
    }

    /* PRIVATE SCOPE FUNCTIONS */
    private fun getCartRefreshObserver(fragment: CartFragment) {
        // When the fragment has no view model, the emission is dropped without a refresh. The true
        // and 2 arguments are passed to GoldCartHelper as they are.
        fragment.viewModel?.let {
            GoldCartHelper.refreshCart(it, true, 2)
        }
    }

    /**
     * Drives the feedback screen from a ChatCoreBaseResponse. LOADING calls
     * setRetryScreenState(true, true), ERROR calls (true, false) and SUCCESS calls (false, false).
     * SUCCESS then either binds the feedback form or builds the invalid-state view.
     * LOGOUT_USER_ERROR sets result 1 and finishes the activity. Any other status is ignored.
     */
    private fun handleFeedbackResponse(activity: FeedbackActivity, obj: Any?) {
        with(activity) {
            // obj must be a non-null ChatCoreBaseResponse or the cast throws. Its data is read
            // below as a nullable CSATForm, so a response without data still reaches the
            // invalid-state branch.
            val response = obj as ChatCoreBaseResponse<*>
            when (response.status) {
                ChatCoreApiStatus.LOADING -> setRetryScreenState(true, true)
                ChatCoreApiStatus.SUCCESS -> {
                    setRetryScreenState(false, false)
                    val feedback = (response.data as CSATForm?)?.feedback
                    // submitSuccessPopup is stored on the activity even when the form is not
                    // shown. It becomes null when the response carries no feedback.
                    submitSuccessPopup = feedback?.submitSuccessPopup
                    // Only an explicit true shows the form. False, a null flag or null data all
                    // fall to the invalid-state branch, which reads every invalidStatePopup field
                    // through safe calls and so tolerates each one being missing.
                    if ((response.data as CSATForm?)?.shouldShowCsat == true) {
                        bindFeedback(feedback)
                    } else {
                        noFeedbackImageView.loadImageWithDefaults(
                            ZImageData.getZImageData(feedback?.invalidStatePopup?.image))

                        val title = ZTextData.getZTextData(
                            25, feedback?.invalidStatePopup?.title, color = R.color.sushi_black)
                        noFeedbackTitle.applyZTextDataDefaults(title)

                        val message = ZTextData.getZTextData(
                            13, feedback?.invalidStatePopup?.message, color = R.color.sushi_black)
                        noFeedbackMessage.applyZTextDataDefaults(message)

                        // The no-feedback view takes the place of the scrolling form. These are
                        // the only visibility changes to these two views in this class.
                        noFeedbackView?.visibility = View.VISIBLE
                        scrollView?.visibility = View.GONE
                        setTitleText(feedback?.formTitle)
                        submitButton?.bindButtonData(
                            feedback?.invalidStatePopup?.neutralAction?.apply {
                                type = type ?: "solid"
                                size = size ?: "large"
                            })
                        // The listener is attached even when no neutralAction was bound. Case 23
                        // selects its behaviour inside CartClickListener.
                        submitButton?.setOnClickListener(CartClickListener(activity, 23))
                    }
                }
                ChatCoreApiStatus.ERROR -> {
                    setRetryScreenState(true, false)
                }
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    // The result is set before finish() so it is delivered together with the
                    // closing activity.
                    setResult(1)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Shows a progress dialog for a media upload, using the submit popup config when it provides a
     * value and built-in defaults otherwise. The state depends only on isFailed. On failure it
     * uses the error config, red colours, failure strings and a retry button. Otherwise it uses
     * the progress config, green and grey colours, a title built from the counts, and no positive
     * button. Every emission calls show again with newly built dialog data.
     */
    private fun handleUploadProgress(activity: NewTicketActivity, obj: Any?) {
        with(activity) {
            val data = obj as MediaUploadProgressData
            val current = data.uploadedCount
            val max = data.totalCount
            val isError = data.isFailed
            // When submitPopupConfig is null, every value below comes from its fallback.
            val progressPopupData = if (isError)
                submitPopupConfig?.uploadErrorPopupConfig
            else submitPopupConfig?.uploadProgressPopupConfig

            // A configured icon is used unchanged in both states; isError only picks the colour
            // pair of the fallback icon.
            val icon = progressPopupData?.icon ?: IconData(
                "E9BA",
                color = if (isError)
                    ColorData("red", "600")
                else
                    ColorData("green", "500"),
                bgColor = if (isError)
                    ColorData("red", "100")
                else
                    ColorData("green", "100")
            )

            // As with the icon, a configured trackColor is used in both states. The state only
            // chooses the default.
            val trackColor: ColorData = progressPopupData?.trackColor ?: if (isError)
                ColorData("red", "100")
            else
                ColorData("grey", "300")

            val indecatorColor: ColorData = progressPopupData?.indicatorColor
                ?: if (isError)
                    ColorData("red", "600")
                else
                    ColorData("green", "500")

            // The default title fills chat_uploaded_files with uploadedCount and totalCount in
            // that order, for example 2 and 5. A configured title replaces it entirely and then
            // does not include the counts.
            val title = progressPopupData?.title ?: if (isError) TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_uploading_failed))
            else TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_uploaded_files, current, max))

            val subTitle = progressPopupData?.subTitle ?: if (isError) TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_try_again))
            else TextData(ChatSdk.getApplicationContext().resources.getString(R.string.chat_please_wait))

            // A positive button exists only in the error state. A configured positiveButton is
            // ignored while uploading, because it is read only inside the isError branch.
            val positiveButton: ButtonData? = if (isError) {
                progressPopupData?.positiveButton ?: ButtonData().also {
                    it.text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_retry_small)
                    it.type = "solid"
                    it.size = "large"
                    it.bgColor = ColorData("green", "500")
                }
            } else { null }

            // A neutral button is present in both states: either the configured one or a
            // text-style cancel button.
            val neutralButton: ButtonData? = progressPopupData?.neutralButton ?: ButtonData().also {
                it.text = ChatSdk.getApplicationContext().resources.getString(R.string.chat_cancel)
                it.type = "text"
                it.size = "large"
                it.color = ColorData("green", "500")
            }

            // current and max are handed to FileUploadProgressViewData unchanged, exactly as the
            // upload data reported them.
            val progressData = FileUploadProgressViewData(
                    icon,
                    title,
                    subTitle,
                    current,
                    max,
                    trackColor = trackColor,
                    indicatorColor = indecatorColor
            )

            // isCancellable is passed as true whether or not the upload has failed.
            show(
                ChatSDKDialogViewData(
                    positiveButton = positiveButton,
                    neutralButton = neutralButton,
                    isCancellable = true,
                    progressView = progressData
                )
            )
        }
    }
    /**
     * Renders a selectable item page from a FetchPageResponse. SUCCESS stores the raw options on
     * the view model state and turns each stepper option into an ItemSelectionV2Data. It then
     * shows the list, title and submit button and hides the content view. ERROR shows generic
     * error data with a retry interaction. LOADING shows the content view with its progress bar.
     * LOGOUT_USER_ERROR asks the parent listener to log the user out.
     */
    private fun handleItemSelectionResponse(fragment: ItemSelectionV2Fragment, obj: Any?) {
        with(fragment) {
            val response = obj as ChatCoreBaseResponse<*>
            when (response.status) {
                ChatCoreApiStatus.SUCCESS -> {
                    // The state keeps every option, including non-stepper ones, while the adapter
                    // gets only stepper options. A position in one list can therefore point at a
                    // different option in the other.
                    viewModel?.state?.options = (response.data as FetchPageResponse?)?.options
                    val pageResponse = response.data as FetchPageResponse?
                    val items = ArrayList<ItemSelectionV2Data>()
                    pageResponse?.options?.forEach {
                        // Options whose content is not StepperV2Data are skipped. If none match,
                        // the adapter receives an empty list.
                        val stepperV2Data = it.content as? StepperV2Data
                        if (stepperV2Data != null) {
                            // The colour config and initValue are read only when the action
                            // content is a StepperActionContent. Otherwise the initial value is 0
                            // and all five colours take their defaults.
                            val colorConfig = (stepperV2Data.action?.content as? StepperActionContent)?.state?.colorConfig
                            // The five colours are passed by position: textColor,
                            // actionButtonColor twice, borderColor, then bgColor. When getColorInt
                            // yields null, the first three fall back to sushi_white and the last
                            // two to sushi_red_500.
                            items.add(
                                ItemSelectionV2Data(
                                    it.id,
                                    stepperV2Data.labels,
                                    stepperV2Data.price,
                                    stepperV2Data.image,
                                    stepperV2Data.tag,
                                    (stepperV2Data.action?.content as? StepperActionContent)?.initValue ?: 0,
                                    ZStepperV2.ZStepperV2Data(
                                        ChatSDKColorHelper.getColorInt(colorConfig?.textColor)
                                            ?: OrderingUtils.getColor(R.color.sushi_white),
                                        ChatSDKColorHelper.getColorInt(colorConfig?.actionButtonColor)
                                            ?: OrderingUtils.getColor(R.color.sushi_white),
                                        ChatSDKColorHelper.getColorInt(colorConfig?.actionButtonColor)
                                            ?: OrderingUtils.getColor(R.color.sushi_white),
                                        ChatSDKColorHelper.getColorInt(colorConfig?.borderColor)
                                            ?: OrderingUtils.getColor(R.color.sushi_red_500),
                                        ChatSDKColorHelper.getColorInt(colorConfig?.bgColor)
                                            ?: OrderingUtils.getColor(R.color.sushi_red_500)
                                    )
                                )
                            )
                        }
                    }
                    // The list is handed to the adapter in a single call after the loop, so a
                    // partly built list is never set.
                    adapter.setItems(items)
                    titleTextView?.applyMarkdownTextDefaults(
                        ZTextData.getZTextData(14, pageResponse?.title, color = R.color.sushi_grey_700)
                    )
                    submitButtonZ?.bindButtonData(
                        pageResponse?.submitButton?.buttonData?.apply {
                            type = type ?: "solid"
                            size = size ?: "large"
                        }
                    )
                    // Case 27 selects the submit behaviour inside CartClickListener.
                    submitButtonZ?.setOnClickListener(CartClickListener(fragment, 27))
                    // The view model is notified before the visibility swap that shows the title
                    // and submit area and hides the loading or error view.
                    viewModel?.onSuccess()
                    titleTextView?.visibility = View.VISIBLE
                    submitButtonContainer?.visibility = View.VISIBLE
                    contentView?.visibility = View.GONE
                }
                ChatCoreApiStatus.ERROR -> {
                    // The retry interaction is bound to this fragment. The progress bar is
                    // switched off so only the error content shows.
                    contentView?.setData(CommonUtils.getGenericErrorData())
                    contentView?.setInteraction(ItemSelectionNoContentListener(this))
                    contentView?.setProgressBarVisibility(false)
                    showContentView()
                }
                ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                    parentListener?.logoutUser()
                }
                ChatCoreApiStatus.LOADING -> {
                    // The content view is shown first, then its progress bar is turned on.
                    showContentView()
                    contentView?.setProgressBarVisibility(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Pads the recycler view from the bottom sheet config. Each side's value is in dp and a
     * missing side gets 0; start and end are applied as left and right. For example, startPadding
     * 16 with no other values gives dpToPx(16) on the left and 0 elsewhere. With no config, every
     * side gets sushi_spacing_femto instead.
     */
    private fun getSnippetVerticalSpacingObserver(fragment: GenericBottomSheet, obj: GenericBottomSheetData.BottomSheetConfigData?) {
        with(fragment) {
            recyclerView.apply {
                if(obj!=null){
                    setPadding(obj.startPadding?.let { dpToPx(it) }?:0
                        ,obj.topPadding?.let { dpToPx(it) }?:0
                        ,obj.endPadding?.let { dpToPx(it) }?:0
                        ,obj.bottomPadding?.let { dpToPx(it) }?:0
                        )
                } else {
                    // getDimensionPixelOffset already returns pixels, so this path does no dp
                    // conversion.
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).apply {
                        setPadding(this, this, this, this)
                    }
                }
            }
        }
    }

    /**
     * A non-null button is bound after size and type default to large and solid, which changes the
     * emitted ButtonData itself. It is disabled only when isActionDisabled equals 1; null or any
     * other value leaves it enabled. A null button hides bottomButton2.
     */
    private fun getBottomButtonObserver(fragment: GenericFormBottomSheet, obj: ButtonData?) {
        with(fragment) {
            if (obj != null) {
                obj.apply {
                    size = size ?: "large"
                    type = type ?: "solid"
                }.apply {
                    bottomButton2.setButtonData(this, R.dimen.dimen_0)
                    bottomButton2.isEnabled = isActionDisabled != 1
                }
            } else {
                bottomButton2.visibility = View.GONE
            }
        }
    }

    /**
     * Moves the player list to the item after the current video. onVideoScrolled runs only if that
     * item's view is already laid out at this moment. smoothScrollToPosition animates, and
     * findViewByPosition returns null for positions not yet laid out, so a target that is not yet
     * on screen gets no callback here.
     */
    private fun getPositionViewModelObserverForMergeAdapterCase(activity: FullScreenVideoPlayer2Activity) {
        with(activity) {
            val recyclerView = rv
            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            // Example: with currentVideoPositionInView 3 and 5 items, it scrolls to 4. With
            // current 4, position 5 is not below 5, so nothing happens. No adapter counts as 0
            // items.
            var nextCompatibleViewHolderPosition = currentVideoPositionInView + 1
            if (nextCompatibleViewHolderPosition < (recyclerView.adapter?.itemCount ?: 0)) {
                recyclerView.smoothScrollToPosition(nextCompatibleViewHolderPosition)
                val view = recyclerView.layoutManager?.findViewByPosition(nextCompatibleViewHolderPosition)
                if (view != null) {
                    // The position passed on is read back from the found view rather than reusing
                    // the computed index.
                    onVideoScrolled(recyclerView.getChildAdapterPosition(view))
                }
            }
        }
    }

    /**
     * Updates the referral list from a paged Resource. The view model's networkRequestType decides
     * how each status is shown. PAGINATION only changes the adapter's load-more state, while
     * FIRST_PAGE drives the full-screen overlay and replaces the list. A SUCCESS with null data
     * changes nothing, not even the overlay or load-more state. Other request types and statuses
     * are ignored.
     */
    private fun referralsnippetObserver(fragment: ReferralScratchCardFragment, obj: Resource<List<UniversalRvData>?>?) {
        with(fragment) {
            when (obj?.status) {
                Resource.Status.SUCCESS -> {
                    val resultList = obj?.data
                    if (resultList != null) {
                        referralFragmentNitroOverlay.setOverlayType(0)
                        // Load-more is marked FINISHED for every successful page, whether it is
                        // the first or a paginated one.
                        universalAdapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        when (viewModel?.networkRequestType) {
                            RequestType.PAGINATION -> {
                                // Paginated results are appended after existing items, while a
                                // first page replaces them.
                                universalAdapter?.let { BaseListAdapter.appendItems(it, resultList) }
                            }
                            RequestType.FIRST_PAGE -> {
                                universalAdapter?.updateItems(resultList, true)
                                // After a first page, the sticky index LiveData gets the position
                                // of the first StickySnippetType1Data, or -1 if there is none. For
                                // example, [text, text, sticky, sticky] posts 2. Paginated pages
                                // never update it, so only first-page items can set the sticky
                                // index.
                                stickyIndexLiveData?.let { liveData ->
                                    var stickyHeaderIndex = -1
                                    var index = 0
                                    for (item in resultList) {
                                        if (item is StickySnippetType1Data) {
                                            stickyHeaderIndex = index
                                            break
                                        } else {
                                            index++
                                        }
                                    }
                                    // Assigning value directly needs the main thread, which holds
                                    // here because LiveData delivers onChanged on the main thread.
                                    liveData.value = stickyHeaderIndex
                                }
                            }
                            else -> {}
                        }
                    }
                }
                Resource.Status.LOADING -> {
                    when (viewModel?.networkRequestType) {
                        RequestType.PAGINATION -> {
                            universalAdapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
                        }
                        RequestType.FIRST_PAGE -> {
                            // A first-page load clears existing rows before the loading overlay
                            // appears.
                            universalAdapter?.clearData()
                            referralFragmentNitroOverlay.setOverlayType(3)
                        }
                        else -> {}
                    }
                }
                // A pagination error keeps the loaded items and only flags the load-more footer. A
                // first-page error switches the overlay to its error type.
                Resource.Status.ERROR -> {
                    when (viewModel?.networkRequestType) {
                        RequestType.PAGINATION -> {
                            universalAdapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR)
                        }
                        RequestType.FIRST_PAGE -> {
                            val overlay = referralFragmentNitroOverlay
                            // The overlay's current data object is changed in place and set again.
                            // If the overlay has no data, setItem receives null.
                            overlay.setItem(overlay.data?.apply {
                                this.overlayType = 1
                                noContentViewData = noContentViewData
                            })
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * An explicit true shows the tag error text and shakes it; false or null hides it. Every true
     * emission shakes again, even when the text is already visible.
     */
    private fun getTagErrorObserver(
        viewHolder: LocationTagViewHolderV2,
        showError: Boolean?
    ) {
        with(viewHolder) {
            if (showError == true) {
                binding?.textViewTagError?.apply {
                    visibility = View.VISIBLE
                    ViewAnimations.shakeView(this, LocationTagViewHolderV2.TAG_SHAKE_DURATION)
                }
            } else {
                binding?.textViewTagError?.visibility = View.GONE
            }
        }
    }

    /**
     * The error is shown through the edit text's compound drawables, not a separate view. True
     * sets the holder's drawables list entries 0 to 3 as start, top, end and bottom; false or null
     * clears all four. A missing list, or one shorter than four, leaves the missing sides empty
     * because getOrNull returns null.
     */
    private fun getMapErrorObserver(
        viewHolder: LocationEditTextViewHolderV2,
        showError: Boolean?
    ) {
        with(viewHolder) {
            val isVisible = showError == true
            binding?.editTextOtherAddress?.inputEditText?.apply {
                if (isVisible) {
                    setCompoundDrawablesRelative(
                        drawables?.getOrNull(0),
                        drawables?.getOrNull(1),
                        drawables?.getOrNull(2),
                        drawables?.getOrNull(3)
                    )
                } else {
                    setCompoundDrawablesRelative(null, null, null, null)
                }
            }
        }
    }

    /**
     * Shows the dialog only when data is non-null, the fragment is added, and its activity is
     * neither finishing nor destroyed. Otherwise the emission is dropped. If a fragment with the
     * same tag is already in the child fragment manager, no second dialog is created.
     */
    private fun getInitDialogDataObserver(fragment: CartFullPageFragment, data: GenericDialogData?) {
        with(fragment) {
            data?.run {
                (if (isAdded) this@with else null)?.activity?.let {
                    if (!it.isFinishing && !it.isDestroyed) it else null
                }?.let {
                    if (childFragmentManager.findFragmentByTag("CartFullPageFragment") == null) {
                        // The new dialog is stored in the fragment's genericSnippetDialog field,
                        // replacing any earlier reference.
                        genericSnippetDialog = GenericSnippetDialogFragment.newInstance(this@run)
                        genericSnippetDialog?.show(childFragmentManager, "CartFullPageFragment")
                    }
                }
            }
        }
    }

    /**
     * Each emission on a live activity shows a new DineSuborderCartFragment. Unlike case 1, it
     * does not look up an existing fragment with this tag first.
     */
    private fun getSuborderCartObserver(menuCartActivity: MenuCartActivity) {
        with(menuCartActivity) {
            if (!isFinishing && !isDestroyed) {
                DineSuborderCartFragment().show(
                    supportFragmentManager,
                    "DineSuborderCartFragment"
                )
            }
        }
    }

    /**
     * A null value hides the no-content view and passes -1 as its type. Any other value shows the
     * view with that value as its type. The retry action is bound again on every emission.
     */
    private fun getEntryPointConfigDataObserver(fragment: GiftCardCustomisationFragment, obj: Int?) {
        with(fragment) {
            noContentView?.apply {
                visibility = if (obj == null)
                    View.GONE
                else View.VISIBLE
                setNoContentViewType(obj ?: -1)
                setActionButton(getString(R.string.retry_generic), GiftCardCustomisationRetryListener(fragment))
            }
        }
    }

    /**
     * The emitted value is ignored; any emission closes the landing page.
     */
    private fun getNavigateToHomepage(activity: GiftCardLandingPageActivity) {
        activity.finish()
    }

    /**
     * The back listener is bound only when the fragment is added and its activity is alive. The
     * title and FAQ button are bound either way. Only index 0 of buttonList is read, through
     * DataUtils.getOrNull, and cast to ButtonData. When that yields null, viewFaq is left as it
     * was.
     */
    private fun getInitDataObserver(fragment: GiftCardOrderSummaryFragment, obj: HeaderData?) {
        with(fragment) {
            val hostActivity = (if (isAdded) this else null)?.activity
            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                back?.setOnClickListener(CloseClickListener(hostActivity))
            }
            title?.applyZTextDataDefaults(
                ZTextData.getZTextData(35, obj?.title)
            )
            obj?.buttonList?.let {
                DataUtils.getOrNull(0, it) as ButtonData?
            }?.apply {
                viewFaq?.setButtonData(this, R.dimen.sushi_spacing_micro)
                // The listener receives the same ButtonData along with case 8.
                viewFaq?.setOnClickListener(MultiActionClickListener(fragment, 8, this))
            }
        }
    }

    /**
     * Load-more is set to FINISHED on every emission, including null ones, so the footer stops
     * even when no data arrived. FIRST_PAGE replaces the items and PAGINATION appends them. With
     * any other request type the data is dropped.
     */
    private fun getFetchGiftCardsHistoryData(fragment: GiftCardOrderHistoryFragment, obj: List<UniversalRvData>?) {
        with(fragment) {
            adapter?.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            obj?.let {
                when (viewModel?.requestType) {
                    RequestType.FIRST_PAGE -> adapter?.setItems(it)
                    RequestType.PAGINATION -> adapter?.let { adapter -> BaseListAdapter.appendItems(adapter, it) }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stops the pull-to-refresh indicator first; it is only written when it is showing. A non-null
     * list is then passed to addAll at index 0, and the terms and conditions view is hidden.
     */
    private fun getFetchGiftCardsListObserver(fragment: GiftCardBalanceFragment, obj: ArrayList<UniversalRvData>?) {
        with(fragment) {
            swipeRefreshLayout?.apply {
                if (isRefreshing) isRefreshing = false
            }
            obj?.let {
                adapter?.addAll(0, it)
                llGiftCardBalanceLoyaltyTermsAndConditions?.visibility = View.GONE
            }
        }
    }

    /**
     * Non-null header data binds the background and footer images, the title and subtitle, sizes
     * the header and makes it visible. Null hides the header and restores the status bar colour.
     * The let or run expression yields the visibility, which is applied once at the end so both
     * paths set it.
     */
    private fun getPOCDataObserver(fragment: POCFragment, obj: POCHeaderData?) {
        with(fragment){
            val container = headerContainer
            val visibility = obj?.let { data ->
                changeStatusBarTextColor(ResourceUtils.getColor(R.color.color_transparent))
                // The background's aspect ratio, 0.9375 by default, also sets the header height as
                // device width divided by ratio. For example, a 360 px wide device with the
                // default ratio gives a 384 px high header.
                val aspectRatio = data.bgImage?.aspectRatio ?: 0.9375f
                bgImage.setImageDataWithAspectRatio(
                    ZImageData.getZImageData(data.bgImage),
                    aspectRatio
                )
                // The footer image always uses the fixed ratio 4.12, whatever the data holds.
                footerImage.setImageDataWithAspectRatio(ZImageData.getZImageData(data.footerImage), 4.12f)
                headerTitle.applyMarkdownTextDefaults(
                    ZTextData.getZTextData(37, data.title, color = R.color.sushi_black)
                )
                headerSubtitle1.applyMarkdownTextDefaults(
                    ZTextData.getZTextData(14, data.subtitle1, color = R.color.sushi_grey_600)
                )
                headerContainer.layoutParams.height = (ViewUtils.getDeviceWidth() / aspectRatio).toInt()

                kotlin.jvm.internal.t.h?.getTrackingProvider()?.trackImpression(data)
                View.VISIBLE
            } ?: run {
                changeStatusBarTextColor(ResourceUtils.getColor(R.color.status_bar_color))
                View.GONE
            }
            container.visibility = visibility
        }
    }

    /**
     * Animates the seek bar's progress to the emitted value over 300 ms with a linear
     * interpolator. With a single value, ObjectAnimator starts from the current progress, so 20 to
     * 60 is covered in those 300 ms. A value of 0 skips the animation and sets progress directly.
     * Null is animated toward 0.
     */
    private fun getAudioProgressObserver(activity: LocationAudioViewHolderV2, obj: Int?) {
        activity.run {
            if (obj == null || obj.toInt() != 0) {
                // ObjectAnimator drives the property through its setter by name, so the target
                // must expose setProgress.
                ObjectAnimator.ofInt(audioSeekBar, "progress", obj ?: 0).apply {
                    duration = 300L
                    interpolator = LinearInterpolator()
                    start()
                }
                audioSeekBar?.clearAnimation()
            } else {
                audioSeekBar.progress = 0
            }
        }
    }

    /**
     * The first component must be a FabListData or null and the second a String or null; any other
     * type throws at the cast.
     */
    private fun getFabDataObserver(viewModel: V2MenuPageViewModel, pair: Pair<*, *>) {
        viewModel.openCart(pair.first as MenuFab.FabListData?, pair.second as String?)
    }

    /**
     * Switches between the list and the overlay. LOADING and ERROR hide the list and show
     * rootErrorLayout with different overlay data; ERROR also binds a retry handler with case 2.
     * SUCCESS hides the overlay and picks between the list and the no-content container.
     */
    private fun getSnippetResponseObserver(fragment: AutoSuggestionTabsFragment, obj: Resource<BaseTabSnippet?>?) {
        with(fragment) {
            when (obj?.status) {
                Resource.Status.SUCCESS -> {
                    rootErrorLayout?.visibility = View.GONE

                    // The count comes from tabsViewModel's tabSnippetLD rather than the emitted
                    // Resource, so that LiveData must already hold the new snippet. For example,
                    // two items shows the list, while one or none shows the no-content container.
                    val horizontalSnippetNumber = tabsViewModel?.tabSnippetLD?.value?.items?.size ?: 0
                    if (horizontalSnippetNumber > 1) {
                        listContainer?.visibility = View.VISIBLE
                    } else {
                        noContentViewContainer?.visibility = View.VISIBLE
                    }

                    rootErrorLayout?.setOverlayType(0)
                }
                Resource.Status.LOADING -> {
                    val data = NitroOverlayData().apply {
                        overlayType = 2
                        progressBarType = 0
                        sizeType = 1
                    }
                    rootErrorLayout?.setItem(data)
                    listContainer?.visibility = View.GONE
                    rootErrorLayout?.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    val data = NitroOverlayData().apply {
                        sizeType = 5
                        overlayType = 1
                        noContentViewData = NoContentViewData().apply {
                            // The connectivity check happens at the moment of the error: 1 when
                            // the internet is on, 0 otherwise.
                            noContentViewType = if (NetworkUtils.isInternetOn()) 1 else 0
                        }
                    }
                    rootErrorLayout?.setItem(data)
                    rootErrorLayout?.setOverlayClickInterface(NitroOverlayActionListener(fragment, 2)::onOverlayAction)
                    listContainer?.visibility = View.GONE
                    rootErrorLayout?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * Ignores the emission when the fragment has no activity or its activity is finishing. A null
     * or empty list dismisses the sheet with dismissAllowingStateLoss, which does not throw after
     * state has been saved. A non-empty list replaces the adapter items.
     */
    private fun getOfferItemList(fragment: OfferItemSelectionSheetFragment, obj: List<UniversalRvData>?) {
        fragment.apply {
            when(activity != null && activity?.isFinishing == false){
                true -> {
                    if (obj.isNullOrEmpty()){
                        dismissAllowingStateLoss()
                    }
                    else{
                        adapter?.setItems(obj)
                    }
                }
                false -> {}
            }
        }
    }

    /**
     * Does nothing without nitroCartFooterButton. With data, it sets the item count, prices, tax,
     * footer text and messages, applies enabled and refreshes the button state. Tax and message
     * pass through toNonNullString first. Visibility follows data.show, so null data or show false
     * hides the button and leaves its earlier contents in place.
     */
    private fun getButtonDataObserver(fragment: EDVReviewFragment, data: MenuCheckoutButtonData?) {
        fragment.apply {
            nitroCartFooterButton?.let { cartButton ->
                data?.let {
                    val itemCount: Int = it.count
                    val itemCountText: String? = it.extraText
                    cartButton.setItemCount(itemCount, itemCountText, true)
                    cartButton.price = it.discountPrice
                    cartButton.oldItemPrice = it.unitPrice
                    val taxValue = DataUtils.toNonNullString(it.taxes)
                    cartButton.tax = taxValue
                    cartButton.setNextPriceFooter(it.taxDisplayableText)
                    val messageValue = DataUtils.toNonNullString(it.message)
                    cartButton.setMessage(messageValue, it.positiveMessage)
                    cartButton.isClickEnabled = it.enabled
                    cartButton.refreshButtonState()
                    val buttonString = ResourceUtils.getString(R.string.ui_kit_continue)
                    cartButton.setNextMessage(buttonString)
                }
                // Visibility is set even when data is null, so a null emission hides the button.
                cartButton.visibility = if (data?.show == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * The action, which may be null, goes straight to clicksListener. Nothing happens when there
     * is no listener.
     */
    private fun getShowOosActionObserver(fragment: CartOosRecommendationFragment, obj: ActionItemData?) {
        with(fragment){
            clicksListener?.resolveAction(obj)
        }
    }

    /**
     * Non-null button data shows the footer container and binds the button to bottomButton when it
     * exists. Null hides the container.
     */
    private fun getFooterButtonData(fragment: GiftCardLandingPageFragment, buttonData: ButtonData?) {
        with(fragment) {
            buttonData?.run {
                footerContainer?.visibility = View.VISIBLE
                bottomButton?.let {
                    it.setButtonData(this, R.dimen.dimen_0)
                }
            } ?: run {
                footerContainer?.visibility = View.GONE
            }
        }
    }

    /**
     * Every customisation page observes the same index, and only the page whose pageIndex equals
     * the emitted value reloads. Its items come from the view model, or an empty list when the
     * view model or its items are missing.
     */
    private fun getPageIndexObserver(fragment: EDVCustomisationFragment, it: Int?) {
        with(fragment) {
            if(it == pageIndex){
                adapter?.setItems(viewModel?.getPageItems(pageIndex) ?: emptyList())
            }
        }
    }

    /**
     * Each emission builds and shows a new yes/no confirmation dialog on the fragment's activity.
     * The choice is handled by EDVDiscardCartListener bound to this fragment.
     */
    private fun getDiscardCartObserver(fragment: EDVFragment) {
        with(fragment){
            val dialog = SnippetDialog.Builder(activity)
            dialog.title = getString(R.string.edv_cart_discard_title)
            dialog.message = getString(R.string.edv_cart_discard_msg)
            dialog.setNegativeButtonText(R.string.no)
            dialog.setPositiveButtonText(R.string.yes)
            dialog.dialogClickListener = EDVDiscardCartListener(fragment)
            dialog.show()
        }
    }

    /**
     * Switches the camera between photo and video mode. Photo mode always switches. Video mode
     * switches only when video permissions are granted; otherwise the emission leaves the current
     * mode and requests nothing. Each mode sets different use cases, gives the facing and flash
     * controls opposite flags, and swaps the capture button drawable before updateCameraButton.
     * Any exception is logged and reported with an unable_to_switch toast instead of propagating.
     */
    private fun toggleButtons(activity: CameraActivity, cameraMode: CameraMode) {
        with(activity) {
            try {
                if (cameraMode == CameraMode.PHOTO) {
                    cameraPreviewManager?.cameraController?.setEnabledUseCases(3)
                    toggleModeView(true, facing)
                    toggleModeView(false, flashButton)
                    cameraButton?.background = OrderingUtils.getDrawable(R.drawable.button_camera)
                    updateCameraButton(cameraMode)
                } else {
                    if (PermissionUtils.hasVideoPermissions(activity)) {
                        cameraPreviewManager?.cameraController?.setEnabledUseCases(4)
                        toggleModeView(false, facing)
                        toggleModeView(true, flashButton)
                        cameraButton?.background = OrderingUtils.getDrawable(R.drawable.button_camera_red)
                        updateCameraButton(cameraMode)
                    }
                }
            } catch (e: Exception) {
                OrderingUtils.logException(e)
                CommonUtils.showToast(activity, OrderingUtils.getString(R.string.unable_to_switch))
            }
        }
    }
}
