/*
 * Owns the remote config manager and keeps it refreshed. initialize builds the manager and starts
 * a fetch, then subscribes to the app refresh flow twice: once to refetch config, and once on a
 * main scope to refresh or clear the information strip rule set.
 */
package com.daldelia.quickdelivery.common.helpers

import com.calvizo.calvizoCommonsKit.network.helpers.ExceptionHandlerHelper
import com.calvizo.calvizoCommonsKit.utils.apprefresh.AppRefreshHelper
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.config.ConfigRepository
import com.daldelia.quickdelivery.common.QuickDeliveryRemoteConfigManager
import com.library.zomato.ordering.utils.SingletonHolder
import com.zomato.crystal.data.CrystalUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object AppConfigHelper {

    @get:JvmName("remoteConfigManager")
    lateinit var remoteConfig: QuickDeliveryRemoteConfigManager

    /** The remote config manager set up by [initialize] (which the first reader runs). */
    fun getRemoteConfig(): QuickDeliveryRemoteConfigManager {
        // Reading a lateinit property before it is assigned throws, so the first caller runs
        // initialize.
        if (!::remoteConfig.isInitialized) initialize()
        return remoteConfig
    }

    private val exceptionHandlerForLogger =
        ExceptionHandlerHelper.createExceptionHandler { }

    val configRepo: ConfigRepository by lazy {
        ConfigRepository()
    }

    fun initialize() {
        val context = QuickDeliveryLib.appContext

        // A new manager is built when none exists or when the current one is not loading; a
        // manager in the middle of a load is kept.
        if (!(::remoteConfig.isInitialized) || remoteConfig.isLoading.value != true) {
            AppConfigHelper.remoteConfig = QuickDeliveryRemoteConfigManager(context)
            AppConfigHelper.remoteConfig.fetchConfig()
        }
        // Each call to initialize launches these collectors again; collectLatest cancels the block
        // for an older emission if it is still running.
        GlobalScope.launch {
            AppRefreshHelper.refreshFlow.collectLatest {
                AppConfigHelper.remoteConfig.fetchConfig()
            }
        }

        val scope = CrystalUtils.createMainScope()
        scope.launch(exceptionHandlerForLogger) {
            AppRefreshHelper.refreshFlow.collectLatest {
                // A null answer counts as disabled, so the rule set is cleared with null;
                // postValue may be called off the main thread.
                if (SingletonHolder.calvizoCommonsKitCallback.isInformationStripEnabled() == true) {
                    InformationStripHelper.fetchUpdatedInformationRuleSet(true)
                } else {
                    InformationStripHelper.ruleSetLiveData.postValue(null)
                }
            }
        }
    }
}
