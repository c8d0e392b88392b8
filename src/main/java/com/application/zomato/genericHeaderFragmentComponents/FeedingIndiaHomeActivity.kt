/*
 * Hosts a generic sticky-header page in a plain container with the fragment_container id. On first
 * creation only, it adds a HomeListGenericHeaderFragment for the "feeding_india" page type, built
 * from the config passed in the intent.
 */
package com.application.zomato.genericHeaderFragmentComponents

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.genericHeaderFragmentComponents.data.GenericFragmentConfig

/**
 * A sticky-header page opened by an OpenGenericStickyPageAction (the Feeding India home and the
 * like): the [GenericFragmentConfig] under "api_action_data" says which page to load.
 */
class FeedingIndiaHomeActivity : AppCompatActivity() {

    companion object {
        const val KEY_API_DATA = "api_action_data"
        const val PAGE_TYPE = "feeding_india"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would make a second copy.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val config = intent?.getSerializableExtra(KEY_API_DATA) as? GenericFragmentConfig
            supportFragmentManager.beginTransaction()
                .replace(container.id, HomeListGenericHeaderFragment.newInstance(null, PAGE_TYPE, config, true))
                .commit()
        }
    }
}
