package com.application.zomato.review.display.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * The reviews page of a restaurant. It is opened with the extras [getBundle] builds (also attached
 * under "Init"); its page fragment goes into [container] under the tag "ReviewDisplayFragment",
 * below a top-right "Write a review" button.
 */
class ReviewDisplayActivity : AppCompatActivity() {

    companion object {
        const val KEY_RES_ID = "res_id"
        const val KEY_SOURCE = "source"
        const val KEY_REVIEW_TAG = "review_tag"

        /** The extras opening the reviews of restaurant [resId] from [source], filtered by [reviewTag]. */
        @JvmStatic
        @JvmOverloads
        fun getBundle(context: Context?, resId: Int, source: String?, reviewTag: ReviewTag? = null): Bundle =
            Bundle().apply {
                putInt(KEY_RES_ID, resId)
                putString(KEY_SOURCE, source)
                if (reviewTag != null) putSerializable(KEY_REVIEW_TAG, reviewTag)
            }
    }

    /** Where the page fragment is shown. */
    var container: FrameLayout? = null

    /** The opening extras: under "Init" when present, else the intent's own. */
    val initBundle: Bundle?
        get() = intent?.getBundleExtra("Init") ?: intent?.extras

    val resId: Int
        get() = initBundle?.getInt(KEY_RES_ID) ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = R.id.fragment_container }
        // The top-right button opens the write-review page of this restaurant.
        val writeReview = ZTextView(this).apply {
            text = getString(R.string.write_a_review)
            setOnClickListener(ClickActionDispatcher(this@ReviewDisplayActivity, 19))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(writeReview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
            addView(root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        container = root
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(root.id, ReviewDisplayFragment.newInstance(initBundle), "ReviewDisplayFragment").commit()
        }
    }
}
