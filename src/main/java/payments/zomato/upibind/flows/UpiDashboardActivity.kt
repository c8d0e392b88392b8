package payments.zomato.upibind.flows

import android.os.Bundle
import android.widget.Toast
import com.application.zomato.R
import payments.zomato.upibind.flows.manage.ManageParentActivity
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentFragment
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManageParentInitModel
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManagePageType

/**
 * The UPI home screen, opened from a UPI home link: the query of the link comes as [EXTRA_DATA]. UPI is not
 * offered on a rooted device: the callers check the device first and pass [ROOTED_BUNDLE_KEY] true once it
 * passed; without that the screen says so and closes.
 */
class UpiDashboardActivity : BaseUpiFlowActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!intent.getBooleanExtra(ROOTED_BUNDLE_KEY, false)) {
            Toast.makeText(this, R.string.payments_upi_rooted_device, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        setContentView(R.layout.payments_activity_fragment_container)
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val query = intent.getStringExtra(EXTRA_DATA)
            val data = "upi://manage" + if (query.isNullOrEmpty()) "" else "?$query"
            val fragment = ManageParentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ManageParentActivity.INIT_MODEL, ManageParentInitModel(null, data, ManagePageType.MANAGE))
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
        const val ROOTED_BUNDLE_KEY = "ROOTED_BUNDLE_KEY"
        private const val FRAGMENT_TAG = "ManageParentFragment"
    }
}
