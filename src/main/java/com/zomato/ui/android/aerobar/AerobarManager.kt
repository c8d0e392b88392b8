/*
 * Holds one shared, ordered stack of aerobars and tells the registered screens whenever it
 * changes. Screens register through addCallback; the first one, when no fetch has gone out yet,
 * asks the communicator view to fetch, so communicator must be set before that. Bars enter through
 * addAerobars, which keeps ids unique, and each change is posted to every callback on the main
 * thread by notifyCallbacks. MQTT messages either patch a bar's texts and colours from the state
 * data in config or start a new fetch. No lock guards this state, so all callers share the fields
 * as they are.
 */
package com.zomato.ui.android.aerobar

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.android.play.core.assetpacks.h1
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.mqtt.MqttCallback
import com.zomato.ui.android.mqtt.MqttSubscriptionManager
import java.util.HashSet
import java.util.Stack

object AerobarManager : MqttCallback {
    @JvmField
    val DEFAULT_VALUE = 20f
    /**
     * Used by removeCallback to reach the MQTT subscription manager.
     */
    var context: Context? = null
    /**
     * The view that performs fetches; while it is null, fetchAerobar only logs and leaves
     * isApiCalled false.
     */
    var communicator: AerobarView? = null
    var aerobarType = 0
    var loadListener: AerobarLoadListener? = null
    /**
     * Supplies the per-aerobar state data that tracking messages are matched against in onMessage.
     */
    var config: ConfigData? = null
    /**
     * Position 0 is the bottom: push appends at the end, while saved carts are inserted at index
     * 0.
     */
    var aerobarStack = Stack<AeroBarData>()
    /**
     * Kept in order of registration; the last entry is taken as the current screen and is cast to
     * Activity.
     */
    var callbacks = ArrayList<AerobarCallback>()
    /**
     * Set when a fetch is handed to the communicator; cleared when there is no communicator or the
     * last callback leaves, so the next first callback fetches again.
     */
    var isApiCalled = false

    @JvmField
    var isLoading = false
    var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Filled by addSavedCart and read by isSavedCartEmpty.
     */
    @JvmField
    val savedCartIds = HashSet<String?>()

    @JvmField
    var localAerobarList: MutableList<LocalAerobarData?> = ArrayList<LocalAerobarData?>()

    /**
     * Reads the UI type from shared prefs once and caches it in AeroBarConstants; the second null
     * check covers a null from prefs, so the type falls back to aerobar_type_1.
     */
    @JvmStatic
    fun isAerobarType2(): Boolean {
            if (AeroBarConstants.aerobarUiType == null) {
                AeroBarConstants.aerobarUiType = SharedPrefsHelper.getString(
                    "aerobaruiconfig",
                    "aerobar_type_1"
                )
                if (AeroBarConstants.aerobarUiType == null) {
                    AeroBarConstants.aerobarUiType = "aerobar_type_1"
                }
            }
            return "aerobar_type_2" == AeroBarConstants.aerobarUiType
        }

