package com.application.zomato.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.library.zomato.ordering.location.LocationComponent
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper

/**
 * The app's side of LocationFacade: the application context, the app's one location controller
 * (every manager of the facade is it, so a location set through one is read through the others),
 * and the location search screen (named by class, as the manifest lists it).
 */
class AppLocationComponent(private val context: Context) : LocationComponent {

    override fun getContext(): Context = context

    private val controller: AppLocationController by lazy { AppLocationController() }

    override fun createLocationManager(): AppLocationController = controller

    override fun openLocationSearch(activity: Activity, config: LocationSearchActivityStarterConfig) {
        activity.startActivity(searchIntent(activity, config))
    }

    override fun openLocationSearchForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int) {
        activity.startActivityForResult(searchIntent(activity, config), requestCode)
    }

    private fun searchIntent(activity: Activity, config: LocationSearchActivityStarterConfig): Intent =
        Intent().setClassName(activity, SEARCH_ACTIVITY).putExtras(LocationConfigBundleHelper.toBundle(config))

    private companion object {
        const val SEARCH_ACTIVITY = "com.library.zomato.ordering.location.search.ui.LocationSearchActivity"
    }
}
