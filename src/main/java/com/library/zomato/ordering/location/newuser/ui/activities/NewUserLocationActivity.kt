/*
 * Starts the new-user location page as a full-screen activity. The factory puts a
 * NewUserLocationInitConfig into the intent under the fragment's key, and onCreate reads it back
 * and adds the fragment into the content view.
 */
package com.library.zomato.ordering.location.newuser.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.zomato.ui.android.baseClasses.BaseAppActivity

/**
 * Hosts the new-user location page ([NewUserLocationFragment]) for the config it is started with
 * ([NewUserLocationIntentFactory]); the page sets the result and finishes it.
 */
class NewUserLocationActivity : BaseAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent?.getSerializableExtra(NewUserLocationFragment.INIT_CONFIG) as? NewUserLocationInitConfig
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a first create. A missing or wrongly typed extra leaves the screen empty.
        if (savedInstanceState == null && config != null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NewUserLocationFragment.newInstance(config), "NewUserLocationFragment")
                .commit()
        }
    }

    object NewUserLocationIntentFactory {
        @JvmStatic
        fun newIntent(context: Context, config: NewUserLocationInitConfig): Intent =
            Intent(context, NewUserLocationActivity::class.java).putExtra(NewUserLocationFragment.INIT_CONFIG, config)
    }
}
