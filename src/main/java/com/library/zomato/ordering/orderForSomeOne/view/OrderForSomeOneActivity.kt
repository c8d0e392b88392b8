/*
 * Hosts the order-for-someone flow. The activity sets its layout, passes its intent extras
 * unchanged as arguments to an OrderForSomeOneFragment it shows, and finishes through
 * finishIfNotLoggedIn when asked. Callers build the launching intent with createIntent.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ActionClickListener
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.zdatakit.utils.ActivityRouter

class OrderForSomeOneActivity : BaseActivity(), OrderForSomeOneFragment.Host {
    var extras: Bundle? = null
    lateinit var fragmentContainer: CoordinatorLayout

    /**
     * Finishes only when isActivityInvalid returns false; otherwise it does nothing.
     */
    override fun finishIfNotLoggedIn() = ActivityRouter.isActivityInvalid(this).let { if (!it) finish() else Unit }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_for_someone)
        fragmentContainer = findViewById(R.id.fragment_container)
        extras = intent?.extras
        // The status bar colour and the container tap listener below are set whether or not the
        // fragment is shown.
        if (!ActivityRouter.isActivityInvalid(this)) {
            OrderForSomeOneFragment().apply { arguments = extras }.show(supportFragmentManager, "OrderForSomeOneFragment")
        }
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        // Taps on the container behind the fragment go to ActionClickListener with index 5.
        fragmentContainer.setOnClickListener(ActionClickListener(this, 5))
    }

    enum class PresentationStyle {
        BOTTOMSHEET;

        fun getStyle() = when (this) {
            BOTTOMSHEET -> "bottomSheet"
        }
    }

    enum class Source {
        O2_CRYSTAL, O2_CART, DEEPLINK, O2_GIFT
    }

    companion object {
        fun createIntent(
            activity: Activity,
            tabId: String?,
            resId: Int,
            source: String,
            presentationStyle: String?,
            contactId: String?,
            urlForFetchingContacts: ActionItemData?
        ): Intent {
            val bundle = Bundle().apply {
                putString("tab_id", tabId)
                putString("source", source)
                putInt("res_id", resId)
                putString("presentation_style", presentationStyle)
                putString("contact_id", contactId)
                putSerializable("url_for_fetching_contacts", urlForFetchingContacts)
            }
            // CLEAR_TOP with SINGLE_TOP clears activities above an existing instance and delivers
            // the intent to that instance instead of creating a second one.
            return Intent(activity, OrderForSomeOneActivity::class.java).apply {
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }
}
