/*
 * A base bottom-sheet fragment that shows a menu item's customisation list, an add button with a
 * quantity stepper, and a header that can stick above the list. Subclasses supply the view model,
 * the row renderers and the dependency setup. The lifecycle drives setup: onAttach reads the
 * helper data and builds the view model, onCreateView binds the views, and onActivityCreated wires
 * the list, the bottom buttons and the LiveData observers before it asks for data. Each list
 * update goes through updateCustomisationList, which refreshes the adapter and then binds the
 * sticky header or the in-list header, along with the share and favourite buttons. Closing from
 * code goes through dismissSheet, which records whether to save; onDismiss passes that flag to the
 * view model and posts a dismiss event that pairs with the open event posted in onCreate.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.home.LifecycleEventNotifierImpl
import com.library.zomato.ordering.init.OrderActionHandler
import com.library.zomato.ordering.menucart.helpers.DebounceClickHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuCustomisationClickListener
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.MenuAdditionalInfoVH
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderVH
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationCarouselViewHolder as MenuCustomisationsCarouselVH
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuCartInteractions
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.MenuCustomisationDismissEvent
import com.library.zomato.ordering.utils.MenuCustomisationOpenEvent
import com.library.zomato.ordering.utils.OrderingMiscUtils
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyItemDecoration
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

abstract class BaseMenuCustomizationFragment :
    BaseBottomSheetProviderFragment(),
    LifecycleEventNotifier,
    ApiCallActionListener {
    /**
     * Optional holder for a ViewModelStoreProvider, whose single member returns a
     * ViewModelStoreOwner. No method in this class reads it, so its use rests with subclasses.
     */
    protected var storeProvider: ViewModelStoreProvider? = null

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: UniversalAdapter
    lateinit var errorMsgView: ZTextView
    lateinit var addButton: ZButton
    /**
     * Handle returned by startShineAnimation in setupBottomButtons. onDestroy strips its listeners
     * and cancels it. It is only assigned when the shine is actually started.
     */
    private var shineAnimator: ObjectAnimatorHolder = null
    private lateinit var shine: View
    lateinit var dishStepper: ZStepper
    lateinit var snackbarButton: ZButton
    lateinit var bottomSnackBarButtonTitle: ZTextView
    lateinit var bottomSnackBarButtonLL: LinearLayout
    lateinit var buttonMessage: ZTextView
    private lateinit var tagView: ZTag
    private lateinit var tagViewText: ZTextView
    private lateinit var tagViewIcon: ZIconFontTextView
    private lateinit var tagContainer: LinearLayout
    private lateinit var tagBadge: ZTag
    private lateinit var closeZButton: ZIconFontTextView
    private lateinit var closeButtonContainer: FrameLayout
    /**
     * Assigned first in onCreateView. clearEditTextFocus and dismissSheet check isInitialized
     * before using it. setBottomSheetState, updateSheetHeight and getRecyclerHeight assume it
     * exists and that its parent carries a BottomSheetBehavior.
     */
    lateinit var mView: View

    /** The view inflated in onCreateView. */
    val rootView: View get() = mView
    private lateinit var constraintLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var stickyHeadContainer: StickyHeadContainer
    lateinit var stickyMenuHeader: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var title: ZTextView
    private lateinit var shareButton: ZIconFontTextView
    private lateinit var shareContainer: FrameLayout
    private lateinit var shareProgress: ProgressBar
    lateinit var bookmarkIcon: ZIconWithLottie
    lateinit var subtitle: ZTextView
    private lateinit var prefixImage: ZRoundedImageView
    private lateinit var imageContainer: FrameLayout
    private lateinit var messageContainer: View
    private lateinit var messageContainerButton: ZButton
    private lateinit var bottomMessageContainer: View
    private lateinit var bottomMessageTitle: ZTextView
    lateinit var miniMessageContainer: ZTextView
    private lateinit var bottomButtonContainer: LinearLayout

    var buttonContainer: LinearLayout? = null
    protected var buttonContainerBottom: LinearLayout? = null
    protected var buttonLeft: ZButton? = null
    protected var buttonRight: ZButton? = null

    /**
     * Written only by dismissSheet, which stores its shouldSave argument here, and read in
     * onDismiss. If the sheet closes another way, such as a swipe, it keeps its last value, which
     * is false unless dismissSheet ran earlier.
     */
    private var dismissRequested: Boolean = false
    protected lateinit var mOverlay: NitroOverlay<NitroOverlayData>
    lateinit var noContentView: NoContentView
    /**
     * Filled in onAttach, so every method from onCreateView onward can read it. A fragment opened
     * without this argument gets a default CustomizationHelperData instead of failing.
     */
    lateinit var customizationHelperData: CustomizationHelperData

    /**
     * Time in milliseconds of the last shine start, passed to AnimationHelper.canShowAnimation to
     * decide whether the shine may run again. It is reset to 0 each time the shine is skipped.
     */
    var lastAnimationTime: Long = 0
    var hasBeenShown = false
    lateinit var progressView: ZProgressView
    var menuItem: ZMenuItem? = null
    lateinit var outOfStockTag: ZTextView
    lateinit var errorMessageView: ZTextView
    /**
     * Carousel page index. It is seeded from imageCarouselPosition in onAttach, updated on every
     * page change, and written into the carousel data on each list update, so a refresh reopens
     * the page the user was on.
     */
    private var currentPosition = 0

    /**
     * Every LifecycleEventNotifier call is forwarded to this object. onResume and onPause push
     * RESUMED and STARTED to it for the adapter's rows.
     */
    private val visibilityTracker = LifecycleEventNotifierImpl()

    /**
     * Supplied by subclasses. Every use goes through a safe call, so while it is null the
     * observers, clicks and tracking either do nothing or fall back to 0 and empty strings.
     */
    abstract val viewModel: MenuCartInteractions?

    open fun dismissIfNoAddableItems() {
        // Closes and saves only when the view model reports customisation for the current
        // count. Otherwise the add click does nothing here.
        if (viewModel?.hasCustomisation(dishStepper.count) == true) {
            dismissSheet(shouldSave = true)
        }
    }

    /**
     * setupRecyclerView builds the UniversalAdapter from this list once. Any row type the view
     * model emits is drawn by one of these renderers.
     */
    abstract fun createViewRenderers(): List<UniversalViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>

    /**
     * Returns 4 unless a subclass overrides it. No method in this class calls it.
     */
    open fun getSpanCount(): Int {
        return 4
    }

    /**
     * Returns 0.6 unless a subclass overrides it. No method in this class calls it.
     */
    open fun getPeekRatio(): Float {
        return 0.6f
    }

    /**
     * onAttach calls this right after initDependencies, so an implementation can use whatever that
     * step prepared. viewModel should be set by the time onActivityCreated registers observers and
     * calls loadData.
     */
    abstract fun initViewModel()
    abstract fun initDependencies(context: Context)

    /**
     * setupRecyclerView installs this as the StickyHeadContainer callback. Both methods only ever
     * show the header views; hiding them is left to updateCustomisationList.
     */
    val stickyHeadListener =
        object : StickyHeadContainer.DataCallback {
            // The isSticking flag is ignored. The header shows whenever the view model enables
            // sticky headers, whether the container has started sticking or stopped.
            override fun onStickyStateChange(isSticking: Boolean) {
                if (viewModel?.isStickyHeaderEnabled() == true) {
                    stickyHeadContainer.visibility = View.VISIBLE
                    stickyMenuHeader.visibility = View.VISIBLE
                }
            }

            // Ignores stickPosition and scans the adapter from the top. The first full or small
            // header sets the title and subtitle and ends the scan. A dining packages header sets
            // only the title and the scan continues, so a later header overwrites it. Example:
            // rows [carousel, dining header, small header] finish with the small header's title.
            override fun onDataChange(stickPosition: Int) {
                val itemCount = adapter.itemCount
                for (i in 0 until itemCount) {
                    when (val item = adapter.getItem(i)) {
                        is MenuCustomisationHeaderData,
                        is MenuCustomisationSmallHeaderData,
                        -> {
                            stickyHeadContainer.visibility = View.VISIBLE
                            stickyMenuHeader.visibility = View.VISIBLE
                            title.text =
                                (item as? MenuCustomisationHeaderData)?.title
                                    ?: (item as? MenuCustomisationSmallHeaderData)?.title
                            // The subtitle is filled only when the repository allows descriptions
                            // in the header. It is cleared to null when the view model is not a
                            // MenuCustomisationViewModel.
                            subtitle.text =
                                if ((viewModel as? MenuCustomisationViewModel)?.repository?.shouldShowDescriptionInCustomizationHeader() == true) {
                                    (item as? MenuCustomisationHeaderData)?.subtitle1
                                        ?: (item as? MenuCustomisationSmallHeaderData)?.subtitle
                                } else {
                                    null
                                }

                            // The subtitle is made visible only when its text is non-blank. It is
                            // never hidden here, so a blank subtitle keeps the visibility it
                            // already had.
                            if (subtitle.text != null && !subtitle.text.isNullOrBlank()) {
                                subtitle.visibility = View.VISIBLE
                            }
                            break
                        }

                        is DiningPackagesHeaderCustomisationData -> {
                            stickyHeadContainer.visibility = View.VISIBLE
                            stickyMenuHeader.visibility = View.VISIBLE
                            ViewUtils.setText(title, item.title)
                        }
                    }
                }
            }
        }

    /**
     * Shared by the header view holders and by this fragment's own bindings: setupShareButton
     * routes share taps here and bindHeaderData routes bookmark taps here.
     */
    val socialButtonListener =
        object : MenuCustomisationHeaderVH.SocialButtonListener {
            override fun onShareClicked(data: SocialButtonData?) {
                // The click is tracked before the action runs. A missing view model or item falls
                // back to resId 0 and an empty item id.
                MenuTrackingImpl.trackSocialButtonClick(
                    viewModel?.resId ?: 0,
                    viewModel?.getCurrentMenuItem()?.id ?: "",
                    "menu_customisation"
                )
                handleSocialButtonClick(data)
            }

            override fun onReadMoreClicked(position: Int) {
                // Only the full header data has isTruncate. For any other row type this does
                // nothing, and no adapter notification is sent here.
                val item = adapter.getItem(position)

                (item as? MenuCustomisationHeaderData)?.apply {
                    isTruncate = false
                }
            }

            // Reads the toggle state stored on the row at position, trying the full header and
            // then the small header. If the row is neither type, nothing is toggled.
            override fun onFavouriteToggled(position: Int, data: SocialButtonData?) {
                (adapter.getItem(position) as? MenuCustomisationHeaderData)?.apply {
                    handleFavToggle(state, data)
                }

                (adapter.getItem(position) as? MenuCustomisationSmallHeaderData)?.apply {
                    handleFavToggle(state, data)
                }
            }

            override fun onInfoExpanded(isExpanded: Boolean) {
                viewModel?.setInfoExpanded(isExpanded)
            }

            // Opens the login page with an empty second argument. The tap is dropped when the
            // fragment has no activity.
            override fun onLoginClicked() {
                activity?.let {
                    OrderActionHandler.instance?.openLoginPage(it, "")
                }
            }
        }

    val additionalInfoListener =
        object : MenuAdditionalInfoVH.AdditionalInfoListener {
            // Every expand or collapse is tracked, with false as the first argument. The position
            // id falls back to "top" when the row gives none.
            override fun onToggle(uniqueId: String?, isExpanded: Boolean) {
                viewModel?.setInfoExpanded(isExpanded)
                val item = viewModel?.getCurrentMenuItem()
                MenuTrackingImpl.trackAdditionalInfoEvent(
                    false,
                    viewModel?.resId.toString(),
                    item?.id ?: "",
                    item?.menuName ?: "",
                    item?.additionalInfoData,
                    isExpanded,
                    uniqueId ?: "top"
                )
            }

            // Only the first view per fragment instance is tracked, with true as the first
            // argument. impressionTracked is never reset in this class, so later views and
            // re-expansions send nothing.
            override fun onViewed(uniqueId: String?, isExpanded: Boolean) {
                val item: ZMenuItem? = viewModel?.getCurrentMenuItem()
                if (!impressionTracked) {
                    impressionTracked = true
                    MenuTrackingImpl.trackAdditionalInfoEvent(
                        true,
                        viewModel?.resId.toString(),
                        item?.id ?: "",
                        item?.menuName ?: "",
                        item?.additionalInfoData,
                        isExpanded,
                        uniqueId ?: "top"
                    )
                }
            }
        }

    val mediaPageListener =
        object : MenuCustomisationsCarouselVH.CarouselPageListener {
            // The index is stored first so that the next list update keeps this page, and then the
            // impression is sent for it.
            override fun onPageChanged(index: Int) {
                currentPosition = index
                trackMediaImpression(index)
            }
        }

    private var impressionTracked = false

    /**
     * Called at the end of onCreateView and whenever the view model's close-button flag is true.
     * It only ever shows the container, never hides it.
     */
    open fun showCloseButton() {
        closeButtonContainer.visibility = View.VISIBLE
    }

    /**
     * Reads customizationHelperData and viewModel, so it belongs in onActivityCreated after
     * onAttach. When hideCheckoutButton is true, both button rows are hidden and the snackbar
     * config alone decides the mini message. Otherwise the add button, the shine and the stepper
     * are wired.
     */
    open fun setupBottomButtons() {
        if (customizationHelperData.customisationConfig?.hideCheckoutButton == true) {
            buttonContainer?.visibility = View.GONE
            buttonContainerBottom?.visibility = View.GONE

            // The mini message appears only when a snackbar config exists. Its background uses the
            // config colour, or grey 700 when that colour cannot be resolved.
            if (customizationHelperData.customisationConfig?.snackbar != null) {
                miniMessageContainer.visibility = View.VISIBLE
                miniMessageContainer.setBackgroundColor(
                    ViewUtils.getColor(
                        miniMessageContainer.context,
                        customizationHelperData.customisationConfig?.snackbar?.bgColor
                    ) ?: ResourceHelper.getColor(R.color.sushi_grey_700)
                )
            }
        } else {
            miniMessageContainer.visibility = View.GONE
            buttonContainer?.visibility = View.VISIBLE
            buttonContainerBottom?.visibility = View.GONE

            addButton.apply {
                setOnClickListener {
                    // A tap on the add button closes and saves only when the view model reports
                    // customisation for the stepper's current count.
                    dismissIfNoAddableItems()
                }
                cornerRadius =
                    ViewUtils
                        .getDimenInPixels(
                            R.dimen.sushi_spacing_macro,
                            context
                        )
            }

            // The shine runs only when both the time throttle and the per-key permission allow it.
            // Otherwise lastAnimationTime is reset to 0 and the shine view is hidden for this
            // sheet.
            if (AnimationHelper.canShowAnimation(lastAnimationTime) && AnimationHelper.isAnimationAllowed("customization_add")) {
                lastAnimationTime = System.currentTimeMillis()
                shineAnimator =
                    AnimationHelper.startShineAnimation(
                        shine,
                        AnimationHelper.SHINE_DURATION,
                        AnimationHelper.SHINE_DELAY,
                        "customization_add",
                        null
                    )
            } else {
                lastAnimationTime = 0
                shine.visibility = View.GONE
            }

            dishStepper.setTransitionEnabled(false)
            dishStepper.apply {
                // The limit comes from the cart entry for this item. Example: an entry with
                // maxQuantity 5 stops the stepper at 5. With no entry, no repository or a null
                // quantity, the limit is Int.MAX_VALUE.
                maxCount =
                    (viewModel as? MenuCustomisationViewModel)?.repository?.getItemFromCart(customizationHelperData.itemId)?.maxQuantity
                        ?: Int.MAX_VALUE
            }
            dishStepper.setColors(
                ResourceHelper.getColor(R.color.sushi_black),
                ResourceHelper.getColor(R.color.sushi_red_500),
                ResourceHelper.getColor(R.color.sushi_red_500),
                ResourceHelper.getColor(R.color.sushi_red_050),
                null
            )
            dishStepper.setStepperInterface(
                object : ZStepper.StepperInterface {
                    // At a count of 1 or less, a decrement closes the sheet without saving instead
                    // of going to 0. Above that, the view model receives count minus 1, so 3
                    // becomes 2.
                    override fun onDecrement() {
                        if (dishStepper.count <= 1) {
                            dismissSheet(shouldSave = false)
                        } else {
                            viewModel?.updateQuantity(dishStepper.count - 1, 2, true)
                        }
                    }

                    // Resolves the item-level limit action for this item id, if the repository has
                    // one. onIncrement also calls this when the item limit blocks it.
                    override fun onMaxCountReached() {
                        val repository = (viewModel as? MenuCustomisationViewModel)?.repository
                        resolveActionItemIfPresent(
                            repository?.getMaxQuantityReachedAction("item", customizationHelperData.itemId),
                            activity,
                            null,
                            null
                        )
                    }

                    // Ignored while the add button is disabled. The global limit is checked before
                    // the item limit, so when both are reached only the global action runs. Only
                    // when neither is reached does the view model receive count plus 1.
                    override fun onIncrement() {
                        if (addButton.isEnabled) {
                            val repository = (viewModel as? MenuCustomisationViewModel)?.repository
                            if (viewModel?.isMaxQuantityReached(dishStepper.count, "global", true) == true) {
                                resolveActionItemIfPresent(
                                    repository?.getMaxQuantityReachedAction("global", null),
                                    activity,
                                    null,
                                    null
                                )
                            } else if (viewModel?.isMaxQuantityReached(dishStepper.count, "item", true) == true) {
                                onMaxCountReached()
                            } else {
                                viewModel?.updateQuantity(dishStepper.count + 1, 1, true)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so all of them detach when the view is destroyed and
     * are added again with each new view. The list observer calls updateCustomisationList, which
     * needs the adapter, so setupRecyclerView must run first, as it does in onActivityCreated.
     */
    open fun setupObservers() {
        viewModel?.getCustomisationList()?.observe(
            viewLifecycleOwner,
            {
                updateCustomisationList(it)
            }
        )
        viewModel?.getOverlayData()?.observe(
            viewLifecycleOwner,
            { overlayData ->
                mOverlay.setItem(overlayData)
            }
        )
        viewModel?.getErrorMessageEvent()?.observe(
            viewLifecycleOwner,
            { errorMessage ->
                errorMsgView.text = errorMessage
            }
        )
        viewModel?.getLoadingState()?.observe(
            viewLifecycleOwner,
            { isLoading ->
                progressView.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            }
        )
        viewModel?.getOutOfStockState()?.observe(
            viewLifecycleOwner,
            { isOutOfStock ->
                outOfStockTag.visibility = if (isOutOfStock == true) View.VISIBLE else View.GONE
            }
        )
        // true closes the sheet and saves. false or null leaves it open.
        viewModel?.getDismissEvent()?.observe(
            viewLifecycleOwner,
            { shouldDismiss ->
                if (shouldDismiss == true) {
                    dismissSheet(shouldSave = true)
                }
            }
        )
        // The message is hidden when the text is null or empty, and shown otherwise.
        viewModel?.getButtonMessage()?.observe(
            viewLifecycleOwner,
            { text ->
                buttonMessage.text = text
                buttonMessage.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        )
        viewModel?.getTagVisibility()?.observe(
            viewLifecycleOwner,
            { showTag ->
                tagContainer.visibility = if (showTag == true) View.VISIBLE else View.GONE
            }
        )
        // The tag text view is made visible even when the text is null or empty. The tag
        // container's visibility is controlled separately by the observer above.
        viewModel?.getTagText()?.observe(
            viewLifecycleOwner,
            { text ->
                tagViewText.text = text
                tagViewText.visibility = View.VISIBLE
            }
        )
        // Only null versus non-null matters here; the message content is not bound by this
        // observer.
        viewModel?.getMessageContainerData()?.observe(
            viewLifecycleOwner,
            { message ->
                messageContainer.visibility = if (message != null) View.VISIBLE else View.GONE
            }
        )
        // Only a true value acts, and it can only show the button, never hide it.
        viewModel?.getCloseButtonVisibility()?.observe(
            viewLifecycleOwner,
            { isVisible ->
                if (isVisible == true) {
                    showCloseButton()
                }
            }
        )
        viewModel?.getErrorText()?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver3(this, 2))
        viewModel?.getStepperEnabled()?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver3(this, 1))
        viewModel?.showToast?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver3(this, 0))
        viewModel?.snackbarEvent?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver(this, 1))
        (viewModel as? MenuCustomisationViewModel)?.repository?.addButtonData?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver(this, 2))
        viewModel?.getBottomMessage()?.observe(
            viewLifecycleOwner,
            { message ->
                bottomMessageContainer.visibility = if (message != null) View.VISIBLE else View.GONE
                bottomMessageTitle.text = message
            }
        )
        // Null states are skipped. Any other value is applied directly to the parent's
        // BottomSheetBehavior.
        viewModel?.getBottomSheetState()?.observe(
            viewLifecycleOwner,
            { state ->
                state?.let { setBottomSheetState(it) }
            }
        )
        // On each item update event, the stepper count is reset to the repository's current
        // quantity. This is skipped when the view model is not a MenuCustomisationViewModel.
        viewModel?.getItemUpdateEvent()?.observe(
            viewLifecycleOwner,
            {
                (viewModel as? MenuCustomisationViewModel)?.repository?.let { dishStepper.count = it.getCurrentQuantity() }
            }
        )
    }

    /**
     * index must be a valid position in the current item's media list. When that list is missing
     * or empty, media is null and the type and URL are sent as empty strings.
     */
    fun trackMediaImpression(index: Int) {
        val media =
            viewModel?.getCurrentMenuItem()
                ?.media
                ?.let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                }
                ?.get(index)
        val resId = viewModel?.resId ?: 0
        val item = viewModel?.getCurrentMenuItem()
        val mediaType = media?.type
        val mediaUrl =
            when (media?.type) {
                "image" -> {
                    (media.mediaData as? ImageData)?.url.toString()
                }

                "video" -> {
                    (media.mediaData as? NetworkVideoData)?.url
                }

                else -> {
                    null
                }
            }
        // With the type fixed to Menu, the event name follows the order type: DELIVERY gives the
        // O2 name, and any other value, including null, gives the PU name.
        val customizationType = CustomizationType.Menu
        val orderType = (viewModel as? MenuCustomisationViewModel)?.repository?.getInitModel()?.orderType
        val builder = JumboEvent.Builder()
        builder.eventName =
            if (customizationType == CustomizationType.CDMenu) {
                "CDNGMenuCustomizationMediaImpression"
            } else if (orderType == OrderType.DELIVERY) {
                "O2MenuCustomizationMediaImpression"
            } else {
                "PUMenuCustomizationMediaImpression"
            }
        builder.firstAttribute = resId.toString()
        builder.secondAttribute = item?.id
        builder.thirdAttribute = mediaType ?: ""
        builder.fourthAttribute = mediaUrl ?: ""
        builder.send()
    }

    /**
     * Creates the adapter that setupObservers, the sticky callback and every header lookup depend
     * on, so it must run before the first list arrives.
     */
    open fun setupRecyclerView() {
        adapter = UniversalAdapter(createViewRenderers())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Runs only when the sheet was opened from a stepper and the config asks to scroll out the
        // image. After 200 ms, any fling is stopped and the second row is placed at the top with
        // offset 0. The callback is posted on the shared mainHandler, which onDestroy clears.
        if (customizationHelperData.entryByStepper == true && customizationHelperData.customisationConfig?.shouldScrollOutImage == true) {
            mainHandler.postDelayed(
                {
                    recyclerView.invalidate()
                    recyclerView.stopScroll()
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        1,
                        0
                    )
                },
                200
            )
        }
        // Rows of the section and small header classes are the ones that stick into
        // stickyHeadContainer.
        recyclerView.addItemDecoration(
            StickyItemDecoration(
                stickyHeadContainer,
                listOf(
                    MenuCustomisationSectionData::class.java,
                    MenuCustomisationSmallHeaderData::class.java
                ),
                false
            )
        )
        // With no item animator, the partial range refreshes in updateCustomisationList redraw
        // without change animations.
        recyclerView.setItemAnimator(null)
        stickyHeadContainer.setDataCallback(stickyHeadListener)
    }

    /**
     * The order matters. The list, the buttons and the observers all exist before loadData is
     * called, so the first result has an adapter and views to land in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()
        setupBottomButtons()
        setupObservers()

        // When a colour config is present, it is applied to the sheet background, the checkout row
        // and the stepper. A colour that does not resolve leaves that view unchanged.
        customizationHelperData.customisationBottomSheetColorConfig?.let {
            context?.let { context ->
                ViewUtils.getColor(context, it.bgColor)?.let { it1 ->
                    constraintLayout.setBackgroundColor(
                        it1
                    )
                }
            }
            context?.let { context ->
                ViewUtils.getColor(context, it.checkoutViewColorConfig?.bgColor)?.let { it1 ->
                    buttonContainer?.setBackgroundColor(
                        it1
                    )
                }
            }
            context?.let { context ->
                MenuCartUIHelper.setStepperColorConfig(
                    context,
                    dishStepper,
                    it.checkoutViewColorConfig?.stepperColorConfig
                )
            }
        }

        // The overlay's retry tap makes the same loadData(0) call.
        viewModel?.loadData(0)
    }

    /**
     * The argument key matches KEY_DATA, which createArgs writes. initDependencies runs before
     * initViewModel, and both run before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        customizationHelperData = (arguments?.getSerializable("customizationHelperData") as? CustomizationHelperData) ?: CustomizationHelperData()
        currentPosition = customizationHelperData.imageCarouselPosition
        initDependencies(context)
        initViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog theme must be set in onCreate, before the dialog is built. The open event
        // posted here pairs with the dismiss event posted in onDismiss.
        setStyle(0, R.style.CustomBottomSheetEditTextDialogTheme)
        EventBus.post(CommonsEvent(MenuCustomisationOpenEvent))
    }

    /**
     * Stops the keyed shine and its animator so nothing keeps running after the fragment is gone.
     * mainHandler lives in the companion object, so removing its callbacks clears anything posted
     * through it by any instance.
     */
    override fun onDestroy() {
        AnimationHelper.cancelAnimation("customization_add")
        shineAnimator?.removeAllListeners()
        shineAnimator?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The view model learns whether the close was a saving dismissSheet call before the dismiss
     * event is posted and the base class finishes dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel?.onSheetDismissed(
            menuItem,
            dismissRequested
        )
        EventBus.post(CommonsEvent(MenuCustomisationDismissEvent))
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the activity's inflater and attachToRoot set to false. Every view lookup
        // below depends on this layout.
        mView = LayoutInflater.from(activity).inflate(R.layout.fragment_menu_customisation, container, false)

        constraintLayout = mView.findViewById(R.id.fragment_menu_customisation_constraint_layout)

        recyclerView = mView.findViewById(R.id.recycler_view)

        addButton = mView.findViewById(R.id.button)
        shine = mView.findViewById(R.id.addShine)

        dishStepper = mView.findViewById(R.id.dish_stepper_customisations)
        snackbarButton = mView.findViewById(R.id.snackbar_button)
        bottomSnackBarButtonTitle = mView.findViewById(R.id.bottom_snack_bar_button_title)
        bottomSnackBarButtonLL = mView.findViewById(R.id.bottom_snack_bar_button_ll)
        buttonMessage = mView.findViewById(R.id.proOfferView)

        tagView = mView.findViewById(R.id.tagView)
        tagViewIcon = mView.findViewById(R.id.tagViewIcon)
        tagBadge = mView.findViewById(R.id.tagView)
        tagViewText = mView.findViewById(R.id.tagViewText)
        tagContainer = mView.findViewById(R.id.tagContainer)
        val containerTagView: FrameLayout = mView.findViewById(R.id.containerTagView)
        mOverlay = mView.findViewById(R.id.overlay_view)
        messageContainer = mView.findViewById(R.id.messageContainer)
        messageContainerButton = mView.findViewById(R.id.message_container_button)
        stickyHeadContainer = mView.findViewById(R.id.sticky_container)
        stickyMenuHeader = mView.findViewById(R.id.menu_header)
        title = mView.findViewById(R.id.title)
        subtitle = mView.findViewById(R.id.subtitle)
        prefixImage = mView.findViewById(R.id.prefix_image)
        imageContainer = mView.findViewById(R.id.image_container)
        bookmarkIcon = mView.findViewById(R.id.bookmark_icon)
        shareButton = mView.findViewById(R.id.share_button)
        shareContainer = mView.findViewById(R.id.share_container)
        shareProgress = mView.findViewById(R.id.share_progress)
        progressView = mView.findViewById(R.id.progress_view)
        noContentView = mView.findViewById(R.id.no_content_view)
        errorMsgView = mView.findViewById(R.id.error_msg)
        closeButtonContainer = mView.findViewById(R.id.closeButtonContainer)
        closeZButton = mView.findViewById(R.id.closeButton)
        buttonContainer = mView.findViewById(R.id.button_container)
        buttonContainerBottom = mView.findViewById(R.id.button_container_bottom)
        buttonLeft = mView.findViewById(R.id.button_left)
        buttonRight = mView.findViewById(R.id.button_right)
        miniMessageContainer = mView.findViewById(R.id.miniMessageContainer)
        bottomMessageContainer = mView.findViewById(R.id.bottomMessageContainer)
        bottomMessageTitle =
            mView.findViewById(R.id.bottom_message_container_title)
        bottomButtonContainer = mView.findViewById(R.id.bottom_container)
        errorMessageView = mView.findViewById(R.id.error_message)
        outOfStockTag = mView.findViewById(R.id.out_of_stock_tag)
        // The sheet starts showing the cart shimmer layout. The overlay observer in setupObservers
        // replaces this with the view model's overlay data.
        mOverlay.setItem(
            NitroOverlayData().apply {
                overlayType = 0
                sizeType = 1
                shimmerLayoutID = R.layout.cart_shimmer_layout
            }
        )

        // A tap on the overlay retries the first load.
        mOverlay.setOverlayClickInterface { viewModel?.loadData(0) }
        constraintLayout.setOutlineProvider(
            object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // Only the top corners are rounded; the bottom edge is pushed below the view.
                    val radius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
                    // Example: with a view 800 px tall and a radius of 16, the rect runs to 816,
                    // so only the two top corners fall inside the clip.
                    outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
                }
            }
        )
        constraintLayout.setClipToOutline(true)
        // Both the container and the icon close without saving, the same as a decrement at count
        // 1.
        closeButtonContainer.setOnClickListener {
            dismissSheet(shouldSave = false)
        }

        ViewUtils.setIconColor(
            closeZButton,
            ResourceHelper.getColor(R.color.sushi_black),
            null,
            null
        )

        closeZButton.setOnClickListener {
            dismissSheet(shouldSave = false)
        }
        OrderingMiscUtils.setupCloseIconAccessibility(closeZButton)
        showCloseButton()
        return mView
    }

    /**
     * Final, so subclasses cannot skip the delayed focus clear or the RESUMED dispatch to the
     * visibility tracker.
     */
    final override fun onResume() {
        super.onResume()
        // Posted on the fragment's view with a 100 ms delay, so it runs after the resume has
        // completed. It hides the keyboard and clears text field focus.
        view?.postDelayed(
            {
                clearEditTextFocus()
            },
            100
        )
        visibilityTracker.dispatchLifecycleState(adapter, Lifecycle.State.RESUMED)
    }

    /**
     * Sets the icon and a debounced click for the share container. A tap shows the spinner and
     * then goes through socialButtonListener, which tracks the tap and runs the action.
     */
    private fun setupShareButton(shareButtonData: SocialButtonData?) {
        shareButtonData?.let {
            ViewUtils.setIconData(
                shareButton,
                it.buttonConfig?.buttonStateON?.icon
            )
            DebounceClickHelper.setOnDebouncedClickListener(
                shareContainer,
                object : MenuCustomisationClickListener {
                    override fun onClick() {
                        setShareLoading(true)
                        socialButtonListener.onShareClicked(shareButtonData)
                    }
                }
            )
        }
        // Shown only when there is an ON icon and showOnCustomizationSheet is not false. A null
        // flag counts as shown.
        if (shareButtonData?.buttonConfig?.buttonStateON?.icon != null &&
            shareButtonData.visibilityConfig?.showOnCustomizationSheet != false
        ) {
            shareContainer.visibility = View.VISIBLE
        } else {
            shareContainer.visibility = View.GONE
        }
    }

    /**
     * The spinner and the share icon swap places, so exactly one of them is visible at a time.
     */
    fun setShareLoading(loading: Boolean) {
        shareProgress.visibility = if (loading) View.VISIBLE else View.GONE
        shareButton.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Tells the first full header, or failing that the first small header, to redraw its share
     * state through a SharePayload. Whether or not a header row exists, the sticky share button
     * leaves the loading state and is re-enabled.
     */
    private fun onShareFinished() {
        val position =
            (adapter.items.indexOfFirst { it is MenuCustomisationHeaderData }).takeIf { it >= 0 }
                ?: adapter.items.indexOfFirst { it is MenuCustomisationSmallHeaderData }
        if (position >= 0) {
            adapter.notifyItemChanged(position, SharePayload(true, true))
        }
        setShareLoading(false)
        shareButton.isEnabled = true
    }

    override fun onPause() {
        // Setting -1 replaces the dialog's window animations before the pause continues.
        dialog?.window?.setWindowAnimations(-1)
        super.onPause()
        visibilityTracker.dispatchLifecycleState(adapter, Lifecycle.State.STARTED)
    }

    final override fun onStarted() {
    }

    /**
     * Visibility math is delegated entirely to the shared tracker.
     */
    final override fun calculateVisibleFraction(child: View?): Float = visibilityTracker.calculateVisibleFraction(child)

    final override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        view: View?,
        excludeArea: (View) -> Float,
        minVisibilityRange: (View) -> Float
    ) {
        visibilityTracker.notifyLifecycleEvent(
            type,
            adapter,
            container,
            view,
            excludeArea,
            minVisibilityRange
        )
    }

    /**
     * handleSocialButtonClick passes this fragment as the listener to handleActionItem. Success
     * and failure both end the share loading state.
     */
    final override fun onSuccess(response: ApiCallActionResponse?) {
        onShareFinished()
    }

    final override fun onFailure(
        response: ApiCallActionResponse?,
        error: okhttp3.Request?
    ) {
        onShareFinished()
    }

    companion object {
        protected const val KEY_DATA = "customizationHelperData"
        /**
         * A single handler on the main looper, shared by every instance of this class.
         */
        protected val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Produces the arguments that onAttach reads back under the same key.
         */
        fun createArgs(customizationHelperData: CustomizationHelperData): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, customizationHelperData)
            return bundle
        }

        /** Runs [fragment]'s favourite toggle for the header's favourite button. */
        fun handleFavToggle(fragment: BaseMenuCustomizationFragment, toggleState: ToggleState?, socialButtonData: SocialButtonData?) =
            fragment.handleFavToggle(toggleState, socialButtonData)
    }

    /**
     * Clears text field focus first, then restores the saved carousel page on the incoming
     * carousel data. If the list has no carousel, that step is skipped.
     */
    fun updateCustomisationList(list: List<UniversalRvData>) {
        clearEditTextFocus()
        val carousel =
            list.find { it is MenuCustomisationsCarouselData }
        carousel?.let {
            (it as? MenuCustomisationsCarouselData)?.setCurrentPosition(currentPosition)
        }

        // Both indices are looked up in the rows currently in the adapter, before the new list
        // replaces them, and they assume the new list keeps the same layout above them.
        val tabIndex =
            adapter.items.indexOfFirst {
                it is HorizontalListRvData && ListUtils.getOrNull(
                    0,
                    it.horizontalListItems
                ) is MenuCustomisationTabRvData
            }

        val isTabData = tabIndex >= 0

        val imageTemplateIndex =
            adapter.items.indexOfFirst {
                it is HorizontalListRvData &&
                    (
                        ListUtils.getOrNull(
                            0,
                            it.horizontalListItems
                        ) is MenuCustomisationGroupTemplateWithImage1Data || ListUtils.getOrNull(
                            0,
                            it.horizontalListItems
                        ) is MenuCustomisationGroupTemplate1Data ||
                            ListUtils.getOrNull(
                                0,
                                it.horizontalListItems
                            ) is MenuCustomizationGroupTemplateWithImageV2Data
                        )
            }

        val isImageTemplate = imageTemplateIndex >= 0

        // Items above the tab / template row are kept; only the part below it is refreshed.
        when {
            // Example: with the tab row at index 3 and a new list of 10 rows, positions 4 to 9 (6
            // rows) are redrawn. Rows 0 to 3 keep their views even though the data behind them is
            // replaced. The tab case takes precedence over the template case.
            viewModel?.isFullTabRefreshRequired() == false && isTabData -> {
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyItemRangeChanged(tabIndex + 1, list.size - tabIndex - 1)
            }

            viewModel?.isFullTemplateRefreshRequired() == false && isImageTemplate && !isTabData -> {
                adapter.items.clear()
                adapter.items.addAll(list)
                adapter.notifyItemRangeChanged(imageTemplateIndex + 1, list.size - imageTemplateIndex - 1)
            }

            else -> {
                // The fallback replaces the rows through setData on a fresh copy of the list. This
                // path is taken when the view model asks for a full refresh or when neither row
                // type exists.
                adapter.setData(ArrayList(list))
            }
        }
        // The view model is told the list has been updated and rendered before any header binding
        // happens.
        viewModel?.onCustomisationListUpdated()
        viewModel?.onCustomisationListRendered()
        // Bottom padding is femto for lists of 2 rows or fewer and loose otherwise. The no-header
        // branch below overwrites this padding.
        recyclerView.setPadding(
            recyclerView.paddingStart,
            recyclerView.paddingTop,
            recyclerView.paddingEnd,
            if (list.size <= 2) {
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            } else {
                ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
        )

        // Decorations are re-measured after the next layout, so the sticky header tracks the new
        // rows.
        ViewUtils.runOnLayout(recyclerView) {
            recyclerView.invalidateItemDecorations()
        }
        // Without sticky headers, the first full header row supplies the favourite and share
        // bindings. The method returns here, so the sticky header setup below never runs.
        if (viewModel?.isStickyHeaderEnabled() != true) {
            val index = adapter.items.indexOfFirst { it is MenuCustomisationHeaderData }
            if (index != -1) {
                val item = adapter.getItem(index)
                bindHeaderData(
                    item as MenuCustomisationHeaderData,
                    index
                )
            }
            return
        }
        // On the sticky path, the header content comes from the view model's own small header
        // data, not from the adapter rows.
        bindPrefixImage()
        val headerData: MenuCustomisationSmallHeaderData? = viewModel?.getStickyHeaderData()
        if (headerData != null) {
            title.text = headerData.title
            subtitle.text = if ((viewModel as? MenuCustomisationViewModel)?.repository?.shouldShowDescriptionInCustomizationHeader() == true) {
                headerData.subtitle
            } else {
                null
            }
            if (!subtitle.text.isNullOrBlank()) {
                subtitle.visibility = View.VISIBLE
            }
            setupFavButton(
                headerData.favButton,
                headerData.state
            )
            // The click captures this headerData object, so each tap uses the state stored on it
            // until the next list update rebinds the click.
            DebounceClickHelper.setOnDebouncedClickListener(
                bookmarkIcon,
                object : MenuCustomisationClickListener {
                    override fun onClick() {
                        handleFavToggle(headerData.state, headerData.favButton)
                    }
                }
            )
            setupShareButton(headerData.shareButton)

            // Posted so the raise happens after layout, leaving the header drawn above the list.
            stickyMenuHeader.post {
                stickyHeadContainer.bringToFront()
                stickyMenuHeader.bringToFront()
            }
            stickyHeadContainer.apply {
                visibility = View.VISIBLE
                elevation = ResourceHelper.getDimension(R.dimen.dimen_4)

                ViewUtils.setShadowColors(
                    this,
                    ResourceHelper.getColor(R.color.color_transparent),
                    ResourceHelper.getColor(R.color.sushi_grey_500)
                )
            }
            stickyMenuHeader.apply {
                visibility = View.VISIBLE
                findViewById<NitroZSeparator>(R.id.separator).visibility = View.INVISIBLE
            }
        } else {
            // With no sticky data, the header and its shadow are removed and the separator is
            // shown. The list's top margin and padding change only while the fragment is added and
            // its activity is alive.
            stickyHeadContainer.apply {
                visibility = View.GONE
                elevation = 0f
            }
            stickyMenuHeader.apply {
                visibility = View.GONE
                findViewById<NitroZSeparator>(R.id.separator).visibility = View.VISIBLE
            }
            val fragment = if (isAdded) this else null
            val activity = fragment?.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                ViewUtils.setMargins(recyclerView, top = 0)
                val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                recyclerView.setPadding(spacing, spacing, spacing, spacing)
            }
        }
    }

    /**
     * When the view model wants the share tutorial and the data has one, the tutorial runs instead
     * of the share and the loading ends at once. Otherwise the ON icon's click action runs with
     * this fragment as the result listener, and onSuccess or onFailure ends the loading.
     */
    private fun handleSocialButtonClick(data: SocialButtonData?) {
        if (viewModel?.shouldShowShareTutorial() == true && data?.tutorial != null) {
            activity?.let {
                OrderActionHandler.instance?.handleActionItem(it, data.tutorial, null)
                onShareFinished()
            }
        } else {
            activity?.let {
                data?.buttonConfig?.buttonStateON?.icon?.clickAction?.let { action ->
                    OrderActionHandler.instance?.handleActionItem(
                        it,
                        action,
                        this
                    )
                }
            }
        }
    }

    /**
     * The favourite tutorial runs only for STATE_MARKED when the view model allows it and the data
     * has one. The view model then receives the same state, and the icon is set from it without
     * animation.
     */
    private fun handleFavToggle(toggleState: ToggleState?, socialButtonData: SocialButtonData?) {
        if (viewModel?.shouldShowFavouriteTutorial() == true &&
            socialButtonData?.tutorial != null &&
            toggleState == ToggleState.STATE_MARKED
        ) {
            activity?.let { OrderActionHandler.instance?.handleActionItem(it, socialButtonData.tutorial, null) }
        }
        viewModel?.toggleItemFavoriteState(
            toggleState,
            viewModel?.getCurrentMenuItem()?.id ?: "",
            viewModel?.getCurrentMenuItem()?.disableInteractionBehaviour
        )
        setBookmarkState(toggleState, shouldAnimate = false)
    }

    /**
     * Returns at once when the base item has no image media. After that, the current item's image
     * wins and the base item's image is the fallback. Media data that is not ImageData hides both
     * views.
     */
    fun bindPrefixImage() {
        (
            viewModel?.getBaseMenuItem()?.media
                ?.find {
                    it.type == "image"
                }
            )?.mediaData ?: return
        val imageData =
            (
                (
                    viewModel?.getCurrentMenuItem()?.media
                        ?.find { it.type == "image" }
                    )?.mediaData ?: viewModel?.getBaseMenuItem()?.media?.find { it.type == "image" }?.mediaData
                ) as? ImageData
        if (imageData != null) {
            prefixImage.visibility = View.VISIBLE
            imageContainer.visibility = View.VISIBLE
            ViewUtils.setImage(
                prefixImage,
                ZImageData
                    .Companion
                    .create(
                        imageData
                    ),
                null
            )
            prefixImage.setAspectRatio(1f)

            ViewUtils.setRoundedBackgroundWithStroke(
                imageContainer,
                ResourceHelper.getColor(R.color.sushi_white),
                ResourceHelper.getDimension(R.dimen.sushi_spacing_base),
                ResourceHelper.getColor(R.color.sushi_grey_400),
                ResourceHelper.getDimension(R.dimen.dimen_point_five),
                null
            )
        } else {
            prefixImage.visibility = View.GONE
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * The bookmark tap goes through onFavouriteToggled with headerPosition, so the state is read
     * from the row at that position when the tap happens. A null data hides both the share and
     * bookmark buttons.
     */
    fun bindHeaderData(
        data: MenuCustomisationHeaderData?,
        headerPosition: Int
    ) {
        bindPrefixImage()
        if (data != null) {
            setupFavButton(data.favButton, data.state)
            DebounceClickHelper.setOnDebouncedClickListener(
                bookmarkIcon,
                object : MenuCustomisationClickListener {
                    override fun onClick() {
                        socialButtonListener.onFavouriteToggled(headerPosition, data.favButton)
                    }
                }
            )
            setupShareButton(data.shareButton)
        } else {
            shareContainer.visibility = View.GONE
            bookmarkIcon.visibility = View.GONE
        }
    }

    /**
     * Writes the bookmark animation config onto the passed buttonConfig before binding it. The
     * icon shows unless showOnCustomizationSheet is false, and it is hidden when favButton is
     * null.
     */
    fun setupFavButton(
        favButton: SocialButtonData?,
        state: ToggleState?
    ) {
        favButton?.buttonConfig?.let {
            val config = OrderCommonUtils.getBookmarkAnimationConfig()
            it.animationData = config?.animationData
            bookmarkIcon.setData(it)
        }
        if (favButton != null &&
            favButton.visibilityConfig?.showOnCustomizationSheet != false
        ) {
            setBookmarkState(state, shouldAnimate = false)
            bookmarkIcon.visibility = View.VISIBLE
            return
        }
        bookmarkIcon.visibility = View.GONE
    }

    fun setBookmarkState(
        state: ToggleState?,
        shouldAnimate: Boolean
    ) {
        // Only STATE_MARKED shows as checked. Any other state, including null, shows as unchecked.
        bookmarkIcon.setChecked(state == ToggleState.STATE_MARKED, shouldAnimate)
    }

    /**
     * Example: with 300 px of spacing and a bottom container 120 px tall, this returns 180. Before
     * layout the height is 0, and the spacing comes back unchanged.
     */
    open fun adjustForBottomButton(bySpacing: Int): Int = bySpacing - bottomButtonContainer.height

    /**
     * Safe to call before the view exists, since it does nothing until mView is set. Otherwise it
     * hides the keyboard and clears focus on the first text field row's input, if that row
     * currently has a view holder.
     */
    fun clearEditTextFocus() {
        if (this::mView.isInitialized) {
            KeyboardHelper.hideKeyboard(context, mView)
            val textFieldIndex: Int =
                adapter.items.indexOfFirst { item ->
                    item is TextFieldData
                }
            recyclerView.findViewHolderForAdapterPosition(textFieldIndex)?.itemView?.findViewById<ZTextInputField>(R.id.edit_text)?.clearFocus()
        }
    }

    fun setBottomSheetState(state: Int) {
        // BottomSheetBehavior.from throws when the parent view does not carry a
        // BottomSheetBehavior in its CoordinatorLayout params, so this is only valid once the
        // sheet is attached.
        val behavior = BottomSheetBehavior.from(mView.parent as View)
        behavior.state = state
    }

    /** The add button's shine: the glow an add tap clears. Null before the view is created. */
    val glowView: View?
        get() = if (this::shine.isInitialized) shine else null

    /** Holds the sheet at [height] px: the sheet's behaviour peeks at that height. */
    fun updateSheetHeight(height: Int) {
        // Same requirement as setBottomSheetState: the view's parent must hold a
        // BottomSheetBehavior.
        BottomSheetBehavior.from(mView.parent as View).setPeekHeight(height)
    }

    /** The list's height once the sheet is [sheetHeight] px tall: what the header and bottom bar leave. */
    fun getRecyclerHeight(sheetHeight: Int): Int =
        sheetHeight - (mView.height - recyclerView.height)

    /**
     * Posted on the view so the state change happens after the current layout pass.
     */
    open fun expandBottomSheet() {
        mView.post {
            setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * The save flag is recorded even when nothing is dismissed. The dialog is closed with state
     * loss allowed, and only when the view exists and the fragment is added; onDismiss then
     * reports the flag.
     */
    open fun dismissSheet(shouldSave: Boolean) {
        dismissRequested = shouldSave
        clearEditTextFocus()
        if (this::mView.isInitialized && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The shape of storeProvider: it hands back the ViewModelStoreOwner a subclass may use for its
     * view model.
     */
    interface ViewModelStoreProvider {
        fun provideStore(): androidx.lifecycle.ViewModelStoreOwner
    }
}
