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

        @JvmStatic
        fun start(activity: Activity?, target: Target) {
            activity ?: return
            activity.startActivity(Intent(activity, ChooseRestaurantActivity::class.java).putExtra(KEY_TARGET, target.name))
        }
    }

    val target: Target
        get() = intent?.getStringExtra(KEY_TARGET)?.let { name -> Target.values().firstOrNull { it.name == name } }
            ?: Target.TARGET_REVIEW

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReviewListFragment.newInstance(target.pageUrl))
                .commit()
        }
    }
}
