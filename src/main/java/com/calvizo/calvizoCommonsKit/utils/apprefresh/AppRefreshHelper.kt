package com.calvizo.calvizoCommonsKit.utils.apprefresh

import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshState
import com.calvizo.calvizoCommonsKit.utils.apprefresh.constants.AppRefreshTrigger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Broadcasts app-wide refreshes (location change, login state, ...). appRefreshFlow carries every
 * refresh with its payload and state; refreshFlow only carries the trigger of refreshes whose data
 * is ready (no payload, or a payload in the TRIGGERED state), for screens that just reload.
 */
object AppRefreshHelper {

    private val _appRefreshFlow = MutableSharedFlow<AppRefreshModel>(extraBufferCapacity = 16)
    private val _refreshFlow = MutableSharedFlow<AppRefreshTrigger>(extraBufferCapacity = 16)

    @JvmStatic
    val appRefreshFlow: SharedFlow<AppRefreshModel> = _appRefreshFlow.asSharedFlow()

    @JvmStatic
    val refreshFlow: SharedFlow<AppRefreshTrigger> = _refreshFlow.asSharedFlow()

    @JvmStatic
    @JvmOverloads
    fun triggerRefresh(trigger: AppRefreshTrigger, appRefresh: AppRefresh? = null) {
        _appRefreshFlow.tryEmit(AppRefreshModel(trigger, appRefresh))
        if (appRefresh == null || appRefresh.getState() == AppRefreshState.TRIGGERED) {
            _refreshFlow.tryEmit(trigger)
        }
    }
}
