/*
 * Shared state for the app start request: the current call, the last parsed response, and whether
 * any result has arrived.
 */
package com.application.zomato.appblocker

import com.zomato.ui.android.mvvm.repository.BaseRepository
import retrofit2.Call

class AppStartRepository : BaseRepository<BaseRepository.Listener>() {

    var appStartResponse: AppStartResponse? = null
    var appStartCall: Call<AppStartResponse>? = null
    var responseReceived: Boolean = false
}
