package com.application.zomato.review.display.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * The reviews page of a restaurant. It is opened with the extras [getBundle] builds (also attached
 * under "Init"); its page fragment goes into [container] under the tag "ReviewDisplayFragment".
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
        val root = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(root)
        container = root
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(root.id, ReviewDisplayFragment.newInstance(initBundle), "ReviewDisplayFragment").commit()
        }
    }
}
