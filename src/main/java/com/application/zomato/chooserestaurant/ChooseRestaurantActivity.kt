/*
 * Hosts a ReviewListFragment for the chosen Target's page URL inside a frame it builds in code.
 * start() passes the target's enum name as an extra, and the target getter maps that name back to
 * the enum. The frame gets a generated id, which is saved and reused when the activity is
 * recreated.
 */
package com.application.zomato.chooserestaurant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.reviewv2.views.ReviewListFragment

/**
 * Lets the user pick a restaurant (restaurants they visited or ordered from) for what [Target]
 * says, e.g. to write a review of it.
 */
class ChooseRestaurantActivity : AppCompatActivity() {

    enum class Target(val pageUrl: String) {
        TARGET_REVIEW("restaurants/choose?target=review"),
        TARGET_PHOTO("restaurants/choose?target=photo")
    }

    companion object {
        const val KEY_TARGET = "target"
        private const val KEY_CONTAINER_ID = "container_id"

        @JvmStatic
        fun start(activity: Activity?, target: Target) {
            // With a null activity nothing is started.
            activity ?: return
            activity.startActivity(Intent(activity, ChooseRestaurantActivity::class.java).putExtra(KEY_TARGET, target.name))
        }
    }

    /**
     * An absent or unknown name, such as "TARGET_X", gives TARGET_REVIEW instead of failing.
     */
    val target: Target
        get() = intent?.getStringExtra(KEY_TARGET)?.let { name -> Target.values().firstOrNull { it.name == name } }
            ?: Target.TARGET_REVIEW

    private var containerId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved id is reused because the fragment manager puts restored fragments back into
        // the view that has their old container id. A newly generated id would leave them nowhere
        // to attach.
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID }
            ?: View.generateViewId()
        val container = FrameLayout(this).apply { id = containerId }
        setContentView(container)
        // Only on first creation: after recreation the fragment manager has already restored the
        // fragment, and replacing here would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReviewListFragment.newInstance(target.pageUrl))
                .commit()
        }
    }
}