    /**
     * Duplicate callbacks are ignored; only going from zero to one callback, with no fetch made,
     * starts a fetch, bracketed by onFirstFetchStart and onFirstFetchEnd.
     */
    fun addCallback(callback: AerobarCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
            if (callbacks.size == 1 && !isApiCalled) {
                AeroBarAnalytics.logEvent("aerobar_first_call_initiated", "", "")
                if (communicator != null) {
                    communicator!!.onFirstFetchStart()
                }
                fetchAerobar()
                if (communicator != null) {
                    communicator!!.onFirstFetchEnd()
                }
            }
        }
    }

    /**
     * Returns a new list in stack order (bottom first), so later stack changes do not alter it;
     * the items themselves are shared.
     */
    fun getAerobarList(): ArrayList<AeroBarData> {
        val data = ArrayList<AeroBarData>()
        data.addAll(aerobarStack)
        return data
    }

    fun fetchAerobar() {
        val aerobarView = communicator
        if (aerobarView != null) {
            isApiCalled = true
            aerobarView.fetchAerobarData(object : AeroBarConstants.AerobarFetchCallback {})
        } else {
            isApiCalled = false
            AeroBarAnalytics.logEvent("aerobar_api_not_called", "aeroBarCommunicator is null", "")
        }
    }

    /**
     * Throws ClassCastException if the last registered callback is not an Activity.
     */
    @JvmStatic
    fun getCurrentActivity(): Activity? = if (callbacks.size > 0) callbacks[callbacks.size - 1] as Activity else null

    @JvmStatic
    fun getInstance(): AerobarManager = this

    /** The aerobar view of the current screen, or null when it shows none. */
    val aerobarView: android.view.View?
        get() {
            val activity = getCurrentActivity()
            return AerobarUtils.getAerobarView(activity, AerobarUtils.getAerobarContainer(activity))
        }

    /** How far (px) the aerobar already sits above the screen's bottom, e.g. over a bottom bar. */
    @JvmField
    var bottomOffset: Float = 0f

    /** Whether the aerobar pager moves through several bars on its own: only with two or more. */
    fun shouldAutoScrollAeroBar(): Boolean = aerobarStack.size > 1

    /** The manager itself, for callers that read it as a property. */
    @get:JvmName("instanceValue")
    val instance: AerobarManager
        get() = this

    /** Fetches the aerobars again, forced; [source] says who asked. */
    @JvmStatic
    fun refresh(source: String?) = AeroBarConstants.refresh(source)

    /** Whoever fetches aerobars for the [manager] and hands it the response. */
    interface AerobarHost {
        val manager: AerobarManager
    }

    /**
     * Returns without posting when there are no callbacks; otherwise the loop runs later on the
     * main thread, and an exception from one callback skips the rest and is handed to h1.a0.
     */
    fun notifyCallbacks(switchMode: Boolean) {
        if (CollectionUtils.isEmpty(callbacks)) {
            return
        }
        mainHandler.post {
            try {
                for (callback in callbacks) {
                    callback?.onAerobarUpdated(switchMode)
                }
            } catch (e: Exception) {
                h1.a0(e)
            }
        }
    }

    /**
     * Matches by equals and notifies with switchMode true only when an entry was removed.
     */
    fun removeAerobar(aerobarData: AeroBarData) {
        if (aerobarStack.contains(aerobarData)) {
            aerobarStack.remove(aerobarData)
            notifyCallbacks(true)
        }
    }

    fun addAerobar(aerobarData: AeroBarData, clearSavedCart: Boolean, switchMode: Boolean) {
        addAerobars(ArrayList<AeroBarData?>(1).apply { add(aerobarData) }, clearSavedCart, switchMode)
    }

    /**
     * Null entries and entries with a null or empty id are skipped. An existing bar with the same
     * id is removed first, so ids stay unique. For example, with stack [A, B], re-adding B gives
     * [A, B'] with itemPositionInStack 1; adding a saved cart S with clearSavedCart gives [S, A,
     * B] but S keeps itemPositionInStack 2, the size before insertion. Callbacks are notified
     * whenever the stack is non-empty afterwards, even if nothing new was added.
     */
    fun addAerobars(aerobarList: List<AeroBarData?>, clearSavedCart: Boolean, switchMode: Boolean) {
        if (CollectionUtils.isEmpty(aerobarList)) {
            return
        }
        for (aerobarData in aerobarList) {
            if (aerobarData == null) {
                continue
            }
            if (!aerobarData.id.isNullOrEmpty()) {
                // The scan does not stop at a match; because ids are kept unique, at most one
                // entry matches.
                var position = -1
                var removeFlag = false
                for (eachData in aerobarStack) {
                    if (aerobarData.id == eachData.id) {
                        position = aerobarStack.indexOf(eachData)
                        removeFlag = true
                    }
                }
                if (removeFlag) {
                    aerobarStack.removeAt(position)
                }
                aerobarData.itemPositionInStack = aerobarStack.size
                if (clearSavedCart) {
                    aerobarStack.add(0, aerobarData)
                } else {
                    aerobarStack.push(aerobarData)
                }
            }
        }
        if (aerobarStack.isEmpty()) {
            return
        }
        notifyCallbacks(switchMode)
    }

    /**
     * A null restId still adds the bar at the bottom but leaves savedCartIds unchanged.
     */
    fun addSavedCart(aerobarData: AeroBarData, restId: String?, switchMode: Boolean) {
        if (restId != null) {
            savedCartIds.add(restId)
        }
        AeroBarAnalytics.logEvent("add_saved_cart_to_aerobar", restId, "")
        addAerobar(aerobarData, true, switchMode)
    }

    /**
     * Reaching zero callbacks, even when the list was already empty, resets isApiCalled and
     * detaches this manager from MQTT.
     */
    fun removeCallback(callback: AerobarCallback?) {
        if (callbacks.isNotEmpty()) {
            callbacks.remove(callback)
        }
        if (callbacks.size == 0) {
            isApiCalled = false
            MqttSubscriptionManager.Companion.getInstance(context).removeListener(this)
        }
    }

    /**
     * Clears the given list, fills it with each removed bar and returns whether any bar was
     * removed. The loop runs over an array copy, so removing from the live stack does not disturb
     * it; each index is looked up again in the live stack.
     */
    fun removeAerobarsByType(type: Int, listOfDeletedAerobar: MutableList<AeroBarData?>?): Boolean {
        listOfDeletedAerobar?.clear()
        var removedFlag = false
        try {
            for (i in aerobarStack.toTypedArray<AeroBarData>()) {
                val index = aerobarStack.indexOf(i)
                if (i != null && i.type == type && index != -1) {
                    aerobarStack.removeAt(index)
                    listOfDeletedAerobar?.add(i)
                    removedFlag = true
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The failure report carries the type and the current stack size.
            h1.a0(AeroBarFailureException(e, "Type : $type and stack size is ${aerobarStack.size}"))
        } catch (e: OutOfMemoryError) {
            h1.a0(AeroBarFailureException(e, ""))
        }
        return removedFlag
    }

    val isSavedCartEmpty: Boolean
        get() {
            return savedCartIds.isEmpty()
        }

    /**
     * The id is matched ignoring case; only the first matching bar is updated.
     */
    fun updateRatingAnimation(isPlayed: Boolean?, aerobarId: String?) {
        for (item in aerobarStack) {
            if (item?.id != null && item.id.equals(aerobarId, ignoreCase = true)) {
                item.ratingAnimationPlayed = isPlayed
                break
            }
        }
    }

    /**
     * arg0 names the message kind and arg1 carries its JSON body. The two tracking kinds are
     * handled alike, "aerobar_updated" refetches, and any other kind is only logged.
     */
    override fun onMessage(arg0: String?, arg1: String?) {
        if (("aerobar_tracking_updated".equals(
                arg0,
                ignoreCase = true
            )) || ("aerobar_tracking_updated_v2".equals(arg0, true))
        ) {
            val aerobarTrackingData: AerobarTrackingData? =
                ZomatoCrystalUtils.getAdapterGson().fromJson(arg1, AerobarTrackingData::class.java) as AerobarTrackingData?
            if (aerobarTrackingData != null) {
                val trackingAerobarId = aerobarTrackingData.aerobarId
                val aeroBarData: AeroBarData? = if (trackingAerobarId != null) {
                    // Unlike updateRatingAnimation, this id match is case-sensitive.
                    aerobarStack.firstOrNull { trackingAerobarId == it.id }
                } else {
                    null
                }
                if (aeroBarData != null) {
                    var stateData: StateData? = null
                    val aerobarStateName = aerobarTrackingData.aerobarId
                    val stateName = aerobarTrackingData.state
                    // Takes the first state with this name from the first config entry for this
                    // aerobar id that has it.
                    if (aerobarStateName != null && stateName != null && config != null && config?.stateConfig != null) {
                        for (stateConfig in config?.stateConfig!!) {
                            if (stateConfig != null && stateConfig.aerobarId != null && stateConfig.aerobarId == aerobarStateName && stateConfig.states != null) {
                                val state = stateConfig.states.firstOrNull {
                                    it != null && it.stateName != null && it.stateName == stateName && it.stateData != null
                                }
                                if (state != null) {
                                    stateData = state.stateData
                                    break
                                }
                            }
                        }
                    }
                    if (stateData != null) {
                        val aerobarData = stateData.rightContainer
                        if (aerobarData != null && aerobarTrackingData.rightContainer != null) {
                            // These text objects belong to config, so they are changed in place
                            // and then shared with the bar; a later message overwrites them for
                            // every bar that holds them.
                            if (aerobarData.title != null) {
                                aerobarData.title.text = aerobarTrackingData.rightContainer?.title
                            }
                            if (aerobarData.subtitle != null) {
                                aerobarData.subtitle.text = aerobarTrackingData.rightContainer?.subtitle
                            }
                            aeroBarData.compoundBtnActionTitleData = aerobarData.title
                            aeroBarData.compoundBtnActionSubtitleData = aerobarData.subtitle
                            aeroBarData.compoundBtnActionBgColor = aerobarData.bgColor
                            aeroBarData.compoundBtnActionBorderColor = aerobarData.borderColor
                        }

                        // Title and subtitle are replaced only by non-empty values, so an empty
                        // field keeps the current text.
                        if (!TextUtils.isEmpty(aerobarTrackingData.title)) {
                            aeroBarData.title = aerobarTrackingData.title
                        }
                        if (!TextUtils.isEmpty(aerobarTrackingData.subtitle)) {
                            aeroBarData.subtitle = aerobarTrackingData.subtitle
                        }
                    }

                    // Runs whenever the bar was found, even when no state data matched.
                    notifyCallbacks(false)
                }
            }
            // Runs for every tracking message, whether or not a matching bar was found.
            kotlin.jvm.internal.t.h?.let {
                if (it.getTrackingManager() != null && aerobarTrackingData?.rightContainer != null && aerobarTrackingData.rightContainer?.trackingDataList != null) {
                    kotlin.jvm.internal.t.h?.getTrackingManager()
                        ?.track(aerobarTrackingData.rightContainer?.trackingDataList)
                }
            }
        } else if ("aerobar_updated".equals(arg0, ignoreCase = true)) {
            fetchAerobar()
        } else {
            AeroBarAnalytics.logEvent("aerobar_api_not_called", "aerobar type mismatch", arg0)
        }
    }

    override fun onConnectionLost(strings: Array<String>?) {}
    /**
     * Only status 0 starts a fetch; any other status is ignored.
     */
    override fun onSyncTimeout(status: Long) {
        if (status == 0L) {
            fetchAerobar()
        }
    }
}
