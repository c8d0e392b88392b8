/*
 * Builds and runs the restaurant menu screen. On attach it assembles a view model from
 * repositories the host supplies. When the view is ready it subscribes many view-model streams and
 * two coroutine collectors, whose handlers drive the checkout button, FABs, snackbars, tabs,
 * bottom buttons and dialogs. Bottom-area views are looked up on every call, trying the order
 * action handler's footer view before the fragment's own bottom container. The host activity must
 * implement MenuCommunicator, which the fragment calls for sheets, loaders, tabs and state.
 * Registrations come in pairs: event-bus listeners go on in onViewInflated and off in onDestroy,
 * the lifecycle-scope collector stops in onStop and restarts in onStart, and the host-scope
 * collector stops in onDestroyView.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.WindowUtils
import com.application.zomato.feedingindia.cartPage.view.ObserverDispatcher
import com.application.zomato.genericcart.CartClickListener
import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.PromiseTimeTouchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.ActionTextData
import com.library.zomato.ordering.data.BookmarkResponseData
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.databinding.FragmentOrderMenuBinding
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCallHandler
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.FooterApiDataSource
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.views.GoldFabHandler
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBarHelper
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockAnimationListener
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopup
import com.library.zomato.ordering.menucart.helpers.IMenuCartHelperProvider
import com.library.zomato.ordering.menucart.helpers.MenuCartRvDataHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvInteractionImpl
import com.library.zomato.ordering.menucart.helpers.MenuSubcategoryRailHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.network.MenuNetworkCallsImplementer
import com.library.zomato.ordering.menucart.repo.IMenuCartRepoProvider
import com.library.zomato.ordering.menucart.repo.IMenuCartSessionRepoProvider
import com.library.zomato.ordering.menucart.repo.MenuCartSessionRepo
import com.library.zomato.ordering.menucart.repo.MenuRepoImpl
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryService
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.viewholders.BottomButtonClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemObserver
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.utils.MenuSessionDataExtractor
import com.library.zomato.ordering.menucart.viewmodels.IMenuFragmentViewModelProvider
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFilterListener
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AccessibilityUtils
import com.library.zomato.ordering.utils.CartUpdateEvent
import com.library.zomato.ordering.utils.LifecycleUtils
import com.library.zomato.ordering.utils.MenuUpdateEvent
import com.library.zomato.ordering.utils.StatusBarUtils
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetDialogFragment
import com.library.zomato.ordering.views.genericsnippetslist.GenericSnippetListener
import com.zomato.android.zcommons.baseClasses.ClassProvider
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.ObserverWrapper
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.NullSafetyUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.CrystalUpdateEvent
import com.zomato.ui.android.animations.ProgressAnimation
import com.zomato.ui.android.animations.ViewAnimations
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.android.utils.ViewUtils.applyRoundedBackground
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenInPx
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimatorHelper
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setCornerRadius
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.updateBookmarkState
import com.zomato.ui.lib.utils.updateCarouselBookmarkState
import com.zomato.ui.lib.utils.updateViewPagerBookmarkState
import com.zomato.zdatakit.utils.ZDataKitUtils
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only onAttach assigns viewModel. Before that, or when onAttach returns early, every viewModel?.
 * call in this class does nothing and each stream subscription in onViewInflated is skipped.
 */
