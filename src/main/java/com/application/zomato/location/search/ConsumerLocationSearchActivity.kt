package com.application.zomato.location.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.zomato.gamification.trivia.lobby.LocationConfigBundleHelper

/** The app's location search screen: the ordering location search, started with the app's starter config. */
class ConsumerLocationSearchActivity : LocationSearchActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, config: LocationSearchActivityStarterConfig?): Intent =
            Intent(context, ConsumerLocationSearchActivity::class.java).putExtras(LocationConfigBundleHelper.toBundle(config))
    }

    /** The app's own buttons over the search: close, bookmarks and chat. */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle == null) supportFragmentManager.beginTransaction().add(R.id.crossButtonContainer, ConsumerLocationFragment()).commit()
    }
}
