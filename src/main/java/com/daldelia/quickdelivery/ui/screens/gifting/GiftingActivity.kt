package com.daldelia.quickdelivery.ui.screens.gifting

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R

/**
 * Hosts the gifting page. The launching intent's extras ("gifting_data_key", "pageUrl") become the
 * arguments of the [GiftingFragment] it shows; the page sets this activity's result.
 */
class GiftingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            id = R.id.container
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setContentView(container)
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GiftingFragment().apply {
                    arguments = intent.extras ?: Bundle()
                })
                .commit()
        }
    }
}
