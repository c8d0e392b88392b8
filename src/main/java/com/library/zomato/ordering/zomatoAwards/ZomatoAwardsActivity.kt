/*
 * Shows the awards page in a full-screen container. newIntent puts the InitModel into the intent,
 * and onCreate reads it back and adds ZomatoAwardsFragment under a fixed tag.
 */
package com.library.zomato.ordering.zomatoAwards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppActivity

/** Hosts the awards page ([ZomatoAwardsFragment]) made from the "init_model" extra. */
class ZomatoAwardsActivity : BaseAppActivity() {

    companion object {
        private const val FRAGMENT_TAG = "ZomatoAwardsFragment"

        @JvmStatic
        fun newIntent(context: Context, initModel: ZomatoAwardsFragment.InitModel?): Intent =
            Intent(context, ZomatoAwardsActivity::class.java)
                .putExtra(ZomatoAwardsFragment.KEY_INIT_MODEL, initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment under FRAGMENT_TAG, so
        // adding only when it is absent keeps one copy. A missing or wrongly typed extra gives a
        // null InitModel, which is passed on unchanged.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val initModel = intent?.getSerializableExtra(ZomatoAwardsFragment.KEY_INIT_MODEL) as? ZomatoAwardsFragment.InitModel
            supportFragmentManager.beginTransaction()
                .add(container.id, ZomatoAwardsFragment.newInstance(initModel), FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }
}
