/*
 * Hosts the flow and keeps one view model per activity, built by a custom factory, which both
 * fragments and the back-press check share. onCreate adds the details page only when neither tag
 * is found, so a recreated activity keeps its restored fragment. showPollingFragment later
 * replaces the details page under its own tag.
 */
package payments.zomato.wallet.userdetails.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseAppCompatActivity
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.wallet.commons.utils.ZWalletAPIData
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.dashboard.domainComponents.DashboardRepositoryImpl
import payments.zomato.wallet.dashboard.domainComponents.DashboardService
import payments.zomato.wallet.rechargeCart.view.ActivityFinishListener
import payments.zomato.wallet.userdetails.domainComponents.ZWalletUserDetailsService
import payments.zomato.wallet.userdetails.domainComponents.ZWalletUserDetailsVMImpl

/**
 * Hosts the wallet user details page ([ZWalletUserDetailsFragment]) and, once the details are
 * submitted, the polling page ([ZWalletPollingFragment]) in its place. Both share this activity's
 * [ZWalletUserDetailsVMImpl]; the page's [ZWalletAPIData] comes in the "init_model" extra.
 */
class ZWalletUserDetailsActivity : BaseAppCompatActivity() {

    companion object {
        const val USER_DETAILS_TAG = "ZWalletUserDetailsFragment"
        const val POLLING_TAG = "ZWalletPollingFragment"

        /**
         * apiData goes in as a Serializable extra, and getViewModel reads it back under the same
         * key.
         */
        fun newIntent(context: Context, apiData: ZWalletAPIData?): Intent =
            Intent(context, ZWalletUserDetailsActivity::class.java).apply {
                putExtra("init_model", apiData)
            }

        /** The flow's view model, shared by the activity's pages. */
        fun getViewModel(activity: FragmentActivity): ZWalletUserDetailsVMImpl {
            // The intent is read on every call, but the factory runs only when no view model
            // exists yet, so later calls do not change initData.
            val initData = activity.intent?.getSerializableExtra("init_model") as? ZWalletAPIData
            // ViewModelProvider returns the instance already stored for this activity when there
            // is one, so the repository and service are built once and live through recreation.
            return ViewModelProvider(activity, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = ZWalletUserDetailsVMImpl(
                    DashboardRepositoryImpl(RetrofitHelper.createService(DashboardService::class.java, "Zomato")),
                    RetrofitHelper.createService(ZWalletUserDetailsService::class.java, "Zomato"),
                    initData
                ) as T
            }).get(ZWalletUserDetailsVMImpl::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payments_activity_placeholder)
        ZWalletUtil.setupToolbar(this, "", ActivityFinishListener(this, 1))
        val fm = supportFragmentManager
        // Checking both tags keeps a new details page from being added on top of a restored one,
        // including after the polling page has replaced it.
        if (fm.findFragmentByTag(USER_DETAILS_TAG) == null && fm.findFragmentByTag(POLLING_TAG) == null) {
            fm.beginTransaction()
                .add(R.id.root, ZWalletUserDetailsFragment().apply { arguments = intent.extras }, USER_DETAILS_TAG)
                .commit()
        }
    }

    /** Puts the polling page in place of the details page (once). */
    fun showPollingFragment() {
        val fm = supportFragmentManager
        // Returns when a polling page already exists, so later pollingLD updates do not replace it
        // again. Nothing is done while the activity is finishing.
        if (fm.findFragmentByTag(POLLING_TAG) != null || isFinishing) return
        // commitAllowingStateLoss lets the swap go through even after state is saved; a swap made
        // then may not be restored.
        fm.beginTransaction()
            .replace(R.id.root, ZWalletPollingFragment(), POLLING_TAG)
            .commitAllowingStateLoss()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The polling page may hold back the back press for a while.
        if (getViewModel(this).isBackAllowed) {
            super.onBackPressed()
        }
    }
}