@Suppress("LateinitUsage", "TooManyFunctions")
open class MenuFragment :
    BaseMenuCartFragment(),
    MenuFilterListener,
    GenericSnippetListener,
    MenuButton.Listener,
    VoiceListeningBottomsheet.Listener {

    /**
     * Set once in onAttach through ViewModelProvider keyed on this fragment, so the same instance
     * comes back on a later attach. Stays null when the host cannot supply the scope or the
     * repositories.
     */
    var viewModel: MenuPageViewModel? = null
    /**
     * Created in onViewInflated only when a gold snackbar container is found in the footer view or
     * the bottom container. Otherwise it stays null.
     */
    var goldElementHandler: GoldFabHandler? = null

    /** Same as [viewModel]: the menu's view model, as the pages reaching into the menu name it. */
    val menuViewModel: MenuPageViewModel?
        get() = viewModel

    /** Same as [goldElementHandler]: the gold floating button over the menu's bottom container. */
    val goldFabHelper: GoldFabHandler?
        get() = goldElementHandler
    /**
     * Built next to goldElementHandler and under the same condition, with the same view model.
     */
    var goldSnackBarHelper: GoldSnackBarHelper? = null
    /**
     * Assigned in onAttach from the attached context. Reading it before attach throws
     * UninitializedPropertyAccessException, which is why getTabsLayout checks isInitialized before
     * falling back to it.
     */
    lateinit var communicator: MenuCommunicator
    /**
     * Assigned in onViewInflated. isOverlayGone, getRootLayout and getTabsLayout check
     * isInitialized first. The bottom-area lookups and most other methods assume it is already
     * set.
     */
    lateinit var binding: FragmentOrderMenuBinding

    /** The filter strip, made on first use at the bottom of the app bar. */
    val filterView: MenuFilterView by lazy {
        // The first access adds the strip as the app bar's last child, so it must come after
        // binding is set. Later accesses return the same view without adding it again.
        MenuFilterView(binding.appbar.context).also { binding.appbar.addView(it) }
    }
    /**
     * Dismissed by onDialogActionClicked for both the dismiss and remove_pro actions.
     */
    var snippetDialog: GenericSnippetDialogFragment? = null

    /**
     * The main list adapter. applyFilter and the cart-update observer in onViewInflated walk its
     * items and rebind the changed rows.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Receives the offers sheet request and every action handleAction does not handle itself.
     */
    var menuInteraction: MenuRvInteractionImpl? = null

    /**
     * Written by setupFabListLambda. selectTabByMenuId uses an index into this list directly as a
     * tab position.
     */
    var fabList: List<MenuFab.FabListData>? = null
    /**
     * Set to false while selectTabByMenuId selects a tab from code, then back to true. A listener
     * that reads it can tell a user tap from a programmatic selection.
     */
    var isTabListenerEnabled: Boolean = false
    var isCartSheetOpen = false
    /**
     * Checked before updateCheckoutButton schedules the next-offer switch. Both branches there
     * reset it to false.
     */
    var isOfferTransitionPending = false

    /**
     * The job of the menu-state collector in the lifecycle scope. onStop cancels it, and onStart
     * launches a new one only when this job is cancelled.
     */
    var coroutineJob: Job? = null
    /**
     * Replaced each time onViewInflated runs with a host scope. When the host supplies no scope it
     * stays null.
     */
    private var cartStateJob: Job? = null
    /**
     * The FAB-shadow fade that is running now. toggleFabShadow cancels it before starting the next
     * fade, so two animators never change the shadow's alpha at once.
     */
    var currentAnimator: Animator? = null

    var pendingItems: ArrayList<*>? = null
    /** The combo the host opened the menu for (its header title and id), when it did. */
    var comboHeaderTitle: String? = null
    var comboId: String? = null
    /**
     * Inflated from a view stub the first time setupBottomButtons gets buttons. Later calls reuse
     * the same view.
     */
    var bottomButtonContainer: View? = null

    /** The action text strip of the bottom buttons; null until the buttons are inflated. */
    val actionTextContainer: View?
        get() = bottomButtonContainer?.findViewById(R.id.action_text_view)

    /**
     * Kept in fields so onDestroy can unregister the exact instances that onViewInflated
     * registered with EventManager.
     */
    val crystalEventListener = MenuFragmentObserver5(this, 5)
    val utilsEventListener = MenuFragmentObserver(this, 5)
    val eventListener = MenuFragmentObserver2(this, 6)

    /**
     * JvmName renames the Java getter so it does not clash with Fragment's own isMenuVisible()
     * method.
     */
    @get:JvmName("isMenuVisibleProperty") var isMenuVisible = true

    /**
     * Main-thread handler. onDestroyView removes all of its pending callbacks and messages.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * A separate main-thread handler for the delayed next-offer switch. updateCheckoutButton and
     * onDestroy can then clear only these callbacks without touching the general handler's.
     */
    val snackbarSwitchHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built on first access. The host's rail view is preferred. Otherwise the stub is inflated
     * with the rail layout, and if the stub was already inflated the helper gets a null view. The
     * helper captures viewModel as it is at that moment, so the first access must come after
     * onAttach has set it.
     */
    val subcategoryRailHelper by lazy {
        var railView = communicator.getMenuSubcategoryRailView()
        if (railView == null) {
            val menuSubcategoryRailViewStub = binding.menuSubcategoryRailViewStub
            railView = if (!menuSubcategoryRailViewStub.isInflated) {
                menuSubcategoryRailViewStub.viewStub?.layoutResource = R.layout.layout_menu_subcategory_rail
                menuSubcategoryRailViewStub.viewStub?.inflate()
            } else {
                null
            }
        }
        MenuSubcategoryRailHelper(
            railView,
            communicator.getCartAnchorView(),
            viewModel,
        )
    }

    /**
     * Checks the action data's type first and actionType last, and the first match wins. A
     * clear_all_items action whose data is one of the four matched types is handled by its type
     * branch. Anything unmatched goes to menuInteraction.
     */
    fun handleAction(action: ActionItemData) {
        val actionData = action.actionData

        when {
            actionData is DeeplinkActionData -> {
                // A deep link needs a context. A detached fragment or a null url drops the action
                // silently.
                context?.let {
                    actionData.url?.let { url ->
                        ZDataKitUtils.openDeeplink(it, url, null)
                    }
                }
            }

            actionData is GenericBottomSheetData -> {
                // Skipped when there is no activity or it is finishing. Before the host shows the
                // sheet, the sheet data takes the menu button's dark-background flag.
                activity?.takeIf { !it.isFinishing }?.let {
                    actionData.useDarkBackground = getMenuButton().darkBackground
                    communicator.showGenericBottomSheet(actionData)
                }
            }

            actionData is AlertActionData -> {
                // The dialog is shown only while the activity is alive. Its title, message and
                // both button texts come from the alert data, and the listener is built with this
                // fragment and that same data.
                if (!ZDataKitUtils.isActivityFinishing(activity)) {
                    val dialog = ZCustomDialog.AtomicConfirmationDialog(context)
                    dialog.title = actionData.title
                    dialog.message = actionData.message
                    dialog.positiveText = actionData.postivedialogActionItem?.text
                    dialog.negativeText = actionData.negativedialogActionItem?.text
                    dialog.listener = AlertActionListener(this, actionData)
                    dialog.show()
                }
            }
            // The data is cast again here, but this branch only runs after the type check has
            // matched. The sheet gets the menu button's dark-background flag.
            actionData is OffersBottomSheetData -> {
                menuInteraction?.showOffersInGenericBottomsheet(
                    action.actionData as? OffersBottomSheetData,
                    getMenuButton().darkBackground
                )
            }

            // Turns the menu button's dark background on and asks the view model to leave search
            // mode.
            action.actionType == "clear_all_items" -> {
                getMenuButton().setDarkBackground(true)
                viewModel?.dismissSearch()
            }
            else -> menuInteraction?.handleAction(action)
        }
    }

    /** The menu header's offer button: its action opens the offers sheet (see handleAction). */
    fun handleOfferAction(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }

    /**
     * Acts only in search mode: it clears the rail's selection and tells the view model the menu
     * closed. Calling this creates subcategoryRailHelper if nothing has touched it yet.
     */
    fun resetSubcategoryRail() {
        if (viewModel?.isSearchMode == true) {
            subcategoryRailHelper.reset(null)
            viewModel?.onMenuClosed()
        }
    }

    /**
     * Handles only these two action types. Any other type, or null data, is ignored. For
     * remove_pro the dialog is dismissed first, then the view model is asked to remove the gold
     * membership.
     */
    final override fun onDialogActionClicked(data: ActionItemData?) {
        when (data?.actionType) {
            "dismiss" -> {
                snippetDialog?.dismiss()
            }
            "remove_pro" -> {
                snippetDialog?.dismiss()
                viewModel?.removeGoldMembership()
            }
        }
    }

    /**
     * Safe to call repeatedly: the stub is inflated once, with the top-snippets-and-tabs layout,
     * and later calls see isInflated and do nothing. getTabsLayout and getTopSnippetsRecyclerView
     * call it so their findViewById can find the views.
     */
    fun inflateTopSnippetsLayout() {
        val menuTopSnippetsAndTabsLayoutViewStub = binding.menuTopSnippetsAndTabsLayoutViewStub
        if (!menuTopSnippetsAndTabsLayoutViewStub.isInflated) {
            menuTopSnippetsAndTabsLayoutViewStub.viewStub?.layoutResource =
                R.layout.layout_menu_top_snippets_and_tabs_layout_ll
            menuTopSnippetsAndTabsLayoutViewStub.viewStub?.inflate()
        }
    }

    /**
     * Null while the fragment is not attached.
     */
    final override fun getHostContext(): Context? {
        return context
    }

    /**
     * Answers class lookups from the view model. The checks run in order, and isAssignableFrom is
     * true when clazz is the listed type or one of its supertypes, so a request for Any matches
     * the first branch and gets the session repository. Both repository interfaces map to the
     * session repository, the two view-model types to viewModel, and the helper interface to the
     * price helper. The as? casts give null instead of throwing when an object does not fit.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun <T> get(clazz: Class<T>): T? {
        return when {
            clazz.isAssignableFrom(IMenuCartSessionRepoProvider::class.java) -> {
                viewModel?.sessionRepository as? T
            }
            clazz.isAssignableFrom(IMenuFragmentViewModelProvider::class.java) -> {
                viewModel as? T
            }
            clazz.isAssignableFrom(MenuPageViewModel::class.java) -> {
                viewModel as? T
            }
            clazz.isAssignableFrom(IMenuCartHelperProvider::class.java) -> {
                viewModel?.priceHelper as? T
            }
            clazz.isAssignableFrom(IMenuCartRepoProvider::class.java) -> {
                viewModel?.sessionRepository as? T
            }
            else -> null
        }
    }

    /**
     * False before binding exists, so a caller early in the lifecycle sees the menu as not loaded.
     */
    fun isOverlayGone(): Boolean {
        return this::binding.isInitialized && binding.overlay.visibility == View.GONE
    }

    /** The menu is loaded once its loading overlay is gone. */
    fun isMenuLoaded(): Boolean = isOverlayGone()

    /** The page's root layout; null before the view is created. */
    fun getRootLayout(): ConstraintLayout? =
        if (this::binding.isInitialized) binding.root as? ConstraintLayout else null

    /**
     * A null answer from the host counts as no filters.
     */
    final override fun hasFilters(): Boolean {
        return communicator.isCommunicatorEnabled() ?: false
    }

    /**
     * Only the value 1 counts as start. Any other value, or missing FAB data, gives false.
     */
    fun isMenuFabPositionedStart() = viewModel?.sessionRepository?.menuInfo
        ?.menuFabButtonData?.menuFabPosition?.let { it == 1 } ?: false

    /**
     * Shows or hides the menu button and can animate the change. The shown event is tracked only
     * on a change from GONE to shown, not when the button is shown again while already visible.
     */
    fun setMenuButtonVisibility(show: Boolean, animate: Boolean) {
        if (animate) {
            // Ordering 0 is TransitionSet's together mode, so all changes in the bottom container
            // animate at once on the next layout pass.
            val transition = AutoTransition()
            transition.setOrdering(0)
            TransitionManager.beginDelayedTransition(getBottomContainer(), transition)
        }
        // The tracked price is the discount price when it is non-empty, otherwise the unit price,
        // followed by the tax text. Example: discount "", unit "₹200" and tax "incl. taxes" give
        // "₹200 incl. taxes".
        if (getMenuButton().visibility == View.GONE && show) {
            val discountPrice = viewModel?.checkoutButtonDataLD?.value?.discountPrice
            val price = if (discountPrice.isNullOrEmpty()) {
                viewModel?.checkoutButtonDataLD?.value?.unitPrice
            } else {
                viewModel?.checkoutButtonDataLD?.value?.discountPrice
            }
            val taxDisplayableText = viewModel?.checkoutButtonDataLD?.value?.taxDisplayableText
            val priceWithTax = "$price $taxDisplayableText"
            val resId = viewModel?.sessionRepository?.resId
            val menuTrackingSessionId = viewModel?.sessionRepository?.menuTrackingSessionId
            val hasMiniCartConfig = viewModel?.sessionRepository?.menuConfig?.miniCartConfig != null
            // True only when the config says showTotalPrice is false. Missing config counts as
            // showing, so the price is tracked. When this is true, null is tracked in place of the
            // price.
            val hideTotalPrice = viewModel?.sessionRepository?.menuConfig?.miniCartConfig
                ?.checkoutButtonConfig?.showTotalPrice == false
            MenuTrackingImpl.trackMenuButtonShown(
                resId,
                menuTrackingSessionId,
                hasMiniCartConfig,
                if (!hideTotalPrice) priceWithTax else null
            )
        }
        // Sets the visibility on every call, even when it does not change.
        getMenuButton().visibility = if (!show) View.GONE else View.VISIBLE
    }

    /**
     * Starts a transition and sets the visibility only when it differs from the current value.
     * Repeated calls with the same value therefore do nothing.
     */
    fun setSnackbarVisibility(visibility: Int) {
        getSnackbarLayout()
        if (getSnackbarLayout().visibility != visibility) {
            val transition = AutoTransition()
            transition.setOrdering(0)
            TransitionManager.beginDelayedTransition(getBottomContainer(), transition)
            getSnackbarLayout().visibility = visibility
        }
    }

    /**
     * Does nothing without a FAB list, or when no entry has the id (indexOfFirst returns -1).
     * Example: ids [a, b, c] and menuId b select tab 1.
     */
    fun selectTabByMenuId(menuId: String?) {
        val list = fabList ?: return
        val index = list.indexOfFirst { it.menuId == menuId }
        index.takeIf { it >= 0 }?.let {
            // Selecting programmatically must not be treated as a user tab click
            isTabListenerEnabled = false
            binding.menuCatTabs.getTabAt(it)?.select()
            isTabListenerEnabled = true
        }
    }

    /**
     * Fills the menu button from the checkout data. Null data, or data with show false, hides the
     * button (animated by default), clears any offer snackbar and hides the snackbar layout. At
     * the end, any pending next-offer switch is dropped and may be scheduled again.
     */
    fun updateCheckoutButton(data: MenuCheckoutButtonData?) {
        // Stops the button's progress animation and removes its listeners, so a running animation
        // cannot overwrite the new values.
        getMenuButton().progressAnimator?.cancel()
        getMenuButton().progressAnimator?.removeAllListeners()
        val button = getMenuButton()
        val isSkipEnabled = communicator.isSkipEnabled()
        data?.savedCartId?.let { button.setSavedCartID(it) }
        // When offer snackbar data is present, the separate snackbar layout is hidden so the two
        // never show together.
        if (data != null && data.show) {
            if (data.snackBarData != null) {
                setSnackbarVisibility(View.GONE)
            }
            button.updateItemCount(data.count, data.extraText, data.includeDot)
            // A count of zero hides the count container, for example after the last item is taken
            // out of the cart. Any other count shows it.
            if (data.count == 0) {
                button.viewHolder.countContainer?.visibility = View.GONE
            } else {
                button.viewHolder.countContainer?.visibility = View.VISIBLE
            }
            button.setPrice(data.discountPrice)
            button.setMrpPrice(data.mrpPrice)
            // Returns whether the offer snackbar is now shown. That result decides below which
            // message text may appear.
            val isOfferSnackBarShown = button.showOfferSnackBar(
                viewModel as? OfferSnackBarCallbacks,
                data.snackBarData,
                data.showSnackbarUpdateAnimation,
                isSkipEnabled
            )
            button.setOldItemPrice(data.unitPrice)
            button.setTax(NullSafetyUtils.orEmpty(data.taxes))
            button.setNextPriceFooter(data.taxDisplayableText)
            val movSnackBarMessage = data.movSnackBarMessage
            val isMessageShown: Boolean
            // With a minimum-order message, the plain message is cleared and the minimum-order
            // text shows only when no offer snackbar is up; its subtext is passed either way.
            // Without one, the minimum-order line is cleared and data.message shows unless the
            // offer snackbar is up.
            if (movSnackBarMessage != null) {
                button.showMessage("", data.positiveMessage)
                isMessageShown = button.showMovMessage(
                    if (isOfferSnackBarShown) null else movSnackBarMessage.message,
                    movSnackBarMessage.subtext
                )
            } else {
                button.showMovMessage(null, null)
                isMessageShown = button.showMessage(
                    if (!isOfferSnackBarShown) NullSafetyUtils.orEmpty(data.message) else "",
                    data.positiveMessage
                )
            }
            button.setSnackBarMovIconImageView(data.movSnackBarMessage?.iconData)
            // The accessibility text uses the price text, or the MRP text when the price text is
            // empty.
            val priceText = if (TextUtils.isEmpty(button.priceText)) button.mrpPriceText else button.priceText
            val holder = button.viewHolder
            holder.accessibilityContainer?.let {
                it.contentDescription = ResourceUtils.getString(
                    R.string.accessibility_menu_button_action,
                    priceText,
                    AccessibilityUtils.formatForAccessibility(holder.priceTextView?.text.toString())
                )
            }
            // The enabled flag is stored first, then updateEnabledState applies it to the button's
            // look.
            button.buttonEnabled = data.enabled
            button.updateEnabledState()
            setMenuButtonVisibility(data.show, data.shouldAnimate)
            // In skip mode the skip label fills the next-message slot, and rightCenterText is not
            // applied.
            if (isSkipEnabled) {
                val string = button.resources.getString(R.string.skip)
                button.setNextMessage(string)
            } else {
                data.rightCenterText?.let { button.setRightCenterText(it) }
            }
            // If the button already shows a message or an offer snackbar, the snackbar layout is
            // hidden.
            if (isOfferSnackBarShown || isMessageShown) {
                setSnackbarVisibility(View.GONE)
            }
            // In skip mode with a message, both side containers become INVISIBLE. They keep their
            // space, so the layout does not shift.
            if (isMessageShown && isSkipEnabled) {
                button.viewHolder.leftContainer.visibility = View.INVISIBLE
                button.viewHolder.rightContainer.visibility = View.INVISIBLE
            }
            button.setBottomTitle(data.bottomTitle)
        } else {
            setMenuButtonVisibility(false, data?.shouldAnimate ?: true)
            button.showOfferSnackBar(null, null, false, isSkipEnabled)
            setSnackbarVisibility(View.GONE)
        }
        // The post-state delay is in seconds: a delay of 3 posts the runnable after 3000 ms.
        // Scheduling needs moveToNextOffer to be true, a delay to be present and no transition to
        // be pending.
        snackbarSwitchHandler.removeCallbacksAndMessages(null)
        val postStateConfig = data?.snackBarData?.postStateConfig
        val delay = postStateConfig?.delay
        if (postStateConfig?.moveToNextOffer == true && delay != null && !isOfferTransitionPending) {
            isOfferTransitionPending = false
            snackbarSwitchHandler.postDelayed(
                com.google.firebase.messaging.ActionRunnable(this, 13),
                (delay * 1000).toLong()
            )
        } else {
            isOfferTransitionPending = false
        }
    }

    /**
     * Opens the search sheet with the spoken text as its query and the current colour config,
     * which may be null. Ignored when the activity is gone, finishing or destroyed.
     */
    final override fun onVoiceInputReceived(input: String) {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val colorConfig = viewModel?.searchBottomSheetColorConfigLD?.value
            communicator.showSearchBottomSheet(colorConfig, input)
        }
    }

    final override fun onMiniCartToggled(isExpanded: Boolean, isClicked: Boolean) {
        // Without config the total price counts as shown.
        val showTotalPrice = viewModel?.sessionRepository?.menuConfig?.miniCartConfig
            ?.checkoutButtonConfig?.showTotalPrice ?: true
        // The subtotal is the discounted subtotal of the selected items when the repository
        // returns one. Otherwise it is the subtotal without the plan item. Null when there is no
        // repository.
        val discountedSubtotal = viewModel?.sessionRepository?.let { it.getDiscountedSubtotal(it.selectedItems) }
        val subtotal = if (discountedSubtotal != null) {
            viewModel?.sessionRepository?.let { it.getDiscountedSubtotal(it.selectedItems) }
        } else {
            viewModel?.sessionRepository?.subtotalWithoutPlanItem
        }
        MenuTrackingImpl.trackMiniCartToggled(
            getMenuButton().darkBackground,
            isClicked,
            viewModel?.sessionRepository?.resId,
            viewModel?.sessionRepository?.menuTrackingSessionId,
            showTotalPrice,
            subtotal,
            viewModel?.sessionRepository?.selectedItems,
            viewModel?.sessionRepository?.isGoldApplied
        )
        // The shadow and status-bar changes follow the expanded state, whether the user tapped or
        // not.
        toggleFabShadow(isExpanded)
        // Expanded lifts the menu button to the extra-spacing elevation and hides the FAB by
        // setting its alpha to 0. Collapsed fades the FAB back in. The button's elevation is not
        // reset here.
        if (isExpanded) {
            getMenuButton().elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            getMenuFab().alpha = 0f
        } else {
            ViewAnimations.fadeIn(getMenuFab(), false)
        }
    }

    /**
     * Keeps the FAB categories of [data] (none without data) and returns the setter that puts them
     * on a FAB; a null FAB is skipped.
     */
    fun setupFabListLambda(data: MenuFabData?): (MenuFab?) -> Unit {
        // Null entries are dropped before storing. Example: [a, null, b] stores [a, b], so b sits
        // at index 1 for selectTabByMenuId.
        val list = data?.items?.filterNotNull().orEmpty()
        fabList = list
        return { fab -> fab?.setData(list) }
    }

    /**
     * Shows or hides the dark shadow behind the FABs and changes the status bar to match. The
     * previous fade is cancelled first.
     */
    fun toggleFabShadow(show: Boolean) {
        currentAnimator?.cancel()
        if (!show) {
            // The fade-out sets the shadow to GONE when it ends, so it no longer catches touches.
            // The host then restores the status bar.
            currentAnimator = ViewAnimatorHelper.getFadeOutAnimator(getFabShadowView(), goneOnEnd = true)
            currentAnimator?.start()
            communicator.onStatusBarRestored()
        } else {
            // Fades in over 300 ms. The status bar turns black at eighty-percent alpha, and its
            // icons are updated for the darker colour.
            currentAnimator = ViewAnimatorHelper.getFadeInAnimator(getFabShadowView(), 300L)
            currentAnimator?.start()
            activity?.window?.statusBarColor
            activity?.window?.statusBarColor = ResourceUtils.getColor(R.color.color_black_alpha_eighty)
            activity?.let { StatusBarUtils.updateStatusBarIcons(it) }
        }
    }

    /**
     * Null buttons hide the container, if there is one, and nothing else. Otherwise the container
     * is inflated on first use and the menu button is anchored above it. Only one of the action
     * button and the action text is shown, and the button takes priority.
     */
    fun setupBottomButtons(buttons: BottomButtons?) {
        if (buttons != null) {
            if (bottomButtonContainer == null) {
                // The footer view's stub is tried first and the bottom container's stub second. If
                // neither exists, bottomButtonContainer stays null and the view calls on it below
                // do nothing.
                val stub = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
                    ?.findViewById<ViewStub>(R.id.bottom_button_container)
                    ?: binding.bottomContainer?.findViewById<ViewStub>(R.id.bottom_button_container)
                stub?.layoutResource = R.layout.layout_bottom_button_container
                bottomButtonContainer = stub?.inflate()
            }
            val view = getMenuButton()
            // The menu button's constraints are rewritten on every call so it follows the bottom
            // buttons' container.
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // The menu button sits above the bottom buttons when they have a valid id, else on the parent bottom
            if (bottomButtonContainer?.id != null && bottomButtonContainer?.id != View.NO_ID) {
                layoutParams.bottomToTop = bottomButtonContainer?.id!!
            } else {
                layoutParams.bottomToBottom = 0
            }
            view.layoutParams = layoutParams
            bottomButtonContainer?.visibility = View.VISIBLE
            // The data are wrapped in Ref holders, and the click listeners built below get these
            // same holder objects.
            val actionTextRef = Ref.ObjectRef<ActionTextData?>()
            actionTextRef.element = buttons.actionTextData
            val actionButtonRef = Ref.ObjectRef<ButtonData?>()
            actionButtonRef.element = buttons.actionButtonData
            val actionButton = bottomButtonContainer?.findViewById<ZButtonWithLoader>(R.id.action_button_container)
            val actionTextView: View? = bottomButtonContainer?.findViewById<LinearLayout>(R.id.action_text_view)
            val actionText = bottomButtonContainer?.findViewById<ZTextView>(com.appsflyer.R.id.action_text)
            val actionIcon = bottomButtonContainer?.findViewById<ZIconFontTextView>(R.id.action_icon)
            val dismissIcon: View? =
                bottomButtonContainer?.findViewById<ZIconFontTextView>(R.id.action_text_dismiss_icon)
            // The corner radius is the base spacing dimension in pixels, or 10 px when there is no
            // context.
            val cornerRadius = context?.let { getDimenInPx(R.dimen.sushi_spacing_base, it) } ?: 10f
            // Clears a container click listener that an earlier call may have left.
            bottomButtonContainer?.setOnClickListener(null)
            // Button branch: the button gets its data, a background colour (red 500 when there is
            // no context), the corner radius, a hidden loader and a click listener. Then an
            // impression is tracked for the button data.
            if (actionButtonRef.element != null) {
                actionButton?.visibility = View.VISIBLE
                actionTextView?.visibility = View.GONE
                if (actionButton != null) {
                    ZButtonWithLoader.setButtonData(actionButton, actionButtonRef.element as ButtonData)
                }
                if (actionButton != null) {
                    val bgColor = context?.let {
                        getColorFromData(it, (actionButtonRef.element as ButtonData).bgColor)
                    } ?: ResourceUtils.getColor(R.color.sushi_red_500)
                    actionButton.setBackgroundColor(bgColor)
                }
                setCornerRadius(cornerRadius, 0, actionButton)
                actionButton?.showLoader(false)
                actionButton?.setOnClickListener(
                    BottomButtonClickListener(actionButtonRef, this, buttons, actionButton, 1)
                )
                UiKitTracker.trackEvent(actionButtonRef.element, "impression", null, null, null)
            } else {
                // Text branch: the icon and title come from the action text, with the title in
                // teal 800. A stroked, rounded background follows, with teal 050 and teal 100 as
                // the fill and border fallbacks when there is no context.
                actionButton?.visibility = View.GONE
                actionTextView?.visibility = View.VISIBLE
                actionIcon.setIconData(actionTextRef.element?.prefixIcon)
                actionText.setTextData(
                    ZTextData.create(33, actionTextRef.element?.title, color = R.color.sushi_teal_800)
                )
                if (actionTextView != null) {
                    val bgColor = context?.let {
                        getColorFromData(it, actionTextRef.element?.bgColor)
                    } ?: ResourceUtils.getColor(R.color.sushi_teal_050)
                    // Four corners times an x and a y radius give eight values. All of them are
                    // equal, so every corner is rounded alike.
                    val radii = floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius
                    )
                    val borderColor = context?.let {
                        getColorFromData(it, actionTextRef.element?.borderColor)
                    } ?: ResourceUtils.getColor(R.color.sushi_teal_100)
                    setBackgroundWithStroke(
                        actionTextView,
                        bgColor,
                        radii,
                        borderColor,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                    )
                }
                // The dismiss icon's listener gets the same text holder and this fragment.
                dismissIcon?.setOnClickListener(CartClickListener(actionTextRef, 23, this))
                UiKitTracker.trackEvent(actionTextRef.element, "impression", null, null, null)
            }
            // Returns early, so the hide below runs only for null buttons.
            return
        }
        bottomButtonContainer?.visibility = View.GONE
    }

    /**
     * Walks every rendered row and updates bookmark state at each level: items inside horizontal
     * lists (plain or snap), items inside carousel galleries, view pagers, and finally the row
     * itself. Each call gets the row's index, and nested items also get their inner index. The
     * bookmark id is taken from stash only when stash is a BookmarkResponseData, otherwise null.
     */
    final override fun applyFilter(
        resId: String,
        stash: Any?,
        sourceId: String,
        isFiltered: Boolean
    ) {
        adapter?.renderedItems?.forEachIndexed { index, data ->
            val horizontalData = (data as? HorizontalRvData) ?: (data as? HorizontalSnapRvData)
            horizontalData?.horizontalListItems?.forEachIndexed { innerIndex, item ->
                updateBookmarkState(
                    adapter,
                    item,
                    isFiltered,
                    resId,
                    index,
                    innerIndex,
                    true,
                    stash = stash,
                    sourceId = sourceId,
                    stashProductId = (stash as? BookmarkResponseData)?.bookmarkId
                )
            }
            (data as? ZCarouselGalleryRvData)?.data?.forEachIndexed { innerIndex, item ->
                val itemData = item.itemData
                // Gallery entries without item data are skipped. The gallery row itself is passed
                // along with each entry.
                if (itemData != null) {
                    updateCarouselBookmarkState(
                        adapter,
                        itemData as? UniversalRvData,
                        isFiltered,
                        resId,
                        index,
                        innerIndex,
                        false,
                        data,
                        stash,
                        sourceId,
                        (stash as? BookmarkResponseData)?.bookmarkId
                    )
                }
            }
            (data as? BaseViewPagerData)?.let {
                updateViewPagerBookmarkState(
                    adapter,
                    it,
                    isFiltered,
                    resId,
                    index,
                    stash,
                    sourceId,
                    (stash as? BookmarkResponseData)?.bookmarkId
                )
            }
            // Runs for every row, including rows already handled as nested above.
            updateBookmarkState(
                adapter,
                data,
                isFiltered,
                resId,
                index,
                stash = stash,
                sourceId = sourceId,
                stashProductId = (stash as? BookmarkResponseData)?.bookmarkId
            )
        }
    }

    /**
     * The host must implement MenuCommunicator, or attaching throws. The view model is then built
     * from the repositories the host supplies.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MenuCommunicator) {
            communicator = context
        } else {
            throw Exception("CoreFeaturesInteractionListener not attached")
        }

        // The host, acting as ClassProvider, supplies the coroutine scope, the restaurant
        // repository and the session repository. A host that is not a ClassProvider gives null for
        // all three.
        val orderSDK = (getContext() as? ClassProvider)?.get(CoroutineScope::class.java)
        val userSDK = (getContext() as? ClassProvider)?.get(RestaurantRepository::class.java)
        val dPSDK = (getContext() as? ClassProvider)?.get(MenuCartSessionRepo::class.java)

        // If any of the three is missing, or there is no activity, viewModel stays null and the
        // fragment runs without one.
        if (userSDK == null || dPSDK == null || orderSDK == null || activity == null) {
            return
        }

        // The offline search manager is shared by the repository and the list data helper. The
        // footer API source is passed to both the network calls and the dynamic call handler.
        val menuSessionDataExtractor = MenuSessionDataExtractor(dPSDK)
        val footerApiDataSource = FooterApiDataSource()
        val meenuOfflineSearchManager = MenuOfflineSearchManager(
            orderSDK, OrderSDK.getInstance().offlineSearchConfig)
        val menuFooterDataProvider = FooterDataProvider(dPSDK)

        val menuFooterItemProviderImpl = DynamicApiCallHandler(
            footerApiDataSource,
            menuFooterDataProvider,
        )

        val menuRepo = MenuRepoImpl(
            dPSDK,
            userSDK,
            MenuNetworkCallsImplementer(orderSDK, footerApiDataSource),
            meenuOfflineSearchManager,
            MenuInventoryDataSource.getInstance(
                RetrofitHelper.createService(MenuInventoryService::class.java, "Zomato")
            ),
            menuFooterItemProviderImpl,
        )
        // The list helper gets the footer provider back from the handler. If that provider is not
        // a FooterDataProvider, the helper gets null.
        val menuRvDataHelper = MenuCartRvDataHelper(
            MenuFilterCheckerImpl,
            meenuOfflineSearchManager,
            menuFooterItemProviderImpl.actionDataProviderI as? FooterDataProvider
        )

        // ViewModelProvider returns an existing instance for this fragment when there is one, so
        // the factory and its new dependencies are used only on the first creation.
        viewModel = ViewModelProvider(
            this,
            MenuFragmentViewModelImpl.ViewModelFactory(
                menuRepo,
                menuRvDataHelper,
                menuSessionDataExtractor,
                MenuTrackingImpl,
                this@MenuFragment
            )
        ).get(MenuFragmentViewModelImpl::class.java)
    }

    final override fun getLayoutResourceId(): Int {
        return R.layout.fragment_order_menu
    }

    // A footer view supplied by the order action handler takes precedence over the fragment's own bottom container
    fun getBottomContainer(): ConstraintLayout {
        return (com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity) ?: binding.bottomContainer) as ConstraintLayout
    }

    /**
     * Each bottom-area lookup below follows the same order: the handler's footer view if it exists
     * and contains the id, otherwise the binding's bottom container. These lookups require binding
     * to be set.
     */
    fun getMenuButton(): MenuButton {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.bt_menu) ?: binding.bottomContainer.findViewById(R.id.bt_menu)
    }

    fun getSnackbarLayout(): FrameLayout {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.fl_snackbar) ?: binding.bottomContainer.findViewById(R.id.fl_snackbar)
    }

    fun getFabContainer(): ConstraintLayout {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.fab_container) ?: binding.bottomContainer.findViewById(R.id.fab_container)
    }

    /**
     * Nullable because the gold container may be missing from both views. onViewInflated uses that
     * to decide whether to build the gold helpers.
     */
    fun getGoldSnackBarContainer(): View? {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.goldSnackBarContainer)
            ?: binding.bottomContainer.findViewById(R.id.goldSnackBarContainer)
    }

    fun getMenuFab(): MenuFab {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.menu_fab) ?: binding.bottomContainer.findViewById(R.id.menu_fab)
    }

    fun getFabShadowView(): View {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.layout_fab_shadow)
            ?: binding.bottomContainer.findViewById(R.id.layout_fab_shadow)
    }

    /**
     * Returns the host's FAB only when the menu FAB is placed at the start and the host has one.
     * Otherwise null.
     */
    fun getActiveMenuFab(): MenuFab? {
        val isPositionedStart = isMenuFabPositionedStart()
        val menuFab = communicator.getCommunicatorMenuFab()
        return if (menuFab != null && isPositionedStart) menuFab else null
    }

    fun getMenuTrackingSessionId() = viewModel?.sessionRepository?.menuTrackingSessionId

    /**
     * Same lookup order as the other bottom views.
     */
    fun getServerFab(): ServerFab {
        val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
        return footer?.findViewById(R.id.server_fab) ?: binding.bottomContainer.findViewById(R.id.server_fab)
    }

    // The lookups above read as properties, as the fragment's observers and listeners use them.
    @get:JvmName("menuButtonView")
    val menuButton: MenuButton
        get() = getMenuButton()

    @get:JvmName("menuFabView")
    val menuFab: MenuFab
        get() = getMenuFab()

    @get:JvmName("activeMenuFabView")
    val activeMenuFab: MenuFab?
        get() = getActiveMenuFab()

    @get:JvmName("serverFabView")
    val serverFab: ServerFab
        get() = getServerFab()

    @get:JvmName("snackbarLayoutView")
    val snackbarLayout: FrameLayout
        get() = getSnackbarLayout()

    @get:JvmName("fabShadowViewView")
    val fabShadowView: View
        get() = getFabShadowView()

    @get:JvmName("topSnippetsRecyclerViewView")
    val topSnippetsRecyclerView: RecyclerView
        get() = getTopSnippetsRecyclerView()

    @get:JvmName("tabsLayoutView")
    val tabsLayout: ZTabsLayout?
        get() = getTabsLayout()

    /**
     * With binding set and uiState true, the tabs come from the top-snippets layout in the app
     * bar, which is inflated if needed.
     */
    fun getTabsLayout(): ZTabsLayout? {
        if (this::binding.isInitialized && viewModel?.uiState == true) {
            inflateTopSnippetsLayout()
            return binding.appbar.findViewById(R.id.menuTabLayout)
        }
        // Otherwise the host's tabs are used, or null before attach, when communicator is not yet
        // set.
        return if (this::communicator.isInitialized) {
            communicator.getCommunicatorTabsLayout()
        } else {
            null
        }
    }

    /**
     * Inflates the top layout if needed. Requires binding to be set.
     */
    fun getTopSnippetsRecyclerView(): RecyclerView {
        inflateTopSnippetsLayout()
        return binding.appbar.findViewById(R.id.menuTopSnippetsRecyclerView)
    }

    /**
     * Returns without doing anything when there is no binding. Subscriptions use
     * viewLifecycleOwner, so they stop with the view and a recreated view subscribes again. It
     * then registers the event-bus listeners, builds the gold helpers, styles the tap-to-add
     * message, requests a refresh and starts with the bottom container and the menu button hidden.
     */
    final override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        val setupBinding = getViewBinding() as FragmentOrderMenuBinding? ?: return

        binding = setupBinding
        // All subscriptions below are skipped when viewModel is null.
        viewModel?.let { menuViewModel ->
            menuViewModel.sessionRepository?.updateCartItemLD?.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 0))
            // A dish put in or taken out of the cart: its rows (top list and tab pages) show its count (the stepper in place of ADD).
            menuViewModel.sessionRepository?.updateCartItemLD?.observe(viewLifecycleOwner) { update ->
                val id = update?.orderItem?.item_id
                // The count is the sum of quantities over all of the dish's selections. Two
                // customisations with quantities 1 and 2 give 3; a dish with none gives 0.
                val count = menuViewModel.sessionRepository?.selectedItems?.get(id)?.sumOf { it.quantity } ?: 0
                (listOf(adapter) + childFragmentManager.fragments.filterIsInstance<MenuTabFragment>().map { it.adapter }).forEach { list ->
                    list?.items?.forEachIndexed { index, row ->
                        if (row is com.library.zomato.ordering.menucart.rv.data.MenuItemData && row.id == id) { row.count = count; list.notifyItemChanged(index) }
                    }
                }
            }
            menuViewModel.sessionRepository?.updateFreebieItem?.observe(viewLifecycleOwner, MenuFragmentItemObserver(this, 1))
            menuViewModel.updateItemEvent.observe(viewLifecycleOwner) { }
            menuViewModel.menuRvListLD.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 3))
            menuViewModel.bottomButtonLD?.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 5))
            menuViewModel.tabsLayoutLD?.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 5))
            menuViewModel.checkoutButtonDataLD.observe(viewLifecycleOwner, MenuFragmentObserver5(this, 4))
            menuViewModel.textDataLD.observe(viewLifecycleOwner, MenuFragmentObserver(this, 4))
            menuViewModel.offerSnackBarLD.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 5))
            menuViewModel.accordionUpdateLD.observe(viewLifecycleOwner, MenuFragmentItemObserver(this, 4))
            menuViewModel.positionLD.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 6))
            menuViewModel.loadingLD.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 0))
            menuViewModel.customizationLD.observe(viewLifecycleOwner, ObserverWrapper(CustomizationEventHandler(this)))
            menuViewModel.topSnippetsLD.observe(viewLifecycleOwner, MenuFragmentObserver5(this, 0))
            // This collection job is cancelled in onStop and launched again in onStart.
            coroutineJob = LifecycleUtils.getLifecycleScope(this).launch(block = MenuStateCollector(menuViewModel, this, null))
            menuViewModel.searchBottomSheetColorConfigLD.observe(viewLifecycleOwner, MenuFragmentObserver(this, 0))
            menuViewModel.snackBarEvent.observe(viewLifecycleOwner, ObserverWrapper(SnackBarEventHandler(this)))
            menuViewModel.snackBarEvent.observe(viewLifecycleOwner, ObserverWrapper(SnackBarVisibilityEventHandler(this)))
            menuViewModel.goldUnlockLD.observe(viewLifecycleOwner, ObserverWrapper(GoldUnlockEventHandler(this)))
            menuViewModel.dismissLD.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 0))
            menuViewModel.alertLD.observe(viewLifecycleOwner) { AlertEventHandler(this).invoke(it) }
            menuViewModel.bottomSheetEvent.observe(viewLifecycleOwner, ObserverWrapper(BottomSheetEventHandler(this)))
            menuViewModel.offersEvent.observe(viewLifecycleOwner, ObserverWrapper(OffersEventHandler(this)))
            menuViewModel.vibrateEvent.observe(viewLifecycleOwner, ObserverWrapper(VibrateEventHandler(this)))
            menuViewModel.scrollEventFlow.observe(viewLifecycleOwner) { ScrollToTopEventHandler(this).invoke(Unit) }
            menuViewModel.dialogEvent.observe(viewLifecycleOwner, ObserverWrapper(DialogEventHandler(this)))
            menuViewModel.actionItemLD.observe(viewLifecycleOwner, ObserverWrapper(ActionItemEventHandler(this)))
            menuViewModel.fabClickEvent.observe(viewLifecycleOwner, ObserverWrapper(FabClickEventHandler(this)))
            menuViewModel.emptyStateLD.observe(viewLifecycleOwner, MenuFragmentItemObserver(this, 0))
            menuViewModel.promoDetailsLD.observe(viewLifecycleOwner, ObserverWrapper(PromoDetailsEventHandler(this)))
            menuViewModel.goldPlanSheetLD.observe(viewLifecycleOwner, ObserverWrapper(GoldPlanEventHandler(this)))
            menuViewModel.videoPlaybackLD.observe(viewLifecycleOwner, ObserverWrapper(VideoEventHandler(this)))
            menuViewModel.openIndividualPhotoEvent.observe(viewLifecycleOwner, ObserverWrapper(OpenPhotoEventHandler(this)))
            menuViewModel.toastEvent?.observe(viewLifecycleOwner, ObserverWrapper(ToastEventHandler(this)))
            menuViewModel.searchEvent.observe(viewLifecycleOwner, ObserverWrapper(SearchEventHandler(this)))
            menuViewModel.openCartEvent.observe(viewLifecycleOwner, ObserverWrapper(OpenCartEventHandler(this)))
            menuViewModel.shareEvent.observe(viewLifecycleOwner, ObserverWrapper(ShareEventHandler(this)))
            menuViewModel.snippetDialogEvent.observe(viewLifecycleOwner, ObserverWrapper(SnippetDialogEventHandler(this)))
            menuViewModel.statusBarEvent.observe(viewLifecycleOwner, ObserverWrapper(StatusBarEventHandler(this)))
            menuViewModel.tabSelectionEvent.observe(viewLifecycleOwner, ObserverWrapper(TabSelectionEventHandler(this)))
            menuViewModel.subcategoryClickEvent.observe(viewLifecycleOwner, ObserverWrapper(SubcategoryClickEventHandler(this)))
            menuViewModel.navigationEvent.observe(viewLifecycleOwner, ObserverWrapper(NavigationEventHandler(this)))
            menuViewModel.headerLD.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 1))
            menuViewModel.footerLD.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 1))
            menuViewModel.fabVisibilityLD.observe(viewLifecycleOwner, MenuFragmentObserver5(this, 1))
            menuViewModel.bookmarkEvent.observe(viewLifecycleOwner, ObserverWrapper(BookmarkEventHandler(this)))
            menuViewModel.overlayLD.observe(viewLifecycleOwner, MenuFragmentObserver(this, 1))
            menuViewModel.tapToAddMessageLD.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 1))
            menuViewModel.menuButtonVisibilityLD.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 2))
            menuViewModel.customizationSheetLD.observe(viewLifecycleOwner, ObserverWrapper(CustomizationSheetEventHandler(this)))
            // A customisable dish's ADD opens its customisation (the forced bottom sheet or the plain one).
            menuViewModel.customizationHelperEvent.observe(viewLifecycleOwner, ObserverWrapper(CustomizationSheetEventHandler(this)))
            menuViewModel.customizationDataLD.observe(viewLifecycleOwner, ObserverWrapper(CustomizationEventHandler(this)))
            menuViewModel.goldElementLD.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 2))
            // The gold button takes the state's fab (the first commit's gold fab runnable); its taps come back as gold actions.
            menuViewModel.goldElementLD.observe(viewLifecycleOwner) { com.google.firebase.firestore.remote.u(this, 10, it).run() }
            menuViewModel.goldActionLD.observe(viewLifecycleOwner, ObserverWrapper<GoldActionWithTrackingData?> { it?.let(GoldActionLambda(this)) })
            menuViewModel.resourceStatusLD?.observe(viewLifecycleOwner, ObserverWrapper(LoadingStatusLambda(this)))
            menuViewModel.actionLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 12, menuViewModel))
            menuViewModel.menuColorLD.observe(viewLifecycleOwner, MenuFragmentObserver(this, 2))
            menuViewModel.serverFabLD.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 2))
            menuViewModel.swipeStateLD.observe(viewLifecycleOwner, MenuFragmentItemObserver(this, 2))
            menuViewModel.scrollLD.observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 3))
            menuViewModel.loadCachedCart.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 3))
            menuViewModel.refreshLD.observe(viewLifecycleOwner, MenuFragmentObserver5(this, 2))
            menuViewModel.menuFooterLD.observe(viewLifecycleOwner, MenuItemObserver(menuViewModel, 11))
            menuViewModel.updateMenuCheckoutLD.observe(viewLifecycleOwner, ResultObserver(menuViewModel, 7))
            menuViewModel.getItemCountLD().observe(viewLifecycleOwner, MenuFragmentViewObserver(this, 4))
            menuViewModel.bottomSheetStateLD.observe(viewLifecycleOwner, MenuFragmentStateObserver(this, 4))
            // Uses the host's coroutine scope when the context is a ClassProvider that has one.
            // Otherwise no cart collector is launched.
            val scope = (context as? ClassProvider)?.get(CoroutineScope::class.java)
            // This collector runs in the host-supplied scope. Its job is kept so onDestroyView
            // cancels it with the view; onStop does not cancel it.
            cartStateJob?.cancel(null)
            cartStateJob = scope?.launch(block = CartStateCollector(menuViewModel, this, null))
            menuViewModel.fabDataLD.observe(viewLifecycleOwner, MenuFragmentObserver5(this, 3))
            menuViewModel.fabButtonLD.observe(viewLifecycleOwner, MenuFragmentObserver(this, 3))
            menuViewModel.deliveryStateLD?.observe(viewLifecycleOwner, MenuFragmentObserver2(this, 4))
            menuViewModel.fabDataLD.observe(viewLifecycleOwner, MenuFragmentItemObserver(this, 3))
        }

        // The host's combo title and id streams are observed only when it provides them. Null
        // streams are skipped.
        communicator.getReceivedComboHeaderTitle()?.observe(
            viewLifecycleOwner,
            ObserverWrapper(ComboHeaderTitleHandler(this))
        )

        communicator.getReceivedComboId()?.observe(
            viewLifecycleOwner,
            ObserverWrapper(ComboIdHandler(this))
        )

        // The three listeners registered here are unregistered in onDestroy.
        EventManager.register(CrystalUpdateEvent, crystalEventListener)
        EventManager.register(MenuUpdateEvent, utilsEventListener)
        EventManager.register(CartUpdateEvent, eventListener)

        // The touch listener goes on whichever tabs layout getTabsLayout returns, if any.
        val tabsTouchListener = PromiseTimeTouchListener(this, 5)
        getTabsLayout()?.setOnTouchListener(tabsTouchListener)

        // The gold FAB container is looked up with the same footer-first order. Both gold helpers
        // get the current viewModel, which may be null.
        if (getGoldSnackBarContainer() != null) {
            val goldFabContainer: View = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(activity)
                ?.findViewById(R.id.goldFabContainer)
                ?: binding.bottomContainer.findViewById(R.id.goldFabContainer)
            goldElementHandler = GoldFabHandler(
                goldFabContainer,
                viewModel,
            )
            goldSnackBarHelper = GoldSnackBarHelper(
                getGoldSnackBarContainer()!!,
                viewModel,
            )
        }

        // Gives the tap-to-add message a black background rounded by the extra spacing dimension.
        val tapToAddMessage = binding.tapToAddMessage
        val color = resources.getColor(R.color.sushi_black)
        applyRoundedBackground(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
            color,
            tapToAddMessage
        )

        // Asks the view model to refresh with no argument. Then the bottom container and the menu
        // button start out hidden.
        viewModel?.onMenuRefreshed(null)
        binding.bottomContainer.visibility = View.GONE
        getMenuButton().visibility = View.GONE
        // When the remote flag disable_saved_instance is on, the view pager stops saving its
        // state. onSaveInstanceState checks the same flag.
        if (FirebaseRemoteConfig.getInstance().getBoolean("disable_saved_instance")) {
            binding.viewPager?.isSaveEnabled = false
        }
    }

    /**
     * With the flag on, super is skipped, so the fragment writes none of its state into outState.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        if (!FirebaseRemoteConfig.getInstance().getBoolean("disable_saved_instance")) {
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * Clears the general handler's callbacks and stops the host-scope collector before the view
     * goes away.
     */
    final override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        cartStateJob?.cancel(null)
        cartStateJob = null
        super.onDestroyView()
    }

    /**
     * Reports the menu as viewed, drops any pending offer switch, then removes the animator
     * listeners from the menu button and unregisters the three event-bus listeners.
     */
    final override fun onDestroy() {
        viewModel?.onMenuViewed()
        snackbarSwitchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // The menu button lookup runs after super.onDestroy and still needs binding to be set.
        getMenuButton().animator?.removeAllListeners()
        getMenuButton().progressAnimator?.removeAllListeners()

        EventManager.unregister(CrystalUpdateEvent, crystalEventListener)
        EventManager.unregister(MenuUpdateEvent, utilsEventListener)
        EventManager.unregister(CartUpdateEvent, eventListener)
    }

    /**
     * Relaunches the menu-state collector with the current view model.
     */
    final override fun onStart() {
        super.onStart()
        // Only a cancelled job is replaced. The job launched in onViewInflated is kept on the
        // first start, and a null job is not relaunched.
        if (coroutineJob?.isCancelled == true) {
            viewModel?.let {
                coroutineJob = LifecycleUtils.getLifecycleScope(this).launch(block = MenuStateCollector(it, this, null))
            }
        }
    }

    /**
     * Cancels the lifecycle-scope collector before the stop is passed on. onStart brings it back.
     */
    final override fun onStop() {
        coroutineJob?.cancel(null)
        super.onStop()
    }

    /**
     * The contract the host activity must implement. onAttach throws when the context does not
     * implement it.
     */
    interface MenuCommunicator {
        /**
         * hasFilters treats a null answer as false.
         */
        fun isCommunicatorEnabled(): Boolean?
        fun setLoadingState(isLoading: Boolean)
        fun showTextMessage(textData: TextData)
        fun getCommunicatorRecyclerView(): RecyclerView
        fun getCommunicatorTabsLayout(): ZTabsLayout?
        fun getCommunicatorMenuFab(): MenuFab?
        fun setFabVisibility(isVisible: Boolean)
        fun getCartAnchorView(): View?
        fun getMenuSubcategoryRailView(): View?
        fun setCartCount(itemCount: Int)
        fun setCheckoutButton(data: ButtonData)
        fun showCustomizationSheet(data: CustomizationHelperData)
        fun showCustomizationDialog(data: CustomizationHelperData)
        fun showCustomizationInline(data: CustomizationHelperData)
        fun showCustomizationPopup(data: CustomizationHelperData)
        fun showCustomizationFullScreen(data: CustomizationHelperData)
        fun showCustomizationOverlay(data: CustomizationHelperData)
        fun showAddOnCustomization(data: CustomizationHelperData)
        fun showVariantCustomization(data: CustomizationHelperData)
        fun hideBottomSheet()
        fun setBottomSheetExpanded(isExpanded: Boolean)
        fun showGenericBottomSheet(data: GenericBottomSheetData)
        fun openPromoDetails(model: PromoDetailsFragment.InitModel)
        /**
         * Both combo streams may be null. onViewInflated then skips observing them.
         */
        fun getReceivedComboHeaderTitle(): LiveData<ConsumableEvent<Any>>?
        fun setTabPosition(position: Int)
        fun setSwipeEnabled(isEnabled: Boolean)
        fun dismissOverlay()
        fun onLoadingStatusChanged(loadingStatus: Resource.Status)
        fun showLoader()
        fun hideLoader()
        fun hideOverlay()
        fun isSkipEnabled(): Boolean
        /** Shows the choose-sides sheet over the menu; [height] is the menu button's data container height. */
        fun showChooseSides(height: Int)
        fun hideChooseSides()
        fun showSearchBottomSheet(
            colorConfig: SearchBottomSheetColorConfig? = null,
            query: String? = null,
            source: String? = "bar"
        )
        fun isSheetShowing(): Boolean
        fun onSnackbarDismissed()
        fun restoreState(bundleData: Bundle)
        fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)
        fun onStatusBarRestored()
        fun onBottomButtonClicked(bottomButtons: BottomButtons?)
        fun isMenuLoaded(): Boolean
        fun isOverlayVisible(): Boolean
        fun playVideo(baseVideoData: BaseVideoData, playbackInfo: PlaybackInfo)
        fun getReceivedComboId(): LiveData<ConsumableEvent<Any>>?
        /** The colours the menu's search sheet takes (null: its defaults). */
        fun applySearchBottomSheetColors(colorConfig: SearchBottomSheetColorConfig?)
    }

    /** Opens the menu's cart from outside the menu list, e.g. the restaurant page's toolbar cart icon. */
    object CartNavigator {
        /**
         * [fabListData] and [tabId] name the menu fab or tab the cart was opened from (null from
         * the toolbar), [source] where the tap came from; [defaults] marks the arguments the caller
         * left at their defaults and changes nothing here.
         */
        @JvmStatic
        fun openCart(
            activity: MenuCartActivity?,
            fabListData: MenuFab.FabListData? = null,
            tabId: String? = null,
            source: String? = null,
            @Suppress("UNUSED_PARAMETER") defaults: Int = 0
        ) {
            // Nothing opens when there is no activity or it is finishing.
            if (activity == null || activity.isFinishing) return
            activity.openCartDetails()
        }
    }

    companion object {
        /**
         * The tab layout is hidden when the flag says so, or when the only tab has the id
         * menu_tab_o2_id. One tab with that id gives true, and two tabs give false unless the flag
         * is set. Null data gives false.
         */
        fun shouldHideTabLayout(tabsLayoutUiData: MenuTabsLayoutUiData?): Boolean {
            val menuTabs = tabsLayoutUiData?.menuTabs
            val hideTabLayout = tabsLayoutUiData?.hideTabLayout == true

            return hideTabLayout ||
                (menuTabs != null && menuTabs.size == 1 && menuTabs[0].id == "menu_tab_o2_id")
        }

        /**
         * ADD inserts the data list at the position. REMOVE passes the position and the count to
         * removeItems. UPDATE replaces the item at the position. A missing payload, a null adapter
         * or any other state does nothing.
         */
        fun applyAccordionUpdate(
            adapter: UniversalAdapter?,
            accordionUpdateData: MenuAccordionUpdateData
        ) {
            val state = accordionUpdateData.state
            when {
                state == AccordionState.ADD -> {
                    accordionUpdateData.dataList?.let {
                        adapter?.addItems(accordionUpdateData.position, it)
                    }
                }
                state == AccordionState.REMOVE -> {
                    accordionUpdateData.count?.let { adapter?.removeItems(accordionUpdateData.position, it) }
                }
                state == AccordionState.UPDATE -> {
                    accordionUpdateData.updateItemData?.let {
                        adapter?.updateItem(accordionUpdateData.position, it)
                    }
                }
            }
        }

        /**
         * Acts only for an added fragment whose activity is neither finishing nor destroyed. Any
         * vibration already running is cancelled first.
         */
        fun vibrateDevice(fragment: MenuFragment) {
            if (!fragment.isAdded) return
            fragment.activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    // Any throwable, including a missing vibrator permission, is caught here and
                    // passed to a single call instead of propagating.
                    try {
                        val vibrator =
                            fragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                        vibrator?.cancel()
                        // From API 26 a one-shot 500 ms effect at default amplitude is used. Older
                        // versions use the deprecated duration call with the same 500 ms.
                        if (Build.VERSION.SDK_INT >= 26) {
                            vibrator?.vibrate(
                                VibrationEffect.createOneShot(
                                    500L, VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            vibrator?.vibrate(500L)
                        }
                    } catch (e: Throwable) {
                        com.google.android.play.core.assetpacks.h1.a0(e)
                    }
                }
            }
        }

        /**
         * Same lookup order as the fragment's bottom views. Requires binding to be set.
         */
        fun getSnackbarShadowView(fragment: MenuFragment): View {
            val footer = com.library.zomato.ordering.init.OrderActionHandler.instance?.createFooterView(fragment.activity)
            return footer?.findViewById(R.id.fl_snackbar_shadow)
                ?: fragment.binding.bottomContainer.findViewById(R.id.fl_snackbar_shadow)
        }

        /**
         * Needs a context, or returns without showing anything. Inflates the unlocking layout into
         * an AlertDialog, starts the popup's animation and shows the dialog.
         */
        fun showGoldUnlockDialog(fragment: MenuFragment, goldUnlockPopupData: GoldUnlockPopupData) {
            val context = fragment.context ?: return
            val view = LayoutInflater.from(context).inflate(R.layout.layout_gold_unlocking, null, false)
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setView(view)
            val dialog = dialogBuilder.create()

            // A colour value of 0 is fully transparent ARGB, so only the inflated layout is
            // visible.
            dialog.window?.let { WindowUtils.setBackgroundColor(0, it) }

            val goldUnlockPopup = GoldUnlockPopup(view, GoldUnlockActionListener(fragment, dialog, goldUnlockPopupData))
            // The cancel listener gets the popup, so cancelling the dialog reaches the popup.
            dialog.setOnCancelListener(GoldUnlockCancelListener(goldUnlockPopup, 0))
            goldUnlockPopup.popupData = goldUnlockPopupData
            goldUnlockPopup.titleView.text = goldUnlockPopupData.orderSdkGoldUnlockingTitle
            val progressBar = goldUnlockPopup.progressBar
            // The progress animation runs from 0 to 1 over the popup's own duration, with
            // accelerate-decelerate easing.
            val animation: Animation = ProgressAnimation(progressBar, 0f, 1f)
            animation.duration = goldUnlockPopup.animationDuration
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setAnimationListener(GoldUnlockAnimationListener(goldUnlockPopup))
            progressBar.progress = 0
            // The bar is reset to 0 first. A runnable built with the bar and the animation is
            // posted 100 ms later, while the popup's own animation starts at once.
            progressBar.postDelayed(com.google.firebase.firestore.remote.b(progressBar, 7, animation), 100L)
            goldUnlockPopup.startAnimation()
            dialog.show()
        }
    }
}
