package com.application.zomato.newRestaurant.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity

/**
 * The page about a restaurant (its "know more" page), opened from the restaurant page with the
 * restaurant's "res_id" (an Int extra).
 */
class AboutRestaurantActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            val resId = intent?.extras?.get("res_id")?.toString() ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RestaurantKnowMoreFragment.newInstance(resId))
                .commit()
        }
    }
}
