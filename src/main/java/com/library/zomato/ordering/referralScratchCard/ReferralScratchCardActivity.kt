/*
 * Hosts the rewards screen: newIntent writes the page type, postback params and extra args as
 * extras, and onCreate passes that whole extras bundle as the arguments of a single
 * ReferralScratchCardFragment inside a plain FrameLayout. The tag lookup stops a recreated
 * activity from adding a second fragment over the one that was restored.
 */
package com.library.zomato.ordering.referralScratchCard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppActivity

/**
 * The rewards screen (scratch cards of referrals, new-user rewards, Zomato Pay, trivia, ZPL,
 * restaurant and loyalty rewards); it hosts a ReferralScratchCardFragment for the extras' page type.
 */
class ReferralScratchCardActivity : BaseAppActivity() {

    /** Which rewards the page shows; each loads from its own endpoint. */
    enum class PageType {
        REFERRAL,
        NU_REWARDS,
        ZPAY_REWARDS,
        TRIVIA_REWARDS,
        ZPL_REWARDS,
        RESTAURANT_REWARDS,
        LOYALTY_REWARDS
    }

    companion object {
        const val KEY_PAGE_TYPE = "page_type"
        const val KEY_POSTBACK_PARAMS = "postback_params"
        const val KEY_EXTRA_ARGS = "extra_args"
        /**
         * newIntent does not write this key or KEY_ZPL_PLAN_NAME. The view model reads both from
         * the extra-args bundle, and only for ZPL_REWARDS.
         */
        const val KEY_END_POINT_API = "end_point_api"
        const val KEY_ZPL_PLAN_NAME = "zpl_plan_name"
        private const val FRAGMENT_TAG = "ReferralScratchCardFragment"

        @JvmStatic
        fun newIntent(context: Context, pageType: PageType, postbackParams: String?, extraArgs: Bundle?): Intent =
            Intent(context, ReferralScratchCardActivity::class.java).apply {
                // An enum is Serializable, so the fragment reads it back with getSerializable and
                // falls back to REFERRAL when it is missing.
                putExtra(KEY_PAGE_TYPE, pageType)
                putExtra(KEY_POSTBACK_PARAMS, postbackParams)
                putExtra(KEY_EXTRA_ARGS, extraArgs)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // After recreation the fragment manager restores the fragment under this tag, so a new one
        // is added only on a fresh start.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = ReferralScratchCardFragment().apply { arguments = intent?.extras }
            supportFragmentManager.beginTransaction()
                .add(container.id, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }
}
