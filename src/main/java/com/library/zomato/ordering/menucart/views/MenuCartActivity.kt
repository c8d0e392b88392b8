/*
 * Hosts a restaurant menu page and a cart page in one screen, with many callbacks from the menu,
 * the cart and their sheets funnelled into a shared MenuCartViewModel or into a navigator.
 * onCreate reads the init model from the intent, sets up a thread pool shared by every instance of
 * the screen, and posts the startup steps. observeViewModel then turns view-model events into
 * showing, backgrounding or hiding the cart, closing sheets or finishing. The init model's cart
 * mode picks the cart fragment's tag, its container and the axis the cart slides along, so those
 * helpers must agree. A static count of live screens decides when the shared pool is shut down,
 * and get(clazz) lets child pages look up the view model, repositories and init model from this
 * host.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.repository.ResDetailsRepository
import com.application.zomato.newRestaurant.repository.ResDetailsRepositoryImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.AddAction
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CustomisationConfig
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.loginless.LoginlessActivityInterface
import com.library.zomato.ordering.loginless.UserLoggedInAction
import com.library.zomato.ordering.menucart.MenuCartThreadPool
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.gold.GoldPlanCommunicator
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigatorImpl
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuInteractionHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuFilterRepository
import com.library.zomato.ordering.menucart.repo.OosRecommendationRepo
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuRecommendationViewModel
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.utils.BundleKeys
import com.library.zomato.ordering.utils.CartForegroundEvent
import com.library.zomato.ordering.utils.DeferredActivityResultEvent
import com.library.zomato.ordering.utils.HandlerUtils
import com.library.zomato.ordering.utils.MenuCartHost
import com.library.zomato.ordering.utils.MenuCartUtils
import com.library.zomato.ordering.utils.OrderingScreenHost
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.views.ClearCartBottomSheetData
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.android.zcommons.baseClasses.ActivityResultLiveDataProvider
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.AppEventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalDataHelper
import com.zomato.crystal.data.CrystalDataSource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.addFragment
import com.zomato.ui.android.utils.replaceFragment
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.dialog.CustomDialog
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * The host for the menu page, both cart layouts and the sheets they open. Many interface methods
 * here forward to viewModel or navigator. Others return a fixed value or do nothing, because the
 * menu page draws those views itself.
 */
