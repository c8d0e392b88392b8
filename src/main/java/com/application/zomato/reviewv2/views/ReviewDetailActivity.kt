/*
 * Opens one review page: the intent carries the review id, and the activity hosts a
 * ReviewListFragment pointed at the "review/<id>/details" url inside a plain frame container. An
 * intent with no id, or an empty one, closes the activity right after its content is set.
 */
package com.application.zomato.reviewv2.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** One review (its id under [KEY_REVIEW_ID]) with its comments, shown as the review's page. */
class ReviewDetailActivity : AppCompatActivity() {

    companion object {
        const val KEY_REVIEW_ID = "review_id"
        private const val FRAGMENT_TAG = "ReviewDetailFragment"

        @JvmStatic
        fun newIntent(context: Context, reviewId: String?): Intent =
            Intent(context, ReviewDetailActivity::class.java).putExtra(KEY_REVIEW_ID, reviewId)

        @JvmStatic
        fun createIntent(context: Context, reviewId: String?): Intent = newIntent(context, reviewId)
    }

    /**
     * Read from the intent on each access; null when the extra is absent.
     */
    val reviewId: String?
        get() = intent?.getStringExtra(KEY_REVIEW_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        if (reviewId.isNullOrEmpty()) {
            finish()
            return
        }
        // Skipped after a recreation, when the fragment manager has already restored the fragment
        // under the same tag with its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReviewListFragment.newInstance("review/$reviewId/details"), FRAGMENT_TAG)
                .commit()
        }
    }
}
