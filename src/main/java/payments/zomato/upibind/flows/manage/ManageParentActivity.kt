package payments.zomato.upibind.flows.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import payments.zomato.upibind.flows.BaseUpiFlowActivity
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentInitModel

/**
 * The screen of the UPI manage pages: hosts a [ManageParentFragment] for the page link it was opened with
 * (see [IntentHelper]).
 */
class ManageParentActivity : BaseUpiFlowActivity() {

    /** Builds the intents that open this screen. */
    class IntentHelper {

        /** The intent for the manage page of the page link [data], titled [title] when given. */
        fun createIntent(context: Context, title: String? = null, data: String? = null): Intent =
            Intent(context, ManageParentActivity::class.java).apply {
                putExtra(INIT_MODEL, ManageParentInitModel(title, data, ManageParentInitModel.pageTypeOf(data)))
            }

        companion object {
            /** [helper]'s intent for [data]; [flags] is not used. */
            @JvmStatic
            fun createIntent(helper: IntentHelper, context: Context, title: String?, data: String?, flags: Int): Intent =
                helper.createIntent(context, title, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_fragment_container)
        // Extras that carry no init model (a page opened from another page) open the manage page.
        val model = intent.extras?.getSerializable(INIT_MODEL) as? ManageParentInitModel ?: ManageParentInitModel()
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = ManageParentFragment().apply {
                arguments = Bundle().apply { putSerializable(INIT_MODEL, model) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        const val INIT_MODEL = "init_model"
        private const val FRAGMENT_TAG = "ManageParentFragment"

        @JvmField
        val INTENT_HELPER = IntentHelper()
    }
}
