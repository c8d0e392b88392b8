package com.application.zomato.newRestaurant.view

import android.view.View
import com.application.zomato.activities.ClickHandler
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity

/** Base of the restaurant pages: their toolbar's back icon goes back unless the page is closing. */
open class RestaurantBaseActivity : BaseAppCompatActivity() {

    /** Makes [backView] (the toolbar's back icon) go back. */
    fun setupBackButton(backView: View?) {
        backView?.setOnClickListener(ClickHandler(this, 13))
    }
}
