/*
 * Hosts the Pro plans page as its only content. The activity builds a bare container in code and,
 * on a first creation, puts a ProPlanPageV2Fragment into it, passing the init model read from its
 * intent.
 */
package com.application.zomato.pro.homepage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment

/** The Pro (Gold) home: the plans page, opened with a [ProHomePageInitModel] under [KEY_INIT_MODEL]. */
class ProHomePageActivity : AppCompatActivity() {

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun createIntent(context: Context, initModel: ProHomePageInitModel?): Intent =
            Intent(context, ProHomePageActivity::class.java).putExtra(KEY_INIT_MODEL, initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment transaction targets this id, and after a recreation the fragment manager
        // restores the fragment into the view that has this same id.
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        setContentView(container)
        // This runs only on a first creation. After a recreation the restored fragment is already
        // in place, and replacing it again would build a second page.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val initModel = intent?.getSerializableExtra(KEY_INIT_MODEL) as? ProHomePageInitModel
            supportFragmentManager.beginTransaction()
                .replace(container.id, ProPlanPageV2Fragment.newInstance(initModel))
                .commit()
        }
    }
}