open class MenuCartActivity :
    BottomSheetHelperActivity(),
    MenuFragment.MenuCommunicator,
    TabHomeRefreshAction,
    CartOosRecommendationFragment.CartOosCommunicator,
    OrderingScreenHost,
    TabHighlightStore,
    CrystalDataSource,
    BaseMenuCustomizationFragment.ViewModelStoreProvider,
    ChangeCustomizationFragment.ChangeCustomizationCommunicator,
    UserLoggedInListener,
    LoginlessActivityInterface,
    GoldPlanCommunicator,
    ActivityResultLiveDataProvider,
    MenuCartHost,
    com.zomato.android.zcommons.baseClasses.ClassProvider,
    DineSuborderCartFragment.CartCallbacks,
    OfferItemSelectionSheetFragment.OfferSheetCommunicator,
    MenuSearchFragment.MenuSearchCommunicator,
    ChooseSidesFragment.ChooseSidesCommunicator,
    AddOnRecommendationFragment.AddOnRecommendationCommunicator,
    MenuCustomizationViewEvents {

    /**
     * Read only by hideCartWithAnimation. When true, a hidden cart keeps its fragment and is
     * switched to BACKGROUND mode. When false, the fragment is removed once the slide-out ends.
     */
    var isBackgroundMode: Boolean = false
    /**
     * The JvmName keeps the property's generated getter from clashing with the getCartContainer()
     * function, which has the same JVM signature. The field stays null until getCartContainer
     * finds the view the first time in bottom-sheet mode.
     */
    @get:JvmName("getCartContainerProperty") var cartContainer: FrameLayout? = null
    /**
     * Cached by getCartContainer on first use when the cart is not a bottom sheet.
     */
    var cartFullContainer: FrameLayout? = null
    /**
     * Filled lazily by the cartBackground getter, which does the findViewById on first access.
     */
    var cartBgContainer: View? = null
    /**
     * Filled by addMenuFragment before the menu fragment is placed in it.
     */
    var menuContainer: FrameLayout? = null
    /**
     * Null until the startup step posted in onCreate sets it. Almost every call here uses ?. on
     * it, so calls made before then do nothing. onActivityResult treats a null value as a cart
     * that has not finished loading.
     */
    var viewModel: MenuCartViewModel? = null
    var initModel: MenuCartInitModel? = null
    /**
     * Weak, so a sheet that has been dismissed and dropped by the fragment manager is not kept
     * alive by this activity. isSheetShowing and dismissCartSheets read it.
     */
    var bottomSheetRef: WeakReference<GenericBottomSheet>? = null
    /**
     * Set by requestLogin, which replaces any earlier action. userHasLoggedIn runs it once with
     * this activity as the context and then clears it.
     */
    var pendingLoginAction: ((Context) -> Unit)? = null
    /**
     * The JvmName avoids a clash with the getLoginSignal() override, which returns this same
     * object. userHasLoggedIn fires it with a null value.
     */
    @get:JvmName("getLoginSignalProperty") val loginSignal: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Runs the delayed cart refresh after an activity result and the BackPressedRunnable.
     * onActivityResult clears every pending callback on it first, including a back-press runnable
     * still waiting.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One value serves getKeyboardVisibility, getKeyboardVisibilityLiveData, getKeyboardState and
     * getStatusLiveData. The listener from initGlobalKeyboardListener writes it, and onCreate sets
     * it to false.
     */
    val keyboardVisible = MutableLiveData<Boolean>()
    /**
     * The navigator reaches the activity through a weak reference. onDestroy clears and nulls it,
     * so navigation calls made after that have no host to act on.
     */
    val navigator = MenuCartNavigatorImpl().also {
        it.host = WeakReference(this)
    }

    /**
     * The JvmName avoids a clash with the getSpecialInstructionsLiveData() override.
     * postSpecialInstructions writes to it with postValue, so any thread may call it.
     */
    @get:JvmName("getSpecialInstructionsLiveDataProperty") val specialInstructionsLiveData = MutableLiveData<ConsumableEvent<String>>()

    /**
     * Chooses the tag the cart fragment is filed under: the pay cart tag, the bottom-sheet tag or
     * the full-page tag, in that order of precedence. In pay mode, every call also calls
     * preparePayCart on the SDK communicator, and this method is called from showCartFragment,
     * hideCartWithAnimation, getDropOffPage, getData and observeViewModel.
     */
    fun getCartFragmentTag(): String {
        return if (initModel?.isPayV3Cart == true) {
            val communicator = OrderSDK.getInstance().communicator
            communicator?.preparePayCart()
            "ZomatoPayV3CartFragment"
        } else if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) {
            "CartFragment"
        } else {
            "CartFullPageFragment"
        }
    }

    /**
     * Returns the container that matches the cart mode, looking it up once and caching it. For
     * example, a bottom-sheet mode gives cart_container and any other mode gives
     * cart_full_container. The !! throws if the layout has no view with that id.
     */
    fun getCartContainer(): FrameLayout {
        return if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) {
            if (cartContainer == null) {
                cartContainer = findViewById(R.id.cart_container)
            }
            // A non-null value is guaranteed only because findViewById found the id. A layout
            // without it ends here with a NullPointerException.
            cartContainer!!
        } else {
            if (cartFullContainer == null) {
                cartFullContainer = findViewById(R.id.cart_full_container)
            }
            cartFullContainer!!
        }
    }

    /**
     * The dimmed layer behind the cart. It is shown and hidden together with the cart container in
     * the two animation methods.
     */
    val cartBackground: View
        get() {
            if (cartBgContainer == null) {
                cartBgContainer = findViewById(R.id.cart_bg_container)
            }
            return cartBgContainer!!
        }

    /**
     * How far off-screen the cart sits when hidden. A bottom sheet moves vertically by the screen
     * height, and a full page moves sideways by the screen width. For example, on a 1080×2400
     * screen the sheet animates translationY between 2400 and 0, and the full page animates
     * translationX between 1080 and 0.
     */
    val cartOffsetY: Float
        get() = if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) {
            ViewUtils.getScreenHeight().toFloat()
        } else {
            ViewUtils.getScreenWidth().toFloat()
        }

    /**
     * The axis that pairs with cartOffsetY. The two must be chosen from the same mode, or the cart
     * would slide along one axis by the other axis's length.
     */
    val cartTranslationProperty: Property<View, Float>
        get() = if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) View.TRANSLATION_Y else View.TRANSLATION_X

    /**
     * Makes sure a cart fragment exists in the requested mode. When there is none, it either asks
     * the app's order handler to open the pay cart or builds a fresh bottom-sheet or full-page
     * cart. When one already exists, it only changes that cart's mode, so repeated calls do not
     * stack fragments.
     */
    fun showCartFragment(mode: CartMode, expanded: Boolean) {
        if (mode == CartMode.FOREGROUND) {
            // Posted before anything else, so listeners on the event bus hear that the cart is
            // coming forward even when a cart fragment already exists.
            AppEventBus.post(AppEvent(CartForegroundEvent))
        }

        // Check if cart fragment already exists
        val cartFragment = supportFragmentManager.findFragmentByTag(getCartFragmentTag())
        if (cartFragment == null && initModel?.isPayV3Cart == true) {
            // The pay cart is the app's fragment: its navigator places it under the same tag.
            com.library.zomato.ordering.init.OrderActionHandler.instance?.openMenuCart(this, HashMap<Any, Any>(initModel?.queryParamsMap.orEmpty()))
            // The container is made visible right away here, whereas the other branches leave
            // visibility to showCartWithAnimation.
            getCartContainer().visibility = View.VISIBLE
        } else if (cartFragment == null) {
            // Create the cart only if its not already created
            val sourceTracking = intent?.extras?.getString("key_interaction_source", "restaurant_context") ?: ""
            // The bottom-sheet cart and the full-page cart get the same three arguments. Only the
            // fragment class differs.
            val fragment: Fragment = if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) {
                CartFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("cart_mode", mode)
                        putBoolean("expanded", expanded)
                        putString("source_tracking", sourceTracking)
                    }
                }
            } else {
                CartFullPageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("cart_mode", mode)
                        putBoolean("expanded", expanded)
                        putString("source_tracking", sourceTracking)
                    }
                }
            }
            // Added under getCartFragmentTag(), so later findFragmentByTag calls with the same tag
            // find it again. The container comes from getCartContainer(), so it matches the chosen
            // fragment class.
            fragment.addFragment(getCartContainer().id, supportFragmentManager, getCartFragmentTag())
        } else {
            // If the cart exists, change its mode.
            (cartFragment as? BaseCartFragment)?.setCartMode(mode)
        }
    }

    /**
     * Returns false when no cart fragment exists or its container is not visible. Callers such as
     * onBackPressed then go on to their next step. True means the slide-out has started: the
     * fragment is backgrounded or removed only when the animation ends, not when this returns.
     */
    fun hideCartWithAnimation(): Boolean {
        val existingCartFragment = supportFragmentManager.findFragmentByTag(getCartFragmentTag()) ?: return false
        if (getCartContainer().visibility != View.VISIBLE) return false

        ObjectAnimator.ofFloat(getCartContainer(), cartTranslationProperty, 0f, cartOffsetY).apply {
            // Bottom sheets take 300 ms and the full page takes 250 ms. showCartWithAnimation uses
            // the same pair, so the cart enters and leaves at one speed.
            duration = if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) 300L else 250L
            // Only onAnimationEnd does work. Android calls it after onAnimationCancel too, so a
            // cancelled slide-out still hides the cart and backgrounds or removes it.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    getCartContainer().visibility = View.GONE
                    cartBackground.visibility = View.GONE

                    // Background mode keeps the fragment and its state and only switches it to
                    // BACKGROUND. The other branch commits a transaction on the fragment manager
                    // for existingCartFragment instead.
                    if (isBackgroundMode) {
                        val cartFragment = existingCartFragment as? BaseCartFragment
                        cartFragment?.setCartMode(CartMode.BACKGROUND)
                    } else {
                        supportFragmentManager.beginTransaction().apply {
                            remove(existingCartFragment)
                            // Committed allowing state loss, because the animation can end after
                            // the activity has saved its state, when a plain commit would throw.
                            commitAllowingStateLoss()
                        }
                    }

                    // A sheet that was swiped to STATE_HIDDEN is set back to collapsed. Otherwise
                    // the next showCartWithAnimation would make the container visible while the
                    // sheet itself stayed hidden.
                    if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) {
                        val sheetBehavior = BottomSheetBehavior.from(getCartContainer())
                        if (sheetBehavior != null && sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                    }
                }
            })
        }.start()

        return true
    }

    /** A menu cart event came from outside the page (the cart changed elsewhere): the cart shown is refreshed. */
    fun onMenuCartEvent() {
        viewModel?.refreshCart()
    }

    /**
     * Makes the container and the dimmed background visible before the slide-in starts, because an
     * invisible view would animate unseen. The caller's listener gets the animation callbacks.
     * Tapping the background refreshes the cart; it does not close it.
     */
    fun showCartWithAnimation(listener: Animator.AnimatorListener) {
        getCartContainer().visibility = View.VISIBLE
        cartBackground.visibility = View.VISIBLE
        cartBackground.setOnClickListener {
            viewModel?.refreshCart()
        }
        ObjectAnimator.ofFloat(getCartContainer(), cartTranslationProperty, cartOffsetY, 0f).apply {
            duration = if (MenuCartUIHelper.isBottomSheetCart(initModel?.cartConfigMode)) 300L else 250L
            addListener(listener)
        }.start()
    }

    /**
     * Startup is split in two. The init model, the view-model step, the pool and the live count
     * run inside onCreate. The menu, the cart, the keyboard listener and the observers are posted
     * and run after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast gives null when the extra is missing or has another type. Every later read
        // of initModel then falls back to defaults; for example, the cart is not a bottom sheet
        // and is not a pay cart.
        initModel = intent?.extras?.get("init_model") as? MenuCartInitModel
        // Bundle.getInt yields 0 when the key is absent, so this is null only when the intent has
        // no extras. A value of 1 is what opens the cart at startup further down.
        val initMode: Int? = intent?.extras?.getInt("init_mode")
        // The view model of this screen (and of its menu and cart) is made before either is added.
        androidx.camera.camera2.internal.DispatchRunnable2(this, 27, initMode).run()

        // Set up the thread pool executor
        val threadPool = MenuCartThreadPool.getInstance()
        // One executor is shared by every instance of this screen and is built only if none
        // exists. Core and maximum size are both POOL_SIZE, so the zero keep-alive never applies.
        // The queue holds QUEUE_CAPACITY tasks; past that, the default policy rejects new tasks
        // with RejectedExecutionException.
        if (threadPool.executor == null) {
            threadPool.executor = ThreadPoolExecutor(
                MenuCartThreadPool.POOL_SIZE,
                MenuCartThreadPool.POOL_SIZE,
                0L,
                TimeUnit.MILLISECONDS,
                LinkedBlockingQueue<Runnable>(MenuCartThreadPool.QUEUE_CAPACITY)
            )
        }
        // Paired with the decrement in onDestroy. The pool is shut down only when this count drops
        // to zero.
        liveScreenCount++

        // All steps are posted to an async handler on the current looper. They run after
        // onCreate returns, in this order: the view model starts, the menu fragment is added, the
        // keyboard listener is set, then observers are registered. The cart is shown only after the menu
        // fragment has been added. If the thread has no looper, none of these steps run.
        Looper.myLooper()?.let { looper ->
            HandlerUtils.createAsyncHandler(looper).apply {
                // The view model starts first: it restores a saved cart the link asks for before the cart makes its first call.
                post(com.google.firebase.messaging.f0(this@MenuCartActivity, 11))
                // The menu fragment is added first, and the cart is stacked over it only for init
                // mode 1, in foreground and expanded. newIntent always passes 0, so that path
                // opens the menu alone.
                post {
                    addMenuFragment()
                    if (initMode == 1) {
                        showCartFragment(CartMode.FOREGROUND, true)
                    }
                }

                // Observed once the menu and cart are placed, so a cart the start restored shows in the placed cart.
                post { post { observeViewModel() } }

                post {
                    // onStart also sets this listener. This posted call covers the first start,
                    // which can run before the posted steps above.
                    setKeyboardListener(initGlobalKeyboardListener())
                }
            }
        }

        // Registered here and removed in onDestroy, so userHasLoggedIn is called for logins made
        // while this screen is alive.
        UserLoggedInNotifier.addListener(this)
        // setValue needs the main thread, which onCreate runs on. The value starts as false before
        // any keyboard event arrives.
        keyboardVisible.value = false
    }

    /**
     * A null viewModel means the cart is still loading when a result comes back. A remote-config
     * flag then chooses between parking the result globally and showing an error dialog. Otherwise
     * the result is forwarded and a cart refresh is scheduled 1 second later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The isFinishing check skips both the tracking event and the dialog for a screen that is
        // already closing.
        if (viewModel == null && !isFinishing) {
            val trackingBuilder = TrackingEvent.Builder()
            trackingBuilder.eventName = "jumbo_infinite_loading_appeared"
            JumboTracker.track(trackingBuilder.build())

            if (FirebaseRemoteConfig.getInstance()
                    .getValue("enable_flow_for_dkp_activities")
                    .asBoolean()
            ) {
                // Keep the result to be delivered once the cart is ready
                AppEventBus.post(AppEvent(DeferredActivityResultEvent, true))
                // The result is kept in GlobalStateHandler with a flag, and a deferred-result
                // event is posted, so whoever handles that event can deliver it later.
                GlobalStateHandler.hasPendingActivityResult = true
                GlobalStateHandler.pendingActivityResult = ActivityResultData(requestCode, resultCode, data)
            } else {
                // Only a positive button is set. Its click finishes the screen, because without a
                // view model the cart cannot go on.
                val cartLoadingErrorDialog = CustomDialog.Builder(this)
                cartLoadingErrorDialog.apply {
                    message = ResourceUtils.getString(R.string.cart_loading_state_error)
                    positiveButtonText = ResourceUtils.getString(R.string.ok)
                    dialogClickListener = object : CustomDialog.DialogClickListener {
                        override fun onNegativeButtonClicked(dialog: CustomDialog?) {
                            dialog?.dismiss()
                        }

                        override fun onPositiveButtonClicked(dialog: CustomDialog?) {
                            this@MenuCartActivity.finish()
                            dialog?.dismiss()
                        }
                    }
                }
                cartLoadingErrorDialog.show()
            }
            // Returns so that the null viewModel is not handed the result below.
            return
        }
        viewModel?.onActivityResult(ActivityResultData(requestCode, resultCode, data))
        // Clears every pending message on the handler, including an earlier refresh and any
        // BackPressedRunnable. For example, two results 400 ms apart lead to one refresh, 1 second
        // after the second result.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            viewModel?.refreshCart()
        }, 1000)
    }

    /**
     * Back is consumed by the first step that applies. The steps are: the no-CVV page, an expanded
     * menu button, an open fab popup, then the cart, bottom sheets and a customisation page. Only
     * when none of them applies does the screen log a drop-off and exit.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (dismissNoCvvFragment()) return

        var handled = false
        val menuFragment = getMenuFragment()
        // The menu button and fab are read only after the menu reports it has loaded.
        if (menuFragment?.isMenuLoaded() == true) {
            if (menuFragment.getMenuButton().isExpanded) {
                menuFragment.getMenuButton().animateMenu(false)
                handled = true
            } else {
                val menuPopup = menuFragment.getMenuFab().menuPopup
                if (menuPopup != null && menuPopup.popupContainer.visibility == View.VISIBLE) {
                    menuFragment.getMenuFab().menuPopup?.dismiss(null)
                    handled = true
                }
            }
        }

        if (handled) return

        // Posted before the cart, sheet and customisation checks. It is therefore queued even when
        // one of those checks then consumes the back press; the menu button and popup steps return
        // before this line.
        mainHandler.postDelayed(BackPressedRunnable(), 200)

        if (hideCartWithAnimation()) {
            return
        }

        if (navigator.dismissBottomSheets()) {
            return
        }

        // updateNextButton returns true only when the navigator popped a customisation page, so
        // back then closes just that page.
        if (updateNextButton()) {
            return
        }

        // The drop-off is tracked against the topmost page. The saved drop-off JSON that onPause
        // wrote is cleared, because this is a deliberate exit rather than the app going to the
        // background.
        val currentPage = getDropOffPage()
        viewModel?.trackMenuDropOff(currentPage)
        BasePreferencesManager.putString("menu_drop_off_data", null)
        BasePreferencesManager.putBoolean("false", false)

        // The menu fragment's own view model is told the menu is closing before the screen exits.
        getMenuFragment()?.get(MenuFragmentViewModel::class.java)?.onMenuExit()

        MenuCartUtils.exitScreen(this)
    }

    /**
     * Names the page the user left from, going by the last fragment in the manager's list that is
     * not the image loader's headless fragment. For example, the tags [MenuFragment,
     * com.bumptech.glide.manager, CartFragment] in bottom-sheet mode give "Delivery_Cart". An
     * empty list, or a last fragment with no tag, gives "".
     */
    fun getDropOffPage(): String {
        val allFragments = supportFragmentManager.fragments
        if (allFragments.isEmpty()) return ""

        // Topmost fragment, ignoring the image loader's headless fragment
        val lastFragmentAbove = allFragments
            .toList()
            .filter {
                it.tag != "com.bumptech.glide.manager"
            }
            .lastOrNull()

        val tag = lastFragmentAbove?.tag ?: return ""
        return when (tag) {
            "MenuFragment" -> {
                "Delivery_Menu"
            }
            // This branch calls getCartFragmentTag(), so it matches whichever cart tag the current
            // mode uses; in pay mode it also calls preparePayCart.
            getCartFragmentTag() -> {
                "Delivery_Cart"
            }
            "MenuSearchFragment" -> {
                "Delivery_Menu_Search"
            }
            "MenuCustomizationFragment" -> {
                "Delivery_Item_Customization"
            }
            "ChangeCustomizationFragment" -> {
                "Delivery_Item_Repeat_Customization"
            }
            else -> {
                // Tags without a mapping are reported as they are, such as a sheet's tag.
                tag
            }
        }
    }

    /**
     * Builds a fresh listener on each call. onStart and the startup step each install one, and
     * both write to the same keyboardVisible.
     */
    private fun initGlobalKeyboardListener(): KeyboardVisibilityListener {
        return object : KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                keyboardVisible.value = true
            }

            override fun onKeyboardHidden() {
                keyboardVisible.value = false
            }
        }
    }

    /**
     * Closes every cart-related overlay at once: the navigator's sheets, an open customisation
     * page, the clear-cart sheet, the out-of-stock sheet and the generic sheet. It returns early
     * once the activity is finishing or destroyed, when fragment transactions would have no use.
     */
    override fun dismissCartSheets() {
        if (isFinishing || isDestroyed) return
        navigator.dismissBottomSheets()
        updateNextButton()
        supportFragmentManager.findFragmentByTag("ClearCartBottomSheet")?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
                commitAllowingStateLoss()
            }
        }

        if (!isFinishing && !isDestroyed) {
            supportFragmentManager.findFragmentByTag("CartOosRecommendationFragment")?.let { fragment ->
                supportFragmentManager.beginTransaction().apply {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
            }
        }

        // The weak reference may already be cleared, in which case there is nothing to close.
        bottomSheetRef?.get()?.closeSheet(false)
    }

    /**
     * Called once, from the doubly posted startup step. If viewModel is still null then, no
     * observer is registered. Each observer is tied to this activity's lifecycle, so events arrive
     * only while the screen is started.
     */
    open fun observeViewModel() {
        // The view model's overlay dismissals close this screen's overlay.
        (viewModel as? com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl)?.overlayHandler =
            com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel.OverlayHandler { dismissOverlay() }
        viewModel?.getDismissSheetsEvent()?.observe(this) {
            dismissCartSheets()
        }
        viewModel?.getHideCartEvent()?.observe(this) {
            hideCartWithAnimation()
        }
        viewModel?.getCloseScreenEvent()?.observe(this) {
            finish()
        }
        // The event carries an untyped value; anything that is not a Resource.Status is ignored.
        viewModel?.getOrderStatusEvent()?.observe(this) {
            (it as? Resource.Status)?.let { status ->
                onOrderStatusChanged(status)
            }
        }
        viewModel?.getNextButtonEvent()?.observe(this) {
            updateNextButton()
        }
        // Any mode makes sure a cart exists in that mode, collapsed. Only FOREGROUND also slides
        // it in.
        viewModel?.getCartModeLiveData()?.observe(this) {
            (it as? CartMode)?.let { mode ->
                showCartFragment(mode, false)
                // A cart brought to the foreground slides in over the menu.
                if (mode == CartMode.FOREGROUND) showCartWithAnimation(CartAnimationListener(this, null))
            }
        }
        // The dine-out packages checkout slides the cart in and hands it the flow's extras.
        (viewModel as? com.library.zomato.ordering.menucart.viewmodels.MenuCartProHost)?.navigationEvent?.observe(this, ResultObserver(this, 5))
        // A dine-in menu's checkout opens the suborder cart.
        (viewModel as? com.library.zomato.ordering.menucart.viewmodels.MenuCartProHost)?.dineoutEvent?.observe(this, LiveDataObserver(this, 6))
        // The menu events (reloadMenuCart, e.g. after a login from the cart) reload the menu and the cart.
        viewModel?.getMenuEvents()?.observe(this, com.zomato.commons.common.ObserverWrapper<Any> { event ->
            getMenuFragment()?.takeIf { it.view != null }?.let { MenuRefreshObserver(it).invoke(event) }
            (supportFragmentManager.findFragmentByTag(getCartFragmentTag()) as? BaseCartFragment)?.let { CartClearOrReloadAction(it).invoke(event) }
        })
    }

    /**
     * A null action is dropped rather than passed on to the view model.
     */
    override fun resolveAction(data: ActionItemData?) {
        data?.let { viewModel?.resolveAction(it) }
    }

    /**
     * Open, so a subclass can supply its menu fragment in another way. Here it finds the fragment
     * under the tag that addMenuFragment uses.
     */
    open fun getMenuFragment(): MenuFragment? {
        return supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
    }

    /**
     * Replaces whatever sits in menu_container with a new MenuFragment under the tag
     * "MenuFragment". Calling it twice leaves one menu, not two. The !! throws if the layout lacks
     * menu_container.
     */
    open fun addMenuFragment() {
        val fragment = MenuFragment()
        if (menuContainer == null) {
            menuContainer = findViewById(R.id.menu_container)
        }
        fragment.replaceFragment(menuContainer!!.id, supportFragmentManager, "MenuFragment")
    }

    /**
     * Unregisters the login listener and cuts the navigator's link to this activity before the
     * pool check. Once that link is gone, navigation cannot reach a destroyed activity.
     */
    override fun onDestroy() {
        UserLoggedInNotifier.removeListener(this)
        navigator.host?.clear()
        navigator.host = null
        // shutdownNow interrupts running tasks and drops queued ones. The executor is then nulled
        // so the next onCreate builds a fresh pool. Because the pool is shared process-wide, this
        // happens only once no other instance of this screen is alive.
        liveScreenCount--
        val threadPool = MenuCartThreadPool.getInstance()
        // With two instances alive, the first to be destroyed brings the count from 2 to 1 and
        // leaves the pool running; the second brings it to 0 and shuts it down.
        if (liveScreenCount <= 0) {
            threadPool.executor?.shutdownNow()
            threadPool.executor = null
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Installed on every start, so the keyboard state is tracked again after the screen
        // returns from the background.
        setKeyboardListener(initGlobalKeyboardListener())
    }

    override fun onStop() {
        super.onStop()
        // The closing event is logged only when the screen is really finishing, not on every stop,
        // and only when an init model exists.
        if (isFinishing) {
            initModel?.let { model ->
                val orderTypeValue = if (model.orderType == OrderType.PICKUP) "RES_TAKEAWAY" else "RES_ORDER"
                val resIdValue = model.resId.toString()
                val bundleContext = intent?.extras?.getString("bundleContext") ?: ""
                val trackingBuilder = TrackingEvent.Builder()
                trackingBuilder.eventName = "ResFeaturesClosed"
                trackingBuilder.label = resIdValue
                trackingBuilder.category = orderTypeValue
                trackingBuilder.extraInfo = bundleContext
                JumboTracker.track(trackingBuilder.build())
            }
        }
    }

    /**
     * The cart is saved on every pause. While the screen is not finishing, a drop-off record is
     * also written to preferences as JSON, tagged "app_in_background". onBackPressed clears that
     * record again on a real exit.
     */
    override fun onPause() {
        super.onPause()
        val trackingBuilder = TrackingEvent.Builder()
        trackingBuilder.eventName = "order_placement_funnel"
        trackingBuilder.label = "MenuCartActivity onPause called"
        JumboTracker.track(trackingBuilder.build())
        viewModel?.saveCart()
        if (!isFinishing) {
            BasePreferencesManager.putBoolean("false", true)
            val dropOffPage = getDropOffPage()

            val dropOffData = MenuDropOffData()
            // toString() on a nullable value gives the text "null" when the view model or
            // repository is absent. The same holds for the three counts below, so the stored
            // record then holds "null" strings.
            dropOffData.setResId(viewModel?.getRepository()?.resId.toString())
            dropOffData.setDropOffPage(dropOffPage)
            dropOffData.setDropOffMethod("app_in_background")
            dropOffData.setItemCount(
                viewModel?.getRepository()?.let { it.getCartItemCount(it.selectedItems) }.toString()
            )
            dropOffData.setSubtotalPreDiscount(
                viewModel?.getRepository()?.let { it.getLocalSubtotal(it.selectedItems) }.toString()
            )
            dropOffData.setSubtotalPostDiscount(
                viewModel?.getRepository()?.let { it.getDiscountedSubtotal(it.selectedItems) }.toString()
            )
            // Stored under the same key that onBackPressed sets to null.
            BasePreferencesManager.putString("menu_drop_off_data", CrystalDataHelper.getGson().toJson(dropOffData))
        }
    }

    override fun refreshCart() {
        viewModel?.refreshCart()
    }

    /**
     * Returns true when a no-CVV page was open and has been removed, so onBackPressed stops there.
     * Its container is hidden whether or not the layout's view was found.
     */
    override fun dismissNoCvvFragment(): Boolean {
        supportFragmentManager.findFragmentByTag("NoCvvFragment")?.let {
            findViewById<FrameLayout>(R.id.no_cvv_flow_container)?.visibility = View.GONE

            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commitAllowingStateLoss()
            }

            return true
        }

        return false
    }

    /**
     * The view model always hears the status. On SUCCESS while the cart is hidden, the selected
     * items are checked against the current menu, and the items that can no longer be ordered are
     * offered in a clear-cart sheet.
     */
    override fun onOrderStatusChanged(status: Resource.Status) {
        viewModel?.onOrderStatusChanged(status)
        if (status == Resource.Status.SUCCESS && !isCartVisible()) {
            val selectedItems = viewModel?.getRepository()?.selectedItems?.let {
                MenuCartHelper.getAllSelectedItems(it)
            }
            val unavailableItems = ArrayList<OrderItem>()
            // An item counts as unavailable if the menu map lacks its id, its entry is not
            // visible, or its state is "out_of_stock". For example, a cart of A (visible, in
            // stock) and B (out_of_stock) gives [B], and the sheet is shown.
            selectedItems?.filterTo(unavailableItems) {
                val item = viewModel?.getRepository()?.menuMap
                    ?.get(it.item_id)
                val isExisting = item?.isVisible() == true
                val isInStock = "out_of_stock" != item?.getItemState()

                !isExisting || !isInStock
            }
            if (unavailableItems.isNotEmpty()) {
                // No sheet appears when the repository has no data for the unavailable-items
                // sheet, even if items are unavailable.
                viewModel?.getRepository()?.getUnavailableItemsBottomSheetData()?.let { data ->
                    val clearCartBottomSheetData = ClearCartBottomSheetData(
                        data.getHeaderTitle()?.title?.text,
                        viewModel?.getRepository()?.restaurant?.getName(),
                        null,
                        null,
                        unavailableItems,
                        null,
                        viewModel?.getRepository()?.resId.toString(),
                        "menu_cart_abandonment",
                        null,
                        "saved_cart",
                        data.getTopButton(),
                        data.getBottomButton(),
                        data.getRightButton(),
                        data.getTitle(),
                        false
                    )
                    if (!isFinishing && !isDestroyed) {
                        val clearCartBottomSheet =
                            ClearCartBottomSheet().apply {
                                arguments = Bundle().apply {
                                    putSerializable(
                                        "init_model",
                                        clearCartBottomSheetData
                                    )
                                }
                                // Inside apply, this is the sheet itself, so the listener gets
                                // both the activity and the sheet it belongs to.
                                actionListener = ClearCartSheetActionListener(
                                    data,
                                    unavailableItems,
                                    this@MenuCartActivity,
                                    this
                                )
                            }
                        clearCartBottomSheet.show(
                            supportFragmentManager,
                            "ClearCartBottomSheet"
                        )
                    }
                }
            }
        }
    }

    /**
     * The weak reference is replaced even when the screen is finishing and the sheet is not shown.
     * isSheetShowing then reports false, because that sheet was never added.
     */
    override fun showGenericBottomSheet(data: GenericBottomSheetData) {
        data?.let {
            val genericBottomSheet = GenericBottomSheet.newInstance(it)
            bottomSheetRef = WeakReference(genericBottomSheet)

            if (!isFinishing && !isDestroyed) {
                bottomSheetRef?.get()?.show(supportFragmentManager, "GenericBottomSheet")
            }
        }
    }

    /**
     * A fragment found by tag can still be on its way out, so the isAdded check is needed as well.
     */
    override fun isMenuSearchOpen(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("MenuSearchFragment")
        return fragment != null && fragment.isAdded
    }

    override fun closeMenuCart() {
        finish()
    }

    override fun getInstructionsEvents(): LiveData<ConsumableEvent<List<InstructionData>>>? {
        return viewModel?.getInstructionsEvents()
    }

    override fun openChooseSides(customizationHelperData: CustomizationHelperData) {
        navigator.openChooseSides(customizationHelperData)
    }

    /**
     * This screen never runs the dine suborder flow, whatever the cart asks.
     */
    override fun isSuborderFlow(): Boolean? {
        return false
    }

    /**
     * Skipped once finishing or destroyed, because showing a dialog fragment then has no use.
     */
    override fun showCartOosRecommendation(cartOosRecommendationData: CartOosRecommendationData) {
        if (!isFinishing && !isDestroyed) {
            val fragment = CartOosRecommendationFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("CartOosRecommendationData", cartOosRecommendationData)
            }
            fragment.show(supportFragmentManager, "CartOosRecommendationFragment")
        }
    }

    /**
     * Shown directly through the fragment manager rather than the navigator, and without the
     * finishing check the other sheets use.
     */
    override fun showMenuCustomization(customizationHelperData: CustomizationHelperData) {
        MenuCustomizationFragment.newInstance(customizationHelperData)
            .show(supportFragmentManager, "MenuCustomizationFragment")
    }

    /**
     * The first freebie left after filtering is recorded as the one to add, which may be null, and
     * the add count is reset. The item goes into the cart only when one exists.
     */
    override fun addFreebieItem() {
        val item = viewModel?.getRepository()?.freebieItemsPostFilters?.firstOrNull()
        viewModel?.getRepository()?.setShouldAddFreebieItem(item)
        viewModel?.getRepository()?.resetFreebieAddCount()
        if (item != null) {
            viewModel?.getRepository()?.addItemToCart(item)
        }
    }

    override fun openCartDetails() {
        navigator.openCartDetails(viewModel?.getCartDetailsData())
    }

    override fun finishIfRequired() {
        if (viewModel?.shouldFinishActivity() == true) {
            finish()
        }
    }

    override fun onGoldPlanResult(result: GoldPlanResult) {
        viewModel?.onGoldPlanResult(result)
        dismissCartSheets()
    }

    override fun openAddOnRecommendation(customizationHelperData: CustomizationHelperData) {
        navigator.openAddOnRecommendation(customizationHelperData)
    }

    override fun onSheetDismissed(refresh: Boolean) {
        navigator.dismissBottomSheets()
        viewModel?.onSheetDismissed(refresh)
    }

    /**
     * Returns whether the navigator closed a customisation page. Only then is the menu's button
     * reset to show the "next" text, with the state values passed as they are. dismissCartSheets
     * and onBackPressed both call it.
     */
    override fun updateNextButton(): Boolean {
        val popped = navigator.popCustomisationFragment()
        if (popped) {
            getMenuFragment()?.let { fragment ->
                val button = fragment.getMenuButton()
                val nextMessage = fragment.resources.getString(R.string.next)
                button.setNextMessage(nextMessage)
                fragment.getMenuButton().updateButtonState(4, 0)
            }
        }
        return popped
    }

    override fun openLocationSearch(locationSearchActivityStarterConfig: LocationSearchActivityStarterConfig) {
        navigator.openLocationSearch(locationSearchActivityStarterConfig)
    }

    override fun openMenuCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openMenuCustomisation(customizationHelperData)
    }

    override fun openVideoPlayer(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        navigator.openVideoPlayer(data, playbackInfo, viewModel?.getRepository()?.resId)
    }

    override fun openChangeCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openChangeCustomisation(customizationHelperData)
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_menu_cart)
    }

    override fun hideCart() {
        hideCartWithAnimation()
    }

    override fun openItemCustomisation(customizationHelperData: CustomizationHelperData) {
        openMenuCustomisation(customizationHelperData)
    }

    override fun openNewUserLocation(newUserLocationInitConfig: NewUserLocationInitConfig) {
        navigator.openNewUserLocation(newUserLocationInitConfig)
    }

    /**
     * Uses the standard view intent. If no app can handle the uri, startActivity throws
     * ActivityNotFoundException.
     */
    override fun openUri(uri: Uri) {
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    /**
     * Returns the object this host lends for a requested type. Branch order matters, because
     * isAssignableFrom matches supertypes. For example, asking for Object gets viewModel from the
     * first branch, and asking for MenuCartHost gets null. Types with no branch also get null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? {
        var result: Any? = null
        if (clazz.isAssignableFrom(MenuCartViewModel::class.java)) {
            result = viewModel
        } else if (!clazz.isAssignableFrom(MenuCartHost::class.java)) {
            if (clazz.isAssignableFrom(kotlinx.coroutines.CoroutineScope::class.java)) {
                result = viewModel?.getViewModelScope()
            } else if (clazz.isAssignableFrom(MenuCartRepository::class.java)) {
                result = viewModel?.getRepository()
            } else if (clazz.isAssignableFrom(OosRecommendationRepo::class.java)) {
                // Prefer the repository of an open out-of-stock recommendation sheet
                val fragment = supportFragmentManager.findFragmentByTag("CartOosRecommendationFragment") as? CartOosRecommendationFragment
                val repository = fragment?.viewModel?.repository
                if (repository != null) {
                    // Returned at once, so an open out-of-stock sheet's repository wins over the
                    // view model's.
                    return repository as T
                }
                result = viewModel?.getOosRecommendationRepo()
            } else if (clazz.isAssignableFrom(MenuRecommendationViewModel::class.java)) {
                result = getMenuFragment()?.get(clazz)
            } else if (clazz.isAssignableFrom(MenuFragmentViewModel::class.java)) {
                result = getMenuFragment()?.get(clazz)
            } else if (clazz.isAssignableFrom(MenuInteractionHelper::class.java)) {
                result = getMenuFragment()?.get(clazz)
            } else if (clazz.isAssignableFrom(ResDetailsRepository::class.java)) {
                // A new instance is built on every request, so two callers never share one.
                result = ResDetailsRepositoryImpl()
            } else if (clazz.isAssignableFrom(com.application.zomato.newRestaurant.repository.RestaurantRepository::class.java)) {
                // The record of the restaurant the menu loads.
                result = com.application.zomato.newRestaurant.repository.RestaurantRepository(initModel?.resId ?: 0)
            } else if (clazz.isAssignableFrom(MenuFilterRepository::class.java)) {
                result = getMenuFragment()?.get(clazz)
            } else if (clazz.isAssignableFrom(com.library.zomato.ordering.menucart.repo.MenuCartOperations::class.java)) {
                // The customisation sheets add to the menu's own cart.
                result = getMenuFragment()?.viewModel?.sessionRepository
            } else if (clazz.isAssignableFrom(MenuCartInitModel::class.java)) {
                result = initModel
            }
        }
        // Unchecked, so a caller that asks for one type but reads the result as another fails only
        // when it uses the value.
        return result as T?
    }

    /**
     * The crystal rows come from the cart fragment under the current tag; there are none when no
     * BaseCartFragment is there.
     */
    override fun getData(): List<UniversalRvData> =
        (supportFragmentManager.findFragmentByTag(getCartFragmentTag()) as? BaseCartFragment)
            ?.getRvData() ?: emptyList()

    override fun openComboCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openComboCustomisation(customizationHelperData)
    }

    override fun openLocationSearchFromCart() {
        navigator.openLocationSearch(viewModel?.getLocationSearchConfig())
    }

    /**
     * Routes the cart's requested next step to the navigator or to a customisation page. The two
     * user flows are opened with request codes 102 and 300. Action types not listed fall into the
     * empty else branch and are ignored.
     */
    override fun onCartNextAction(cartNextActionData: CartNextActionData) {
        when (cartNextActionData.getNextActionType()) {
            NextActionType.OPEN_LOGIN -> {
                navigator.openLogin(UserLoggedInAction.REFRESH)
            }
            NextActionType.OPEN_NEW_USER_FLOW -> {
                navigator.openUserFlow(102, cartNextActionData.getBundle())
            }
            NextActionType.ADD_PHONE -> {
                navigator.openUserFlow(300, cartNextActionData.getBundle())
            }
            NextActionType.CHANGE_PHONE -> {
                navigator.openChangePhone(cartNextActionData.getBundle())
            }
            NextActionType.LINK_WALLET -> {
                navigator.openLinkWallet(cartNextActionData.getBundle())
            }
            NextActionType.OPEN_DIRECTIONS -> {
                navigator.openDirections(cartNextActionData.getBundle())
            }
            NextActionType.OPEN_SPECIAL_INSTRUCTIONS -> {
                navigator.openSpecialInstructions(cartNextActionData.getBundle())
            }
            NextActionType.OPEN_PROMOS -> {
                navigator.openPromos(false, cartNextActionData.getBundle())
            }
            NextActionType.OPEN_PROMOS_V2 -> {
                navigator.openPromos(true, cartNextActionData.getBundle())
            }
            NextActionType.OPEN_ITEM_INSTRUCTIONS -> {
                navigator.openItemInstructions(cartNextActionData.getBundle())
            }
            NextActionType.ADD_INSTRUCTION -> {
                navigator.openAddInstruction(cartNextActionData.getBundle())
            }
            // Nothing happens when the bundle or the order action handler is missing. A missing
            // kyc_type or post_back_params is passed as an empty string.
            NextActionType.KYC_VERIFICATION_FLOW -> {
                val bundle = cartNextActionData.getBundle()
                if (bundle != null) {
                    val communicator = com.library.zomato.ordering.init.OrderActionHandler.instance
                    if (communicator != null) {
                        val kycType = bundle.getString("kyc_type") ?: ""
                        val postBackParams = bundle.getString("post_back_params") ?: ""
                        communicator.openKycVerification(this, kycType, postBackParams)
                    }
                }
            }
            NextActionType.EDIT_CUSTOMISATIONS -> {
                openEditCustomisationFromBundle(cartNextActionData.getBundle(), MenuCustomisationOpenedFrom.CART)
            }
            NextActionType.MENU_REPEAT -> {
                openRepeatCustomisationFromBundle(cartNextActionData.getBundle(), MenuCustomisationOpenedFrom.CART)
            }
            // Bundle.getInt gives 0 for a missing position, so position is null only for a null
            // bundle; then ?: 0 applies. Without an item_id nothing opens.
            NextActionType.MENU_ADD_NEW -> {
                val bundle = cartNextActionData.getBundle()
                val openedFrom = MenuCustomisationOpenedFrom.CART
                val itemId = bundle?.getString("item_id")
                val position = bundle?.getInt("position")
                val uuid = bundle?.getString("uuid")
                val categoryId = bundle?.getString("category_id")
                val source = bundle?.getString("source")
                val menuName = bundle?.getString("menu_name")
                val config = bundle?.getSerializable("customisation_config") as? CustomisationConfig
                if (itemId != null) {
                    openMenuCustomisation(
                        CustomizationHelperData(
                            itemId = itemId,
                            categoryId = categoryId,
                            menuName = menuName,
                            position = position ?: 0,
                            addAction = AddAction.ADD_NEW,
                            uuid = uuid,
                            customisationConfig = config,
                            openedFrom = openedFrom,
                            source = source
                        )
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun isChooseSidesOpen(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("ChooseSidesFragment")
        return fragment != null && fragment.isAdded
    }

    /**
     * True only when some cart fragment exists and the container for the current mode is visible.
     * A backgrounded cart with a hidden container counts as not visible.
     */
    override fun isCartVisible(): Boolean {
        val cartFragment = supportFragmentManager.fragments.firstOrNull { it is BaseCartFragment }
        return cartFragment != null && getCartContainer().visibility == View.VISIBLE
    }

    override fun onCartCountUpdated(count: Int?) {
        updateCartButton(true, count)
    }

    override fun getKeyboardVisibility(): MutableLiveData<Boolean> {
        return keyboardVisible
    }

    override fun getKeyboardVisibilityLiveData(): MutableLiveData<Boolean> {
        return keyboardVisible
    }

    override fun getKeyboardState(): MutableLiveData<Boolean> {
        return keyboardVisible
    }

    /**
     * A sheet opened without colours takes the ones applySearchBottomSheetColors last stored,
     * which may be null.
     */
    override fun openSearchBottomSheet(config: SearchBottomSheetColorConfig?, query: String?, source: String?) {
        navigator.openSearchBottomSheet(config ?: searchBottomSheetColorConfig, query, source)
    }

    /** The colours the menu last gave its search sheet; a sheet opened without colours takes them. */
    var searchBottomSheetColorConfig: SearchBottomSheetColorConfig? = null

    override fun applySearchBottomSheetColors(colorConfig: SearchBottomSheetColorConfig?) {
        searchBottomSheetColorConfig = colorConfig
    }

    /* The cart pages' host (MenuCustomizationViewEvents): the menu mirrors the cart. */

    override fun onCartUpdated() = refreshMenuState()

    /** The bottom-sheet cart was swiped away: its container goes too. */
    override fun onCartDismissed() {
        hideCart()
    }

    override fun onCartDestroyed() = refreshMenuState()

    override fun onCartDetached() = refreshMenuState()

    /** The loader is the same whatever colour the cart has. */
    override fun setLoadingState(isLoading: Boolean, bgColor: Int) = setLoadingState(isLoading)

    /** An empty cart is not shown over the menu. */
    override fun showEmptyState() {
        hideCart()
    }

    /** Both cart pages hear the view model's cart events. */
    override fun getCartEventsLiveData(): LiveData<*>? = getCartEvents()

    override fun getCartEventLiveData(): LiveData<*>? = getCartEvents()

    override fun onLocationSelected(locationData: LocationSearchActivityStarterConfig) = openLocationSearch(locationData)

    override fun onNewUserLocationInit(newUserLocationInitConfig: NewUserLocationInitConfig) =
        openNewUserLocation(newUserLocationInitConfig)

    override fun handleUri(uri: Uri) = openUri(uri)

    override fun clearSelection() = refreshMenuState()

    override fun showOosRecommendation(data: CartOosRecommendationData) = showCartOosRecommendation(data)

    override fun handleNextAction(data: CartNextActionData) = onCartNextAction(data)

    override fun openCustomisationFromRecommendation(customizationHelperData: CustomizationHelperData) {
        navigator.openCustomisationFromRecommendation(customizationHelperData)
    }

    override fun openGenericPage(bundle: Bundle) {
        navigator.openGenericPage(bundle)
    }

    /**
     * Rebuilds the gold plan sheet's params so that its postback carries what the user saved and
     * whether membership is in the cart. For example, a saving of 120.0 with membership added
     * appends saved_amount as formatted by MenuCartUIHelper and is_membership_added=1 to the
     * existing postback params.
     */
    override fun openGoldPlanPage(model: GoldPlanBottomSheetFragment.InitModel) {
        val proSaveAmount = viewModel?.getProSaveAmount() ?: 0.0
        val extraParams = HashMap<String, String>()
        val params = model.getData().getParams()
        val postbackParams = params?.get("postback_params") ?: ""
        extraParams["saved_amount"] = MenuCartUIHelper.formatAmount(proSaveAmount)
        extraParams["is_membership_added"] = if (viewModel?.isProMembershipAdded() == true) "1" else "0"
        val updatedPostbackParams = MenuCartUtils.appendPostbackParams(postbackParams, extraParams) ?: ""
        // toMutableMap yields a LinkedHashMap, which is a HashMap, so the as? HashMap cast below
        // succeeds. With no params at all, the map stays null and the page gets null params.
        val updatedParams = model.getData().getParams()?.toMutableMap()
        updatedParams?.put("postback_params", updatedPostbackParams)
        val pageData = GoldPlanPageActionData(
            model.getData().getTitle(),
            model.getData().getSubtitle(),
            model.getData().getImage(),
            model.getData().getButton(),
            updatedParams as? HashMap<String, String>,
            model.getData().getPageType()
        )
        val sheetInitModel = GoldPlanBottomSheetFragment.InitModel(
            pageData,
            model.getResultRequired(),
            model.getSource()
        )
        val fragment = GoldPlanBottomSheetFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("initmodel", sheetInitModel)
        }
        fragment.show(supportFragmentManager, "GoldPlanBottomSheetFragment")
    }

    override fun getMenuEvents(): LiveData<ConsumableEvent<Any>>? {
        return viewModel?.getMenuEvents()
    }

    override fun reloadCart() {
        viewModel?.reloadCart()
    }

    /**
     * Opens the edit page for an item already in the cart, marked as a Cart customisation.
     * edit_partially defaults to false, and a missing position becomes 0. Without an item_id
     * nothing opens.
     */
    fun openEditCustomisationFromBundle(bundle: Bundle?, openedFrom: MenuCustomisationOpenedFrom) {
        val itemId = bundle?.getString("item_id")
        val position = bundle?.getInt("position")
        val uuid = bundle?.getString("uuid")
        val editPartially = bundle?.getBoolean("edit_partially") ?: false
        val source = bundle?.getString("source")
        val menuName = bundle?.getString("menu_name")
        val config = bundle?.getSerializable("customisation_config") as? CustomisationConfig
        if (itemId != null) {
            navigator.openEditCustomisation(
                CustomizationHelperData(
                    itemId = itemId,
                    menuName = menuName,
                    position = position ?: 0,
                    editPartially = editPartially,
                    uuid = uuid,
                    customizationType = CustomizationType.Cart,
                    customisationConfig = config,
                    openedFrom = openedFrom,
                    source = source
                )
            )
        }
    }

    override fun onFiltersApplied(name: String?, list: ArrayList<String>?) {
        viewModel?.applyFilters(list)
    }

    override fun openOrderScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ScheduleSelectionListener?
    ) {
        navigator.openOrderScheduleSelector(model, listener)
    }

    /**
     * Reads the same keys as MENU_ADD_NEW and also sets AddAction.ADD_NEW, but sends the data to
     * the navigator's repeat page rather than to openMenuCustomisation.
     */
    fun openRepeatCustomisationFromBundle(bundle: Bundle?, openedFrom: MenuCustomisationOpenedFrom) {
        val itemId = bundle?.getString("item_id")
        val position = bundle?.getInt("position")
        val uuid = bundle?.getString("uuid")
        val categoryId = bundle?.getString("category_id")
        val source = bundle?.getString("source")
        val menuName = bundle?.getString("menu_name")
        val config = bundle?.getSerializable("customisation_config") as? CustomisationConfig
        if (itemId != null) {
            navigator.openRepeatCustomisation(
                CustomizationHelperData(
                    itemId = itemId,
                    categoryId = categoryId,
                    menuName = menuName,
                    position = position ?: 0,
                    addAction = AddAction.ADD_NEW,
                    uuid = uuid,
                    customisationConfig = config,
                    openedFrom = openedFrom,
                    source = source
                )
            )
        }
    }

    /**
     * Looks for the menu's sheet config whose template id equals the one in the action. Every
     * config is checked, so the last match wins. Action data of another type, or a null template
     * id, never matches, and no sheet is shown without a match.
     */
    override fun showOfferItemSelectionSheet(data: ActionData?) {
        if (!isFinishing && !isDestroyed) {
            var model: OfferItemSelectionSheetModel? = null
            val itemSelectSheetConfigs = viewModel?.getRepository()?.menuInfo?.itemSelectSheetConfigs
            if (itemSelectSheetConfigs != null) {
                for (config in itemSelectSheetConfigs) {
                    val templateId = config.getTemplateId()
                    if (templateId != null && templateId == (data as? OfferItemSelectionSheetData)?.getSheetTemplateId()) {
                        model = OfferItemSelectionSheetModel(
                            config.getTemplateId(),
                            config.getItemCardType(),
                            config.getStates(),
                            (data as? OfferItemSelectionSheetData)?.getSource()
                        )
                    }
                }
            }
            if (model != null) {
                val fragment = OfferItemSelectionSheetFragment()
                fragment.arguments = Bundle().apply {
                    putSerializable("item_data", model)
                }
                fragment.show(supportFragmentManager, "OfferItemSelectionSheetFragment")
            }
        }
    }

    /**
     * The whole menu and cart are reloaded with no extra arguments, the same as after a login.
     */
    override fun onRefreshRequired() {
        viewModel?.reloadMenuCart(null)
    }

    /** Whether the contact form dialog is up over the menu, as the last [setContactFormDialog] said. */
    var isContactFormDialogShown: Boolean = false

    /** Applies [callback] (the contact form dialog's new state) on the main thread. */
    fun setContactFormDialog(callback: ContactFormDialogCallback) {
        runOnUiThread(callback)
    }

    override fun openConfirmationDialog(type: Int) {
        navigator.openConfirmationDialog({ viewModel?.refreshCart() }, type)
    }

    /**
     * The pending action runs once and is then cleared, so a second login does not run it again.
     * The login signal fires and the menu and cart reload either way.
     */
    override fun userHasLoggedIn() {
        pendingLoginAction?.let {
            it(this)
            pendingLoginAction = null
        }
        loginSignal.value = null
        viewModel?.reloadMenuCart(null)
    }

    override fun openEditCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openEditCustomisation(customizationHelperData)
    }

    /**
     * A later call replaces an action still waiting from an earlier one, because only one is kept.
     */
    override fun requestLogin(onLoggedIn: ((Context) -> Unit)?, isMandatory: Boolean?) {
        pendingLoginAction = onLoggedIn
        navigator.openLogin(UserLoggedInAction.CUSTOM)
    }

    override fun openPromoDetails(promoModel: PromoDetailsFragment.InitModel) {
        navigator.openPromoDetails(promoModel)
    }

    override fun openBaseCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openBaseCustomisation(customizationHelperData)
    }

    override fun openStepperCustomisation(customizationHelperData: CustomizationHelperData) {
        navigator.openStepperCustomisation(customizationHelperData)
    }

    override fun openRestaurantInfo(position: Int) {
        navigator.openRestaurantInfo(viewModel?.getRepository()?.restaurant, position)
    }

    override fun getLoginSignal(): SingleLiveEvent<Void> {
        return loginSignal
    }

    override fun setSearchVisible(visible: Boolean) {}

    override fun setCartButtonData(data: ButtonData?) {}

    override fun onMenuScrolled() {}

    override fun onSearchClosed() {}

    override fun updateCartButton(show: Boolean, count: Int?) {}

    override fun toggleMenuButton(show: Boolean) {}

    override fun setHeaderTitle(textData: TextData) {}

    override fun onBottomButtonClicked(buttons: BottomButtons?) {}

    override fun getMenuFabView(): MenuFab? {
        return null
    }

    override fun isBottomSheetEnabled(): Boolean {
        return false
    }

    override fun getTabsLayout(): ZTabsLayout? {
        return null
    }

    override fun onMenuEmpty(isEmpty: Boolean) {

    }

    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    override fun getCartButtonView(): View? {
        return null
    }

    override fun getHeaderView(): View? {
        return null
    }

    /**
     * Null when the menu fragment is absent.
     */
    override fun getMenuLayout(): ConstraintLayout? {
        return getMenuFragment()?.getRootLayout()
    }

    override fun getSpecialInstructionsLiveData(): MutableLiveData<ConsumableEvent<String>> {
        return specialInstructionsLiveData
    }

    /**
     * postValue lets any thread post. Each instruction is wrapped in ConsumableEvent so that an
     * observer reads it once.
     */
    override fun postSpecialInstructions(specialInstructions: String) {
        specialInstructionsLiveData.postValue(ConsumableEvent(specialInstructions))
    }

    /**
     * Looks up the menu fragment's view model through its get; nothing happens when the menu
     * fragment is absent.
     */
    override fun refreshMenuState() {
        this.getMenuFragment()?.get(MenuFragmentViewModel::class.java)?.refreshMenuState()
    }

    /** The special-instructions sheet reads the keyboard state to reopen it on dismiss. */
    override fun getStatusLiveData(): MutableLiveData<Boolean> {
        return keyboardVisible
    }

    /** The instruction saved in the special-instructions sheet goes to the cart. */
    override fun setStatusText(text: String?) {
        postSpecialInstructions(text.orEmpty())
    }


    /** The rows kept for the crystal sheet shown over the menu. */
    private val crystalDataLiveData = MutableLiveData<List<UniversalRvData>>()

    /**
     * Exposed untyped to fit the interface, but it only ever holds the UniversalRvData list set in
     * updateDataList.
     */
    override fun getDataLiveData(): MutableLiveData<*> = crystalDataLiveData

    /** Puts [oldList] back as the rows kept for the address [addressId]; non-rows are dropped. */
    override fun updateDataList(addressId: String, oldList: ArrayList<*>) {
        // setValue needs the main thread. For example, a list of three rows and a string gives a
        // list of three rows.
        crystalDataLiveData.value = oldList.filterIsInstance<UniversalRvData>()
    }

    /** An action of the dine suborder cart went through: the cart is fetched again. */
    override fun onAction() {
        viewModel?.refreshCart()
    }

    /** This screen hands no result text to the dine suborder cart. */
    override fun getResultData(): MutableLiveData<ConsumableEvent<String>>? = null

    override fun getPaymentEvents(): LiveData<ConsumableEvent<Any>>? {
        return viewModel?.getPaymentEvents()
    }

    override fun getCartEvents(): LiveData<ConsumableEvent<Any>>? {
        return viewModel?.getCartEvents()
    }

    override fun getResultLiveData(): MutableLiveData<ConsumableEvent<ActivityResultData>>? {
        return viewModel?.getResultLiveData()
    }

    override fun getOrderEvents(): LiveData<ConsumableEvent<Any>>? {
        return viewModel?.getOrderEvents()
    }

    override fun getCartStatus(): LiveData<ConsumableEvent<Resource.Status>>? {
        return viewModel?.getCartStatus()
    }

    override fun getCartActionItems(): LiveData<ConsumableEvent<ActionItemData>>? {
        return viewModel?.getCartActionItems()
    }

    /*
     * The menu page's host (MenuFragment.MenuCommunicator). The menu page draws its own tabs, fab,
     * lists and overlay, so like the host views above this host lends none of them (null or nothing
     * to do); customisation pages open through the navigator and search through the search sheet.
     */

    /** This host adds no filters of its own to the menu. */
    override fun isCommunicatorEnabled(): Boolean? = false

    /**
     * Both branches reach showLoader or hideLoader, which have empty bodies in this class.
     */
    override fun setLoadingState(isLoading: Boolean) {
        if (isLoading) showLoader() else hideLoader()
    }

    /** A blank text shows nothing. */
    override fun showTextMessage(textData: TextData) {
        val text = textData.text
        if (!text.isNullOrBlank()) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
        }
    }

    /** The host has no list of its own, so the menu page's top snippets list is used. */
    override fun getCommunicatorRecyclerView(): RecyclerView =
        getRecyclerView() ?: requireNotNull(getMenuFragment()).getTopSnippetsRecyclerView()

    override fun getCommunicatorTabsLayout(): ZTabsLayout? = getTabsLayout()

    override fun getCommunicatorMenuFab(): MenuFab? = getMenuFabView()

    /**
     * getMenuFabView returns null here, so the safe call means nothing changes unless a subclass
     * lends a fab.
     */
    override fun setFabVisibility(isVisible: Boolean) {
        getMenuFabView()?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getCartAnchorView(): View? = getCartButtonView()

    /** The menu page inflates its own rail. */
    override fun getMenuSubcategoryRailView(): View? = null

    override fun setCartCount(itemCount: Int) {
        onCartCountUpdated(itemCount)
    }

    override fun setCheckoutButton(data: ButtonData) {
        setCartButtonData(data)
    }

    override fun showCustomizationSheet(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showCustomizationDialog(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showCustomizationInline(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showCustomizationPopup(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showCustomizationFullScreen(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showCustomizationOverlay(data: CustomizationHelperData) {
        openMenuCustomisation(data)
    }

    override fun showAddOnCustomization(data: CustomizationHelperData) {
        openAddOnRecommendation(data)
    }

    /** Another variant of an item in the cart is picked on the change-customisation page. */
    override fun showVariantCustomization(data: CustomizationHelperData) {
        openChangeCustomisation(data)
    }

    override fun hideBottomSheet() {
        navigator.dismissBottomSheets()
    }

    /** This host is not a bottom sheet (see isBottomSheetEnabled). */
    override fun setBottomSheetExpanded(isExpanded: Boolean) {}

    override fun getReceivedComboHeaderTitle(): LiveData<ConsumableEvent<Any>>? = null

    override fun getReceivedComboId(): LiveData<ConsumableEvent<Any>>? = null

    /** The tabs and pages are the menu page's own. */
    override fun setTabPosition(position: Int) {}

    override fun setSwipeEnabled(isEnabled: Boolean) {}

    override fun dismissOverlay() {
        hideOverlay()
    }

    /**
     * One status drives both the loader, which is on only for LOADING, and the order-status
     * handling, which on SUCCESS may offer the unavailable-items sheet.
     */
    override fun onLoadingStatusChanged(loadingStatus: Resource.Status) {
        setLoadingState(loadingStatus == Resource.Status.LOADING)
        onOrderStatusChanged(loadingStatus)
    }

    /** The menu page shows its own loader and overlay. */
    override fun showLoader() {}

    override fun hideLoader() {}

    override fun hideOverlay() {}

    override fun isSkipEnabled(): Boolean = false

    /**
     * Opens the sheet with a blank CustomizationHelperData, so no item, category or position is
     * passed, and the height is not used.
     */
    override fun showChooseSides(height: Int) {
        navigator.openChooseSides(CustomizationHelperData())
    }

    /** The sheet was added on the back stack under its tag; nothing happens once state is saved. */
    override fun hideChooseSides() {
        if (!isChooseSidesOpen() || supportFragmentManager.isStateSaved) return
        supportFragmentManager.popBackStack(
            MenuCartNavigatorImpl.TAG_CHOOSE_SIDES,
            androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun showSearchBottomSheet(colorConfig: SearchBottomSheetColorConfig?, query: String?, source: String?) {
        openSearchBottomSheet(colorConfig, query, source)
    }

    /**
     * False once the sheet has been collected or removed from the fragment manager.
     */
    override fun isSheetShowing(): Boolean = bottomSheetRef?.get()?.isAdded == true

    override fun onSnackbarDismissed() {}

    override fun restoreState(bundleData: Bundle) {}

    /** The fab's list closed: the status bar gets the theme's colour back. */
    override fun onStatusBarRestored() {
        val value = TypedValue()
        // The colour is applied only when the theme resolves the attribute; otherwise the window
        // keeps its current colour.
        if (theme.resolveAttribute(android.R.attr.statusBarColor, value, true)) {
            window?.statusBarColor = value.data
        }
    }

    /**
     * Null-safe: no menu fragment counts as not loaded.
     */
    override fun isMenuLoaded(): Boolean = getMenuFragment()?.isMenuLoaded() == true

    /**
     * True only when a menu fragment exists and reports its overlay is not gone; no fragment gives
     * false.
     */
    override fun isOverlayVisible(): Boolean = getMenuFragment()?.isOverlayGone() == false

    override fun playVideo(baseVideoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        openVideoPlayer(baseVideoData, playbackInfo)
    }

    /** The customisation sheets keep their view models in this activity, so they outlive one sheet. */
    override fun provideStore(): ViewModelStoreOwner = this

    /** Login is asked for; [postLoginLambda] runs once the user is in, unless it is to be ignored. */
    override fun runAfterLogin(postLoginLambda: ((Context) -> Unit)?, ignorePostLoginLambda: Boolean?) {
        requestLogin(if (ignorePostLoginLambda == true) null else postLoginLambda, null)
    }

    /**
     * Static state shared by every instance in the process, plus the factory that builds the
     * intent and its init model.
     */
    companion object {

        /** Instances of this screen that have set up the shared pool and are not yet destroyed. */
        private var liveScreenCount = 0

        /**
         * Always starts in init mode 0, menu only, with an init model built from the bundle.
         * putExtras runs after the two putExtra calls, so a bundle holding init_mode or init_model
         * overwrites them.
         */
        fun newIntent(context: FragmentActivity, bundle: Bundle, flags: Int?): Intent {
            val intent = Intent(context, MenuCartActivity::class.java)
            intent.putExtra("init_mode", 0)
            intent.putExtra("init_model", createInitModel(0, bundle))
            intent.putExtras(bundle)
            // Replaces any flags on the intent rather than adding to them.
            if (flags != null) {
                intent.flags = flags
            }
            return intent
        }

        /**
         * Turns launch extras into the screen's init model, with a default for every missing key.
         * For example, a bundle with only res_id=42 and is_pickup=true gives resId 42, PICKUP,
         * DEFAULT flow, country 0, currency suffix on, and noAvailableOrder true.
         */
        fun createInitModel(initMode: Int, bundle: Bundle): MenuCartInitModel {
            val resId = bundle.getInt("res_id", 0)
            val countryId = bundle.getInt("country_id", 0)
            val currency = bundle.getString("currency")
            val currencyCode = bundle.getString("currency_code")
            val currencySuffix = bundle.getBoolean("currency_suffix", true)
            val deliveryMode = bundle.getString("delivery_mode")
            // A delivery_mode string picks the first OrderType whose deliveryModePickup equals it.
            // If none matches, or the key is absent, is_pickup decides between PICKUP and
            // DELIVERY.
            val orderType = if (deliveryMode != null) {
                OrderType.values().firstOrNull { it.deliveryModePickup == deliveryMode }
                    ?: if (bundle.getBoolean("is_pickup", false)) OrderType.PICKUP else OrderType.DELIVERY
            } else {
                if (bundle.getBoolean("is_pickup", false)) OrderType.PICKUP else OrderType.DELIVERY
            }
            // Only an exact match with the single-serve flow string selects it; anything else,
            // including no value, gives DEFAULT.
            val deliveryFlowType = if (bundle.getString("delivery_flow_type") == DeliveryFlowType.SINGLE_SERVE.getFlow()) {
                DeliveryFlowType.SINGLE_SERVE
            } else {
                DeliveryFlowType.DEFAULT
            }
            val isPreAddress = bundle.getBoolean("is_pre_address", false)
            val vendorId = bundle.getInt("vendor_id", 0)
            val eventId = bundle.getInt("event_id", 0)
            // The deep-link query is read from the primary key, then the fallback key, and is an
            // empty string when both are absent, before being parsed.
            val queryParams = NetworkUtils.parseQueryParams(
                bundle.getString(
                    BundleKeys.KEY_DEEPLINK_QUERY,
                    bundle.getString(BundleKeys.KEY_DEEPLINK_QUERY_FALLBACK, "")
                )
            )
            // True when the key is absent, even before availableOrder is read below; a key present
            // with a null value counts as present.
            val noAvailableOrder = !bundle.containsKey("availableOrder")
            val isPickup = bundle.getBoolean("is_pickup", false)
            val hasPickupFlag = bundle.containsKey("is_pickup")
            val isBottomSheetMode = bundle.getBoolean("IS_BOTTOM_SHEET_MODE", false)
            val interactionSource = bundle.getString("key_interaction_source", "init_source_deeplink")
            val restaurantContext = bundle.getBoolean("restaurant_context", false)
            // A hard cast: an absent key gives null, but a value of another type throws
            // ClassCastException.
            val availableOrder = bundle.getSerializable("availableOrder") as Order?
            val goToCart = initMode == 1 || bundle.getBoolean("go_to_cart", false)
            val extraParams = bundle.getString(BundleKeys.KEY_EXTRA_PARAMS, "")
            val postbackParams = bundle.getString("postback_params", null)
            val scrollItemId = bundle.getString("scroll_and_animate_item_id", "")
            @Suppress("UNCHECKED_CAST")
            val queryParamsMap = bundle.getSerializable("query_params_map") as? Map<String, String>
            val deeplinkParams = bundle.getString("key_interaction_deeplink_params", null)
            val orderId = bundle.getString("order_id")
            // Taken from the helper when the model is built, not from the bundle.
            val sessionId = MenuCartHelper.getCartSessionId()
            val postBodyParams = bundle.getString("post_body_params", null)
            val sourceSnippetId = bundle.getString("source_snippet_id", null)
            return MenuCartInitModel(
                resId,
                orderType,
                isPreAddress,
                vendorId,
                eventId,
                interactionSource,
                isBottomSheetMode,
                restaurantContext,
                noAvailableOrder,
                isPickup,
                hasPickupFlag,
                availableOrder,
                extraParams,
                postbackParams,
                goToCart,
                currency,
                currencyCode,
                currencySuffix,
                deliveryFlowType,
                countryId,
                scrollItemId,
                queryParams,
                queryParamsMap,
                deeplinkParams = deeplinkParams,
                orderId = orderId,
                sessionId = sessionId,
                postBodyParams = postBodyParams,
                sourceSnippetId = sourceSnippetId
            )
        }
    }
}
