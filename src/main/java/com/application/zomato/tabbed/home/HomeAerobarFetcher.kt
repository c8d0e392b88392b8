package com.application.zomato.tabbed.home

import com.application.zomato.app.AerobarApiCallback
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.aerobar.AerobarApiService
import com.zomato.ui.android.aerobar.AerobarHelper
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.android.aerobar.AerobarView

/**
 * The app side of the aerobar ([AerobarManager.communicator]): asks the aerobar API for the bars and hands the
 * answer to the manager through [AerobarApiCallback]; also the fetcher of [AerobarHelper]'s refreshes.
 */
object HomeAerobarFetcher : AerobarView, AerobarManager.AerobarHost {

    override val manager: AerobarManager
        get() = AerobarManager

    /** Registers this fetcher with the aerobar manager and helper, once. */
    @JvmStatic
    fun register() {
        if (AerobarManager.communicator == null) AerobarManager.communicator = this
        if (AerobarHelper.fetcher == null) AerobarHelper.fetcher = { _, source -> fetch(source) }
    }

    fun fetch(source: String?) {
        RetrofitHelper.createService(AerobarApiService::class.java).fetchAerobars(source).enqueue(AerobarApiCallback(this))
    }

    override fun onFirstFetchStart() = Unit

    override fun onFirstFetchEnd() = Unit

    override fun fetchAerobarData(callback: AeroBarConstants.AerobarFetchCallback) = fetch("aerobar_api_first_call")

    override fun onLocalAerobarDataChanged() = Unit
}
