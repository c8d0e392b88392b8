/*
 * Hosts a location-picking flow whose steps are fragments placed in frame containers: a search
 * list, a change-location list, a map with a confirm sheet, and a save-address form, which can
 * also sit in its own container when the flow is mapless. The activity's
 * LocationSearchActivityViewModel carries events that onCreate observes and turns into fragment
 * additions or sheet switches, and the fragments call back through the host and communicator
 * interfaces, which write into that model or into the activity's own LiveData. Which fragments
 * count as active comes only from container visibility, and back presses, activity and permission
 * results and transition callbacks are forwarded to them. A sheet switch blocks touch and runs a
 * delayed AutoTransition, whose listener turns touch back on. A keyboard listener decides when the
 * map expands, the background dims and a switch may start.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.GenericHeaderUtils
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.databinding.ActivityLocationSearchBinding
import com.library.zomato.ordering.location.LocationTrackingUtils
import com.library.zomato.ordering.location.fragment.BaseLocationFragment
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.api.LocationSearchApiFetcher
import com.library.zomato.ordering.location.search.model.AddressSearchViewModel
import com.library.zomato.ordering.location.search.model.LocationSearchViewModelContract
import com.library.zomato.ordering.location.tracking.LocationSearchTracker
import com.library.zomato.ordering.location.useraddress.UserAddressFetcher
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressLocationData
import com.library.zomato.ordering.order.address.v2.models.AddressSelectionData
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepository
import com.library.zomato.ordering.order.address.v2.repo.LocationAudioRepository
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressScreenActions
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.SaveAddressViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressViewModelImpl
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.utils.JumboTrackingUtils
import com.library.zomato.ordering.utils.StatusBarUtils
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.android.utils.FragmentUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.util.ArrayList
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Open so that a subclass can return a tracker from createTracker. Back navigation between sheets
 * is worked out in handleBackPress from which containers are VISIBLE or INVISIBLE.
 */
