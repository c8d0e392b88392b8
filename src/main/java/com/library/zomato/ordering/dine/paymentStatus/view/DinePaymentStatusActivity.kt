/*
 * Shows the payment status fragment in a single container and animates the status bar towards each
 * colour the fragment asks for through StatusBarHandler. The init model travels from the intent to
 * the fragment under the fragment's own key.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.tabbed.showcase.ShowcaseAnimatorUpdateListener
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarHandler

/**
 * Hosts the dine payment status page. The page colours the status bar after its own colour; the
 * change fades over 300 ms.
 */
class DinePaymentStatusActivity : BaseActivity(), StatusBarHandler {

    companion object {
        /**
         * Stores the init model under the key the fragment reads it back with, so both ends depend
         * on DinePaymentStatusFragment.INIT_MODEL.
         */
        @JvmStatic
        fun createIntent(context: Context, initModel: DinePaymentStatusInitModel): Intent =
            Intent(context, DinePaymentStatusActivity::class.java).putExtra(DinePaymentStatusFragment.INIT_MODEL, initModel)
    }

    private var statusBarConfig: StatusBarConfig? = null
    private var currentStatusBarColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second one. A missing or mismatched extra
        // falls back to empty query params.
        if (savedInstanceState == null) {
            val initModel = intent.extras?.getSerializable(DinePaymentStatusFragment.INIT_MODEL) as? DinePaymentStatusInitModel
                ?: DinePaymentStatusInitModel(emptyMap())
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, DinePaymentStatusFragment.newInstance(initModel), "DinePaymentStatusFragment")
                .commit()
        }
    }

    override fun setStatusBarConfig(statusBarConfig: StatusBarConfig) {
        this.statusBarConfig = statusBarConfig
        applyStatusBar()
    }

    override fun applyStatusBar() {
        val config = statusBarConfig ?: return
        // After the first request the fade starts from the last target colour rather than from the
        // window's current colour, so a new config that arrives mid-fade starts from the previous
        // target.
        val from = currentStatusBarColor ?: window.statusBarColor
        currentStatusBarColor = config.statusBarColor
        ValueAnimator.ofObject(ArgbEvaluator(), from, config.statusBarColor).apply {
            duration = 300
            addUpdateListener(ShowcaseAnimatorUpdateListener(this@DinePaymentStatusActivity, 3))
            start()
        }
    }
}
