package com.application.zomato.newRestaurant.view

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.zomato.ui.android.baseClasses.BaseActivity

/** Hosts [MediaShowCaseFragment], handing it the launch extras. */
class MediaShowCaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, MediaShowCaseFragment.newInstance(intent?.extras))
                .commit()
        }
    }
}