open class LocationSearchActivity :
    BaseAppActivity(),
    LocationSearchFragment.LocationSearchHost,
    ConfirmLocationFragment.ConfirmLocationCommunicator,
    LocationMapFragment.LocationMapCommunicator,
    SaveAddressFragment.SaveAddressCommunicator,
    SaveAddressFragment.AddressResultListener,
    BackPressHandler {
    /**
     * Set in onCreate. Both listeners below read it, so nothing may call them before onCreate has
     * run.
     */
    lateinit var binding: ActivityLocationSearchBinding
    /**
     * Created in onCreate through its Factory. The three view-model getters below all return this
     * same instance.
     */
    lateinit var model: LocationSearchActivityViewModel

    /**
     * Null until the first call to setMapExpanded, so that first call always applies constraints.
     * Later calls with an unchanged value do nothing.
     */
    private var previousMapState: Boolean? = null
    /**
     * Stops duplicate keyboard callbacks from running their layout changes twice.
     */
    private var keyboardVisible = false

    /**
     * Becomes true once through setMapTransitionDone and is never reset here; hasMapBeenShown
     * reports it.
     */
    private var mapTransitionDone = false
    /**
     * Lets handleBackPress go through while isTouchEnabled is false, and is cleared as soon as
     * that path runs.
     */
    var addressFlowPending = false

    /**
     * Reset in onCreate, so each new activity instance adds the map and confirm fragments again on
     * its first onEnterAnimationComplete.
     */
    private var isInitialized = false

    /**
     * Set by closeSearch and read in onPause, where it decides whether the slide-out animation is
     * applied when finishing.
     */
    private var skipExitAnimation = false

    /**
     * Emitted with a null value each time the map container starts to arrive in
     * animateMapContainer.
     */
    private val mapRevealEvent = SingleLiveEvent<Void?>()

    /**
     * Holds the latest address passed to setAddress, including null.
     */
    private val addressLiveData = MutableLiveData<AddressSelectionData?>()
    /**
     * Gets only non-null addresses, so it keeps the last real selection after setAddress(null).
     */
    private val addressSelectedLiveData = MutableLiveData<AddressSelectionData?>()

    companion object {
        // JvmStatic makes this a plain static method for Java callers. Six fields of the location
        // are passed through unchanged, apart from the null handling already noted.
        @JvmStatic
        fun sendLocationResult(location: ZomatoLocation) {
            // If OrderActionHandler.instance is null, the result is dropped. A null entityTitle is sent as an empty
            // string.
            OrderActionHandler.instance?.onLocationSelected(
                location.addressId,
                location.latLng,
                location.entityTitle ?: "",
                location.displayTitle,
                location.displaySubtitle,
                location.entityName,
            )
        }
    }

    /**
     * Attached to every AutoTransition that updateSheetLayout starts. End, cancel and pause all
     * reach refreshFragments, which turns touch back on after handleBackPress turned it off.
     */
    private val transitionListener =
        object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {
                // Cancel also refreshes, so an interrupted sheet switch does not leave every touch
                // swallowed.
                refreshFragments()
            }

            override fun onTransitionEnd(transition: Transition) {
                // updateSheetLayout only makes the old sheet INVISIBLE. When the change-location
                // or save-address sheet is showing, the confirm sheet is taken fully out of layout
                // here.
                if (binding.changeLocationContainer.visibility == View.VISIBLE ||
                    binding.saveAddressContainer.visibility == View.VISIBLE
                ) {
                    binding.addAddressContainer.visibility = View.GONE
                }

                // Back on the confirm sheet the status bar gets dark icons. A save-address
                // container left INVISIBLE is set to GONE, which ends the INVISIBLE marker that
                // handleBackPress uses to return to it from change-location.
                if (binding.addAddressContainer.visibility == View.VISIBLE) {
                    setLightStatusBar(true)
                    if (binding.saveAddressContainer.visibility == View.INVISIBLE) binding.saveAddressContainer.visibility = View.GONE
                }
                refreshFragments()
            }

            override fun onTransitionPause(transition: Transition) {
                refreshFragments()
            }
        }

    // Logic for when the keyboard is shown/hidden
    private val keyboardListener =
        object : KeyboardVisibilityListener {
            // Works only on a real change from shown to hidden. The model's flag is updated as
            // well, because runWhenKeyboardHidden and handleBackPress read that flag and not this
            // field.
            override fun onKeyboardHidden() {
                if (!keyboardVisible) return
                keyboardVisible = false
                model.keyboardVisibleLiveData.setValue(false)
                // The map collapses and the dim goes away only when the confirm sheet is the one
                // showing. Over the save-address sheet, only the clear status bar comes back.
                if (binding.addAddressContainer.visibility == View.VISIBLE &&
                    binding.changeLocationContainer.visibility != View.VISIBLE &&
                    binding.saveAddressContainer.visibility != View.VISIBLE
                ) {
                    setDimBackgroundVisible(false)
                    setMapExpanded(false)
                } else if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                    setLightStatusBar(false)
                }
            }

            // Over the confirm sheet, the background dims and the map expands unless the
            // change-location sheet is also showing. Over the save-address sheet, the status bar
            // switches to dark icons.
            override fun onKeyboardShown() {
                if (keyboardVisible) return
                keyboardVisible = true
                model.keyboardVisibleLiveData.setValue(true)

                if (binding.addAddressContainer.visibility == View.VISIBLE) {
                    setDimBackgroundVisible(true)
                    if (binding.changeLocationContainer.visibility != View.VISIBLE) setMapExpanded(true)
                } else if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                    setLightStatusBar(true)
                }
            }
        }

    /**
     * Returns null here, so the base class does no session tracking. getLocationTracker and
     * onCreate each call it again, so an override that builds a new object hands out a new tracker
     * on each call.
     */
    open fun createTracker(): LocationSearchTracker? = null

    override fun getLocationTracker(): LocationSearchTracker? = createTracker()

    override fun setSelectedIndex(index: Int) {
        model.selectedIndexLiveData.value = index
    }

    var isTouchEnabled = true

    /**
     * The text becomes empty when the address or its title is null. A null address leaves
     * addressSelectedLiveData unchanged.
     */
    override fun setAddress(address: AddressSelectionData?) {
        addressLiveData.value = address
        addressTextLiveData.value = address?.titleData?.text ?: ""
        if (address != null) addressSelectedLiveData.value = address
    }

    /**
     * Declared below setAddress but set up when the object is constructed, so it exists before any
     * callback can write to it.
     */
    private val addressTextLiveData = MutableLiveData<String>()

    override fun getAddressTextLiveData(): MutableLiveData<String> = addressTextLiveData

    /**
     * Reads the flag that only setMapTransitionDone sets.
     */
    override fun hasMapBeenShown(): Boolean = mapTransitionDone

    override fun setMapTransitionDone() {
        mapTransitionDone = true
    }

    override fun getLocationSearchModel(): LocationSearchActivityViewModel = model

    override fun getFlowModel(): LocationSearchActivityViewModel = model

    override fun getLocationFlowViewModel(): LocationSearchActivityViewModel = model

    override fun getMapRevealEvent(): SingleLiveEvent<*> = mapRevealEvent

    override fun getAddressSelectedLiveData(): MutableLiveData<*> = addressSelectedLiveData

    override fun getAddressLiveData() = addressLiveData

    /**
     * The view model is scoped to the fragment, not to the activity. The factory, and with it the
     * starter config read from the fragment's bundle, is used only when that fragment has no
     * instance yet, so a recreated fragment keeps its existing instance.
     */
    override fun getLocationSearchViewModel(
        bundle: Bundle?,
        fragment: Fragment,
    ): LocationSearchViewModelContract =
        ViewModelProvider(
            fragment,
            LocationSearchViewModel.Factory(
                AddressSearchViewModel(
                    UserAddressFetcher(true),
                    LocationSearchApiFetcher(),
                    LocationConfigBundleHelper.getStarterConfig(bundle),
                ),
            ),
        ).get(LocationSearchViewModel::class.java)

    /**
     * The when picks only the first visible container in this order: change-location, confirm,
     * search, save-address. The confirm branch alone gives two entries, the map and then the
     * confirm fragment. Entries are null when the tag is missing or the fragment is not a
     * BaseLocationFragment, and the list is empty when no listed container is visible.
     */
    private fun getActiveFragments(): ArrayList<BaseLocationFragment?> {
        val fragments = ArrayList<BaseLocationFragment?>()
        when {
            binding.changeLocationContainer.visibility == View.VISIBLE -> {
                fragments.add(supportFragmentManager.findFragmentByTag("ChangeLocationFragment") as? BaseLocationFragment)
            }
            binding.addAddressContainer.visibility == View.VISIBLE -> {
                fragments.add(
                    supportFragmentManager.findFragmentByTag("LocationMapFragment") as?
                        BaseLocationFragment,
                )
                fragments.add(
                    supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") as?
                        BaseLocationFragment,
                )
            }
            binding.selectLocationContainer.visibility == View.VISIBLE -> {
                fragments.add(supportFragmentManager.findFragmentByTag("SelectLocationFragment") as? BaseLocationFragment)
            }
            binding.saveAddressContainer.visibility == View.VISIBLE -> {
                fragments.add(supportFragmentManager.findFragmentByTag("SaveAddressFragment") as? BaseLocationFragment)
            }
        }
        return fragments
    }

    /**
     * Calls onLocationCleared on each active fragment and then re-enables touch. Both the
     * transition listener and onEnterAnimationComplete rely on this.
     */
    private fun refreshFragments() {
        getActiveFragments().forEach { it?.onLocationCleared() }
        isTouchEnabled = true
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to every active fragment, and any of them may act on it.
        getActiveFragments().forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * While a sheet switch runs, every touch is reported as consumed and never reaches the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = if (!isTouchEnabled) true else super.dispatchTouchEvent(ev)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The theme is set after super.onCreate and before setContentView inflates the layout.
        setTheme(R.style.AppTheme_BackgroundDim)
        isInitialized = false
        binding =
            DataBindingUtil.setContentView<ActivityLocationSearchBinding>(this, R.layout.activity_location_search)
        model =
            ViewModelProvider(
                this,
                LocationSearchActivityViewModel.Factory(LocationConfigBundleHelper.getStarterConfig(intent?.extras)),
            ).get(LocationSearchActivityViewModel::class.java)
        // Tapping the dim or the parent layout acts as back, except when the flow started with
        // search.
        binding.dimBackground.setOnClickListener { if (!model.startWithLocationSearch) handleBackPress() }
        binding.parentLayout.setOnClickListener { if (!model.startWithLocationSearch) handleBackPress() }
        AtomicViewUtils.setCornerRadius(binding.bottomsheetContainer, ResourceUtils.getDimension(R.dimen.sushi_spacing_base))
        // Each container's tag matches the tag its fragment is added and looked up under.
        binding.changeLocationContainer.tag = "ChangeLocationFragment"
        binding.selectLocationContainer.tag = "SelectLocationFragment"
        binding.addAddressContainer.tag = "ConfirmLocationFragmentV2"
        binding.mapContainer.tag = "LocationMapFragment"
        binding.saveAddressContainer.tag = "SaveAddressFragment"

        // Search-first start: the map is held at its collapsed size and shown after the first
        // layout. On API 33 and up with the remote flag set, it is made visible directly;
        // otherwise its alpha animates to 1 over 300 ms.
        if (model.startWithLocationSearch) {
            setMapExpanded(false)
            val mapContainer: View = binding.mapContainer
            if (Build.VERSION.SDK_INT >= 33 &&
                FirebaseRemoteConfig.getInstance().getValue("locations_should_use_alt_transition").asBoolean()
            ) {
                mapContainer.post {
                    mapContainer.visibility = View.VISIBLE
                }
            } else {
                mapContainer.post {
                    mapContainer.animate().alpha(1f).setDuration(300L).start()
                }
            }
        }

        // Any exception from status bar setup is caught and passed to h1.a0, so onCreate goes on.
        try {
            ViewUtils.setTranslucentStatusBar(window)
            ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        } catch (e: Exception) {
            h1.a0(e)
        }

        // Observers use this activity as lifecycle owner, so values set below in onCreate reach
        // them once the activity starts.
        model.locationSelectedEvent.observe(
            this,
            Observer {
                // Null emissions are ignored. A real location is handed back to the opener as the
                // result and sent to the listener before the activity finishes.
                it?.let { location -> LocationSearchObserver(this, 0).onChanged(location) }
            },
        )

        model.dismissEvent.observe(
            this,
            Observer {
                // Finishes on any emission, null included.
                finish()
            },
        )

        model.navigateToMapEvent.observe(
            this,
            Observer {
                // Null emissions are skipped by this observer and by the four that follow.
                it?.let { config -> onNavigateToMap(config) }
            },
        )

        model.saveAddressEvent.observe(
            this,
            Observer {
                it?.let { config -> showSaveAddressFragment(config) }
            },
        )

        model.confirmLocationEvent.observe(
            this,
            Observer {
                it?.let { initModel -> showConfirmLocation(initModel) }
            },
        )

        model.locationSearchEvent.observe(
            this,
            Observer {
                it?.let { config -> showLocationSearch(config) }
            },
        )

        model.maplessToggleEvent.observe(
            this,
            Observer {
                it?.let { toggled -> onMaplessToggle(toggled) }
            },
        )

        // No session start is tracked in the new-user flow. A null resId gives a null string,
        // which getNonNullString turns into a non-null one.
        if (!model.starterConfig.isNewUserFlow) {
            createTracker()?.trackSessionStart(
                model.starterConfig.sessionId,
                StringUtils.getNonNullString(model.starterConfig.resId?.toString()),
                model.starterConfig.source,
            )
        }

        // Exactly one first screen is chosen: the search list, or the confirm sheet through
        // confirmLocationEvent.
        if (model.startWithLocationSearch) {
            model.locationSearchEvent.value = model.starterConfig
        } else {
            val data = model.starterConfig
            // A missing locationId counts as 0, meaning no saved location. For example, locationId
            // 0 with no userAddress and addAddress null gives false, while locationId 42 gives
            // true.
            val hasLocationId = (data.mapConfig?.zomatoLocation?.locationId ?: 0) != 0
            // The address configuration screen opens when there is a location id, a user address,
            // or an explicit addAddress request.
            val addressObject = if (hasLocationId || data.mapConfig?.userAddress != null) true else data.mapConfig?.addAddress == true
            model.confirmLocationEvent.value =
                ConfirmLocationFragment.InitModel(
                    data = data,
                    startWithAddressConfigScreen = addressObject,
                    confirmUserDismissOnAddAddress = model.starterConfig.confirmUserDismissOnAddAddress,
                )
        }
    }

    /**
     * On arrival the map starts one screen width to the right and fully transparent, then slides
     * to 0 and fades in over 300 ms. On leaving it slides right by its own width at full alpha.
     * The cross button is hidden while the map arrives and shown when it leaves.
     */
    fun animateMapContainer(isArriving: Boolean) {
        val layout = binding.mapContainer

        if (isArriving) {
            mapRevealEvent.value = null
            layout.translationX = ViewUtils.getScreenWidth().toFloat()
            layout.visibility = View.VISIBLE
            layout.alpha = 0f
            setCrossButtonVisible(false)
        } else {
            layout.alpha = 1f
            setCrossButtonVisible(true)
        }

        // The animation starts by itself on the next frame. The listener sets the final
        // visibility.
        layout.animate().translationX(if (!isArriving) layout.width.toFloat() else 0f).alpha(1f)
            .setDuration(300)
            .setListener(MapAnimatorListener(layout, isArriving))
    }

    /**
     * A nested class with no reference to the activity; it keeps only the view and the direction.
     */
    private class MapAnimatorListener(private val layout: View, private val isArriving: Boolean) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            layout.visibility = if (isArriving) View.VISIBLE else View.GONE
            super.onAnimationEnd(animation)
        }
    }

    /**
     * The map and confirm fragments are added only after the window's enter animation has
     * finished, and only on this instance's first call.
     */
    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (!isInitialized) {
            // Fragments that already exist under their tags, for example after recreation, are not
            // added again.
            addMapAndConfirmFragments()
            refreshFragments()
            isInitialized = true
        }
    }

    override fun onPause() {
        super.onPause()
        // When finishing, the slide-down exit is applied unless closeSearch asked for no
        // animation.
        if (isFinishing && !skipExitAnimation) {
            overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getActiveFragments().forEach { it?.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onStart() {
        super.onStart()
        // The keyboard listener is registered again on every start.
        setKeyboardVisibilityListener(keyboardListener)
    }

    /**
     * When the model says the keyboard is up, the keyboard is hidden and the runnable is posted on
     * the root view 200 ms later. Otherwise it runs at once, on the calling thread.
     */
    fun runWhenKeyboardHidden(runnable: Runnable) {
        if (model.keyboardVisibleLiveData.value == true) {
            KeyboardUtils.hideKeyboard(this)
            ViewUtils.getRootView(binding).postDelayed({ runnable.run() }, 200)
            return
        }
        runnable.run()
    }

    /** A full-screen sheet sits under a light status bar (dark icons); a partial one over the map under a clear one. */
    fun setFullScreenMode(isFullScreen: Boolean) {
        setLightStatusBar(isFullScreen)
    }

    /**
     * true sets the light status bar flag (dark icons) on a grey background; false clears the flag
     * and makes the bar transparent.
     */
    fun setLightStatusBar(setDark: Boolean) {
        if (setDark) {
            StatusBarUtils.setLightStatusBar(this)
            StatusBarUtils.setStatusBarColor(this, R.color.sushi_grey_100)
        } else {
            StatusBarUtils.clearLightStatusBar(this)
            StatusBarUtils.setStatusBarColor(this, R.color.color_transparent)
        }
    }

    private fun setCrossButtonVisible(visible: Boolean) {
        // Looked up through the window, so if there is no view with that id the call does nothing.
        val crossButton = window?.findViewById<FrameLayout>(R.id.crossButtonContainer)
        crossButton?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setDimBackgroundVisible(visible: Boolean) {
        // Fade mode 1 is Fade.IN. The fade covers only the dim container's children.
        TransitionManager.beginDelayedTransition(binding.dimBackgroundContainer, Fade(if (visible) 1 else 2)) // 2 is FADE OUT
        binding.dimBackground.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setProgressVisible(visible: Boolean) {
        model.progressLiveData.value = visible
    }

    override fun onBackClicked() {
        handleBackPress()
    }

    /**
     * Only layout params are changed, with no explicit requestLayout. The new heights apply at the
     * next layout pass, such as the one updateSheetLayout causes when it changes visibility.
     */
    fun setBottomSheetHeight(
        layout: FrameLayout,
        fullScreen: Boolean,
    ) {
        if (fullScreen) {
            binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Returns true when the press is handled here. Order: an open keyboard is hidden first; an
     * active fragment with isSnippetEnabled swallows the press; while a switch runs and no address
     * flow is pending, the press is swallowed. Otherwise the sheets go save-address to confirm,
     * change-location to save-address (when it was opened from there) or to confirm, and confirm
     * to search for search-first flows. In any other case a dismiss event is tracked and false is
     * returned.
     */
    override fun handleBackPress(): Boolean {
        if (model.keyboardVisibleLiveData.value == true) {
            KeyboardUtils.hideKeyboard(this)
            return true
        }

        val activeFragment: BaseLocationFragment? = getActiveFragments().firstOrNull { it?.isSnippetEnabled == true }

        // Without a pending address flow, presses during a running transition fall through to the
        // final return true.
        if (activeFragment == null && (isTouchEnabled || addressFlowPending)) {
            addressFlowPending = false
            var toLayout: FrameLayout? = null
            var fromLayout: FrameLayout? = null

            when {
                binding.saveAddressContainer.visibility == View.VISIBLE -> {
                    toLayout = binding.addAddressContainer
                    fromLayout = binding.saveAddressContainer
                    setDimBackgroundVisible(false)
                    setCrossButtonVisible(false)
                }

                binding.changeLocationContainer.visibility == View.VISIBLE -> {
                    // An INVISIBLE save-address container marks that change-location was opened
                    // from the save-address sheet.
                    if (binding.saveAddressContainer.visibility == View.INVISIBLE) {
                        toLayout = binding.saveAddressContainer
                        setDimBackgroundVisible(true)
                    } else {
                        toLayout = binding.addAddressContainer
                        setDimBackgroundVisible(false)
                        setCrossButtonVisible(false)
                    }
                    fromLayout = binding.changeLocationContainer
                }

                binding.addAddressContainer.visibility == View.VISIBLE -> {
                    // A flow that started on the confirm sheet has no search sheet behind it, so
                    // this leaves both layouts null and the press is treated as a dismiss.
                    if (model.startWithLocationSearch) {
                        toLayout = binding.selectLocationContainer
                        fromLayout = binding.addAddressContainer
                        animateMapContainer(false)
                        setLightStatusBar(false)
                    }
                }
            }

            if (fromLayout != null && toLayout != null) {
                // Touch stays blocked until the sheet transition has finished
                isTouchEnabled = false
                updateSheetLayout(toLayout, fromLayout)

                if (toLayout == binding.addAddressContainer && fromLayout == binding.changeLocationContainer) {
                    // Clears the pending change-location value when going back from
                    // change-location to the confirm sheet.
                    model.changeLocationLiveData.value = null
                }
            } else {
                // A null source becomes a non-null string before it is sent with the dismiss
                // event.
                val eventTypeId: String = StringUtils.getNonNullString(model.starterConfig.source?.source)
                val eventBuilder = JumboTrackingUtils.getEventBuilder()
                eventBuilder.eventName = "LocationSheetDismissed"
                eventBuilder.trackingId = LocationTrackingUtils.getTrackingId()
                GenericHeaderUtils.setValueAndTrack(eventBuilder, 14, eventTypeId)

                return false
            }

            return true
        }
        return true
    }

    /** Closes the search screen (keyboard first), with its exit animation only when [animate]. */
    fun closeSearch(animate: Boolean) {
        // Setting skipExitAnimation keeps onPause from adding its slide animation, and
        // overridePendingTransition(0, 0) right after finish turns off the default one.
        KeyboardUtils.hideKeyboard(this)
        skipExitAnimation = !animate
        finish()
        if (!animate) overridePendingTransition(0, 0)
    }

    fun isMapless() = model.isMapless

    /**
     * Does nothing when the config has no location. Otherwise the location object is changed in
     * place, flagged for the map flow and a refresh, and then posted to the model.
     */
    override fun onNavigateToMap(initModel: LocationSearchActivityStarterConfig) {
        KeyboardUtils.hideKeyboard(this)
        initModel.mapConfig?.zomatoLocation?.let {
            it.actionType = "navigate_to_map"
            it.mapFlow = true
            it.shouldRefresh = true
            model.mapLocationLiveData.value = it
        }
    }

    override fun onMaplessToggle(isToggledOn: Boolean) {
        // Has effect only in mapless mode. Toggling on opens save-address from the starter config;
        // toggling off hides its container and the cross button.
        if (isMapless()) {
            if (isToggledOn) {
                showSaveAddressFragment(model.starterConfig)
            } else {
                binding.maplessSaveAddressContainer.visibility = View.GONE
                setCrossButtonVisible(false)
            }
        }
    }

    override fun showLocationPrompt(initModel: UpdateLocationPromptFragment.LocationPromptInitModel) {
        val fragment = UpdateLocationPromptFragment()
        val bundle = Bundle()
        bundle.putSerializable("init_model", initModel)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "UpdateLocationPromptFragment")
        // Dismissing the prompt does nothing. Positive and negative clicks go to the active
        // fragments.
        fragment.promptActionListener =
            object : UpdateLocationPromptFragment.PromptActionListener {
                override fun onPositiveActionClicked(clickActionButton: ActionItemData) {
                    callOnBackHandlers(clickActionButton, true)
                }

                override fun onActionDismissed(clickActionButton: ActionItemData) {
                }

                override fun onNegativeActionClicked(clickActionButton: ActionItemData) {
                    callOnBackHandlers(clickActionButton, false)
                }

                private fun callOnBackHandlers(
                    clickActionButton: ActionItemData,
                    isBtnActionPositive: Boolean,
                ) {
                    // any stops at the first fragment that returns true, so later fragments do not
                    // see the click.
                    getActiveFragments()
                        .any { it?.onActionClicked(clickActionButton, isBtnActionPositive) == true }
                }
            }
    }

    /**
     * Each fragment is added only if none exists under its tag, so repeated calls do not stack
     * copies. The map fragment gets the starter config as its arguments.
     */
    fun addMapAndConfirmFragments() {
        if (supportFragmentManager.findFragmentByTag("LocationMapFragment") == null) {
            val bundle = LocationConfigBundleHelper.toBundle(model.starterConfig)
            val mapFragment: Fragment = LocationMapFragment()
            mapFragment.arguments = bundle
            FragmentUtils.addFragment(mapFragment, binding.mapContainer.id, supportFragmentManager, "LocationMapFragment")
        }

        if (supportFragmentManager.findFragmentByTag("ConfirmLocationFragmentV2") == null) {
            val initModel =
                ConfirmLocationFragment.InitModel(
                    model.starterConfig,
                    false,
                    null,
                    null,
                    LocationSearchActivityViewModel.isConfirmSheetSwipeable,
                    true,
                    model.enableDragEvents,
                )
            val confirmLocationFragment: Fragment = ConfirmLocationFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            confirmLocationFragment.arguments = bundle
            FragmentUtils.addFragment(confirmLocationFragment, binding.addAddressContainer.id, supportFragmentManager, "ConfirmLocationFragmentV2")
        }
    }

    private fun setMapExpanded(isExpanded: Boolean) {
        // The early return also keeps the dim from being faded again on repeated collapse calls.
        if (previousMapState == isExpanded) return // We don't need to change the layout as it is the same
        previousMapState = isExpanded

        ConstraintSet().also { constraintSet ->
            constraintSet.clone(binding.constraintLayout)
            // Expanding removes the bottom constraint, so the map is no longer pinned above the
            // sheet, and then animates from the height it had before.
            if (isExpanded) {
                val height = binding.mapContainer.height
                constraintSet.clear(binding.mapContainer.id, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.constraintLayout)
                ViewUtils.animateHeightChange(height, binding.mapContainer)
            } else {
                // Collapsing also removes the dim background.
                constraintSet.clear(binding.mapContainer.id, ConstraintSet.BOTTOM)
                // This ties the map's bottom to the parent's bottom with a size_120 margin.
                constraintSet.connect(binding.mapContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ResourceUtils.getDimensionPixelSize(R.dimen.size_120))
                constraintSet.applyTo(binding.constraintLayout)
                setDimBackgroundVisible(false)
            }
        }
    }

    /**
     * The height is set at once, before the keyboard check. Search and change-location sheets
     * follow isLocationFullScreen; every other target wraps its content. The switch itself waits
     * for the keyboard to hide, and the old sheet becomes INVISIBLE rather than GONE, which is
     * what the transition listener and handleBackPress check for.
     */
    fun updateSheetLayout(
        toLayout: FrameLayout,
        fromLayout: FrameLayout,
        config: LocationSearchActivityStarterConfig = model.starterConfig,
    ) {
        when (toLayout) {
            binding.selectLocationContainer -> {
                setBottomSheetHeight(toLayout, config.isLocationFullScreen)
            }
            binding.changeLocationContainer -> {
                setBottomSheetHeight(toLayout, config.isLocationFullScreen)
            }
            else -> {
                binding.bottomsheetContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        runWhenKeyboardHidden {
            TransitionManager.beginDelayedTransition(binding.parentLayout, AutoTransition().addListener(transitionListener))
            toLayout.visibility = View.VISIBLE
            fromLayout.visibility = View.INVISIBLE
        }
    }

    override fun showSaveAddressFragment(data: LocationSearchActivityStarterConfig) {
        // In mapless mode the form goes into its own container, raised by translationZ, with no
        // sheet switch. Otherwise the sheet switches from the confirm sheet to the save-address
        // sheet.
        if (isMapless()) {
            binding.maplessSaveAddressContainer.translationZ = ResourceUtils.getDimension(R.dimen.size_40)
            binding.maplessSaveAddressContainer.visibility = View.VISIBLE
        } else {
            binding.maplessSaveAddressContainer.visibility = View.GONE
            updateSheetLayout(binding.saveAddressContainer, binding.addAddressContainer)
        }
        // The passed config is changed in place to carry the model's flow type before it is
        // bundled.
        data.locationFlowType = model.locationFlowType
        val bundle = LocationConfigBundleHelper.toBundle(data)
        val fragment: Fragment = SaveAddressFragment()
        fragment.arguments = bundle
        val container: View =
            if (isMapless()) binding.maplessSaveAddressContainer else binding.saveAddressContainer
        FragmentUtils.addFragment(fragment, container.id, supportFragmentManager, "SaveAddressFragment")
        // With a map the background dims and the status bar is clear; mapless has no dim and dark
        // icons.
        setDimBackgroundVisible(!isMapless())
        setLightStatusBar(isMapless())
    }

    override fun showConfirmLocation(initModel: ConfirmLocationFragment.InitModel) {
        // The fragment is added and its container shown only after the keyboard is hidden.
        runWhenKeyboardHidden {
            val fragment: Fragment = ConfirmLocationFragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            fragment.arguments = bundle
            FragmentUtils.addFragment(fragment, binding.addAddressContainer.id, supportFragmentManager, "ConfirmLocationFragmentV2")
            binding.addAddressContainer.visibility = View.VISIBLE
        }
    }

    override fun showLocationSearch(initModel: LocationSearchActivityStarterConfig) {
        // Same keyboard wait as showConfirmLocation, for the search fragment.
        runWhenKeyboardHidden {
            val fragment: Fragment = LocationSearchFragment()
            fragment.arguments = LocationConfigBundleHelper.toBundle(initModel)
            FragmentUtils.addFragment(fragment, binding.selectLocationContainer.id, supportFragmentManager, "SelectLocationFragment")
            binding.selectLocationContainer.visibility = View.VISIBLE
        }
    }

    override fun getSearchViewModel(): LocationSearchActivityViewModel = model

    override fun launchLocationSearch(config: LocationSearchActivityStarterConfig) = showLocationSearch(config)

    /**
     * Null when the map fragment is absent or does not implement LocationSearchListener.
     */
    override fun getLocationSearchListener(): LocationSearchListener? =
        supportFragmentManager.findFragmentByTag("LocationMapFragment") as? LocationSearchListener

    override fun setLoading(loading: Boolean) = setProgressVisible(loading)

    /**
     * A null data or location posts null, which the locationSelectedEvent observer ignores.
     */
    override fun onLocationSelected(data: AddressLocationData?) {
        model.locationSelectedEvent.value = data?.location
    }

    /**
     * Scoped to the given fragment, with the repository built from that fragment's initModel.
     */
    override fun getConfirmLocationViewModel(fragment: ConfirmLocationFragment): AddressScreenActions =
        ViewModelProvider(fragment, AddressViewModel.AddressViewModelFactory(ConfirmLocationRepository(fragment.initModel)))
            .get(AddressViewModel::class.java)

    /**
     * Scoped to the fragment, with a repository built from the starter config in the fragment's
     * own arguments.
     */
    override fun getSaveAddressViewModel(fragment: SaveAddressFragment): SaveAddressViewModel =
        ViewModelProvider(fragment, AddressViewModelImpl.Factory(LocationAudioRepository(LocationConfigBundleHelper.getStarterConfig(fragment.arguments))))
            .get(AddressViewModelImpl::class.java)

    override fun getAddressResultListener(): SaveAddressFragment.AddressResultListener = this

    override fun onAddressResult(addressModel: AddressResultModel) {
        // Only posts the result to the model; nothing here reacts to it.
        model.addressResultEvent.value = addressModel
    }

    override fun onCloseRequested() {
        // Closing goes through the same back navigation, so it may switch sheets rather than close
        // the screen.
        handleBackPress()
    }

    override fun onAddressSaved() {
        // Only hides the keyboard; the sheet stays as it is.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onCloseClicked() {
        // Same path as onCloseRequested.
        handleBackPress()
    }
}
