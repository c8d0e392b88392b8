package com.zomato.crystal.viewmodel

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.util.PollDataTrackingDTO

/**
 * timeStampUTC is fixed when the runnable is created; each triggered run records it with the
 * current time.
 */
class PollTrackingRunnable(
    private val viewModel: CrystalFragmentV2VMImpl,
    private val timeStampUTC: Long

) : Runnable {
    override fun run() {
        // refresh only when the network is available and mqtt is not connected
        if (NetworkUtils.isNetworkAvailable() && !viewModel.isMqttConnected()) {
            // An entry is added only when a refresh is triggered, and before refreshPage runs
            // without a loader.
            viewModel.cachedItems.add(PollDataTrackingDTO(System.currentTimeMillis(), timeStampUTC))
            viewModel.refreshPage(false, null)
        }
    }
}
