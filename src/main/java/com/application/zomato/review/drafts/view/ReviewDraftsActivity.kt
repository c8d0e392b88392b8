/*
 * Hosts a ReviewListFragment pointed at the "review/drafts" path, inside a container built in code
 * that uses the shared fragment_container id.
 */
package com.application.zomato.review.drafts.view

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.reviewv2.views.ReviewListFragment

/** The signed-in user's unfinished reviews; a draft opens to be finished. */
class ReviewDraftsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so replacing it again would reload the list for nothing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReviewListFragment.newInstance("review/drafts"))
                .commit()
        }
    }
}
