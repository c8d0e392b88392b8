/*
 * Shows LocationVideosFragment in a generic fragment-container layout, under a toolbar with an
 * empty title.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseToolbarActivity

class LocationVideosActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setupActionBar("", true, 0, null)
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, so no duplicate is added.
        if (savedInstanceState == null) {
            val fragment = LocationVideosFragment()
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment)
                commit()
            }
        }
    }
}
