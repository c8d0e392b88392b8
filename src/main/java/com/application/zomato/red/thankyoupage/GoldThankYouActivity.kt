package com.application.zomato.red.thankyoupage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * Hosts the Gold thank-you page shown after a membership purchase. A tapped deeplink is opened and
 * the page closes, since the purchase flow behind it is over.
 */
class GoldThankYouActivity : BaseActivity(), GoldThankYouFragment.ThankYouListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)
        val model = intent?.getSerializableExtra(GoldThankYouFragment.KEY_MODEL) as? GoldThankYouModel
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder_container, GoldThankYouFragment.newInstance(model), TAG)
                .commit()
        }
    }

    override fun openDeepLink(deeplink: String?) {
        if (!deeplink.isNullOrEmpty()) {
            ActivityRouter.openDeeplink(this, deeplink, null)
        }
        finish()
    }

    companion object {
        private const val TAG = "GoldThankYouFragment"
        private const val KEY_SOURCE = "source"

        /**
         * Opens the page for [model]. The [extras] (purchase ids for tracking) are passed on with
         * the model.
         */
        fun start(activity: Activity, model: GoldThankYouModel?, source: String?, extras: Bundle?) {
            val intent = Intent(activity, GoldThankYouActivity::class.java)
            extras?.let { intent.putExtras(it) }
            intent.putExtra(GoldThankYouFragment.KEY_MODEL, model)
            intent.putExtra(KEY_SOURCE, source)
            activity.startActivity(intent)
        }
    }
}
