package com.application.zomato.qrScanner.domain

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.qrScanner.data.ZQRResolvingFailedData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.Resource

/**
 * The overlay shown over the QR scan page while a scanned table code is resolved: [overlayData]
 * is the loading or error state (its retry goes to [listener]), [stateHolder] publishes the loading
 * state, [failedLiveData] a code that could not be used. Once a result is in, [dismissTask] runs
 * after [delayMillis] and takes the overlay away, so the scanner can read the next code.
 */
class QrScanOverlayController(val listener: OverlayListener) : ViewModel() {

    /** Hears a tap on the overlay's retry (no-content view) button. */
    interface OverlayListener {
        fun onOverlayClick()
    }

    /** Holds the loading state of the code being resolved. */
    class StateHolder {
        val loadingLiveData = MutableLiveData<Resource<*>?>()
    }

    val overlayData = NitroOverlayData()

    val stateHolder = StateHolder()

    /** A code that could not be used: the server's blocker sheet or a message. */
    val failedLiveData = MutableLiveData<ZQRResolvingFailedData>()

    /** Whether the loading state is already on screen (it is published once per code). */
    var loadingShown = false

    /** Whether the last code was validated by the server; tracked with "data_validated". */
    var validated = false

    val handler = Handler(Looper.getMainLooper())

    /** How long a result stays on screen before the overlay goes away. */
    val delayMillis: Long = 1500L

    /** Takes the overlay away and readies it for the next code. */
    val dismissTask = Runnable {
        loadingShown = false
        overlayData.setOverlayType(0)
        stateHolder.loadingLiveData.value = null
    }
}
