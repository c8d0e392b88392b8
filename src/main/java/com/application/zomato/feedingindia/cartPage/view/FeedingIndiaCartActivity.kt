package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * Hosts the donation cart ([FeedingIndiaCartFragment]); the extras it was started with (the link's
 * query parameters) become the fragment's arguments, which go with the cart request.
 */
class FeedingIndiaCartActivity : BaseActivity() {

    companion object {
        const val FRAGMENT_TAG = "FeedingIndiaCartFragment"

        @JvmStatic
        fun newIntent(context: Context, params: Map<String, String>): Intent =
            Intent(context, FeedingIndiaCartActivity::class.java).apply { params.forEach { (key, value) -> putExtra(key, value) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, FeedingIndiaCartFragment().apply { arguments = intent?.extras }, FRAGMENT_TAG)
                .commit()
        }
    }
}
