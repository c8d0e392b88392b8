/*
 * Hosts the pay info page in a single fragment container. createIntent packs an optional title and
 * OpenPayActionItem into a PayInfoPageInitModel stored under INIT_MODEL. onCreate reads that model
 * back and finishes at once when it is absent or of another type. Otherwise it shows a
 * PayInfoPageFragment whose arguments carry the same model under the same key.
 */
package payments.zomato.upibind.flows.manage.fragments.pay_info_page

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.application.zomato.R

import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.manage.data.OpenPayActionItem
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageFragment
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.views.PayInfoPageInitModel

class PayInfoActivity : BaseUpiFlowActivity() {

    companion object {
        /**
         * One key names both the intent extra and the fragment argument, so the fragment reads the
         * model under the key the activity wrote.
         */
        const val INIT_MODEL = "init_model"
        fun createIntent(
            context: Context,
            actionData: OpenPayActionItem? = null,
            title: String? = null
        ): Intent {
            return Intent(context, PayInfoActivity::class.java).apply {
                // Both fields may be null, and the model is still always put, so onCreate only
                // finishes when the extra itself is missing.
                putExtra(INIT_MODEL, PayInfoPageInitModel(title, actionData))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_fragment_container)

        // The safe cast means an extra of another type is treated like a missing one.
        val model = intent.extras?.getSerializable(INIT_MODEL) as? PayInfoPageInitModel
        if (model == null) {
            finish()
        } else {
            // After recreation the fragment manager has restored the fragment under this tag, so
            // it is reused and keeps its state instead of getting fresh arguments.
            var fragment = supportFragmentManager.findFragmentByTag("ManageParentFragment")
            if (fragment == null) {
                fragment = PayInfoPageFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(INIT_MODEL, model)
                    }
                }
            }
            // Replace runs for both a new and a reused fragment, using the same tag the lookup
            // above searches for.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "ManageParentFragment")
                .commit()
        }
    }

}
