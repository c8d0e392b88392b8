package com.zomato.crystal.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.utils.TrackingHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.ConsumableEvent
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.init.InitializationException
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.repository.CrystalRepository
import com.zomato.crystal.util.CrystalConfigHolder
import com.zomato.crystal.util.CrystalDataMapper
import com.zomato.crystal.view.CrystalActivityHost
import com.zomato.mqtt.MqttCallback
import com.zomato.mqtt.ZMqttClient

class CrystalFragmentV2VMImpl(
    tabID: String,
    val repository: CrystalRepository,
    curator: CrystalDataMapper,
    mqttClient: ZMqttClient,
    val interactionSource: String,
    appInstallationChecker: CrystalConfigHolder,
    extraParams: Map<String, String>?,
    extraData: String?,
    host: CrystalActivityHost?
) : ViewModel(), CrystalFragmentVM {

    var stateFlag = false
    var fallbackCounter = 0
    var tabId = ""

    val timeoutMs: Long

    val headerLiveData = MutableLiveData<HeaderData>()

    val dialogEventLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    val overlayLiveData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    val isLoading = MutableLiveData(false)
    val hasError = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData(false)

    val dualBooleanEventLiveData = MutableLiveData<ConsumableEvent<Pair<Boolean, Boolean>>>()
    val pageActionDispatcher = CrystalEventObserver()

    val fallbackLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val crystalResponseLiveData = MediatorLiveData<CrystalResponseV2>()

    /**
     * Inner class, so the callbacks read this view model's fallbackCounter, tabId and
     * crystalResponseLiveData.
     */
    inner class MqttListener : MqttCallback {
        override fun onSubscribed(topic: Array<String>) {}

        // Only a positive time in background picks up bgToFgWaitThreshold; zero or negative time,
        // or a missing config at any level, gives a 0 ms delay.
        @Throws(InitializationException::class)
        override fun onAppForegrounded(timeInBackground: Long) {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getTracker(),
                "CRYSTAL_FALLBACK_BG_TO_FG_CALLED",
                timeInBackground.toString(),
                fallbackCounter.toString(),
                "true",
                com.google.firebase.remoteconfig.d.d().c("disable_crystal_fallback").toString(),
            )
            // The configured wait threshold is in seconds
            val threshold =
                if (timeInBackground > 0) crystalResponseLiveData.value?.stateConfigData?.mqttConfig?.bgToFgWaitThreshold else null
            (threshold?.times(1000)?.toLong() ?: 0L).let {
                // The delay handed to handleFallback is the threshold times 1000, for example 5
                // becomes 5000 ms. stopFallbackTimer runs first, on every foreground callback.
                stopFallbackTimer()
                handleFallback(it, false)
            }
        }

        @Throws(InitializationException::class)
        override fun onMessageReceived(message: String?, topic: String?) {
            TrackingHelper.trackEvent(
                OrderTrackingSDK.getTracker(),
                "CRYSTAL_MESSAGE_RECEIVED",
                message,
            )
            // Any incoming message stops the fallback timer, even a null one.
            stopFallbackTimer()
            // postValue rather than setValue, so this callback may run off the main thread.
            fallbackLiveData.postValue(Pair(true, false))
            // A null message still stops the timer and posts the pair, but nothing is passed to
            // the repository.
            if (message != null) {
                repository.handleMqttMessage(message, topic, tabId)
            }
        }
    }

    /**
     * Holds every constructor argument, because the provider builds the view model only through
     * create.
     */
    class ViewModelFactory(
        val tabID: String,
        val repository: CrystalRepository,
        val curator: CrystalDataMapper,
        val mqttClient: ZMqttClient,
        val interactionSource: String,
        val appInstallationChecker: CrystalConfigHolder,
        val extraParams: Map<String, String>? = null,
        val extraData: String?,
        val host: CrystalActivityHost? = null
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class not assignable from CrystalFragmentV2VMImpl is rejected, so the unchecked
            // cast below only runs for a compatible type.
            if (!modelClass.isAssignableFrom(CrystalFragmentV2VMImpl::class.java)) {
                throw IllegalArgumentException("Unknown Class Name!")
            }
            return CrystalFragmentV2VMImpl(
                tabID,
                repository,
                curator,
                mqttClient,
                interactionSource,
                appInstallationChecker,
                extraParams,
                extraData,
                host
            ) as T
        }
    }
}
